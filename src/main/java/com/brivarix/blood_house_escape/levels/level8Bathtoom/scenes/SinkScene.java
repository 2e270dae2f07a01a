/*
 * Builds the level-eight sink close-up as a scene2d group: a stack of overlay images that fade
 * between transparent and opaque, topped by a layer of invisible click areas that drive a small
 * puzzle. Each click area first closes an open inventory, then either calls turnTap or checks the
 * selected inventory item. turnTap runs timed frame sequences on a private Timer. The flags
 * tapTurned, plugPut and sinkIsWorking are shared between the handlers and the timer tasks, and
 * they decide which branch each click takes. Fitting the plug with the tap off and then turning
 * the tap on fills the basin and exposes the aquarium area, where the fish item yields a new
 * aquarium item.
 */
package com.brivarix.blood_house_escape.levels.level8Bathtoom.scenes;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.actors.BackButtons;
import com.brivarix.blood_house_escape.actors.Inventory;
import com.brivarix.blood_house_escape.actors.PickUpItemWindow;
import com.brivarix.blood_house_escape.levels.level8Bathtoom.AllLevel8Items;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Timer;

public class SinkScene extends Group {

    /**
     * True while the tap is on. Each turnTap call flips it, and the plug can only be fitted while
     * it is false.
     */
    boolean tapTurned = false;
    /**
     * These hit areas belong to FinalLayer but are kept here so that turnTap's timer task can hide
     * the tap area and reveal the aquarium area once the basin fills.
     */
    private Actor tapArea;
    private Actor aquariumArea;
    private BackButtons backButtons;
    private Image backGround;
    private Image plug;
    private Image tap1;
    private Image tap2;
    private Image tap3;
    private Image tap4;
    private Image water1;
    private Image water2;
    private Image water3;
    private Image water4;
    private Image water5;
    private Image water6;
    private Image fish;
    /**
     * Private timer that schedules every staged fade in turnTap. Each delay is in seconds from the
     * moment turnTap is called.
     */
    private Timer t;
    /**
     * Busy flag. It is set at the start of turnTap and cleared by a scheduled task, so tap clicks
     * are ignored while a sequence is running.
     */
    private boolean sinkIsWorking;
    /**
     * Set once the plug is fitted and never reset. It switches turnTap from the tap-frame sequence
     * to the water-fill sequence.
     */
    private boolean plugPut;
    private Sound sound;

    /**
     * Queues every texture and the water sound, then finishLoading blocks until all are loaded.
     * The constructor's get calls rely on this, because AssetManager.get throws for an asset that
     * is not yet loaded. obj1.png is only fetched later, by the aquarium handler.
     */
    private void loadTextures() {
        ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/8.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/8-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/8-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/8-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/8-4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/8-5.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/8-6.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/8-7.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/8-8.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/8-9.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/8-10.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/8-11.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/8-12.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/obj1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/sounds/water1.mp3", Sound.class);

        ZombieQuestGame.getInstance().getManager().finishLoading();
    }

