/*
 * Builds the level 9 hallway view as a stack of images with an invisible layer of click zones on
 * top. The constructor loads every texture synchronously, then adds the images bottom to top, and
 * each overlay image starts hidden or transparent. Public setters let other code reveal overlays
 * as the level advances. The inner click layer sends most zones to AllLevel9Items navigation
 * calls. The door zone alone keeps its own state in doorIsOpened: one click with "bigKey9"
 * selected opens the door, and a later click starts the blackout and finishes the level.
 */
package com.brivarix.blood_house_escape.levels.level9Hallway.scenes;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.levels.level9Hallway.AllLevel9Items;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Timer;

public class MainScene extends Group {
    /**
     * Set only by the door zone once the key is used, and read by that same zone to choose between
     * finishing the level and playing the locked-door sound.
     */
    private boolean doorIsOpened;

    private Image backGround;
    private Image backGround2;
    private Image floorsHole;
    private Image openedBox1;
    private Image openedBox2;
    private Image openedDoor;

    /**
     * Swaps the bottom image for the second one; both stay children, so overlays added after them
     * keep drawing on top either way.
     */
    public void lightOn() {
        backGround.setVisible(false);
        backGround2.setVisible(true);
    }

    public void setHole() {
        floorsHole.setVisible(true);
    }

    public void setOpenedBox1() {
        openedBox1.setVisible(true);
    }

    public void setOpenedBox2() {
        openedBox2.setVisible(true);
    }

    /**
     * load only queues each path; finishLoading blocks until the queue is done, which the
     * constructor relies on because its get calls would fail for any asset not yet loaded.
     */
    private void loadTextures() {
        ZombieQuestGame.getInstance().getManager().load("data/level9/hallway/1.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/hallway/2.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/hallway/2-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/hallway/2-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/hallway/2-4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/hallway/33.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().finishLoading();
    }

    public MainScene() {
        loadTextures();
        backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/hallway/1.jpg", Texture.class));
        backGround2 = new Image (ZombieQuestGame.getInstance().getManager().get("data/level9/hallway/2.jpg", Texture.class));
        // Starts hidden so the first background shows until lightOn is called.
        backGround2.setVisible(false);
        floorsHole = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/hallway/2-1.png", Texture.class));
        floorsHole.setVisible(false);
        openedBox1 = new Image(ZombieQuestGame.getInstance().getManager()
                .get("data/level9/hallway/2-3.png", Texture.class));
        openedBox1.setVisible(false);
        openedBox2 = new Image(ZombieQuestGame.getInstance().getManager()
                .get("data/level9/hallway/2-4.png", Texture.class));
        openedBox2.setVisible(false);
        openedDoor = new Image(ZombieQuestGame.getInstance().getManager()
                .get("data/level9/hallway/33.png", Texture.class));
        // An alpha action with no duration sets full transparency on the first act, so the open
        // door is present but unseen until the door zone fades it in.
        openedDoor.addAction(Actions.alpha(0));

        // Children draw in the order they are added, so this order is the layer order: the
        // backgrounds, then the hole and box overlays, then the door.
        addActor(backGround);
        addActor(backGround2);
        addActor(floorsHole);
        addActor(openedBox1);
        addActor(openedBox2);
        addActor(openedDoor);
        // Added last so its zones sit above every image and get hit first.
        addActor(new FinalLayer());
    }

    private class FinalLayer extends Group {
        private Actor metallicBoxArea;
        private Actor lampArea;
        private Actor box1Area;
        private Actor box2Area;
        private Actor tableArea;
        private Actor doorArea;
        private Actor floorArea;
        private Actor gapArea;

        public FinalLayer() {
            // Covers the whole 800 by 425 area under the zones, so a click that misses every zone
            // still closes an open inventory. A click on a zone hits that zone and not this
            // sibling, so zone handlers don't get this closing unless they do it themselves, as
            // the door zone does.
            Actor firstLayer = new Actor();
            firstLayer.setBounds(0, 0, 800, 425);
            firstLayer.addListener(new ClickListener() {
                @Override

                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel9Items.getInventory().isOpen()) {
                        AllLevel9Items.getInventory().getAnimatedActor().hide();
                        AllLevel9Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });

            metallicBoxArea = new Actor();
            metallicBoxArea.setBounds(405, 94, 93, 90);
            metallicBoxArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    AllLevel9Items.goFromMainToMetalBox();
                    super.clicked(event, x, y);
                }
            });

