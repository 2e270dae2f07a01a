/*
 * Builds the main menu as a scene2d group. It loads its textures synchronously, then stacks a
 * background, button images, a settings panel, an input layer and a black overlay. One shared
 * Timer drives the timed effects. The images carry no listeners: the inner FinalLayer places
 * invisible Actors over fixed rectangles, and their listeners swap each button's normal and
 * pressed image, play a click sound, and open level select, start a level, toggle settings or
 * volume, or call the ads unlock. The Timer repeats the background fade, runs the first-launch
 * splash steps and delays the level start until the overlay has faded in; dispose stops it.
 */
package com.brivarix.blood_house_escape.levels.mainMenu.scenes;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.levels.mainMenu.AllMenuItems;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Timer;

public class MainScene extends Group {

    /**
     * Holds which way the next background tick goes: false means the next tick fades backGround2
     * in, and true means it fades it out. Only the repeating timer task reads and flips it.
     */
    boolean lightOff;
    /**
     * Overlay of 800x480 that starts hidden and transparent. Once shown it lies above FinalLayer,
     * so it catches touches in its area after Play is released.
     */
    private Image blackOut;
    private Image backGround1;
    /**
     * Drawn over backGround1, so its alpha alone sets how much of it shows over the first
     * background.
     */
    private Image backGround2;
    private Timer timer;
    /**
     * Each X and X2 pair is the normal and pressed image of one button. Listeners show one and
     * hide the other, and new pressed images must start hidden.
     */
    private Image playButton;
    private Image playButton2;
    private Image lvlSelectButton;
    private Image lvlSelectButton2;
    private Image settingsButton;
    private Image settingsButton2;
    private Image adsFreeButton;
    private Image panel;
    private Image fbButton;
    private Image fbButton2;
    private Image helpButton;
    private Image helpButton2;
    private Image moreGamesButton;
    private Image moreGamesButton2;
    /**
     * The four volume images are the on, on-pressed, off and off-pressed looks, matching the files
     * volume-1 to volume-4.
     */
    private Image volumeButton3, volumeButton4;
    private Image volumeButton, volumeButton2;

