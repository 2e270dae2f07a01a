/*
 * Builds the level-select menu as a scene2d group: two cross-fading backgrounds, a back button, a
 * row of level slides and a black fade layer, all from textures loaded synchronously first. Each
 * slide is swiped by dragging, and its checkPosition animates it and its neighbours between five
 * fixed slots (off left, left, centre, right, off right). A tap on an unlocked slide fades the
 * screen to black and then starts its level. sortSlides and unlockSlides read the saved "current
 * level" to place the row and remove locks. The slides share the outer fields for touch points,
 * the isMoved swipe lock and the one Timer that also drives the background fades.
 */
package com.brivarix.blood_house_escape.levels.mainMenu.scenes;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.levels.mainMenu.AllMenuItems;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Timer;

import java.util.ArrayList;

public class LevelSelectScene extends Group {

    /**
     * blackOut is added last so that, once faded in, it covers the whole 800x480 scene before a
     * level starts.
     */
    private Image backGround1, backGround2, blackOut; //да да, блекаут это тоже картинка
    /**
     * The one Timer runs the background toggle every 3 seconds, clears the swipe lock and delays
     * the game start; dispose stops all of them at once.
     */
    private Timer timer;
    /**
     * True after backGround2 has been told to fade in, so the next toggle fades it out instead.
     */
    private boolean lightOff;
    /**
     * These are assigned in the Slides constructor, not here, so they stay null until that
     * constructor has run.
     */
    private Slide slide1, slide2, slide3, slide4, slide5, slide6, slide7, slide8, slide9;
    /**
     * Holds the slides in unlock order; unlockSlides removes the locks of its first entries by
     * index.
     */
    private ArrayList<Slide> slideList;
    /**
     * Shared by every slide's listener: touchDown sets both, touchDragged moves startX to the last
     * point that shifted the slide, and startX2 keeps the press point for the tap test in touchUp.
     */
    private int startX, startX2;
    /**
     * isMoved is set while a centring animation runs and makes checkPosition do nothing; moved
     * clears it 0.5 seconds later, the same time the moveTo takes.
     */
    private Timer.Task moved;
    private boolean isMoved;
    /**
     * backButton and backButton2 sit on the same spot; FinalLayer swaps their visibility to show
     * the pressed state.
     */
    private Image backButton, backButton2, backgroundDimmer;
    private Slides slides;

    public Image getBackgroundDimmer() {
        return backgroundDimmer;
    }

    /** Stops the timer, with its background fades, once the menu is disposed. */
    public void dispose() {
        timer.stop();
    }

