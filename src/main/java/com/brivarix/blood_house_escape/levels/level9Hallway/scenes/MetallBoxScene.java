/*
 * Builds a locked metal box view as a scene2d group: a background with hidden lock and cover
 * images, a back button, a click layer, and a hidden four-dial combination puzzle drawn on top of
 * all of them. Clicking the box area shows the puzzle. Clicks in the four quarters of a circle
 * step each dial through ten images, and after every step the puzzle checks whether each dial
 * shows its target image. On a match, the puzzle and its opening area are hidden, and the lock
 * images and a lamp pickup area appear; taking the lamp opens a pick-up window whose click adds a
 * "bigLamp" slot to the inventory. All textures are loaded synchronously before any image is
 * built, and every click handler first closes an open inventory.
 */
package com.brivarix.blood_house_escape.levels.level9Hallway.scenes;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.actors.BackButtons;
import com.brivarix.blood_house_escape.actors.Inventory;
import com.brivarix.blood_house_escape.actors.PickUpItemWindow;
import com.brivarix.blood_house_escape.levels.level9Hallway.AllLevel9Items;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Starts hidden and transparent. The outer fields hold the actors that the nested Game and
 * FinalLayer groups switch on and off, so all three classes work on one shared visibility state
 * instead of passing values to each other.
 */
public class MetallBoxScene extends Group {

    /**
     * Opening area over the box. It is assigned in the FinalLayer constructor, not here.
     * checkCombination hides it once the code is found, and nothing shows it again, so a solved
     * puzzle cannot be reopened.
     */
    private Actor gameArea;
    /**
     * Lamp pickup area, also assigned in FinalLayer. It stays hidden until the code is found and
     * is hidden again on its first click, so the pick-up window is created only once.
     */
    private Actor lampArea;
    /**
     * Back button group; its child named backArea carries the return listener.
     */
    private BackButtons backButtons;
    private Image backGround;
    /**
     * Lock image shown with the lamp still in place. It becomes visible only in checkCombination.
     */
    private Image openedLockWithLamp;
    /**
     * Lock image without the lamp. It is added after the lamp version, so it draws over it once
     * the lamp is taken.
     */
    private Image openedLockWithoutLamp;
    /**
     * Cover image, added after both lock images and so drawn above them. It is shown together with
     * the lamp-lock image on success.
     */
    private Image cover;
    /**
     * The puzzle group. Game's own code uses this outer field to hide itself, so the field and the
     * running instance are the same object.
     */
    private Game game;

    /**
     * Queues every texture the scene uses in the shared asset manager: six hallway images and
     * forty dial images, ten for each number after the dash. A texture has to be queued here
     * before any get call asks for it, or that get will fail.
     */
    private void loadTextures(){
        ZombieQuestGame.getInstance().getManager().load("data/level9/hallway/8.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/hallway/9.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/hallway/10-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/hallway/10.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/hallway/obj4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/hallway/8-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher1/0-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher1/1-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher1/2-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher1/3-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher1/4-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher1/5-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher1/6-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher1/7-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher1/8-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher1/9-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher1/0-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher1/1-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher1/2-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher1/3-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher1/4-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher1/5-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher1/6-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher1/7-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher1/8-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher1/9-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher1/0-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher1/1-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher1/2-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher1/3-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher1/4-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher1/5-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher1/6-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher1/7-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher1/8-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher1/9-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher1/0-4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher1/1-4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher1/2-4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher1/3-4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher1/4-4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher1/5-4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher1/6-4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher1/7-4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher1/8-4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/cipher1/9-4.png", Texture.class);

        // Blocks until every queued asset is loaded, so the constructors below can fetch textures
        // with get straight away; without it, get would fail for assets still waiting in the
        // queue.
        ZombieQuestGame.getInstance().getManager().finishLoading();
    }

