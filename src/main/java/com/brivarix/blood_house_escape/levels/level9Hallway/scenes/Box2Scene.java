/*
 * Shows a close-up of a hallway box that opens with a four-dial number lock, built from libGDX
 * scene2d actors. The scene loads its textures up front, then stacks the background, the
 * opened-box and scrap images, the back buttons, a click layer (FinalLayer) and the hidden lock
 * group (Game). Tapping the lock area shows Game; each dial zone turns its dial one step by
 * swapping which of ten digit images is visible, and checkCombination runs after every turn. On a
 * match, the lock and its opener are hidden and a scrap pickup area appears; tapping it fades the
 * scrap and opens a pickup window that adds the item. FinalLayer writes the outer fields gameArea
 * and scrapArea, and Game reads them, so FinalLayer must be built before any dial can be tapped.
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

public class Box2Scene extends Group {

    /**
     * Group supplied by the shared actors package; only its child named "backArea" gets a listener
     * here.
     */
    private BackButtons backButtons;
    /**
     * openedBox and scrap start hidden and are revealed together by checkCombination, drawn over
     * the closed-box background.
     */
    private Image backGround, openedBox, scrap;
    /**
     * Lock overlay; it is hidden until gameArea is tapped, and hidden again by closeArea or by a
     * solved combination.
     */
    private Game game;
    /**
     * Both are assigned inside FinalLayer's constructor, not here, and are also read by
     * Game.checkCombination, which swaps their visibility when the lock is solved.
     */
    private Actor gameArea, scrapArea;

    /**
     * Queues all 45 textures this scene uses on the shared AssetManager: five hallway images plus
     * the 40 digit images, ten per dial. The digit paths follow "digit-dial.png", so
     * cipher3/5-1.png is digit 5 on dial 1.
     */
    private void loadTextures() {
        ZombieQuestGame.getInstance().getManager().load("data/level9/hallway/11.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/hallway/12.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/hallway/13.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/hallway/obj5.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/hallway/11-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher3/0-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher3/1-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher3/2-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher3/3-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher3/4-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher3/5-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher3/6-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher3/7-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher3/8-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher3/9-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher3/0-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher3/1-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher3/2-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher3/3-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher3/4-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher3/5-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher3/6-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher3/7-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher3/8-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher3/9-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher3/0-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher3/1-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher3/2-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher3/3-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher3/4-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher3/5-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher3/6-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher3/7-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher3/8-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher3/9-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher3/0-4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher3/1-4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher3/2-4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher3/3-4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher3/4-4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher3/5-4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher3/6-4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher3/7-4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher3/8-4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher3/9-4.png", Texture.class);
        // Blocks until every queued asset is loaded, because the constructor and Game's field
        // initializers call get() right away, and AssetManager.get throws for an asset that is not
        // yet loaded.
        ZombieQuestGame.getInstance().getManager().finishLoading();
    }

    /**
     * loadTextures must run first: every Image built below, including those in Game's field
     * initializers, fetches an already-loaded texture.
     */
    public Box2Scene() {
        loadTextures();
        setVisible(false);
        // A zero-duration alpha action that applies on the scene's next act, so the scene stays
        // transparent even after setVisible(true). To be seen, the scene needs both its visibility
        // and its alpha raised.
        addAction(Actions.alpha(0, 0));
        backButtons = new BackButtons();
        // findActor returns null when no child has that name, so BackButtons must contain an actor
        // named "backArea" or this line throws a NullPointerException.
        backButtons.findActor("backArea").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Leaving goes through AllLevel9Items, not through this group, so any hiding or
                // fading of this scene happens there.
                AllLevel9Items.backFromBox2ToMain();
                super.clicked(event, x, y);
            }
        });
        // Background showing the closed box; openedBox (13.png) and scrap (12.png) are layered
        // above it and stay hidden until the lock is solved.
        backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/hallway/11.png", Texture.class));
        openedBox = new Image (ZombieQuestGame.getInstance().getManager().get("data/level9/hallway/13.png", Texture.class));
        openedBox.setVisible(false);
        scrap = new Image (ZombieQuestGame.getInstance().getManager().get("data/level9/hallway/12.png", Texture.class));
        scrap.setVisible(false);
        // Building Game runs its field initializers, which create 41 Images from textures loaded
        // above.
        game = new Game();
        game.setVisible(false);
        // Later children draw on top and are hit-tested first. So game, added last, covers and
        // intercepts taps over FinalLayer while visible, and FinalLayer's zones sit above the back
        // buttons and images.
        addActor(backGround);
        addActor(openedBox);
        addActor(scrap);
        addActor(backButtons);
        // Constructing FinalLayer assigns the outer gameArea and scrapArea fields that
        // checkCombination later toggles; clicks can only arrive after this constructor returns,
        // so those fields are set by then.
        addActor(new FinalLayer());
        addActor(game);
    }

    /**
     * Four dials, each drawn as ten stacked images of which exactly one is visible. In each
     * numberXY field name, X is the dial (1 to 4) and Y the digit it shows, loaded from
     * cipher3/Y-X.png.
     */
    private class Game extends Group {

        /**
         * Lock background, added first so every digit image draws over it.
         */
        private Image gameBG = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/hallway/11-1.png", Texture.class));
        /**
         * Dial 1 images (number10 to number19) use the "-1" textures; dials 2, 3 and 4 follow the
         * same pattern with "-2", "-3" and "-4".
         */
        private Image number10 = new Image (ZombieQuestGame.getInstance().getManager().get("data/level9/cipher3/0-1.png", Texture.class));
        private Image number11 = new Image (ZombieQuestGame.getInstance().getManager().get("data/level9/cipher3/1-1.png", Texture.class));
        private Image number12 = new Image (ZombieQuestGame.getInstance().getManager().get("data/level9/cipher3/2-1.png", Texture.class));
        private Image number13 = new Image (ZombieQuestGame.getInstance().getManager().get("data/level9/cipher3/3-1.png", Texture.class));
        private Image number14 = new Image (ZombieQuestGame.getInstance().getManager().get("data/level9/cipher3/4-1.png", Texture.class));
        private Image number15 = new Image (ZombieQuestGame.getInstance().getManager().get("data/level9/cipher3/5-1.png", Texture.class));
        private Image number16 = new Image (ZombieQuestGame.getInstance().getManager().get("data/level9/cipher3/6-1.png", Texture.class));
        private Image number17 = new Image (ZombieQuestGame.getInstance().getManager().get("data/level9/cipher3/7-1.png", Texture.class));
        private Image number18 = new Image (ZombieQuestGame.getInstance().getManager().get("data/level9/cipher3/8-1.png", Texture.class));
        private Image number19 = new Image (ZombieQuestGame.getInstance().getManager().get("data/level9/cipher3/9-1.png", Texture.class));
        private Image number20 = new Image (ZombieQuestGame.getInstance().getManager().get("data/level9/cipher3/0-2.png", Texture.class));
        private Image number21 = new Image (ZombieQuestGame.getInstance().getManager().get("data/level9/cipher3/1-2.png", Texture.class));
        private Image number22 = new Image (ZombieQuestGame.getInstance().getManager().get("data/level9/cipher3/2-2.png", Texture.class));
        private Image number23 = new Image (ZombieQuestGame.getInstance().getManager().get("data/level9/cipher3/3-2.png", Texture.class));
        private Image number24 = new Image (ZombieQuestGame.getInstance().getManager().get("data/level9/cipher3/4-2.png", Texture.class));
        private Image number25 = new Image (ZombieQuestGame.getInstance().getManager().get("data/level9/cipher3/5-2.png", Texture.class));
        private Image number26 = new Image (ZombieQuestGame.getInstance().getManager().get("data/level9/cipher3/6-2.png", Texture.class));
        private Image number27 = new Image (ZombieQuestGame.getInstance().getManager().get("data/level9/cipher3/7-2.png", Texture.class));
        private Image number28 = new Image (ZombieQuestGame.getInstance().getManager().get("data/level9/cipher3/8-2.png", Texture.class));
        private Image number29 = new Image (ZombieQuestGame.getInstance().getManager().get("data/level9/cipher3/9-2.png", Texture.class));
        private Image number30 = new Image (ZombieQuestGame.getInstance().getManager().get("data/level9/cipher3/0-3.png", Texture.class));
        private Image number31 = new Image (ZombieQuestGame.getInstance().getManager().get("data/level9/cipher3/1-3.png", Texture.class));
        private Image number32 = new Image (ZombieQuestGame.getInstance().getManager().get("data/level9/cipher3/2-3.png", Texture.class));
        private Image number33 = new Image (ZombieQuestGame.getInstance().getManager().get("data/level9/cipher3/3-3.png", Texture.class));
        private Image number34 = new Image (ZombieQuestGame.getInstance().getManager().get("data/level9/cipher3/4-3.png", Texture.class));
        private Image number35 = new Image (ZombieQuestGame.getInstance().getManager().get("data/level9/cipher3/5-3.png", Texture.class));
        private Image number36 = new Image (ZombieQuestGame.getInstance().getManager().get("data/level9/cipher3/6-3.png", Texture.class));
        private Image number37 = new Image (ZombieQuestGame.getInstance().getManager().get("data/level9/cipher3/7-3.png", Texture.class));
        private Image number38 = new Image (ZombieQuestGame.getInstance().getManager().get("data/level9/cipher3/8-3.png", Texture.class));
        private Image number39 = new Image (ZombieQuestGame.getInstance().getManager().get("data/level9/cipher3/9-3.png", Texture.class));
        private Image number40 = new Image (ZombieQuestGame.getInstance().getManager().get("data/level9/cipher3/0-4.png", Texture.class));
        private Image number41 = new Image (ZombieQuestGame.getInstance().getManager().get("data/level9/cipher3/1-4.png", Texture.class));
        private Image number42 = new Image (ZombieQuestGame.getInstance().getManager().get("data/level9/cipher3/2-4.png", Texture.class));
        private Image number43 = new Image (ZombieQuestGame.getInstance().getManager().get("data/level9/cipher3/3-4.png", Texture.class));
        private Image number44 = new Image (ZombieQuestGame.getInstance().getManager().get("data/level9/cipher3/4-4.png", Texture.class));
        private Image number45 = new Image (ZombieQuestGame.getInstance().getManager().get("data/level9/cipher3/5-4.png", Texture.class));
        private Image number46 = new Image (ZombieQuestGame.getInstance().getManager().get("data/level9/cipher3/6-4.png", Texture.class));
        private Image number47 = new Image (ZombieQuestGame.getInstance().getManager().get("data/level9/cipher3/7-4.png", Texture.class));
        private Image number48 = new Image (ZombieQuestGame.getInstance().getManager().get("data/level9/cipher3/8-4.png", Texture.class));
        private Image number49 = new Image (ZombieQuestGame.getInstance().getManager().get("data/level9/cipher3/9-4.png", Texture.class));

        // Opens the box once the four dials show 5, 3, 2, 6.
        private void checkCombination() {
            // Each dial has exactly one visible image, so testing one image per dial matches
            // exactly one state. Starting from all zeros, that takes 5, 3, 2 and 6 taps on dials 1
            // to 4.
            if (number15.isVisible() && number32.isVisible() && number46.isVisible() && number23.isVisible()) {
                // Hiding both the lock and gameArea stops the lock from being reopened; showing
                // scrapArea enables the pickup in FinalLayer.
                game.setVisible(false);
                gameArea.setVisible(false);
                scrapArea.setVisible(true);
                // Reports the solved box to the main scene through AllLevel9Items so that scene
                // can react to it.
                AllLevel9Items.getMainScene().setOpenedBox2();
                openedBox.setVisible(true);
                scrap.setVisible(true);
            }
        }

        /**
         * Hides every digit image except number10, number20, number30 and number40, so each dial
         * starts on 0 and exactly one image per dial is visible. The zone listeners keep that
         * invariant by always hiding one image and showing the next.
         */
        public Game() {
            number11.setVisible(false);
            number12.setVisible(false);
            number13.setVisible(false);
            number14.setVisible(false);
            number15.setVisible(false);
            number16.setVisible(false);
            number17.setVisible(false);
            number18.setVisible(false);
            number19.setVisible(false);
            number21.setVisible(false);
            number22.setVisible(false);
            number23.setVisible(false);
            number24.setVisible(false);
            number25.setVisible(false);
            number26.setVisible(false);
            number27.setVisible(false);
            number28.setVisible(false);
            number29.setVisible(false);
            number31.setVisible(false);
            number32.setVisible(false);
            number33.setVisible(false);
            number34.setVisible(false);
            number35.setVisible(false);
            number36.setVisible(false);
            number37.setVisible(false);
            number38.setVisible(false);
            number39.setVisible(false);
            number41.setVisible(false);
            number42.setVisible(false);
            number43.setVisible(false);
            number44.setVisible(false);
            number45.setVisible(false);
            number46.setVisible(false);
            number47.setVisible(false);
            number48.setVisible(false);
            number49.setVisible(false);
            // Only one image per dial is visible, so the add order among a dial's ten images does
            // not change what is drawn.
            addActor(gameBG);
            addActor(number11);
            addActor(number12);
            addActor(number13);
            addActor(number14);
            addActor(number15);
            addActor(number16);
            addActor(number17);
            addActor(number18);
            addActor(number19);
            addActor(number10);
            addActor(number20);
            addActor(number21);
            addActor(number22);
            addActor(number23);
            addActor(number24);
            addActor(number25);
            addActor(number26);
            addActor(number27);
            addActor(number28);
            addActor(number29);
            addActor(number30);
            addActor(number31);
            addActor(number32);
            addActor(number33);
            addActor(number34);
            addActor(number35);
            addActor(number36);
            addActor(number37);
            addActor(number38);
            addActor(number39);
            addActor(number40);
            addActor(number41);
            addActor(number42);
            addActor(number43);
            addActor(number44);
            addActor(number45);
            addActor(number46);
            addActor(number47);
            addActor(number48);
            addActor(number49);
            // Added last, so its hit zones lie above all the digit images and receive the taps.
            addActor(new FinalGameLayer());
        }

        /**
         * Tap targets for the lock: two covering rectangles, four dial zones and a close zone.
         * Every handler first closes the inventory if it is open.
         */
        private class FinalGameLayer extends Group {

            /**
             * Rectangles in the lock's local coordinates: zone1 x 78 to 201, zone2 x 243 to 366,
             * zone3 x 395 to 537 (all at y 152 to 280), zone4 x 569 to 713 at y 127 to 250.
             * closeArea is x 654 to 756 at y 259 to 357.
             */
            private Actor zone1, closeArea, zone2, zone3, zone4;

            public FinalGameLayer() {
                // first (0 to 719 by 0 to 425) and sec (719 to 800 by 81 to 425) together cover
                // the lock area except the corner at x 719 to 800, y 0 to 81. A tap in them that
                // misses every zone only closes the inventory.
                Actor first = new Actor();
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
                // Dial 1 zone: each tap plays the tick sound, closes the inventory if open,
                // advances the dial one digit and checks the combination.
                zone1 = new Actor();
                zone1.setBounds(78, 152, 123, 128);
                zone1.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        System.out.println("cliiick");
                        ZombieQuestGame.getSoundManager().playTik();
                        if (AllLevel9Items.getInventory().isOpen()) {
                            AllLevel9Items.getInventory().getAnimatedActor().hide();
                            AllLevel9Items.getInventory().setClosed();
                        }
                        // The if/else chain advances exactly one step, because it stops at the
                        // first visible image. For example, when number14 is showing, a tap hides
                        // it and shows number15, so the dial reads 5. If no image in the dial were
                        // visible, nothing would change.
                        if (number10.isVisible()) {
                            number10.setVisible(false);
                            number11.setVisible(true);
                        } else if (number11.isVisible()) {
                            number11.setVisible(false);
                            number12.setVisible(true);
                        } else if (number12.isVisible()) {
                            number12.setVisible(false);
                            number13.setVisible(true);
                        } else if (number13.isVisible()) {
                            number13.setVisible(false);
                            number14.setVisible(true);
                        } else if (number14.isVisible()) {
                            number14.setVisible(false);
                            number15.setVisible(true);
                        } else if (number15.isVisible()) {
                            number15.setVisible(false);
                            number16.setVisible(true);
                        } else if (number16.isVisible()) {
                            number16.setVisible(false);
                            number17.setVisible(true);
                        } else if (number17.isVisible()) {
                            number17.setVisible(false);
                            number18.setVisible(true);
                        } else if (number18.isVisible()) {
                            number18.setVisible(false);
                            number19.setVisible(true);
                        } else if (number19.isVisible()) {
                            // Digit 9 wraps to 0, so the dial cycles endlessly; ten taps bring it
                            // back to where it started.
                            number19.setVisible(false);
                            number10.setVisible(true);
                        }
                        // Checked after every turn on any dial, so the box opens on the tap that
                        // completes the last matching digit, whatever order the dials were set in.
                        checkCombination();
                        super.clicked(event, x, y);
                    }
                });
                // Added last in this layer, so it wins over sec and first where they overlap at x
                // 719 to 756.
                closeArea = new Actor();
                closeArea.setBounds(654, 259, 102, 98);
                closeArea.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        if (AllLevel9Items.getInventory().isOpen()) {
                            AllLevel9Items.getInventory().getAnimatedActor().hide();
                            AllLevel9Items.getInventory().setClosed();
                        }
                        // Only hides the lock; the digit images keep their visibility, so
                        // reopening through gameArea shows the same dial positions.
                        game.setVisible(false);
                        super.clicked(event, x, y);
                    }
                });
                // Dial 2 zone; it advances number20 to number29 with the same chain, wrapping 9 to
                // 0.
                zone2 = new Actor();
                zone2.setBounds(243, 152, 123, 128);
                zone2.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        if (AllLevel9Items.getInventory().isOpen()) {
                            AllLevel9Items.getInventory().getAnimatedActor().hide();
                            AllLevel9Items.getInventory().setClosed();
                        }
                        ZombieQuestGame.getSoundManager().playTik();
                        if (number20.isVisible()) {
                            number20.setVisible(false);
                            number21.setVisible(true);
                        } else if (number21.isVisible()) {
                            number21.setVisible(false);
                            number22.setVisible(true);
                        } else if (number22.isVisible()) {
                            number22.setVisible(false);
                            number23.setVisible(true);
                        } else if (number23.isVisible()) {
                            number23.setVisible(false);
                            number24.setVisible(true);
                        } else if (number24.isVisible()) {
                            number24.setVisible(false);
                            number25.setVisible(true);
                        } else if (number25.isVisible()) {
                            number25.setVisible(false);
                            number26.setVisible(true);
                        } else if (number26.isVisible()) {
                            number26.setVisible(false);
                            number27.setVisible(true);
                        } else if (number27.isVisible()) {
                            number27.setVisible(false);
                            number28.setVisible(true);
                        } else if (number28.isVisible()) {
                            number28.setVisible(false);
                            number29.setVisible(true);
                        } else if (number29.isVisible()) {
                            number29.setVisible(false);
                            number20.setVisible(true);
                        }
                        checkCombination();
                        super.clicked(event, x, y);
                    }
                });
                // Dial 3 zone; its hit box is wider (142) than dials 1 and 2 (123). It advances
                // number30 to number39.
                zone3 = new Actor();
                zone3.setBounds(395, 152, 142, 128);
                zone3.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        if (AllLevel9Items.getInventory().isOpen()) {
                            AllLevel9Items.getInventory().getAnimatedActor().hide();
                            AllLevel9Items.getInventory().setClosed();
                        }
                        ZombieQuestGame.getSoundManager().playTik();
                        if (number30.isVisible()) {
                            number30.setVisible(false);
                            number31.setVisible(true);
                        } else if (number31.isVisible()) {
                            number31.setVisible(false);
                            number32.setVisible(true);
                        } else if (number32.isVisible()) {
                            number32.setVisible(false);
                            number33.setVisible(true);
                        } else if (number33.isVisible()) {
                            number33.setVisible(false);
                            number34.setVisible(true);
                        } else if (number34.isVisible()) {
                            number34.setVisible(false);
                            number35.setVisible(true);
                        } else if (number35.isVisible()) {
                            number35.setVisible(false);
                            number36.setVisible(true);
                        } else if (number36.isVisible()) {
                            number36.setVisible(false);
                            number37.setVisible(true);
                        } else if (number37.isVisible()) {
                            number37.setVisible(false);
                            number38.setVisible(true);
                        } else if (number38.isVisible()) {
                            number38.setVisible(false);
                            number39.setVisible(true);
                        } else if (number39.isVisible()) {
                            number39.setVisible(false);
                            number30.setVisible(true);
                        }
                        checkCombination();
                        super.clicked(event, x, y);
                    }
                });
                // Dial 4 zone; it sits lower (y from 127) and is 144 wide. It advances number40 to
                // number49.
                zone4 = new Actor();
                zone4.setBounds(569, 127, 144, 123);
                zone4.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        if (AllLevel9Items.getInventory().isOpen()) {
                            AllLevel9Items.getInventory().getAnimatedActor().hide();
                            AllLevel9Items.getInventory().setClosed();
                        }
                        ZombieQuestGame.getSoundManager().playTik();
                        if (number40.isVisible()) {
                            number40.setVisible(false);
                            number41.setVisible(true);
                        } else if (number41.isVisible()) {
                            number41.setVisible(false);
                            number42.setVisible(true);
                        } else if (number42.isVisible()) {
                            number42.setVisible(false);
                            number43.setVisible(true);
                        } else if (number43.isVisible()) {
                            number43.setVisible(false);
                            number44.setVisible(true);
                        } else if (number44.isVisible()) {
                            number44.setVisible(false);
                            number45.setVisible(true);
                        } else if (number45.isVisible()) {
                            number45.setVisible(false);
                            number46.setVisible(true);
                        } else if (number46.isVisible()) {
                            number46.setVisible(false);
                            number47.setVisible(true);
                        } else if (number47.isVisible()) {
                            number47.setVisible(false);
                            number48.setVisible(true);
                        } else if (number48.isVisible()) {
                            number48.setVisible(false);
                            number49.setVisible(true);
                        } else if (number49.isVisible()) {
                            number49.setVisible(false);
                            number40.setVisible(true);
                        }
                        checkCombination();
                        super.clicked(event, x, y);
                    }
                });
                // The covering rectangles go first so the zones and closeArea, added after, are
                // hit-tested before them.
                addActor(first);
                addActor(sec);
                addActor(zone1);
                addActor(zone2);
                addActor(zone3);
                addActor(zone4);
                addActor(closeArea);
            }
        }
    }

    /**
     * Tap layer for the box view under the lock: covering rectangles that only close the
     * inventory, the lock opener and the scrap pickup. Every handler closes the inventory first if
     * it is open.
     */
    private class FinalLayer extends Group {

        public FinalLayer() {
            // Same covering rectangles as in FinalGameLayer, leaving the 81 by 81 corner at x 719
            // to 800, y 0 to 81 uncovered.
            Actor first = new Actor();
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
            // Opens the lock (x 354 to 547, y 237 to 325). checkCombination hides it once solved,
            // so the lock cannot be reopened after that.
            gameArea = new Actor();
            gameArea.setBounds(354, 237, 193, 88);
            gameArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel9Items.getInventory().isOpen()) {
                        AllLevel9Items.getInventory().getAnimatedActor().hide();
                        AllLevel9Items.getInventory().setClosed();
                    }
                    game.setVisible(true);
                    super.clicked(event, x, y);
                }
            });
            // Larger than gameArea and overlapping it; it starts hidden and is shown only by
            // checkCombination, after gameArea is hidden.
            scrapArea = new Actor();
            scrapArea.setVisible(false);
            scrapArea.setBounds(331, 183, 257, 167);
            scrapArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel9Items.getInventory().isOpen()) {
                        AllLevel9Items.getInventory().getAnimatedActor().hide();
                        AllLevel9Items.getInventory().setClosed();
                    }
                    // Hidden first so the pickup can be triggered only once.
                    scrapArea.setVisible(false);
                    scrap.setVisible(true);
                    // scrap is already visible from checkCombination; this fades it to alpha 0
                    // over half a second, leaving it visible but transparent.
                    scrap.addAction(Actions.alpha(0.0f, 0.5f));
                    // Removes the "bigScarf" entry from the inventory slots and clears the main
                    // slot before the new item is offered.
                    AllLevel9Items.getInventory().clearInventorySlot("bigScarf");
                    AllLevel9Items.getInventory().clearMainSlot();
                    // final so the nested listener below can capture it; the same texture is shown
                    // in the window and stored with the new slot.
                    final Texture texture = ZombieQuestGame.getInstance().getManager().get("data/level9/hallway/obj5.png");
                    // Shows the picked-up item. The "bigScrap9" slot is added only when this
                    // window itself is clicked, not when scrapArea is tapped.
                    PickUpItemWindow pickUpItemWindow = new PickUpItemWindow(texture);
                    pickUpItemWindow.addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            if (AllLevel9Items.getInventory().isOpen()) {
                                AllLevel9Items.getInventory().getAnimatedActor().hide();
                                AllLevel9Items.getInventory().setClosed();
                            }
                            // Adds the item through the static Inventory.Slots, using the texture
                            // captured from the enclosing handler.
                            Inventory.Slots.addSlot("bigScrap9", texture);
                            super.clicked(event, x, y);
                        }
                    });
                    // ClickListener has no addActor, so this resolves to FinalLayer.addActor. Game
                    // is hidden by now, so the window is not covered.
                    addActor(pickUpItemWindow);
                    super.clicked(event, x, y);
                }
            });
            // scrapArea is added after gameArea, so where they overlap it is hit-tested first
            // whenever it is visible.
            addActor(first);
            addActor(sec);
            addActor(gameArea);
            addActor(scrapArea);
        }
    }
}