    /**
     * Queues every menu texture on the game's AssetManager. finishLoading then blocks until all
     * are loaded, which the constructor's get calls need, since get fails for an asset that is not
     * loaded.
     */
    private void loadTextures() {
        ZombieQuestGame.getInstance().getManager().load("data/menuItems/zzzz.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/mainMenu/fon.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/mainMenu/fon2.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\mainMenu\\play-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\mainMenu\\play-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\mainMenu\\level-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\mainMenu\\level-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\mainMenu\\setting-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\mainMenu\\setting-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\mainMenu\\panel.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\mainMenu\\f-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\mainMenu\\f-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\mainMenu\\help-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\mainMenu\\help-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\mainMenu\\add-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\mainMenu\\add-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\mainMenu\\volume-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\mainMenu\\volume-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\mainMenu\\volume-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\mainMenu\\volume-4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\mainMenu\\remove-ads.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\bhe.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\banner4.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\x.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().finishLoading();
    }

    /**
     * Holds the panel and its four icon buttons so that a single alpha action on the group fades
     * them all together.
     */
    private Group settingsPanel;

    public MainScene() {
        // Must run before any get call below, because the images are built straight from loaded
        // textures.
        loadTextures();

        blackOut = new Image(ZombieQuestGame.getInstance().getManager().get("data/menuItems/zzzz.png", Texture.class));
        blackOut.setSize(800, 480);
        // An instant alpha action takes effect on the first act, so the overlay is transparent
        // before it is ever made visible.
        blackOut.addAction(Actions.alpha(0));
        blackOut.setVisible(false);
        backGround1 = new Image(ZombieQuestGame.getInstance().getManager().get("data/mainMenu/fon.jpg", Texture.class));
        backGround2 = new Image(ZombieQuestGame.getInstance().getManager().get("data/mainMenu/fon2.jpg", Texture.class));
        // Starts fully transparent, so only backGround1 shows until the first timer tick.
        backGround2.addAction(Actions.alpha(0));

        // Fades the second background in and out every 3 seconds
        timer = new Timer();
        // With delay 0 and interval 3, the task first runs at once and then repeats. Each fade
        // lasts 1.6 s, so the second background is fully in at about 1.6 s, starts out at 3 s, and
        // one full cycle takes 6 s.
        timer.scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                if (!lightOff) {
                    backGround2.addAction(Actions.alpha(1, 1.6f));
                    lightOff = true;
                } else {
                    backGround2.addAction(Actions.alpha(0, 1.6f));
                    lightOff = false;
                }

            }
        }, 0, 3);
        playButton = new Image(ZombieQuestGame.getInstance().getManager().get("data/mainMenu/play-1.png", Texture.class));
        playButton2 = new Image(ZombieQuestGame.getInstance().getManager().get("data/mainMenu/play-2.png", Texture.class));
        playButton2.setVisible(false);
        lvlSelectButton = new Image(ZombieQuestGame.getInstance().getManager().get("data/mainMenu/level-1.png", Texture.class));
        lvlSelectButton2 = new Image(ZombieQuestGame.getInstance().getManager().get("data/mainMenu/level-2.png", Texture.class));
        lvlSelectButton2.setVisible(false);
        settingsButton = new Image(ZombieQuestGame.getInstance().getManager().get("data/mainMenu/setting-1.png", Texture.class));
        settingsButton2 = new Image(ZombieQuestGame.getInstance().getManager().get("data/mainMenu/setting-2.png", Texture.class));
        settingsButton2.setVisible(false);
        // The ads button exists only while the ads helper reports it locked. Otherwise the field
        // stays null, and every later use checks for that.
        if (!ZombieQuestGame.getInstance().adsHelper.isUnlocked()) {
            adsFreeButton = new Image(ZombieQuestGame.getInstance().getManager().get("data/mainMenu/remove-ads.png", Texture.class));
            // Sits at x 558 from the bottom edge, the same corner as the adsFreeArea rectangle in
            // FinalLayer.
            adsFreeButton.setPosition(558, 0);
            adsFreeButton.setVisible(true);
        }
        panel = new Image(ZombieQuestGame.getInstance().getManager().get("data/mainMenu/panel.png", Texture.class));
        fbButton = new Image(ZombieQuestGame.getInstance().getManager().get("data/mainMenu/f-1.png", Texture.class));
        fbButton2 = new Image(ZombieQuestGame.getInstance().getManager().get("data/mainMenu/f-2.png", Texture.class));
        fbButton2.setVisible(false);
        helpButton = new Image(ZombieQuestGame.getInstance().getManager().get("data/mainMenu/help-1.png", Texture.class));
        helpButton2 = new Image(ZombieQuestGame.getInstance().getManager().get("data/mainMenu/help-2.png", Texture.class));
        helpButton2.setVisible(false);
        moreGamesButton = new Image(ZombieQuestGame.getInstance().getManager().get("data/mainMenu/add-1.png", Texture.class));
        moreGamesButton2 = new Image(ZombieQuestGame.getInstance().getManager().get("data/mainMenu/add-2.png", Texture.class));
        moreGamesButton2.setVisible(false);
        volumeButton3 = new Image(ZombieQuestGame.getInstance().getManager().get("data/mainMenu/volume-3.png", Texture.class));
        volumeButton3.setVisible(false);
        volumeButton4 = new Image(ZombieQuestGame.getInstance().getManager().get("data/mainMenu/volume-4.png", Texture.class));
        volumeButton4.setVisible(false);

        volumeButton = new Image(ZombieQuestGame.getInstance().getManager().get("data/mainMenu/volume-1.png", Texture.class));
        volumeButton2 = new Image(ZombieQuestGame.getInstance().getManager().get("data/mainMenu/volume-2.png", Texture.class));
        // Picks the shown icon from the saved sound state. When off, volume-3 is shown and
        // volume-1 hidden; when on, volume-1 is shown and volume-2 hidden.
        if (ZombieQuestGame.getSoundManager().isVolumeOff()) {
            volumeButton3.setVisible(true);
            volumeButton.setVisible(false);
        } else {
            volumeButton.setVisible(true);
            volumeButton2.setVisible(false);
        }

        settingsPanel = new Group();
        // Group alpha scales its children when drawn, so the panel starts invisible while each
        // child keeps its own visibility.
        settingsPanel.addAction(Actions.alpha(0));
        settingsPanel.addActor(panel);
        settingsPanel.addActor(fbButton);
        settingsPanel.addActor(fbButton2);
        settingsPanel.addActor(helpButton);
        settingsPanel.addActor(helpButton2);
        settingsPanel.addActor(moreGamesButton);
        settingsPanel.addActor(moreGamesButton2);
        settingsPanel.addActor(volumeButton);
        settingsPanel.addActor(volumeButton2);
        settingsPanel.addActor(volumeButton3);
        settingsPanel.addActor(volumeButton4);
        // Order of adding sets stacking: later actors draw on top and are hit first. That keeps
        // FinalLayer's areas above the images and blackOut above everything.
        addActor(backGround1);
        addActor(backGround2);
        addActor(playButton);
        addActor(playButton2);
        addActor(lvlSelectButton);
        addActor(lvlSelectButton2);
        addActor(settingsButton);
        addActor(settingsButton2);
        if (adsFreeButton != null) {
            addActor(adsFreeButton);
        }
        addActor(settingsPanel);
        // Built only now because FinalLayer's listeners use the outer image fields and
        // settingsPanel, and those must already exist.
        addActor(new FinalLayer());
        addActor(blackOut);
        // Splash branch, taken when isNotFirstLaunch() returns false. Only the other branch starts
        // the main theme here.
        if (!ZombieQuestGame.getInstance().isNotFirstLaunch()) {
            // Added after blackOut, so it draws over the whole menu and catches touches in its
            // bounds until the sequence below hides it.
            final Image image = new Image(ZombieQuestGame.getInstance().getManager().get("data/bhe.png", Texture.class));
            addActor(image);
            timer.scheduleTask(new Timer.Task() {
                @Override
                public void run() {
                    // Fades out over 2 s from the 8 s mark, then hides the image so it no longer
                    // takes touches. It is fully gone at 10 s.
                    image.addAction(new SequenceAction(Actions.alpha(0, 2), Actions.visible(false)));
                }
            }, 8);
            if (adsFreeButton != null) {
                // Hidden during the splash, then brought back at 9.5 s.
                adsFreeButton.setVisible(false);
                timer.scheduleTask(new Timer.Task() {
                    @Override
                    public void run() {
                        // Alpha is set to 0 before the button is shown, so it does not flash fully
                        // opaque before the one-second fade in.
                        adsFreeButton.setColor(1f, 1f, 1f, 0f);
                        adsFreeButton.setVisible(true);
                        adsFreeButton.addAction(new SequenceAction(Actions.alpha(1, 1f)));
                    }
                }, 9.5f);
            }
        } else {
            ZombieQuestGame.getSoundManager().playMainTheme();
        }
        // Runs 10 s after construction in both branches, which matches the end of the splash fade:
        // 8 s plus 2 s.
        timer.scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                onSplashFinished();
            }
        }, 10);
    }

    /**
     * Empty hook that runs once, 10 s after construction, unless the menu is disposed by then.
     * Subclasses override it to act when the splash period ends.
     */
    protected void onSplashFinished() {

    }

    /** Stops the timer, with its background fades, once the menu is disposed. */
    public void dispose() {
        // Stopping the Timer also drops any pending one-shot tasks on it, such as the splash
        // steps.
        timer.stop();
    }

    /**
     * Input layer with no images of its own. Each field is a bare Actor that draws nothing and
     * only marks a touch rectangle in the menu's coordinates. settingsIsOpen tracks whether the
     * panel is shown.
     */
    private class FinalLayer extends Group {
        private boolean settingsIsOpen;
        private Actor playArea = new Actor();
        private Actor lvlSelectArea;
        private Actor settingsArea;
        private Actor adsFreeArea;
        private Actor fbArea;
        private Actor helpArea;
        private Actor moreGamesArea;
        private Actor volumeArea;


        public FinalLayer() {
            // Rectangle of 196x63 starting at (301, 285), bottom-left origin.
            playArea.setBounds(301, 285, 196, 63);
            playArea.addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    ZombieQuestGame.getSoundManager().playTik();
                    Gdx.app.log("DebugTag", "BUTTON DOWN");
                    playButton.setVisible(false);
                    playButton2.setVisible(true);
                    // ClickListener.touchDown returns true for the primary button. That claims the
                    // touch, so this listener also gets the matching touchUp. The same pattern
                    // holds in every area below.
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    Gdx.app.log("DebugTag", "BUTTON DOWN");
                    blackOut.setVisible(true);
                    // The overlay fades to opaque in 0.5 s, and the task below is set for the same
                    // 0.5 s, so the level switch happens once the screen is black.
                    blackOut.addAction(Actions.alpha(1, 0.5f));
                    timer.scheduleTask(new Timer.Task() {
                        @Override
                        public void run() {
                            // Puts the normal play image back before the menu is torn down.
                            playButton.setVisible(true);
                            playButton2.setVisible(false);
                            // Preferences.getInteger gives 0 when the key is missing, so with no
                            // saved value case 0 starts the first level. Stored 3 starts start4Lvl
                            // and stored 4 starts start3Lvl. Values with no case, such as 1 or 7,
                            // start nothing and leave the overlay opaque.
                            switch (ZombieQuestGame.getPreferences().getInteger("current level")) {
                                case 0:
                                    ZombieQuestGame.getInstance().disposeMenu();
                                    ZombieQuestGame.getInstance().start1Lvl();
                                    break;
                                case 2:
                                    ZombieQuestGame.getInstance().disposeMenu();
                                    ZombieQuestGame.getInstance().start2Lvl();
                                    break;
                                case 3:
                                    ZombieQuestGame.getInstance().disposeMenu();
                                    ZombieQuestGame.getInstance().start4Lvl();
                                    break;
                                case 4:
                                    ZombieQuestGame.getInstance().disposeMenu();
                                    ZombieQuestGame.getInstance().start3Lvl();
                                    break;
                                case 5:
                                    ZombieQuestGame.getInstance().disposeMenu();
                                    ZombieQuestGame.getInstance().start5Lvl();
                                    break;
                                case 6:
                                    ZombieQuestGame.getInstance().disposeMenu();
                                    ZombieQuestGame.getInstance().start6Lvl();
                                    break;
                                case 8:
                                    ZombieQuestGame.getInstance().disposeMenu();
                                    ZombieQuestGame.getInstance().start8Lvl();
                                    break;
                                case 9:
                                    ZombieQuestGame.getInstance().disposeMenu();
                                    ZombieQuestGame.getInstance().start9Lvl();
                                    break;
                            }

                        }
                    }, 0.5f);
                    super.touchUp(event, x, y, pointer, button);
                }
            });
            lvlSelectArea = new Actor();
            lvlSelectArea.setBounds(283, 204, 228, 63);
            lvlSelectArea.addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    ZombieQuestGame.getSoundManager().playTik();
                    lvlSelectButton.setVisible(false);
                    lvlSelectButton2.setVisible(true);
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    lvlSelectButton.setVisible(true);
                    lvlSelectButton2.setVisible(false);
                    // Navigation goes through AllMenuItems' static method; this class keeps no
                    // reference to the level-select scene.
                    AllMenuItems.goFromMainToLvlSelect();
                    super.touchUp(event, x, y, pointer, button);
                }
            });

            settingsArea = new Actor();
            settingsArea.setBounds(306, 116, 195, 68);
            settingsArea.addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    ZombieQuestGame.getSoundManager().playTik();
                    settingsButton.setVisible(false);
                    settingsButton2.setVisible(true);
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    settingsButton.setVisible(true);
                    settingsButton2.setVisible(false);
                    // Toggles on each release. Opening fades the panel in over 0.3 s and makes the
                    // four icon areas hittable; closing reverses both.
                    if (!settingsIsOpen) {
                        settingsIsOpen = true;
                        settingsPanel.addAction(Actions.alpha(1, 0.3f));
                        // These areas are assigned later in the constructor. That is fine because
                        // the listener reads the fields only when a touch happens, after
                        // construction has finished.
                        fbArea.setVisible(true);
                        helpArea.setVisible(true);
                        moreGamesArea.setVisible(true);
                        volumeArea.setVisible(true);
                    } else {
                        settingsIsOpen = false;
                        settingsPanel.addAction(Actions.alpha(0, 0.3f));
                        fbArea.setVisible(false);
                        helpArea.setVisible(false);
                        moreGamesArea.setVisible(false);
                        volumeArea.setVisible(false);
                    }
                    super.touchUp(event, x, y, pointer, button);
                }
            });

            // Created only when the ads button was created, so the touch rectangle and the image
            // exist together.
            if (adsFreeButton != null) {
                adsFreeArea = new Actor();
                adsFreeArea.setVisible(true);
                // Rectangle of 250x307 starting at the ads button's own position (558, 0).
                adsFreeArea.setBounds(558, 0, 250, 307);
                adsFreeArea.addListener(new ClickListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        Gdx.app.log("DebugTag", "BUTTON DOWN");
                        ZombieQuestGame.getSoundManager().playTik();
                        return super.touchDown(event, x, y, pointer, button);
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        Gdx.app.log("DebugTag", "BUTTON UP");
                        // The unlock request happens on release. This listener itself does not
                        // hide or remove the button or its area.
                        ZombieQuestGame.getInstance().adsHelper.unlock();
                        super.touchUp(event, x, y, pointer, button);
                    }
                });

            }

            fbArea = new Actor();
            // Starts hidden, and hidden actors receive no hits, so the transparent panel's icons
            // cannot be tapped until settings are opened.
            fbArea.setVisible(false);
            fbArea.setBounds(255, 33, 68, 66);
            fbArea.addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    ZombieQuestGame.getSoundManager().playTik();
                    // The page opens on press, before release. touchUp only restores the normal
                    // image.
                    Gdx.net.openURI("https://www.facebook.com/pages/Example-Studio/000000000000000?ref=hl");
                    fbButton.setVisible(false);
                    fbButton2.setVisible(true);

                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    fbButton.setVisible(true);
                    fbButton2.setVisible(false);
                    super.touchUp(event, x, y, pointer, button);
                }
            });

            helpArea = new Actor();
            helpArea.setVisible(false);
            // The four icon areas are 68x66 each at y 33, with x values 255, 330, 405 and 479,
            // giving steps of 75 or 74.
            helpArea.setBounds(330, 33, 68, 66);
            helpArea.addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    ZombieQuestGame.getSoundManager().playTik();
                    Gdx.net.openURI("https://www.facebook.com/pages/Example-Studio/000000000000000?ref=hl");
                    helpButton.setVisible(false);
                    helpButton2.setVisible(true);
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    helpButton.setVisible(true);
                    helpButton2.setVisible(false);
                    super.touchUp(event, x, y, pointer, button);
                }
            });

            moreGamesArea = new Actor();
            moreGamesArea.setVisible(false);
            moreGamesArea.setBounds(405, 33, 68, 66);
            moreGamesArea.addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    ZombieQuestGame.getSoundManager().playTik();
                    // Hands a store search URI to the platform on press.
                    Gdx.net.openURI("market://search?q=pub:\"Example Studio\"");
                    moreGamesButton.setVisible(false);
                    moreGamesButton2.setVisible(true);
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    moreGamesButton.setVisible(true);
                    moreGamesButton2.setVisible(false);
                    super.touchUp(event, x, y, pointer, button);
                }
            });

            volumeArea = new Actor();
            volumeArea.setVisible(false);
            volumeArea.setBounds(479, 33, 68, 66);
            volumeArea.addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    ZombieQuestGame.getSoundManager().playTik();
                    // Shows the pressed look of the current state: volume-2 when sound is on,
                    // volume-4 when it is off.
                    if (!ZombieQuestGame.getSoundManager().isVolumeOff()) {
                        System.out.println("adasd");
                        volumeButton.setVisible(false);
                        volumeButton2.setVisible(true);
                    } else {
                        volumeButton3.setVisible(false);
                        volumeButton4.setVisible(true);
                    }
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // Toggles the saved sound state on release. Turning sound on restarts the main
                    // theme and shows volume-1; turning it off pauses the theme and shows
                    // volume-3.
                    if (ZombieQuestGame.getSoundManager().isVolumeOff()) {

                        ZombieQuestGame.getSoundManager().setVolumeOff(false);
                        ZombieQuestGame.getSoundManager().playMainTheme();
                        System.out.println("1");
                        volumeButton.setVisible(true);
                        volumeButton2.setVisible(false);
                        volumeButton3.setVisible(false);
                        volumeButton4.setVisible(false);
                    } else {
                        System.out.println("2");
                        ZombieQuestGame.getSoundManager().setVolumeOff(true);
                        ZombieQuestGame.getSoundManager().pauseMainTheme();
                        volumeButton3.setVisible(true);
                        volumeButton4.setVisible(false);
                    }
                    super.touchUp(event, x, y, pointer, button);
                }
            });


            // Added in creation order. These rectangles do not overlap, so the order only matters
            // for stacking within FinalLayer.
            addActor(playArea);
            addActor(lvlSelectArea);
            addActor(settingsArea);
            addActor(fbArea);
            addActor(helpArea);
            addActor(moreGamesArea);
            addActor(volumeArea);
            // Null check needed because adsFreeArea is created only when the ads button exists.
            if (adsFreeArea != null) {
                addActor(adsFreeArea);
            }
        }
    }
}
