/*
 * Shows the door close-up, where a piece of scrap can be taken. Assets load synchronously, then
 * the background, scrap image, back buttons and a hit layer are stacked. The scene starts hidden
 * at zero alpha, and the back area returns to the main scene through AllLevel6Items. Tapping the
 * scrap hides it here and in the main scene and opens a pick-up window showing the item texture.
 * Clicking that window adds "bigScrap" to the inventory slots.
 */
package com.brivarix.blood_house_escape.levels.level6Loft1.scenes;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.actors.BackButtons;
import com.brivarix.blood_house_escape.actors.Inventory;
import com.brivarix.blood_house_escape.actors.PickUpItemWindow;
import com.brivarix.blood_house_escape.levels.level6Loft1.AllLevel6Items;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class DoorScene extends Group {

    private BackButtons backButtons;
    private Image backGround;
    private Image scrap;


    /**
     * finishLoading blocks until all three textures are ready, which the get calls below rely on.
     */
    private void loadTextures() {
        ZombieQuestGame.getInstance().getManager().load("data/level6/loft/5.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level6/loft/5-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level6/loft/obj3.png", Texture.class);

        ZombieQuestGame.getInstance().getManager().finishLoading();
    }

    public DoorScene() {
        loadTextures();
        setVisible(false);
        // The zero-duration alpha action makes the group transparent from the first frame.
        addAction(Actions.alpha(0.0f, 0.0f));

        backButtons = new BackButtons();
        backButtons.findActor("backArea").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                AllLevel6Items.backFromDoorToMain();
                super.clicked(event, x, y);
            }
        });

        backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/loft/5.jpg", Texture.class));
        scrap = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/loft/5-1.png", Texture.class));

        addActor(backGround);
        addActor(scrap);
        addActor(backButtons);
        addActor(new FinalLayer());
    }

    /**
     * Transparent hit areas; later-added actors win where bounds overlap, and each handler closes
     * an open inventory.
     */
    private class FinalLayer extends Group {

        private Actor first;
        private Actor sec;
        private Actor scrapArea;


        public FinalLayer() {
            first = new Actor();
            // As in the other close-ups, first and sec leave the square x 719–800, y 0–81
            // uncovered.
            first.setBounds(0, 0, 719, 425);
            first.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel6Items.getInventory().isOpen()) {
                        AllLevel6Items.getInventory().getAnimatedActor().hide();
                        AllLevel6Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });

            sec = new Actor();
            sec.setBounds(719, 81, 81, 344);
            sec.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel6Items.getInventory().isOpen()) {
                        AllLevel6Items.getInventory().getAnimatedActor().hide();
                        AllLevel6Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });

            scrapArea = new Actor();
            // Added after first and sec, so it takes taps on the scrap even though first's bounds
            // contain it.
            scrapArea.setBounds(368, 26, 104, 360);
            scrapArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel6Items.getInventory().isOpen()) {
                        AllLevel6Items.getInventory().getAnimatedActor().hide();
                        AllLevel6Items.getInventory().setClosed();
                    }
                    // Hiding scrapArea stops a second pickup, because hidden actors get no hits.
                    scrapArea.setVisible(false);
                    scrap.setVisible(false);
                    // hideScrap also disables the main room's door hotspot and enables the key
                    // hotspot there.
                    AllLevel6Items.getMainScene().hideScrap();
                    // The texture was queued in loadTextures. get without a type relies on it
                    // already being loaded.
                    Texture texture = ZombieQuestGame.getInstance().getManager().get("data/level6/loft/obj3.png");
                    // The window is added to this layer after the hit areas, so it draws on top
                    // and is hit-tested first.
                    PickUpItemWindow pickUpItemWindow = new PickUpItemWindow(texture);
                    pickUpItemWindow.addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            if (AllLevel6Items.getInventory().isOpen()) {
                                AllLevel6Items.getInventory().getAnimatedActor().hide();
                                AllLevel6Items.getInventory().setClosed();
                            }
                            // The item is added only when the window itself is clicked, not when
                            // the scrap area is tapped.
                            Inventory.Slots.addSlot("bigScrap", texture);
                            super.clicked(event, x, y);
                        }
                    });
                    addActor(pickUpItemWindow);
                    super.clicked(event, x, y);
                }
            });

            addActor(first);
            addActor(sec);
            addActor(scrapArea);
        }
    }
}
