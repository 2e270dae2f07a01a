/*
 * Shows the gap where a scarf hangs and lets the player retrieve it with the umbrella. The
 * constructor loads three textures synchronously and layers the background, the scarf image, the
 * back button and a FinalLayer of invisible click areas. Clicking the scarf area with
 * "bigUmbrella" selected hides the area, fades out the scarf, removes the umbrella from the
 * inventory and shows a pick-up window. Clicking that window adds "bigScarf"; with any other item
 * selected, the click only closes the inventory.
 */
package com.brivarix.blood_house_escape.levels.level9Hallway.scenes;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.actors.BackButtons;
import com.brivarix.blood_house_escape.actors.Inventory;
import com.brivarix.blood_house_escape.actors.PickUpItemWindow;
import com.brivarix.blood_house_escape.levels.level9Hallway.AllLevel9Items;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class GapScene extends Group {

    private Image backGround, scarf;
    private BackButtons backButtons;

    private void loadTextures() {
        ZombieQuestGame.getInstance().getManager().load("data/level9/hallway/19.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/hallway/18.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/hallway/obj2.png", Texture.class);
        // finishLoading makes the assets ready for the get calls in the constructor.
        ZombieQuestGame.getInstance().getManager().finishLoading();
    }

    public GapScene() {

        loadTextures();

        // The scene starts hidden and transparent until other code reveals it.
        setVisible(false);
        addAction(Actions.alpha(0, 0));

        backButtons = new BackButtons();
        backButtons.findActor("backArea").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AllLevel9Items.backFromGapToMain();
                super.clicked(event, x, y);
            }
        });

        backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/hallway/19.jpg", Texture.class));

        // Unlike the images in the other close-ups, the scarf is visible from the start and
        // disappears only when taken.
        scarf = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/hallway/18.png", Texture.class));

        addActor(backGround);
        addActor(scarf);
        addActor(backButtons);
        addActor(new FinalLayer());
    }

    private class FinalLayer extends Group {

        /**
         * Once hidden after a successful use, it stays hidden for the life of the scene, since
         * nothing here shows it again.
         */
        private Actor scarfArea;

        public FinalLayer() {

            Actor first = new Actor();
            // first (0..719 by 0..425) and sec (719..800 by 81..425) only close the inventory if
            // it is open.
            first.setBounds(0, 0, 719, 425);
            first.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel9Items.getInventory().isOpen()) {
                        AllLevel9Items.getInventory().getAnimatedActor().hide();
                        AllLevel9Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });

            Actor sec = new Actor();
            sec.setBounds(719, 81, 81, 344);
            sec.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel9Items.getInventory().isOpen()) {
                        AllLevel9Items.getInventory().getAnimatedActor().hide();
                        AllLevel9Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });

            scarfArea = new Actor();
            // Covers 349..527 by 17..380. It is added after first and sec, so it takes the clicks
            // in that region.
            scarfArea.setBounds(349, 17, 178, 363);
            scarfArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {

                    if (AllLevel9Items.getInventory().isOpen()) {
                        AllLevel9Items.getInventory().getAnimatedActor().hide();
                        AllLevel9Items.getInventory().setClosed();
                    }

                    // The umbrella counts only if it is the currently selected item, not merely
                    // one the player holds.
                    if (AllLevel9Items.getInventory().getSelectedItemName().equals("bigUmbrella")) {

                        // Hidden before the window appears, so repeated clicks cannot create a
                        // second window.
                        scarfArea.setVisible(false);
                        scarf.addAction(Actions.alpha(0, 0.5f));

                        // The main slot is cleared before the umbrella's inventory slot; together
                        // they leave the umbrella unusable afterwards.
                        AllLevel9Items.getInventory().clearMainSlot();
                        AllLevel9Items.getInventory().clearInventorySlot("bigUmbrella");

                        final Texture texture = ZombieQuestGame.getInstance().getManager().get("data/level9/hallway/obj2.png");

                        PickUpItemWindow pickUpItemWindow = new PickUpItemWindow(texture);
                        pickUpItemWindow.addListener(new ClickListener() {
                            @Override
                            public void clicked(InputEvent event, float x, float y) {
                                if (AllLevel9Items.getInventory().isOpen()) {
                                    AllLevel9Items.getInventory().getAnimatedActor().hide();
                                    AllLevel9Items.getInventory().setClosed();
                                }
                                Inventory.Slots.addSlot("bigScarf", texture);
                                super.clicked(event, x, y);
                            }
                        });
                        // Added to FinalLayer, above its click areas.
                        addActor(pickUpItemWindow);
                    }
                    super.clicked(event, x, y);
                }
            });

            addActor(first);
            addActor(sec);
            addActor(scarfArea);
        }
    }
}