    /**
     * Queues every texture the scene and its slides need, then finishLoading blocks until all are
     * loaded, so each get call that follows returns a texture at once.
     */
    private void loadTextures() {
        ZombieQuestGame.getInstance().getManager().load("data/menuItems/zzzz.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/mainMenu/fon.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/mainMenu/fon2.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/mainMenu/levelSelect/back1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/mainMenu/levelSelect/back2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/mainMenu/levelSelect/lock.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/mainMenu/levelSelect/1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/mainMenu/levelSelect/2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/mainMenu/levelSelect/4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/mainMenu/levelSelect/3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/mainMenu/levelSelect/5.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/mainMenu/levelSelect/6.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/mainMenu/levelSelect/8.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/mainMenu/levelSelect/9.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().finishLoading();
    }

    public LevelSelectScene() {
        loadTextures();

        blackOut = new Image(ZombieQuestGame.getInstance().getManager().get("data/menuItems/zzzz.png", Texture.class));
        blackOut.setSize(800, 480);
        // Starts fully transparent and hidden; a tap on an unlocked slide makes it visible and
        // fades it to alpha 1 over 0.5 seconds.
        blackOut.addAction(Actions.alpha(0));
        blackOut.setVisible(false);

        // The whole scene starts hidden; nothing in this class makes it visible again.
        setVisible(false);

        backGround1 = new Image(ZombieQuestGame.getInstance().getManager().get("data/mainMenu/fon.jpg", Texture.class));
        backGround2 = new Image(ZombieQuestGame.getInstance().getManager().get("data/mainMenu/fon2.jpg", Texture.class));
        // backGround2 lies over backGround1 and starts transparent, so the task below cross-fades
        // between the two.
        backGround2.addAction(Actions.alpha(0));

        timer = new Timer();
        // Runs at once and then every 3 seconds, toggling backGround2 between alpha 1 and 0 over
        // 1.6 seconds: it fades in at 0 s, out at 3 s, in again at 6 s.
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

        // Reused for every swipe: setPosition2Action sets isMoved and schedules this task to clear
        // it.
        moved = new Timer.Task() {
            @Override
            public void run() {
                isMoved = false;
            }
        };

        backButton = new Image(ZombieQuestGame.getInstance().getManager().get("data/mainMenu/levelSelect/back1.png", Texture.class));
        backButton.setPosition(586, 380);
        backButton2 = new Image(ZombieQuestGame.getInstance().getManager().get("data/mainMenu/levelSelect/back2.png", Texture.class));
        backButton2.setPosition(586, 380);
        backButton2.setVisible(false);

        // Same texture as blackOut, but added behind the buttons and slides and left at alpha 0.
        // getBackgroundDimmer hands it to callers.
        backgroundDimmer = new Image(ZombieQuestGame.getInstance().getManager().get("data/menuItems/zzzz.png", Texture.class));
        backgroundDimmer.setSize(800, 480);
        backgroundDimmer.addAction(Actions.alpha(0));

        // Creates and places every slide, so the outer slide fields and slideList can only be used
        // after this line.
        slides = new Slides();

        // Order sets drawing and touch order: later actors draw on top and are hit first, so
        // FinalLayer's back area lies above the slides and blackOut above everything.
        addActor(backGround1);
        addActor(backGround2);
        addActor(backgroundDimmer);
        addActor(backButton);
        addActor(backButton2);
        addActor(slides);
        addActor(new FinalLayer());
        addActor(blackOut);
    }

    /**
     * Places the slides without animation so that the slide numbered by the saved "current level"
     * sits in the centre slot at x 209, its predecessor in the left slot and its successor in the
     * right, with the rest off screen at -400 or 800. For example, 4 puts slide3 at -246, slide4
     * at 209 and slide5 at 651; 0 centres slide1 with slide2 to its right. A value with no case
     * leaves every slide where it is.
     */
    public void sortSlides() {
        System.out.println(ZombieQuestGame.preferences.getInteger("current level"));
        switch (ZombieQuestGame.preferences.getInteger("current level")) {
            case 0:
                slide1.setPosition2();
                slide2.setPosition3();
                slide3.setPosition4();
                slide4.setPosition4();
                slide5.setPosition4();
                slide6.setPosition4();
                slide8.setPosition4();
                slide9.setPosition4();
                break;
            case 2:
                slide1.setPosition1();
                slide2.setPosition2();
                slide3.setPosition3();
                slide4.setPosition4();
                slide5.setPosition4();
                slide6.setPosition4();
                slide8.setPosition4();
                slide9.setPosition4();
                break;
            case 3:
                slide1.setPosition0();
                slide2.setPosition1();
                slide3.setPosition2();
                slide4.setPosition3();
                slide5.setPosition4();
                slide6.setPosition4();
                slide8.setPosition4();
                slide9.setPosition4();
                break;
            case 4:
                slide1.setPosition0();
                slide2.setPosition0();
                slide3.setPosition1();
                slide4.setPosition2();
                slide5.setPosition3();
                slide6.setPosition4();
                slide8.setPosition4();
                slide9.setPosition4();
                break;
            case 5:
                slide1.setPosition0();
                slide2.setPosition0();
                slide3.setPosition0();
                slide4.setPosition1();
                slide5.setPosition2();
                slide6.setPosition3();
                slide8.setPosition4();
                slide9.setPosition4();
                break;
            case 6:
                slide1.setPosition0();
                slide2.setPosition0();
                slide3.setPosition0();
                slide4.setPosition0();
                slide5.setPosition1();
                slide6.setPosition2();
                slide8.setPosition3();
                slide9.setPosition4();
                break;
            case 8:
                slide1.setPosition0();
                slide2.setPosition0();
                slide3.setPosition0();
                slide4.setPosition0();
                slide5.setPosition0();
                slide6.setPosition1();
                slide8.setPosition2();
                slide9.setPosition3();
                break;
            case 9:
                slide1.setPosition0();
                slide2.setPosition0();
                slide3.setPosition0();
                slide4.setPosition0();
                slide5.setPosition0();
                slide6.setPosition0();
                slide8.setPosition1();
                slide9.setPosition2();
                break;
        }
    }

    /**
     * slide1 is always unlocked. The loop unlocks the first "current level" entries of slideList, so
     * 4 unlocks slide1 to slide4. The value must not exceed 9, the size of the list.
     */
    public void unlockSlides() {
        System.out.println(ZombieQuestGame.getPreferences().getInteger("current level") + "-------------");
        if (slide1.isLocked()) {
            slide1.unLock();
        }
        for (int i = 0; i < ZombieQuestGame.getPreferences().getInteger("current level"); i++) {
            // The null check skips empty entries of the list instead of failing on them.
            if (slideList.get(i) != null) {
                slideList.get(i).unLock();
            }
        }
    }

    /**
     * Creates the slides, stacks them and holds them as children; its getters return the outer
     * fields, which checkPosition uses to move a slide's neighbours.
     */
    private class Slides extends Group {

        public Slide getSlide1() {
            return slide1;
        }

        public Slide getSlide2() {
            return slide2;
        }

        public Slide getSlide3() {
            return slide3;
        }

        public Slide getSlide4() {
            return slide4;
        }

        public Slide getSlide5() {
            return slide5;
        }

        public Slide getSlide6() {
            return slide6;
        }

        public Slide getSlide8() {
            return slide8;
        }

        public Slide getSlide9() {
            return slide9;
        }

        public Slides() {
            // The number given to each slide is what checkPosition and startGame switch on; slide3
            // shows 4.png and slide4 shows 3.png, and startGame starts level 4 and level 3 for
            // them to match.
            slide1 = new Slide(new Image(ZombieQuestGame.getInstance().getManager().get("data/mainMenu/levelSelect/1.png", Texture.class)), 1);
            slide2 = new Slide(new Image(ZombieQuestGame.getInstance().getManager().get("data/mainMenu/levelSelect/2.png", Texture.class)), 2);
            slide3 = new Slide(new Image(ZombieQuestGame.getInstance().getManager().get("data/mainMenu/levelSelect/4.png", Texture.class)), 3);
            slide4 = new Slide(new Image(ZombieQuestGame.getInstance().getManager().get("data/mainMenu/levelSelect/3.png", Texture.class)), 4);
            slide5 = new Slide(new Image(ZombieQuestGame.getInstance().getManager().get("data/mainMenu/levelSelect/5.png", Texture.class)), 5);
            slide6 = new Slide(new Image(ZombieQuestGame.getInstance().getManager().get("data/mainMenu/levelSelect/6.png", Texture.class)), 6);
            slide8 = new Slide(new Image(ZombieQuestGame.getInstance().getManager().get("data/mainMenu/levelSelect/8.png", Texture.class)), 8);
            slide9 = new Slide(new Image(ZombieQuestGame.getInstance().getManager().get("data/mainMenu/levelSelect/9.png", Texture.class)), 9);

            slideList = new ArrayList<Slide>();
            slideList.add(slide1);
            slideList.add(slide2);
            slideList.add(slide3);
            slideList.add(slide4);
            slideList.add(slide5);
            slideList.add(slide6);
            slideList.add(slide7);
            slideList.add(slide8);
            slideList.add(slide9);

            // Runs only after slideList is filled, because unlockSlides indexes into it.
            sortSlides();
            unlockSlides();

            // Added from slide9 down to slide1, so lower-numbered slides draw above higher ones
            // and get the touch where they overlap.
            addActor(slide9);
            addActor(slide8);
            addActor(slide6);
            addActor(slide5);
            addActor(slide4);
            addActor(slide3);
            addActor(slide2);
            addActor(slide1);
        }
    }

    /**
     * A level card: the level image with a lock image drawn over it, where the lock's visibility
     * is the locked state. Its listener turns drags into 1-pixel moves and swipes, and taps into a
     * game start.
     */
    private class Slide extends Group {
        int currentSlide;
        protected Image image;
        protected Image lock;

        public boolean isLocked() {
            return lock.isVisible();
        }

        public void unLock() {
            lock.setVisible(false);
        }

        /**
         * The three animated slot moves take 0.5 seconds each; only the centre move sets isMoved,
         * which holds off further swipes until the shared moved task clears it.
         */
        void setPosition1Action() {
            addAction(Actions.moveTo(-246, 26, 0.5f));
        }

        void setPosition2Action() {
            addAction(Actions.moveTo(209, 126, 0.5f));
            isMoved = true;
            timer.scheduleTask(moved, 0.5f);
        }

        void setPosition3Action() {
            addAction(Actions.moveTo(651, 26, 0.5f));
        }

        /**
         * Instant versions of the five slots: 0 at x -400 and 4 at x 800 are off screen, 1 at -246
         * and 3 at 651 flank the centre slot at 209, 126.
         */
        void setPosition2() {
            setPosition(209, 126);
        }

        void setPosition3() {
            setPosition(651, 26);
        }

        void setPosition1() {
            setPosition(-246, 26);
        }

        void setPosition0() {
            setPosition(-400, 26);
        }

        void setPosition4() {
            setPosition(800, 26);
        }

        /**
         * Called after every drag step. A centred slide starts at x 209 and each step moves it by
         * 1, so the third step left (208, 207, 206) drops below 207 and swipes left, and the third
         * step right (210, 211, 212) passes 211 and swipes right.
         */
        void checkPosition() {
            if (!isMoved) {
                if (getX() < 207) {
                    System.out.println("<==");
                    // Left swipe: this slide goes to the left slot, its successor in the row
                    // (slide6 is followed by slide8) to the centre and the one after to the right,
                    // while the slide that was on the left leaves to x -400; slide9 has no case,
                    // as touchDragged never moves it left.
                    switch (currentSlide) {
                        case 1:
                            setPosition1Action();
                            slides.getSlide2().setPosition2Action();
                            slides.getSlide3().setPosition3Action();
                            break;
                        case 2:
                            setPosition1Action();
                            slides.getSlide1().addAction(Actions.moveTo(-400, 26, 0.5f));
                            slides.getSlide3().setPosition2Action();
                            slides.getSlide4().setPosition3Action();
                            break;
                        case 3:
                            setPosition1Action();
                            slides.getSlide2().addAction(Actions.moveTo(-400, 26, 0.5f));
                            slides.getSlide4().setPosition2Action();
                            slides.getSlide5().setPosition3Action();
                            break;
                        case 4:
                            setPosition1Action();
                            slides.getSlide3().addAction(Actions.moveTo(-400, 26, 0.5f));
                            slides.getSlide5().setPosition2Action();
                            slides.getSlide6().setPosition3Action();
                            break;
                        case 5:
                            setPosition1Action();
                            slides.getSlide4().addAction(Actions.moveTo(-400, 26, 0.5f));
                            slides.getSlide6().setPosition2Action();
                            slides.getSlide8().setPosition3Action();
                            break;
                        case 6:
                            setPosition1Action();
                            slides.getSlide5().addAction(Actions.moveTo(-400, 26, 0.5f));
                            slides.getSlide8().setPosition2Action();
                            slides.getSlide9().setPosition3Action();
                            break;
                        case 8:
                            setPosition1Action();
                            slides.getSlide6().addAction(Actions.moveTo(-400, 26, 0.5f));
                            slides.getSlide9().setPosition2Action();
                            break;
                    }
                }

                if (getX() > 211) {
                    System.out.println("==>");
                    // Right swipe mirrors it: this slide goes to the right slot, its predecessor
                    // to the centre and the one before that to the left, while the slide on the
                    // right leaves to x 800; slide1 has no case, as it is never dragged right.
                    switch (currentSlide) {
                        case 2:
                            setPosition3Action();
                            slides.getSlide3().addAction(Actions.moveTo(800, 26, 0.5f));
                            slides.getSlide1().setPosition2Action();
                            break;
                        case 3:
                            setPosition3Action();
                            slides.getSlide1().setPosition1Action();
                            slides.getSlide2().setPosition2Action();
                            slides.getSlide4().addAction(Actions.moveTo(800, 26, 0.5f));
                            break;
                        case 4:
                            setPosition3Action();
                            slides.getSlide2().setPosition1Action();
                            slides.getSlide3().setPosition2Action();
                            slides.getSlide5().addAction(Actions.moveTo(800, 26, 0.5f));
                            break;
                        case 5:
                            setPosition3Action();
                            slides.getSlide3().setPosition1Action();
                            slides.getSlide4().setPosition2Action();
                            slides.getSlide6().addAction(Actions.moveTo(800, 26, 0.5f));
                            break;
                        case 6:
                            setPosition3Action();
                            slides.getSlide4().setPosition1Action();
                            slides.getSlide5().setPosition2Action();
                            slides.getSlide8().addAction(Actions.moveTo(800, 26, 0.5f));
                            break;
                        case 8:
                            setPosition3Action();
                            slides.getSlide5().setPosition1Action();
                            slides.getSlide6().setPosition2Action();
                            slides.getSlide9().addAction(Actions.moveTo(800, 26, 0.5f));
                            break;
                        case 9:
                            setPosition3Action();
                            slides.getSlide8().setPosition2Action();
                            slides.getSlide6().setPosition1Action();
                            break;

                    }
                }
            }
        }

        /**
         * Runs from the timer 0.5 seconds after a tap, once blackOut is opaque; it checks the lock
         * of the slide named by currentSlide again, then disposes the menu before starting the
         * matching level.
         */
        private void startGame() {
            switch (currentSlide) {
                case 1:
                    if (!slide1.isLocked()) {
                        ZombieQuestGame.getInstance().disposeMenu();
                        ZombieQuestGame.getInstance().start1Lvl();

                    }
                    break;
                case 2:
                    if (!slide2.isLocked()) {
                        ZombieQuestGame.getInstance().disposeMenu();
                        ZombieQuestGame.getInstance().start2Lvl();
                    }
                    break;
                case 3:
                    if (!slide3.isLocked()) {
                        ZombieQuestGame.getInstance().disposeMenu();
                        ZombieQuestGame.getInstance().start4Lvl();
                    }
                    break;
                case 4:
                    if (!slide4.isLocked()) {
                        ZombieQuestGame.getInstance().disposeMenu();
                        ZombieQuestGame.getInstance().start3Lvl();
                    }
                    break;
                case 5:
                    if (!slide5.isLocked()) {
                        ZombieQuestGame.getInstance().disposeMenu();
                        ZombieQuestGame.getInstance().start5Lvl();
                    }
                    break;
                case 6:
                    if (!slide6.isLocked()) {
                        ZombieQuestGame.getInstance().disposeMenu();
                        ZombieQuestGame.getInstance().start6Lvl();
                    }
                    break;
                case 8:
                    if (!slide8.isLocked()) {
                        ZombieQuestGame.getInstance().disposeMenu();
                        ZombieQuestGame.getInstance().start8Lvl();
                    }
                    break;
                case 9:
                    if (!slide9.isLocked()) {
                        ZombieQuestGame.getInstance().disposeMenu();
                        ZombieQuestGame.getInstance().start9Lvl();
                    }
                    break;
            }
        }

        /**
         * Every slide starts at the centre slot with its lock showing; sortSlides and unlockSlides
         * then move it and remove the lock.
         */
        public Slide(Image image, final int currentSlide) {
            this.image = image;
            this.currentSlide = currentSlide;
            lock = new Image(ZombieQuestGame.getInstance().getManager().get("data/mainMenu/levelSelect/lock.png", Texture.class));
            setPosition2();
            addActor(image);
            addActor(lock);

            addListener(new ClickListener() {

                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Both take the press point; touchDragged later moves startX, while startX2
                    // stays put for the tap test.
                    startX = (int) x;
                    startX2 = (int) x;
                    System.out.println("touch down : startX =  " + (int) x + ", startX2 = " + (int) x + " getX = " + getX());

                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    System.out.println("touch up : x = " + (int) x + ", startX2 =  " + startX2 + ", getX() = " + getX());
                    // Counts as a tap when the release is within 2 pixels of the press point, for
                    // example press at 100 and release at 98 or 102; a longer drag never starts a
                    // level.
                    if ((startX2 > (int) x && startX2 - (int) x <= 2) || (startX2 < (int) x && x - startX2 <= 2) || startX2 == (int) x) {
                        System.out.println(currentSlide);
                        // Locked slides ignore taps; for an unlocked one blackOut fades in over
                        // 0.5 seconds and startGame is scheduled for the moment it reaches full
                        // alpha.
                        if (lock.isVisible() == false) {
                            System.out.println("game starting");
                            blackOut.setVisible(true);
                            blackOut.addAction(Actions.alpha(1, 0.5f));
                            timer.scheduleTask(new Timer.Task() {
                                @Override
                                public void run() {
                                    startGame();
                                }
                            }, 0.5f);
                        }
                    }
                    super.touchUp(event, x, y, pointer, button);
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {

                    // Each drag event moves the slide by exactly 1 pixel whatever the finger
                    // distance: left when x is below startX, otherwise right, except that slide9
                    // never moves left and slide1 never right, as they end the row.
                    if (x < startX) {
                        if (currentSlide != 9) {
                            setX(getX() - 1);
                            startX = (int) x;

                        }
                    } else if (currentSlide != 1) {
                        setX(getX() + 1);
                        startX = (int) x;

                    }

                    System.out.println("startX = "+startX+", startX2 =  " + startX2 + ", x dragged = "+(int) x+ ", getX() = " + getX());
                    // checkPosition then decides whether the new x triggers a swipe.
                    checkPosition();
                    super.touchDragged(event, x, y, pointer);
                }
            });

        }
    }

    /**
     * Top layer over the slides holding an invisible hit area near the back button; a press plays
     * a click and shows backButton2, a release restores backButton and returns to the main menu.
     */
    private class FinalLayer extends Group {
        private Actor backArea = new Actor();

        public FinalLayer() {
            backArea.setBounds(595, 389, 178, 76);                        // дверь возврата в главное меню

            backArea.addListener(new ClickListener() {
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    ZombieQuestGame.getSoundManager().playTik();
                    backButton.setVisible(false);
                    backButton2.setVisible(true);
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    backButton.setVisible(true);
                    backButton2.setVisible(false);
                    // Runs on every release that follows a press on the area, even one outside it,
                    // since touchDown took the touch.
                    AllMenuItems.backFromLvlSelectToMain();
                    super.touchUp(event, x, y, pointer, button);
                }

            });//end of backArea listener
            addActor(backArea);
        }
    }
}
