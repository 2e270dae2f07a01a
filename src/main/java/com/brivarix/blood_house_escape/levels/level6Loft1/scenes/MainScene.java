/*
 * Builds the loft's main room, the hub the close-up scenes return to. It loads textures and the
 * looping flies music synchronously and starts the music unless volume is off. It stacks the
 * background and five overlays, of which only the scrap overlay shows at first, and other scenes
 * reveal overlays through the public change and hide methods. A top hit layer sends taps on room
 * hotspots to AllLevel6Items for navigation. Once the scrap is gone, the door spot takes "bigKey"
 * to open the door and raise saved progress to 8. A later tap on it blacks out the screen and
 * finishes the level.
 */
package com.brivarix.blood_house_escape.levels.level6Loft1.scenes;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.levels.level6Loft1.AllLevel6Items;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Timer;

public class MainScene extends Group {

    private Image backGround;
    private Image scrap;
    private Image openedSafe;
    private Image movedPainting;
    private Image water;
    private Image openedDoor;
    private Actor doorArea;
    private Actor putKeyArea;
    private Image blackOut;
    private Music flies;


    public Music getFlies() {
        return flies;
    }

    /**
     * Called when the scrap is picked up. It swaps the door hotspot (75, 89, 67×232) for the key
     * hotspot (76, 110, 63×242) at about the same place, so door taps now try the key.
     */
    public void hideScrap() {
        scrap.setVisible(false);
        doorArea.setVisible(false);
        putKeyArea.setVisible(true);
    }

    /**
     * These reveal methods only ever set true; nothing here hides an overlay again.
     */
    public void changeSafeVisible() {
        openedSafe.setVisible(true);
    }

    public void changeWaterVisible() {
        water.setVisible(true);
    }

    public void changeMovedPaintingVisible() {
        movedPainting.setVisible(true);
    }

    private void loadTextures() {
        ZombieQuestGame.getInstance().getManager().load("data/level6/loft/1.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level6/loft/1-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level6/loft/1-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level6/loft/1-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level6/loft/1-4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level6/loft/1-5.png", Texture.class);

        ZombieQuestGame.getInstance().getManager().load("data/sounds/flies.mp3", Music.class);
        ZombieQuestGame.getInstance().getManager().finishLoading();
    }

    /**
     * Called from Level6Screen.dispose; it only stops the music and does not dispose it.
     */
    public void stopFlies() {
        flies.stop();
    }

    public MainScene() {
        loadTextures();
        ZombieQuestGame.getSoundManager().initLvl6Sounds();
        flies = ZombieQuestGame.getInstance().getManager().get("data/sounds/flies.mp3", Music.class);
        // Looping is set before play, so the music repeats until stopFlies.
        flies.setLooping(true);
        if (!ZombieQuestGame.getSoundManager().isVolumeOff()) {
            flies.play();
        }

        backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/loft/1.jpg", Texture.class));

        scrap = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/loft/1-1.png", Texture.class));
        openedSafe = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/loft/1-2.png", Texture.class));
        openedSafe.setVisible(false);
        movedPainting = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/loft/1-3.png", Texture.class));
        movedPainting.setVisible(false);
        water = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/loft/1-4.png", Texture.class));
        water.setVisible(false);
        openedDoor = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/loft/1-5.png", Texture.class));
        openedDoor.setVisible(false);

        // Overlays draw in this order, with openedDoor topmost. FinalLayer is added last, so its
        // hotspots are hit-tested before any image.
        addActor(backGround);
        addActor(scrap);
        addActor(openedSafe);
        addActor(movedPainting);
        addActor(water);
        addActor(openedDoor);
        addActor(new FinalLayer());
    }

    /**
     * Transparent hotspots: where bounds overlap, the actor added later receives the tap.
     */
    private class FinalLayer extends Group {

        private Actor firstLayer;
        private Actor paintingArea;
        private Actor panelArea;
        private Actor safeArea;
        private Actor stoolArea;
        private Actor webArea;
        private Actor topBarArea;
        private Actor botBarArea;
        /**
         * This flag stays false until the key is used and is never reset here.
         */
        private boolean doorIsOpened;

        public FinalLayer() {
            firstLayer = new Actor();
            // Unlike the close-ups, this catch-all covers the whole width, x 0–800, y 0–425. Every
            // hotspot added after it sits above it.
            firstLayer.setBounds(0, 0, 800, 425);
            firstLayer.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel6Items.getInventory().isOpen()) {
                        AllLevel6Items.getInventory().getAnimatedActor().hide();
                        AllLevel6Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });

