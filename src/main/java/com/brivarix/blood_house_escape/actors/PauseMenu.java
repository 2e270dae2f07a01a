/*
 * Builds an in-level pause menu as a scene2d group: a half-transparent screen blocker underneath
 * and a sliding panel on top. The constructor loads its textures synchronously, then creates the
 * blocker before the panel, so the blocker is drawn first, beneath the panel. Tapping the pause
 * tab pauses or resumes the game and slides the panel between its closed and open heights. The
 * panel shows and hides the blocker through the outer blockScreenActor field. Releasing the save
 * button fades the panel's black overlay in and, half a second later, leaves the level for the
 * main menu.
 */
package com.brivarix.blood_house_escape.actors;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.levels.mainMenu.AllMenuItems;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Timer;

public class PauseMenu extends Group {

    /**
     * Set by the BlockScreen constructor and toggled by MenuItems.move, so BlockScreen must
     * already be built whenever move runs.
     */
    private Image blockScreenActor;

    /**
     * Queues each texture and then blocks in finishLoading until all of them are in memory,
     * because the child constructors fetch them with get straight away.
     */
    private void loadTextures() {
        ZombieQuestGame.getInstance().getManager().load("data/menuItems/zzzz.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/menuItems/p1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/menuItems/p2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/menuItems/window1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/menuItems/save1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/menuItems/save2.png", Texture.class);

        ZombieQuestGame.getInstance().getManager().finishLoading();
    }

    public PauseMenu() {
        loadTextures();
        addActor(new BlockScreen());
        addActor(new MenuItems());
    }

    /**
     * The sliding panel; every child is placed relative to the panel's own position, so moving the
     * group moves them all together.
     */
    class MenuItems extends Group{

        /**
         * False while the panel sits at its closed height of 384; only move flips it.
         */
        private boolean isOpen = false;

        private MoveToAction close = new MoveToAction();
        private MoveToAction open = new MoveToAction();

        private Image blackOut;
        private Image pauseUp;
        private Image pauseUpPressed;
        private Image window;
        private Actor pauseArea;
        private Image save;
        private Image savePressed;
        private Actor saveArea;

        public MenuItems() {
            // Starts closed at y 384; move slides it to 106 when opening, a drop of 278.
            setPosition(0, 384);

            blackOut = new Image(ZombieQuestGame.getInstance().getManager().get("data/menuItems/zzzz.png", Texture.class));
            // The alpha of 0 takes effect on the first act, so the later alpha(1, 0.5f) fades in
            // from transparent instead of starting fully black.
            blackOut.addAction(Actions.alpha(0));
            blackOut.setVisible(false);
            blackOut.setSize(800, 800);
            // Offset by -384 so that, with the panel closed at y 384, the overlay's bottom edge
            // sits at y 0 of the parent.
            blackOut.setPosition(0, -384);

            pauseUp = new Image(ZombieQuestGame.getInstance().getManager().get("data/menuItems/p1.png", Texture.class));
            pauseUpPressed = new Image(ZombieQuestGame.getInstance().getManager().get("data/menuItems/p2.png", Texture.class));
            pauseUpPressed.setVisible(false);

            window = new Image(ZombieQuestGame.getInstance().getManager().get("data/menuItems/window1.png", Texture.class));
            window.setPosition(0, 1);

            pauseArea = new Actor();
            pauseArea.setName("pauseArea");
            // Hit box in panel coordinates; with the panel closed at 384 it spans parent y 384 to
            // 429 and x 369 to 433.
            pauseArea.setBounds(369, 0, 64, 45);
            pauseArea.addListener(new ClickListener(){

                @Override
                public boolean touchDown(InputEvent event, float x, float y,
                                         int pointer, int button) {
                    System.out.println("pause down listener");
                    ZombieQuestGame.getSoundManager().playTik();
                    pauseUp.setVisible(false);
                    pauseUpPressed.setVisible(true);
                    // Returning the result of super keeps this listener holding the touch, so its
                    // touchUp is called on release.
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y,
                                    int pointer, int button) {
                    pauseUp.setVisible(true);
                    pauseUpPressed.setVisible(false);
                    // Chosen from isOpen before move flips it: a closed panel pauses the game
                    // while opening, and an open one resumes it while closing. This runs on any
                    // release after an accepted press, even one dragged off the area.
                    if(!isOpen)ZombieQuestGame.getInstance().pause();
                    else ZombieQuestGame.getInstance().resume();
                    move();
                    super.touchUp(event, x, y, pointer, button);
                }
            });

            save = new Image(ZombieQuestGame.getInstance().getManager().get("data/menuItems/save1.png", Texture.class));
            savePressed = new Image(ZombieQuestGame.getInstance().getManager().get("data/menuItems/save2.png", Texture.class));
            savePressed.setVisible(false);

            saveArea = new Actor();
            saveArea.setBounds(205, 168, 390, 48);
            saveArea.addListener(new ClickListener(){
                @Override
                public boolean touchDown(InputEvent event, float x, float y,
                                         int pointer, int button) {
                    ZombieQuestGame.getSoundManager().playTik();
                    save.setVisible(false);
                    savePressed.setVisible(true);
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y,
                                    int pointer, int button) {
                    savePressed.setVisible(false);
                    save.setVisible(true);
                    blackOut.setVisible(true);
                    // The 0.5 s fade matches the 0.5 s timer delay below, so the switch to the
                    // menu happens once the overlay is opaque.
                    blackOut.addAction(Actions.alpha(1, 0.5f));
                    Timer.instance().scheduleTask(new Timer.Task() {

                        @Override
                        public void run() {
                            // Starts the menu first, blacks out its items, and only then disposes
                            // this level.
                            ZombieQuestGame.getInstance().startMenu();
                            AllMenuItems.blackOut();
                            ZombieQuestGame.getInstance().disposeLevel();
                        }
                    }, 0.5f);

                    super.touchUp(event, x, y, pointer, button);
                }
            });

            // The order of adding sets drawing and hit order: the hotspots come after the images
            // so they receive touches first, and blackOut comes last so that, once shown, it
            // covers everything.
            addActor(pauseUp);
            addActor(pauseUpPressed);
            addActor(window);
            addActor(save);
            addActor(savePressed);
            addActor(pauseArea);
            addActor(saveArea);
            addActor(blackOut);
        }


        void move() {
            // Closing hides the blocker at once while the slide runs, and opening shows it before
            // the slide starts. Each slide takes 0.4 s, and a quick second tap adds a second move
            // action alongside the first.
            if (isOpen) {
                addAction(Actions.moveTo(0, 384, 0.4f));
                isOpen = false;
                blockScreenActor.setVisible(false);
            } else {
                blockScreenActor.setVisible(true);
                addAction(Actions.moveTo(0, 106, 0.4f));
                isOpen = true;
            }
        }
    }

    class BlockScreen extends Group{

        public BlockScreen() {

            // Uses the same dark texture as the panel overlay, tinted to half opacity and kept
            // hidden until move opens the panel.
            blockScreenActor = new Image(ZombieQuestGame.getInstance().getManager().get("data/menuItems/zzzz.png", Texture.class));
            blockScreenActor.setColor(1, 1, 1, 0.5f);
            blockScreenActor.setVisible(false);
            addActor(blockScreenActor);
        }
    }
}