    public MetallBoxScene(){

        // Must run first, because every Image built below takes its texture from the manager.
        loadTextures();

        // The scene starts both hidden and fully transparent, with alpha set at once by a
        // zero-duration action. Whatever shows the scene has to restore both its visibility and
        // its alpha.
        setVisible(false);
        addAction(Actions.alpha(0,0));

        backButtons = new BackButtons();
        // findActor returns null when no child has this name, so backArea must match the name
        // BackButtons gives its click area.
        backButtons.findActor("backArea").addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AllLevel9Items.backFromMetalBoxToMain();
                super.clicked(event, x, y);
            }
        });

        // Only the background starts visible. The three overlays stay hidden until
        // checkCombination and the lamp click reveal them.
        backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/hallway/8.jpg",Texture.class));
        openedLockWithLamp = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/hallway/9.png",Texture.class));
        openedLockWithLamp.setVisible(false);
        openedLockWithoutLamp = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/hallway/10-1.png",Texture.class));
        openedLockWithoutLamp.setVisible(false);
        cover = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/hallway/10.png",Texture.class));
        cover.setVisible(false);

        // Built after loadTextures has finished, and kept hidden until gameArea is clicked.
        game = new Game();
        game.setVisible(false);

        // Add order is draw order, and scene2d hit-tests children from last to first. The puzzle
        // is added last, so when shown it covers FinalLayer and takes its clicks. FinalLayer lies
        // above the back buttons, so its rectangles win wherever they overlap them.
        addActor(backGround);
        addActor(openedLockWithLamp);
        addActor(openedLockWithoutLamp);
        addActor(cover);
        addActor(backButtons);
        addActor(new FinalLayer());
        addActor(game);

    }

    /**
     * Four dials of ten images each, with one image per dial visible at a time. The visible image
     * is the dial's whole state; no counter is kept. Nothing resets that state, so it survives
     * closing and reopening the puzzle.
     */
    private class Game extends Group{

        /**
         * Backdrop of the puzzle view, added first and drawn under all dial images.
         */
        private Image gameBG;
        /**
         * Dial 1 images, stepped by clicks in the upper-left quarter of the circle. number10 to
         * number19 are positions 0 to 9 of its cycle.
         */
        private Image number10;
        private Image number11;
        private Image number12;
        private Image number13;
        private Image number14;
        private Image number15;
        private Image number16;
        private Image number17;
        private Image number18;
        private Image number19;
        /**
         * Dial 2 images, stepped by clicks in the upper-right quarter; number20 to number29 are
         * positions 0 to 9.
         */
        private Image number20;
        private Image number21;
        private Image number22;
        private Image number23;
        private Image number24;
        private Image number25;
        private Image number26;
        private Image number27;
        private Image number28;
        private Image number29;
        /**
         * Dial 3 images, stepped by clicks in the lower-left quarter; number30 to number39 are
         * positions 0 to 9.
         */
        private Image number30;
        private Image number31;
        private Image number32;
        private Image number33;
        private Image number34;
        private Image number35;
        private Image number36;
        private Image number37;
        private Image number38;
        private Image number39;
        /**
         * Dial 4 images, stepped by clicks in the lower-right quarter; number40 to number49 are
         * positions 0 to 9.
         */
        private Image number40;
        private Image number41;
        private Image number42;
        private Image number43;
        private Image number44;
        private Image number45;
        private Image number46;
        private Image number47;
        private Image number48;
        private Image number49;


        /**
         * The solved state is number14, number22, number33 and number45 all visible. From the
         * start images that means four steps on dial 1, two on dial 2, three on dial 3 and five on
         * dial 4, counted modulo ten. The check runs after every step, so any click order works,
         * and overshooting a dial only means going round again.
         */
        private void checkCombination() {
            if (number14.isVisible() && number33.isVisible() && number45.isVisible() && number22.isVisible()) {
                // On success the puzzle closes and gameArea is hidden, so the box area no longer
                // reopens it. lampArea, the cover and the lamp-lock image take its place.
                game.setVisible(false);
                gameArea.setVisible(false);
                lampArea.setVisible(true);
                cover.setVisible(true);
                openedLockWithLamp.setVisible(true);
            }
        }

        /**
         * Fetches the backdrop and forty dial images from the manager. Only position 0 of each
         * dial (number10, number20, number30, number40) stays visible, which gives the start
         * state.
         */
        public Game(){

            gameBG = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/hallway/8-1.png",Texture.class));

            number10 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher1/0-1.png",Texture.class));

            number11 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher1/1-1.png",Texture.class));
            number11.setVisible(false);
            number12 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher1/2-1.png",Texture.class));
            number12.setVisible(false);
            number13 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher1/3-1.png",Texture.class));
            number13.setVisible(false);
            number14 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher1/4-1.png",Texture.class));
            number14.setVisible(false);
            number15 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher1/5-1.png",Texture.class));
            number15.setVisible(false);
            number16 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher1/6-1.png",Texture.class));
            number16.setVisible(false);
            number17 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher1/7-1.png",Texture.class));
            number17.setVisible(false);
            number18 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher1/8-1.png",Texture.class));
            number18.setVisible(false);
            number19 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher1/9-1.png",Texture.class));
            number19.setVisible(false);

            number20 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher1/0-2.png",Texture.class));

            number21 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher1/1-2.png",Texture.class));
            number21.setVisible(false);
            number22 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher1/2-2.png",Texture.class));
            number22.setVisible(false);
            number23 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher1/3-2.png",Texture.class));
            number23.setVisible(false);
            number24 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher1/4-2.png",Texture.class));
            number24.setVisible(false);
            number25 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher1/5-2.png",Texture.class));
            number25.setVisible(false);
            number26 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher1/6-2.png",Texture.class));
            number26.setVisible(false);
            number27 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher1/7-2.png",Texture.class));
            number27.setVisible(false);
            number28 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher1/8-2.png",Texture.class));
            number28.setVisible(false);
            number29 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher1/9-2.png",Texture.class));
            number29.setVisible(false);

            number30 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher1/0-3.png",Texture.class));

            number31 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher1/1-3.png",Texture.class));
            number31.setVisible(false);
            number32 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher1/2-3.png",Texture.class));
            number32.setVisible(false);
            number33 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher1/3-3.png",Texture.class));
            number33.setVisible(false);
            number34 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher1/4-3.png",Texture.class));
            number34.setVisible(false);
            number35 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher1/5-3.png",Texture.class));
            number35.setVisible(false);
            number36 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher1/6-3.png",Texture.class));
            number36.setVisible(false);
            number37 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher1/7-3.png",Texture.class));
            number37.setVisible(false);
            number38 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher1/8-3.png",Texture.class));
            number38.setVisible(false);
            number39 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher1/9-3.png",Texture.class));
            number39.setVisible(false);

            number40 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher1/0-4.png",Texture.class));

            number41 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher1/1-4.png",Texture.class));
            number41.setVisible(false);
            number42 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher1/2-4.png",Texture.class));
            number42.setVisible(false);
            number43 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher1/3-4.png",Texture.class));
            number43.setVisible(false);
            number44 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher1/4-4.png",Texture.class));
            number44.setVisible(false);
            number45 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher1/5-4.png",Texture.class));
            number45.setVisible(false);
            number46 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher1/6-4.png",Texture.class));
            number46.setVisible(false);
            number47 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher1/7-4.png",Texture.class));
            number47.setVisible(false);
            number48 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher1/8-4.png",Texture.class));
            number48.setVisible(false);
            number49 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher1/9-4.png",Texture.class));
            number49.setVisible(false);


            addActor(gameBG);

            // Child order only sets drawing order among the dial images. Each dial shows one image
            // at a time, so adding number10 after its siblings does not change what appears.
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

            // The click layer goes last, so it is hit-tested above the backdrop and all dial
            // images.
            addActor(new FinalGameLayer());

        }

        /**
         * Invisible actors that catch clicks over the puzzle. They draw nothing and only carry
         * bounds and listeners.
         */
        private class FinalGameLayer extends Group{

            /**
             * Area that steps the dials and plays the tick sound.
             */
            private Actor zone1;
            /**
             * Area that closes the puzzle view.
             */
            private Actor closeArea;

            public FinalGameLayer(){

                // Left rectangle, 719 by 425 from the origin, whose listener only closes the
                // inventory.
                Actor first = new Actor();
                first.setBounds(0,0,719,425);
                first.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // If the inventory is open, hide its animated actor and call setClosed.
                        // Every handler in this scene does this before its own action.
                        if (AllLevel9Items.getInventory().isOpen()) {
                            AllLevel9Items.getInventory().getAnimatedActor().hide();
                            AllLevel9Items.getInventory().setClosed();
                        }
                        super.clicked(event, x, y);
                    }
                });

                // Strip from x 719 to 800 and y 81 to 425, with the same inventory-only listener.
                Actor sec = new Actor();
                sec.setBounds(719,81,81,344);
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

                // Dial region with center (397, 223) and radius 140 in this layer's local
                // coordinates. It is final so the anonymous listener can capture it, and its
                // center also splits it into the four dial quarters.
                final Circle circle = new Circle(397,223,140);

                zone1 = new Actor();
                // Covers the whole 800 by 425 view and is added after first and sec, so it comes
                // before them in hit order.
                zone1.setBounds(0,0,800,425);
                zone1.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        System.out.println("cliiick");
                        if (AllLevel9Items.getInventory().isOpen()) {
                            AllLevel9Items.getInventory().getAnimatedActor().hide();
                            AllLevel9Items.getInventory().setClosed();
                        }
                        // The tick plays on every click that reaches this actor, even outside the
                        // circle, where no dial moves.
                        ZombieQuestGame.getSoundManager().playTik();
                        if(circle.contains(x, y)) {
                            // Strict comparisons mean a click exactly on x 397 or y 223 moves no
                            // dial, though checkCombination still runs. With y pointing up, y >
                            // 223 is the upper half: a click at (300, 300) is about 124 from the
                            // center, so it is inside the circle and steps dial 1. The single &
                            // evaluates both sides but gives the same result as &&.
                            if (x < 397 & y > 223) {
                                System.out.println("zone1");
                                // The else-if chain finds the one visible image and swaps it for
                                // the next, with number19 wrapping to number10. Only the first
                                // visible match moves, so a dial that has one visible image keeps
                                // exactly one.
                                if (number10.isVisible()) {
                                    number10.setVisible(false);
                                    number11.setVisible(true);
                                }else if (number11.isVisible()) {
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
                                    number19.setVisible(false);
                                    number10.setVisible(true);
                                }
                            } else if (x > 397 & y > 223) {
                                System.out.println("zone2");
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
                            } else if (x < 397 & y < 223) {
                                System.out.println("zone 3");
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
                            } else if (x > 397 & y < 223) {
                                System.out.println("zone 4");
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
                            }
                            // Runs after any click inside the circle, so the step that completes
                            // the code opens the box at once.
                            checkCombination();
                        }
                        super.clicked(event, x, y);
                    }
                });

                closeArea = new Actor();
                // 79 by 79 square from (604, 291) to (683, 370). Its nearest point is 207 units
                // right of the circle center, so it lies fully outside the dial region. Added
                // last, it is hit before zone1, so a click here only closes the puzzle: no tick
                // and no dial step.
                closeArea.setBounds(604,291,79,79);
                closeArea.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        if (AllLevel9Items.getInventory().isOpen()) {
                            AllLevel9Items.getInventory().getAnimatedActor().hide();
                            AllLevel9Items.getInventory().setClosed();
                        }
                        // Hides the puzzle without resetting the dials. Before the code is solved,
                        // gameArea is still shown, so reopening shows the same images.
                        game.setVisible(false);
                        super.clicked(event, x, y);
                    }
                });

                addActor(first);
                addActor(sec);
                addActor(zone1);
                addActor(closeArea);
            }
        }
    }

    /**
     * Click layer over the box view, drawn under the puzzle. It opens the puzzle and, after
     * solving, offers the lamp. Its constructor assigns the outer gameArea and lampArea fields
     * that checkCombination switches, so it must be built before any dial click.
     */
    private class FinalLayer extends Group{

        public FinalLayer(){

            // Same 719 by 425 inventory-only rectangle as in the puzzle layer.
            Actor first = new Actor();
            first.setBounds(0,0,719,425);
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

            // Same right-hand strip from x 719 to 800, listening only to close the inventory.
            Actor sec = new Actor();
            sec.setBounds(719,81,81,344);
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

            gameArea = new Actor();
            // Box area from (275, 191), 185 wide and 171 high. It is added after first, so it wins
            // where the two overlap.
            gameArea.setBounds(275,191,185,171);
            gameArea.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel9Items.getInventory().isOpen()) {
                        AllLevel9Items.getInventory().getAnimatedActor().hide();
                        AllLevel9Items.getInventory().setClosed();
                    }
                    // Shows the puzzle. Its zone1 covers the whole view above this layer, so the
                    // puzzle takes every click until it is closed.
                    game.setVisible(true);
                    super.clicked(event, x, y);
                }
            });


            lampArea = new Actor();
            lampArea.setVisible(false);
            // Lamp area from (289, 197), 161 by 154. It lies fully inside gameArea, ending at x
            // 450 and y 351 against 460 and 362. It starts hidden, and only checkCombination shows
            // it, in the same step that hides gameArea.
            lampArea.setBounds(289,197,161,154);
            lampArea.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel9Items.getInventory().isOpen()) {
                        AllLevel9Items.getInventory().getAnimatedActor().hide();
                        AllLevel9Items.getInventory().setClosed();
                    }
                    // Hidden first so a second click cannot create another window. The lamp-free
                    // lock image draws above the lamp-lock image, which stays visible under it,
                    // and below the cover.
                    lampArea.setVisible(false);
                    openedLockWithoutLamp.setVisible(true);

                    // Uses the untyped get overload on a texture queued in loadTextures. The same
                    // Texture object goes to the window and to the inventory slot.
                    final Texture texture = ZombieQuestGame.getInstance().getManager().get("data/level9/hallway/obj4.png");
                    PickUpItemWindow pickUpItemWindow = new PickUpItemWindow(texture);
                    // The window's own click stores the lamp in the inventory under the key
                    // bigLamp. No other code in this scene adds that slot.
                    pickUpItemWindow.addListener(new ClickListener(){
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            if (AllLevel9Items.getInventory().isOpen()) {
                                AllLevel9Items.getInventory().getAnimatedActor().hide();
                                AllLevel9Items.getInventory().setClosed();
                            }
                            Inventory.Slots.addSlot("bigLamp",texture);
                            super.clicked(event, x, y);
                        }
                    });
                    // addActor here resolves to the enclosing FinalLayer, so the window becomes
                    // its last child and is drawn and hit above the other click areas.
                    addActor(pickUpItemWindow);
                    super.clicked(event, x, y);
                }
            });


            addActor(first);
            addActor(sec);
            addActor(gameArea);
            addActor(lampArea);

        }
    }
}