            doorArea = new Actor();
            doorArea.setBounds(75, 89, 67, 232);
            doorArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // These navigation handlers only call AllLevel6Items and do not close the
                    // inventory.
                    AllLevel6Items.goFromMainDoor();
                    super.clicked(event, x, y);
                }
            });

            paintingArea = new Actor();
            paintingArea.setBounds(337, 247, 88, 85);
            paintingArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    AllLevel6Items.goFromMainPainting();
                    super.clicked(event, x, y);
                }
            });

            panelArea = new Actor();
            panelArea.setBounds(8, 161, 67, 96);
            panelArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    AllLevel6Items.goFromMainPanel();
                    super.clicked(event, x, y);
                }
            });

            safeArea = new Actor();
            safeArea.setBounds(642, 25, 108, 107);
            safeArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    AllLevel6Items.goFromMainSafe();
                    super.clicked(event, x, y);
                }
            });

            stoolArea = new Actor();
            stoolArea.setBounds(166, 109, 115, 123);
            stoolArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    AllLevel6Items.goFromMainStool();
                    super.clicked(event, x, y);
                }
            });

            webArea = new Actor();
            webArea.setBounds(503, 167, 100, 97);
            webArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    AllLevel6Items.goFromMainWeb();
                    super.clicked(event, x, y);
                }
            });


            topBarArea = new Actor();
            // webArea (503–603 by 167–264) overlaps this area at x 550–603, y 167–188. topBarArea
            // is added later, so it wins taps there.
            topBarArea.setBounds(550, 134, 100, 54);
            topBarArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    AllLevel6Items.goFromMainTopBar();
                    super.clicked(event, x, y);
                }
            });

            botBarArea = new Actor();
            // This sits just below topBarArea (y 67–131 versus 134–188), so the two barrel
            // hotspots don't overlap.
            botBarArea.setBounds(540, 67, 98, 64);
            botBarArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    AllLevel6Items.goFromMainBotBar();
                    super.clicked(event, x, y);
                }
            });

            putKeyArea = new Actor();
            // Hidden until hideScrap runs.
            putKeyArea.setBounds(76, 110, 63, 242);
            putKeyArea.setVisible(false);
            putKeyArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel6Items.getInventory().isOpen()) {
                        AllLevel6Items.getInventory().getAnimatedActor().hide();
                        AllLevel6Items.getInventory().setClosed();
                    }
                    // There are three outcomes: the selected key opens the door; otherwise an
                    // already opened door ends the level; otherwise only the closed-door sound
                    // plays.
                    if (AllLevel6Items.getInventory().getSelectedItemName().equals("bigKey")) {
                        ZombieQuestGame.getSoundManager().playOpenDoor();
                        openedDoor.setVisible(true);
                        AllLevel6Items.getInventory().clearMainSlot();
                        AllLevel6Items.getInventory().clearInventorySlot("bigKey");
                        // Saved progress only rises: a stored 5 becomes 8, while a stored 9 stays.
                        // flush writes it out.
                        if (ZombieQuestGame.getPreferences().getInteger("current level") < 8) {
                            ZombieQuestGame.getPreferences().putInteger("current level", 8);
                            ZombieQuestGame.getPreferences().flush();
                        }
                        // This is set inside the key branch, and the else-if keeps the same tap
                        // from also finishing the level; the next tap does that.
                        doorIsOpened = true;
                    } else if (doorIsOpened) {
                        // The blackout starts now, and finishLevel runs 0.5 s later through the
                        // libGDX Timer, so the fade shows first.
                        AllLevel6Items.blackOutOn();
                        Timer.instance().scheduleTask(new Timer.Task() {
                            @Override
                            public void run() {
                                AllLevel6Items.finishLevel();
                            }
                        }, 0.5f);
                    }
                    // This is checked after the branches, so on the tap that opens the door the
                    // flag is already true and no closed sound plays.
                    if (!doorIsOpened) ZombieQuestGame.getSoundManager().playClosedDoor();
                    super.clicked(event, x, y);
                }
            });

            addActor(firstLayer);
            addActor(doorArea);
            addActor(paintingArea);
            addActor(panelArea);
            addActor(safeArea);
            addActor(stoolArea);
            addActor(webArea);
            addActor(topBarArea);
            addActor(botBarArea);
            addActor(putKeyArea);
        }
    }
}