            lampArea = new Actor();
            lampArea.setBounds(9, 284, 113, 109);
            lampArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    AllLevel9Items.goFromMainToLamp1();
                    super.clicked(event, x, y);
                }
            });

            box1Area = new Actor();
            box1Area.setBounds(642, 241, 125, 96);
            box1Area.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    AllLevel9Items.goFromMainToBox1();
                    super.clicked(event, x, y);
                }
            });

            // Starts at y 185, just above metallicBoxArea, which ends at y 184, so the two zones
            // stack without overlapping.
            gapArea = new Actor();
            gapArea.setBounds(422, 185, 76, 93);
            gapArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    AllLevel9Items.goFromMainToGap();
                    super.clicked(event, x, y);
                }
            });

            // Overlaps metallicBoxArea for x 493 to 498 and y 94 to 184. Because it is added
            // later, box2Area wins those clicks; for example, a click at (495, 150) goes to
            // goFromMainToBox2.
            box2Area = new Actor();
            box2Area.setBounds(493, 84, 141, 114);
            box2Area.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    AllLevel9Items.goFromMainToBox2();
                    super.clicked(event, x, y);
                }
            });

            floorArea = new Actor();
            floorArea.setBounds(119, 9, 234, 126);
            floorArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    AllLevel9Items.goFromMainToFloor();
                    super.clicked(event, x, y);
                }
            });

            doorArea = new Actor();
            doorArea.setBounds(243, 144, 137, 238);
            doorArea.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Closes the inventory here, since the full-area layer below never receives
                    // clicks that land on this zone.
                    if (AllLevel9Items.getInventory().isOpen()) {
                        AllLevel9Items.getInventory().getAnimatedActor().hide();
                        AllLevel9Items.getInventory().setClosed();
                    }
                    // Checked before the key test, so on the click that opens the door this flag
                    // is still false, and the level only finishes on a later click.
                    if (doorIsOpened) {
                        AllLevel9Items.blackOutOn();
                        // finishLevel runs on the Timer half a second after blackOutOn, so the
                        // blackout gets that long before the level ends.
                        Timer.instance().scheduleTask(new Timer.Task() {
                            @Override
                            public void run() {
                               AllLevel9Items.finishLevel();
                            }
                        }, 0.5f);
                    }

                    // When the selected inventory name equals "bigKey9", the door image fades to
                    // full opacity over 0.5 seconds. The key is then removed from its slot and
                    // from the main slot before the flag is set.
                    if (AllLevel9Items.getInventory().getSelectedItemName().equals("bigKey9")) {
                        ZombieQuestGame.getSoundManager().playOpenDoor();
                        openedDoor.addAction(Actions.alpha(1, 0.5f));
                        AllLevel9Items.getInventory().clearInventorySlot("bigKey9");
                        AllLevel9Items.getInventory().clearMainSlot();
                        doorIsOpened = true;
                    }
                    // Runs after the key test, so the closed-door sound plays only when this click
                    // did not open the door, for example with no item or a different item
                    // selected.
                    if (!doorIsOpened) {
                        ZombieQuestGame.getSoundManager().playClosedDoor();
                    }
                    super.clicked(event, x, y);
                }
            });

            tableArea = new Actor();
            tableArea.setBounds(104, 183, 99, 155);
            tableArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    AllLevel9Items.goFromMainToTable();
                    super.clicked(event, x, y);
                }
            });

            // Every hotspot is added after firstLayer and so sits above it; none of them overlaps
            // doorArea.
            addActor(firstLayer);
            addActor(metallicBoxArea);
            addActor(lampArea);
            addActor(box1Area);
            addActor(gapArea);
            addActor(box2Area);
            addActor(floorArea);
            addActor(tableArea);
            addActor(doorArea);
        }
    }
}
