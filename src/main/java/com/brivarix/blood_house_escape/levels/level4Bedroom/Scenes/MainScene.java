/*
 * Builds the main bedroom view as a stack of images under a layer of invisible click areas. The
 * constructor blocks until its five textures are loaded, then adds the background and four
 * overlays, and adds FinalLayer last so it sits on top and receives clicks first. Most hot spots
 * hand off to static AllLevel4Items navigation methods. The door hot spot instead checks the
 * selected inventory item, opens the door and saves level progress, and on a later click it blacks
 * out the screen and finishes the level. Other code reveals or hides overlays through the three
 * public methods.
 */
package com.brivarix.blood_house_escape.levels.level4Bedroom.Scenes;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.levels.level4Bedroom.AllLevel4Items;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Timer;

public class MainScene extends Group {

    /**
     * tv, openedDoor and openedSafe start hidden and battery starts shown. Each public method
     * below only flips one of them the other way and never back.
     */
    private Image backGround, tv, openedDoor, battery, openedSafe;

    public MainScene() {
        // Must run before the get calls below, because AssetManager.get throws for an asset that
        // has not finished loading.
        loadTextures();

        backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level4/bedroom/1.jpg", Texture.class));
        tv = new Image(ZombieQuestGame.getInstance().getManager().get("data/level4/bedroom/1-1.png", Texture.class));
        tv.setVisible(false);
        openedDoor = new Image(ZombieQuestGame.getInstance().getManager().get("data/level4/bedroom/1-2.png", Texture.class));
        openedDoor.setVisible(false);
        battery = new Image(ZombieQuestGame.getInstance().getManager().get("data/level4/bedroom/1-3.png", Texture.class));
        openedSafe = new Image(ZombieQuestGame.getInstance().getManager().get("data/level4/bedroom/1-4.png", Texture.class));
        openedSafe.setVisible(false);

        // Later children draw over earlier ones and are hit-tested first, so the background goes
        // first and FinalLayer last.
        addActor(backGround);
        addActor(tv);
        addActor(openedDoor);
        addActor(battery);
        addActor(openedSafe);
        addActor(new FinalLayer());
    }

    public void changeOpenedSafeVisible() {
        openedSafe.setVisible(true);
    }

    public void hideBattery() {
        battery.setVisible(false);
    }

    public void changeTvVisible() {
        tv.setVisible(true);
    }

    /**
     * Queues each texture, then blocks in finishLoading until all are ready, so the constructor
     * can fetch them straight away.
     */
    private void loadTextures() {
        ZombieQuestGame.getInstance().getManager().load("data/level4/bedroom/1.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level4/bedroom/1-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level4/bedroom/1-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level4/bedroom/1-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level4/bedroom/1-4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().finishLoading();
    }

    /**
     * Invisible hit areas over the 800 by 425 scene. firstLayer is added first, so it is the
     * lowest and only catches clicks that land on none of the seven object areas above it.
     */
    private class FinalLayer extends Group {

        private Actor firstLayer = new Actor();
        private Actor shelfWithBatteryArea, tvArea, paintingArea, tableArea, floorArea, dartsArea, doorArea;
        /**
         * Set once the key is used. From then on a door click finishes the level instead of
         * playing the closed-door sound.
         */
        private boolean doorIsOpened;

        public FinalLayer() {
            firstLayer.setBounds(0, 0, 800, 425);
            firstLayer.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // A click on empty space only closes the inventory, and only if it is open.
                    // The animated actor is hidden and the inventory is marked closed.
                    if (AllLevel4Items.getInventory().isOpen()) {
                        AllLevel4Items.getInventory().getAnimatedActor().hide();
                        AllLevel4Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });

            shelfWithBatteryArea = new Actor();
            // The y value is 195 minus 92, which puts the area's bottom edge at 103 in y-up stage
            // coordinates.
            shelfWithBatteryArea.setBounds(3, 195 - 92, 114, 112);
            shelfWithBatteryArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    AllLevel4Items.goFromMainToShelfWithBattery();
                    super.clicked(event, x, y);
                }
            });

            tvArea = new Actor();
            // The y value is 425 minus 289, which is 136. Here 425 is the scene height also used
            // by firstLayer.
            tvArea.setBounds(517, 425 - 289, 154, 123);
            tvArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    AllLevel4Items.goFromMainToTv();
                    super.clicked(event, x, y);
                }
            });

            paintingArea = new Actor();
            paintingArea.setBounds(535, 263, 50, 89);
            paintingArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    AllLevel4Items.goFromMainToPaintingScene();
                    super.clicked(event, x, y);
                }
            });

            tableArea = new Actor();
            tableArea.setBounds(344, 161, 158, 82);
            tableArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    AllLevel4Items.goFromMainToTable();
                    super.clicked(event, x, y);
                }
            });

            floorArea = new Actor();
            floorArea.setBounds(523, 3, 79, 86);
            floorArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    AllLevel4Items.goFromMainToFloor();
                    super.clicked(event, x, y);
                }
            });

            dartsArea = new Actor();
            dartsArea.setBounds(591, 314, 79, 81);
            dartsArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    AllLevel4Items.goFromMainToDarts();
                    super.clicked(event, x, y);
                }
            });

            doorArea = new Actor();
            doorArea.setBounds(675, 74, 115, 294);
            doorArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {

                    // The inventory is closed before the key check, so the panel is gone whichever
                    // branch runs.
                    if (AllLevel4Items.getInventory().isOpen()) {
                        AllLevel4Items.getInventory().getAnimatedActor().hide();
                        AllLevel4Items.getInventory().setClosed();
                    }

                    // Each click has one of three outcomes. With bigKey4 selected the door opens.
                    // With the door already open the screen blacks out. Otherwise only the
                    // closed-door sound plays, from the check at the end.
                    if (AllLevel4Items.getInventory().getSelectedItemName().equals("bigKey4")) {
                        ZombieQuestGame.getSoundManager().playOpenDoor();
                        openedDoor.setVisible(true);
                        // The key is removed both from its slot and from the main slot, so it is
                        // used up on this door.
                        AllLevel4Items.getInventory().clearInventorySlot("bigKey4");
                        AllLevel4Items.getInventory().clearMainSlot();
                        // Saved progress only ever rises. A saved 2 becomes 4, while a saved 5
                        // stays 5. flush writes the change to storage.
                        if (ZombieQuestGame.getPreferences().getInteger("current level") < 4) {
                            ZombieQuestGame.getPreferences().putInteger("current level", 4);
                            ZombieQuestGame.getPreferences().flush();
                        }
                        // The check at the end reads this flag, so it skips the closed-door sound
                        // on this same click.
                        doorIsOpened = true;

                    } else if (doorIsOpened) {
                        AllLevel4Items.blackOutOn();
                        // finishLevel runs 0.5 seconds after blackOutOn, from the libGDX Timer
                        // rather than inside this click handler.
                        Timer.instance().scheduleTask(new Timer.Task() {
                            @Override
                            public void run() {
                                AllLevel4Items.finishLevel();
                            }
                        }, 0.5f);
                    }
                    if (!doorIsOpened)
                        ZombieQuestGame.getSoundManager().playClosedDoor();

                    super.clicked(event, x, y);
                }
            });

            // Areas added after firstLayer lie above it. A click inside an object area therefore
            // goes to that area and does not close the inventory, except at the door, which closes
            // it itself.
            addActor(firstLayer);
            addActor(shelfWithBatteryArea);
            addActor(tvArea);
            addActor(paintingArea);
            addActor(tableArea);
            addActor(floorArea);
            addActor(dartsArea);
            addActor(doorArea);
        }
    }

}
