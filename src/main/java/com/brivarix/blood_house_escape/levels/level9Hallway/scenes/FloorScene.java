/*
 * Shows a close-up of the hallway floor and lets the player break it with a scrap to reveal and
 * take a key. The constructor loads textures and a sound synchronously. It then layers the intact
 * floor, the broken floor and the key (both transparent), the back button and a FinalLayer of
 * invisible click areas. Using the selected "bigScrap9" on the floor plays the break sound unless
 * the volume is off, tells the main scene there is a hole, crossfades to the broken floor with the
 * key, and removes the scrap. The key area then becomes the hotspot, and clicking the resulting
 * pick-up window adds "bigKey9".
 */
package com.brivarix.blood_house_escape.levels.level9Hallway.scenes;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.actors.BackButtons;
import com.brivarix.blood_house_escape.actors.Inventory;
import com.brivarix.blood_house_escape.actors.PickUpItemWindow;
import com.brivarix.blood_house_escape.levels.level9Hallway.AllLevel9Items;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class FloorScene extends Group {

    private Image backGround, backGround2, key;
    private BackButtons backButtons;
    /**
     * Loaded once in the constructor and reused whenever the floor is broken.
     */
    private Sound sound;

    private void loadTextures() {
        ZombieQuestGame.getInstance().getManager().load("data/level9/hallway/3.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/hallway/3-1.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/hallway/3-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/hallway/obj1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/sounds/breakFloor.mp3", Sound.class);
        // Blocks until the four textures and the sound are loaded, since the constructor gets them
        // right after.
        ZombieQuestGame.getInstance().getManager().finishLoading();
    }

    public FloorScene() {

        loadTextures();

        // Hidden and fully transparent until other code shows the scene.
        setVisible(false);
        addAction(Actions.alpha(0, 0));
        sound = ZombieQuestGame.getInstance().getManager().get("data/sounds/breakFloor.mp3", Sound.class);

        backButtons = new BackButtons();
        backButtons.findActor("backArea").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AllLevel9Items.backFromFloorToMain();
                super.clicked(event, x, y);
            }
        });

        backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/hallway/3.jpg", Texture.class));

        backGround2 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/hallway/3-1.jpg", Texture.class));
        // alpha with no duration sets it to 0 at once, so backGround2 stays unseen above
        // backGround until the break crossfades it in.
        backGround2.addAction(Actions.alpha(0));

        key = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/hallway/3-2.png", Texture.class));
        // The key image likewise starts transparent.
        key.addAction(Actions.alpha(0));

        addActor(backGround);
        addActor(backGround2);
        addActor(key);
        addActor(backButtons);
        addActor(new FinalLayer());
    }

        private class FinalLayer extends Group {

            /**
             * keyArea is read by scrapArea's listener only at click time, after keyArea has been
             * assigned below.
             */
            private Actor keyArea, scrapArea;

        public FinalLayer() {

            Actor first = new Actor();
            // first covers 0..719 by 0..425 and sec covers 719..800 by 81..425; both only close
            // the inventory if it is open.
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

            scrapArea = new Actor();
            // Spans 130..721 by 21..357, which encloses the key area (175..285 by 33..137).
            // Because keyArea starts hidden, clicks there reach scrapArea until the floor is
            // broken.
            scrapArea.setBounds(130, 21, 591, 336);
            scrapArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {

                    if (AllLevel9Items.getInventory().isOpen()) {
                        AllLevel9Items.getInventory().getAnimatedActor().hide();
                        AllLevel9Items.getInventory().setClosed();
                    }

                    // Any other selected item leaves the floor intact; the inventory has already
                    // been closed above.
                    if (AllLevel9Items.getInventory().getSelectedItemName().equals("bigScrap9")) {
                        if (!ZombieQuestGame.getSoundManager().isVolumeOff()) {
                            sound.play();
                        }
                        // From here the click areas swap: the key becomes reachable and the floor
                        // cannot be broken again.
                        AllLevel9Items.getMainScene().setHole();
                        keyArea.setVisible(true);
                        scrapArea.setVisible(false);
                        // Both background fades run for 0.5 seconds together, so the broken floor
                        // replaces the intact one without a gap.
                        backGround.addAction(Actions.alpha(0, 0.5f));
                        backGround2.addAction(Actions.alpha(1, 0.5f));
                        key.addAction(Actions.alpha(1, 0.5f));
                        // The scrap leaves both its inventory slot and the main slot, so it cannot
                        // be used again.
                        AllLevel9Items.getInventory().clearInventorySlot("bigScrap9");
                        AllLevel9Items.getInventory().clearMainSlot();
                    }
                    super.clicked(event, x, y);
                }
            });

            keyArea = new Actor();
            keyArea.setVisible(false);
            keyArea.setBounds(175, 33, 110, 104);
            keyArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {

                    if (AllLevel9Items.getInventory().isOpen()) {
                        AllLevel9Items.getInventory().getAnimatedActor().hide();
                        AllLevel9Items.getInventory().setClosed();
                    }

                    // Hidden at once so a second click cannot open another window while the key
                    // fades out.
                    keyArea.setVisible(false);
                    key.addAction(Actions.alpha(0, 0.5f));

                    final Texture texture = ZombieQuestGame.getInstance().getManager().get("data/level9/hallway/obj1.png");

                    PickUpItemWindow pickUpItemWindow = new PickUpItemWindow(texture);
                    pickUpItemWindow.addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            if (AllLevel9Items.getInventory().isOpen()) {
                                AllLevel9Items.getInventory().getAnimatedActor().hide();
                                AllLevel9Items.getInventory().setClosed();
                            }
                            // The key reaches the inventory only when the pick-up window is
                            // clicked.
                            Inventory.Slots.addSlot("bigKey9", texture);
                            super.clicked(event, x, y);
                        }
                    });
                    // Resolves to FinalLayer.addActor, placing the window above every click area.
                    addActor(pickUpItemWindow);

                    super.clicked(event, x, y);
                }
            });

            addActor(first);
            addActor(sec);
            addActor(scrapArea);
            addActor(keyArea);
        }
    }
}