    public SinkScene() {

        loadTextures();

        sinkIsWorking = false;

        // The scene begins hidden and at zero alpha, so nothing shows until a caller makes it
        // visible and raises its alpha.
        setVisible(false);
        addAction(Actions.alpha(0));

        sound = ZombieQuestGame.getInstance().getManager().get("data/sounds/water1.mp3", Sound.class);

        backButtons = new BackButtons();
        backButtons.findActor("backArea").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AllLevel8Items.backFromSinkToMain();
                super.clicked(event, x, y);
            }
        });

        backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/8.jpg", Texture.class));

        // Every overlay starts at alpha 0 and is revealed by fading to 1. 8-5 is the plug, 8-1 to
        // 8-4 are the tap frames, 8-6 to 8-11 are the water frames and 8-12 is the fish.
        plug = new Image(ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/8-5.png", Texture.class));
        plug.addAction(Actions.alpha(0));
        tap1 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/8-1.png", Texture.class));
        tap2 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/8-2.png", Texture.class));
        tap3 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/8-3.png", Texture.class));
        tap4 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/8-4.png", Texture.class));

        water1 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/8-6.png", Texture.class));
        water2 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/8-7.png", Texture.class));
        water3 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/8-8.png", Texture.class));
        water4 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/8-9.png", Texture.class));
        water5 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/8-10.png", Texture.class));
        water6 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/8-11.png", Texture.class));

        fish = new Image(ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/8-12.png", Texture.class));

        tap1.addAction(Actions.alpha(0));
        tap2.addAction(Actions.alpha(0));
        tap3.addAction(Actions.alpha(0));
        tap4.addAction(Actions.alpha(0));

        water1.addAction(Actions.alpha(0));
        water2.addAction(Actions.alpha(0));
        water3.addAction(Actions.alpha(0));
        water4.addAction(Actions.alpha(0));
        water5.addAction(Actions.alpha(0));
        water6.addAction(Actions.alpha(0));

        fish.addAction(Actions.alpha(0));

        // Add order is draw order, so later overlays paint over earlier ones: tap frames first,
        // then the plug, then the water frames, then the fish.
        addActor(backGround);
        addActor(tap1);
        addActor(tap2);
        addActor(tap3);
        addActor(tap4);
        addActor(plug);
        addActor(water1);
        addActor(water2);
        addActor(water3);
        addActor(water4);
        addActor(water5);
        addActor(water6);
        addActor(fish);

        addActor(backButtons);

        // Added last so its invisible hit areas are tested before anything underneath. Clicks
        // outside those areas fall through to backButtons or the images below.
        addActor(new FinalLayer());

        t = new Timer();
    }

    /**
     * Toggles the tap. Turning it on without the plug fades tap1 in at once and tap2 to tap4 at
     * 0.25, 0.5 and 0.75 s, each over 0.25 s, then frees the busy flag at 0.75 s. Turning it off
     * fades all four frames out together and frees the flag at 0.55 s, after the 0.25 s fade has
     * finished.
     */
    private void turnTap() {

        sinkIsWorking = true;

        Timer.Task task1 = new Timer.Task() {
            @Override
            public void run() {
                tap2.addAction(Actions.alpha(1, 0.25f));
            }
        };
        Timer.Task task2 = new Timer.Task() {
            @Override
            public void run() {
                tap3.addAction(Actions.alpha(1, 0.25f));
            }
        };
        Timer.Task task3 = new Timer.Task() {
            @Override
            public void run() {
                tap4.addAction(Actions.alpha(1, 0.25f));
            }
        };

        // The sound plays only when the tap turns on, and only if the sound manager's volume is
        // not off.
        if (!tapTurned) {
            if (!ZombieQuestGame.getSoundManager().isVolumeOff()) {
                sound.play();
            }

            tapTurned = true;
            if (!plugPut) {
                tap1.addAction(Actions.alpha(1, 0.25f));
                t.scheduleTask(task1, 0.25f);
                t.scheduleTask(task2, 0.5f);
                t.scheduleTask(task3, 0.75f);

                t.scheduleTask(new Timer.Task() {
                    @Override
                    public void run() {
                        sinkIsWorking = false;
                    }
                }, 0.75f);
            } else {
                // With the plug fitted, no tap frames appear. Water frames 1 to 5 instead start
                // fading in 0.3 s apart, at 0, 0.3, 0.6, 0.9 and 1.2 s, so the basin appears to
                // fill step by step.
                System.out.println("2");
                    water1.addAction(Actions.alpha(1, 0.3f));

                    t.scheduleTask(new Timer.Task() {
                        @Override
                        public void run() {
                            water2.addAction(Actions.alpha(1, 0.5f));
                        }
                    }, 0.3f);

                    t.scheduleTask(new Timer.Task() {
                        @Override
                        public void run() {
                            water3.addAction(Actions.alpha(1, 0.5f));
                        }
                    }, 0.6f);

                    t.scheduleTask(new Timer.Task() {
                        @Override
                        public void run() {
                            water4.addAction(Actions.alpha(1, 0.5f));
                        }
                    }, 0.9f);

                    t.scheduleTask(new Timer.Task() {
                        @Override
                        public void run() {
                            water5.addAction(Actions.alpha(1, 0.5f));
                        }
                    }, 1.2f);

                    // At 1.5 s the full-basin frame 6 fades in while frames 1 to 5 fade out,
                    // leaving only frame 6. Hiding tapArea ends tap use for good, and showing
                    // aquariumArea opens the fish step.
                    t.scheduleTask(new Timer.Task() {
                        @Override
                        public void run() {
                            water6.addAction(Actions.alpha(1, 0.5f));

                            water5.addAction(Actions.alpha(0, 0.5f));
                            water1.addAction(Actions.alpha(0, 0.5f));
                            water2.addAction(Actions.alpha(0, 0.5f));
                            water3.addAction(Actions.alpha(0, 0.5f));
                            water4.addAction(Actions.alpha(0, 0.5f));

                            tapArea.setVisible(false);
                            aquariumArea.setVisible(true);
                        }
                    }, 1.5f);

                // The busy flag is released at 1.2 s, when the fifth water frame starts, rather
                // than after the 1.5 s task.
                t.scheduleTask(new Timer.Task() {
                    @Override
                    public void run() {
                        sinkIsWorking = false;
                    }
                }, 1.2f);

            }

        } else {
            tapTurned = false;
            // When the plug is fitted the tap frames were never shown, so turning the tap off only
            // schedules the busy-flag release.
            if (!plugPut) {
                tap1.addAction(Actions.alpha(0, 0.25f));
                tap2.addAction(Actions.alpha(0, 0.25f));
                tap3.addAction(Actions.alpha(0, 0.25f));
                tap4.addAction(Actions.alpha(0, 0.25f));
            }

            t.scheduleTask(new Timer.Task() {
                @Override
                public void run() {
                    sinkIsWorking = false;
                }
            }, 0.55f);

        }
    }

    /**
     * Invisible hit areas laid over the scene. Group hit testing runs from the last added child
     * backward, so aquariumArea is tried first and first is tried last. Hidden actors are skipped,
     * which is how the tap, plug and aquarium areas are switched off.
     */
    private class FinalLayer extends Group {

        private Actor plugArea;

        public FinalLayer() {

            // first covers x 0 to 719 and y 0 to 425, and sec covers x 719 to 800 and y 81 to 425.
            // Both only close an open inventory, so a click anywhere in their bounds dismisses it.
            // The strip at x 719 to 800, y 0 to 81 is left uncovered.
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

            // Clicks that arrive while sinkIsWorking is true are dropped, so a tap click cannot
            // start a second sequence on top of a running one.
            tapArea = new Actor();
            tapArea.setBounds(225, 242, 126, 126);

            tapArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel8Items.getInventory().isOpen()) {
                        AllLevel8Items.getInventory().getAnimatedActor().hide();
                        AllLevel8Items.getInventory().setClosed();
                    }

                    if (!sinkIsWorking) {
                        System.out.println("1");
                        turnTap();
                    }
                    super.clicked(event, x, y);
                }
            });

            plugArea = new Actor();
            plugArea.setBounds(392, 70, 90, 90);

            plugArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel8Items.getInventory().isOpen()) {
                        AllLevel8Items.getInventory().getAnimatedActor().hide();
                        AllLevel8Items.getInventory().setClosed();
                    }

                    // The plug can only be fitted while the tap is off. Hiding plugArea and never
                    // resetting plugPut makes this a one-time step.
                    if (!tapTurned){
                        // equals is called on the returned name, so getSelectedItemName must
                        // return a non-null value even when nothing is selected, or this click
                        // throws.
                        if (AllLevel8Items.getInventory().getSelectedItemName().equals("bigPlug")) {
                            plugArea.setVisible(false);
                            plugPut = true;
                            plug.addAction(Actions.alpha(1, 0.5f));
                            // Both the inventory slot holding the plug and the main slot are
                            // cleared, so the item is used up.
                            AllLevel8Items.getInventory().clearInventorySlot("bigPlug");
                            AllLevel8Items.getInventory().clearMainSlot();
                        }
                    }

                    super.clicked(event, x, y);
                }
            });

            // Starts hidden and is only shown by turnTap's 1.5 s task, so the fish can only be
            // placed after the basin has filled. It overlaps both tapArea and plugArea, and both
            // are hidden by that point.
            aquariumArea = new Actor();
            aquariumArea.setVisible(false);
            aquariumArea.setBounds(241, 48, 418, 252);

            aquariumArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel8Items.getInventory().isOpen()) {
                        AllLevel8Items.getInventory().getAnimatedActor().hide();
                        AllLevel8Items.getInventory().setClosed();
                    }

                    // No tap state is checked here. The visibility of aquariumArea alone gates
                    // this step, and hiding it on success makes the step run only once.
                    if (AllLevel8Items.getInventory().getSelectedItemName().equals("bigFish")) {
                        aquariumArea.setVisible(false);
                        fish.addAction(Actions.alpha(1, 0.5f));
                        AllLevel8Items.getInventory().clearMainSlot();
                        AllLevel8Items.getInventory().clearInventorySlot("bigFish");

                        // obj1.png was loaded in loadTextures. The window shows it, and clicking
                        // the window adds it to the inventory under the name bigAquarium.
                        final Texture texture = ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/obj1.png");
                        PickUpItemWindow pickUpItemWindow = new PickUpItemWindow(texture);
                        pickUpItemWindow.addListener(new ClickListener(){
                            @Override
                            public void clicked(InputEvent event, float x, float y) {
                                if (AllLevel8Items.getInventory().isOpen()) {
                                    AllLevel8Items.getInventory().getAnimatedActor().hide();
                                    AllLevel8Items.getInventory().setClosed();
                                }
                                Inventory.Slots.addSlot("bigAquarium", texture);
                                super.clicked(event, x, y);
                            }
                        });
                        // This addActor call resolves to FinalLayer, so the window becomes its
                        // last child and is hit-tested above every click area.
                        addActor(pickUpItemWindow);
                    }
                    super.clicked(event, x, y);
                }
            });

            addActor(first);
            addActor(sec);
            addActor(tapArea);
            addActor(plugArea);
            addActor(aquariumArea);
        }
    }
}
