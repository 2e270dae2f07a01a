/*
 * Builds an exit confirmation dialog: a dimming layer, a background, and cancel, exit and rate
 * buttons that each have a normal and a pressed image. An inner top layer holds invisible touch
 * actors that swap those images and carry out each choice. The dialog starts fully transparent and
 * hidden, so other code must make it visible and raise its alpha to show it. Cancel fades the
 * dialog out, exit passes false to setNotFirstLaunch and closes the app, and rate opens a store
 * page in the browser.
 */
package com.brivarix.blood_house_escape.actors;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class ExitWindow extends Group {

    private Image backGround, cancel1, cancel2, exit1, exit2, rate1, rate2, blackOut;
    private boolean loaded;

    /**
     * finishLoading blocks until every queued texture is loaded, so the constructor can fetch them
     * with get straight away.
     */
    private void loadTextures() {
        ZombieQuestGame.getInstance().getManager().load("data/mainMenu/exitWindow/backGround.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/mainMenu/exitWindow/cancel-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/mainMenu/exitWindow/cancel-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/mainMenu/exitWindow/exit-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/mainMenu/exitWindow/exit-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/mainMenu/exitWindow/rate-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/mainMenu/exitWindow/rate-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/menuItems/zzzz.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().finishLoading();
    }

    public ExitWindow() {
        loadTextures();
        // The instant alpha action takes effect on the first act call, and together with
        // setVisible(false) the dialog neither draws nor takes touches until shown.
        addAction(Actions.alpha(0));
        setVisible(false);
        backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/mainMenu/exitWindow/backGround.png", Texture.class));
        cancel1 = new Image(ZombieQuestGame.getInstance().getManager().get("data/mainMenu/exitWindow/cancel-1.png", Texture.class));
        cancel2 = new Image(ZombieQuestGame.getInstance().getManager().get("data/mainMenu/exitWindow/cancel-2.png", Texture.class));
        cancel2.setVisible(false);
        exit1 = new Image(ZombieQuestGame.getInstance().getManager().get("data/mainMenu/exitWindow/exit-1.png", Texture.class));
        exit2 = new Image(ZombieQuestGame.getInstance().getManager().get("data/mainMenu/exitWindow/exit-2.png", Texture.class));
        exit2.setVisible(false);
        rate1 = new Image(ZombieQuestGame.getInstance().getManager().get("data/mainMenu/exitWindow/rate-1.png", Texture.class));
        rate2 = new Image(ZombieQuestGame.getInstance().getManager().get("data/mainMenu/exitWindow/rate-2.png", Texture.class));
        blackOut = new Image(ZombieQuestGame.getInstance().getManager().get("data/menuItems/zzzz.png", Texture.class));
        // At 40 percent alpha the dark layer dims the screen behind the dialog instead of hiding
        // it.
        blackOut.addAction(Actions.alpha(0.4f));
        rate2.setVisible(false);

        // Order of addition is draw order: the dimming layer at the bottom, then the background
        // and buttons, then FinalLayer last so its touch areas sit on top and get hit first.
        addActor(blackOut);
        addActor(backGround);
        addActor(cancel1);
        addActor(cancel2);
        addActor(exit1);
        addActor(exit2);
        addActor(rate1);
        addActor(rate2);
        addActor(new FinalLayer());
    }

    private void visibleOff() {
        // Fades to alpha 0 over 0.2 seconds, then hides the group so it stops drawing and
        // receiving touches.
        addAction(new SequenceAction(Actions.alpha(0, 0.2f), Actions.visible(false)));
    }

    // Invisible touch areas placed over the cancel, exit and rate buttons.
    private class FinalLayer extends Group {
        private Actor cancel, exit, rate;

        public FinalLayer() {
            cancel = new Actor();
            // The three areas are adjacent strips 71 high starting at y 135: cancel spans x 152 to
            // 327, exit 328 to 499, and rate 499 to 670.
            cancel.setBounds(152, 135, 175, 71);
            cancel.addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    ZombieQuestGame.getSoundManager().playTik();
                    // While held, the pressed image replaces the normal one; touchUp swaps them
                    // back.
                    cancel1.setVisible(false);
                    cancel2.setVisible(true);
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    cancel1.setVisible(true);
                    cancel2.setVisible(false);
                    // ClickListener calls touchUp even when the finger is released outside the
                    // area, so the dialog closes on any release that follows a press.
                    visibleOff();
                    super.touchUp(event, x, y, pointer, button);
                }
            });

            exit = new Actor();
            exit.setBounds(328, 135, 171, 71);
            exit.addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    ZombieQuestGame.getSoundManager().playTik();
                    exit1.setVisible(false);
                    exit2.setVisible(true);
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    exit1.setVisible(true);
                    exit2.setVisible(false);
                    ZombieQuestGame.getInstance().setNotFirstLaunch(false);
                    // Gdx.app.exit only requests shutdown and returns, so the calls after it still
                    // run.
                    Gdx.app.exit();
                    super.touchUp(event, x, y, pointer, button);
                }
            });

            rate = new Actor();
            rate.setBounds(499, 135, 171, 71);
            rate.addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    ZombieQuestGame.getSoundManager().playTik();
                    // The store page opens on press rather than on release, so dragging off the
                    // area does not cancel it.
                    Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.brivarix.blood_house_escape");
                    rate1.setVisible(false);
                    rate2.setVisible(true);
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    rate1.setVisible(true);
                    rate2.setVisible(false);
                    super.touchUp(event, x, y, pointer, button);
                }
            });

            // Hit testing checks children from last to first, so at the shared edge x 499 the rate
            // area takes the touch before exit.
            addActor(cancel);
            addActor(exit);
            addActor(rate);
        }
    }
}
