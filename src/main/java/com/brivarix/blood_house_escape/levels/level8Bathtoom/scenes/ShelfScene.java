/*
 * Builds the shelf close-up as a hidden, transparent group with a background, the fish image, back
 * buttons and a top layer of click zones. Its one puzzle step is taking the fish: the fish zone
 * fades the fish, tells the main scene to hide its fish, and shows a pick-up window whose click
 * adds bigFish to the inventory slots. Every zone first closes the inventory if it is open.
 */
package com.brivarix.blood_house_escape.levels.level8Bathtoom.scenes;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.actors.BackButtons;
import com.brivarix.blood_house_escape.actors.Inventory;
import com.brivarix.blood_house_escape.actors.PickUpItemWindow;
import com.brivarix.blood_house_escape.levels.level8Bathtoom.AllLevel8Items;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The shelf scene with the fish.
 */
public class ShelfScene extends Group {

    private BackButtons backButtons;

    private Image backGround; // The background picture
    private Image fish; // The fish on the shelf

    /**
     * Queued paths must match the get calls in the constructor and listener; finishLoading blocks
     * until they are ready.
     */
    private void loadTextures() {
        // Pictures:
        ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/2.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/2-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/obj10.png", Texture.class);

        // Load resources:
        ZombieQuestGame.getInstance().getManager().finishLoading();
    }

    public ShelfScene() {
        loadTextures();

        setVisible(false);
        // The scene starts transparent so it can be faded in from zero when shown.
        addAction(Actions.alpha(0, 0));

        backButtons = new BackButtons();
        // Going back leaves the fish zone and image as they are, so once the fish is taken it
        // stays gone in this scene.
        backButtons.findActor("backArea").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AllLevel8Items.backFromShelfToMain();
                super.clicked(event, x, y);
            }
        });

        backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/2.jpg",
                Texture.class));

        fish = new Image(ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/2-1.png",
                Texture.class));

        addActor(backGround);
        addActor(fish);
        addActor(backButtons);
        // Added last so its zones are hit-tested before the back buttons and the images.
        addActor(new FinalLayer());
    }

    private class FinalLayer extends Group {
        private Actor fishArea;

        public FinalLayer() {
            // Catch-all zones that only close the inventory. They leave the corner x 719 to 800, y
            // 0 to 81 uncovered, so clicks there pass to actors below.
            Actor first = new Actor();
            first.setBounds(0, 0, 719, 425);
            first.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel8Items.getInventory().isOpen()) {
                        AllLevel8Items.getInventory().getAnimatedActor().hide();
                        AllLevel8Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });

            Actor sec = new Actor();
            sec.setBounds(719, 81, 81, 344);
            sec.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel8Items.getInventory().isOpen()) {
                        AllLevel8Items.getInventory().getAnimatedActor().hide();
                        AllLevel8Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });

            // Zone to pick up the fish:
            fishArea = new Actor();
            fishArea.setBounds(109, 102, 240, 233);
            fishArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel8Items.getInventory().isOpen()) {
                        AllLevel8Items.getInventory().getAnimatedActor().hide();
                        AllLevel8Items.getInventory().setClosed();
                    }

                    // Hidden at once so the fish can be taken only once, even while its image is
                    // still fading.
                    fishArea.setVisible(false);
                    fish.addAction(Actions.alpha(0, 0.5f));

                    final Texture texture = ZombieQuestGame.getInstance().getManager().get(
                            "data/level8/bathroom/obj10.png");

                    final PickUpItemWindow pickUpItemWindow = new PickUpItemWindow(texture);

                    // bigFish enters the inventory only when this window is clicked, while the
                    // main scene's fish is hidden right away, on the first click.
                    pickUpItemWindow.addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            if (AllLevel8Items.getInventory().isOpen()) {
                                AllLevel8Items.getInventory().getAnimatedActor().hide();
                                AllLevel8Items.getInventory().setClosed();
                            }

                            Inventory.Slots.addSlot("bigFish", texture);
                            super.clicked(event, x, y);
                        }
                    });

                    addActor(pickUpItemWindow);

                    AllLevel8Items.getMainScene().hideFish();

                    super.clicked(event, x, y);
                }
            });

            addActor(first);
            addActor(sec);
            // fishArea is added after the catch-all zones, so a click inside it, such as (200,
            // 200), reaches the fish zone rather than first.
            addActor(fishArea);
        }
    }
}
