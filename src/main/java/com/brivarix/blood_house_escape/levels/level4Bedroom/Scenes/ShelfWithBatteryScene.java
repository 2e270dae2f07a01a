/*
 * Builds the shelf close-up where the battery is picked up: a background, a battery image and a
 * back button, with a click layer on top. Clicking the battery area hides the battery both here
 * and on the main scene. It then opens a pickup window, and touching that window adds a
 * "bigBattery" item to the inventory. Every click in the layer first closes the inventory if it is
 * open.
 */
package com.brivarix.blood_house_escape.levels.level4Bedroom.Scenes;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.actors.BackButtons;
import com.brivarix.blood_house_escape.actors.Inventory;
import com.brivarix.blood_house_escape.actors.PickUpItemWindow;
import com.brivarix.blood_house_escape.levels.level4Bedroom.AllLevel4Items;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class ShelfWithBatteryScene extends Group {

    private Image backGround;
    private Image battery;
    private BackButtons backButtons;

    /**
     * finishLoading blocks until the three queued textures are ready, so the get calls below and
     * in the battery handler find them loaded.
     */
    private void loadTextures() {
        ZombieQuestGame.getInstance().getManager().load("data/level4/bedroom/2.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level4/bedroom/2-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level4/bedroom/obj2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().finishLoading();
    }

    public ShelfWithBatteryScene() {
        loadTextures();
        // Starts hidden and fully transparent; whatever shows this scene has to make it visible
        // and raise its alpha.
        setVisible(false);
        addAction(Actions.alpha(0));
        backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level4/bedroom/2.jpg", Texture.class));
        battery = new Image(ZombieQuestGame.getInstance().getManager().get("data/level4/bedroom/2-1.png", Texture.class));
        backButtons = new BackButtons();
        backButtons.findActor("backArea").addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // Back leads to the main room view.
                AllLevel4Items.backFromShelfWithBatteryToMain();
                super.clicked(event, x, y);
            }
        });
        addActor(backGround);
        addActor(battery);
        addActor(backButtons);
        // Added last, so its actors receive touches before the background, the battery image and
        // the back button wherever they overlap.
        addActor(new FinalLayer());
    }

    private class FinalLayer extends Group {
        private Actor batteryArea, first, sec;

        public FinalLayer() {
            // The two catchers cover x 0 to 800, except the corner right of x 719 and below y 81.
            // A touch on them only closes an open inventory.
            first = new Actor();
            first.setBounds(0, 0, 719, 425);
            first.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel4Items.getInventory().isOpen()) {
                        AllLevel4Items.getInventory().getAnimatedActor().hide();
                        AllLevel4Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });
            sec = new Actor();
            sec.setBounds(719, 81, 81, 344);
            sec.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel4Items.getInventory().isOpen()) {
                        AllLevel4Items.getInventory().getAnimatedActor().hide();
                        AllLevel4Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });
            batteryArea = new Actor();
            // Spans x 267 to 406 and y 89 to 248. Because it is added after the catchers, it wins
            // touches inside that rectangle.
            batteryArea.setBounds(267, 89, 139, 159);
            batteryArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel4Items.getInventory().isOpen()) {
                        AllLevel4Items.getInventory().getAnimatedActor().hide();
                        AllLevel4Items.getInventory().setClosed();
                    }
                    // Hiding both the image and the area stops a second click from starting
                    // another pickup, and hideBattery keeps the main scene's view in step.
                    battery.setVisible(false);
                    batteryArea.setVisible(false);

                    AllLevel4Items.getMainScene().hideBattery();
                    final Texture texture = ZombieQuestGame.getInstance().getManager().get("data/level4/bedroom/obj2.png");

                    PickUpItemWindow pickUpItemWindow = new PickUpItemWindow(texture);

                    pickUpItemWindow.addListener(new ClickListener() {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            if (AllLevel4Items.getInventory().isOpen()) {
                                AllLevel4Items.getInventory().getAnimatedActor().hide();
                                AllLevel4Items.getInventory().setClosed();
                            }

                            // The battery enters the inventory only when the pickup window is
                            // touched.
                            Inventory.Slots.addSlot("bigBattery", texture);
                            return super.touchDown(event, x, y, pointer, button);
                        }
                    });

                    addActor(pickUpItemWindow);

                    super.clicked(event, x, y);
                }
            });
            addActor(first);
            addActor(sec);
            addActor(batteryArea);
        }
    }
}
