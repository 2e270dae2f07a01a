/*
 * Runs the main menu on an 800 by 480 stretched stage holding the menu item group. Back fades the
 * group's exit window in if it is hidden. When the group signals that its splash is over, an ad
 * dialog is added on top unless ads are unlocked. The stage gets input once shown and acts before
 * drawing each frame.
 */
package com.brivarix.blood_house_escape.levels.mainMenu;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class MenuScreen implements Screen {

    public final float STAGE_WIDTH = 800;
    public final float STAGE_HEIGHT = 480;
    private AllMenuItems allMenuItems;
    private Stage stage;

    public MenuScreen(SpriteBatch batch) {
        // The menu fills 0..480, so the camera stays centred.
        stage = new Stage(new StretchViewport(STAGE_WIDTH, STAGE_HEIGHT)) {
            @Override
            public boolean keyDown(int keyCode) {
                if (keyCode == Input.Keys.BACK) {
                    System.out.println("exit pressed");
                    if (!allMenuItems.getExitWindow().isVisible()) {
                        allMenuItems.getExitWindow().setVisible(true);
                        allMenuItems.getExitWindow().addAction(Actions.alpha(1, 0.3f));
                    }
                }
                return super.keyDown(keyCode);
            }
        };
        // The group is built after the stage so that the override can add the dialog to it. The
        // Back handler reads this field, which is set well before show gives the stage any keys.
        allMenuItems = new AllMenuItems() {
            @Override
            protected void onSplashFinished() {
                // The cross-promotion dialog, like every other ad, is not shown once ads are unlocked.
                if (!ZombieQuestGame.getInstance().adsHelper.isUnlocked()) {
                    stage.addActor(new AdDialogStart());
                }
            }
        };
        stage.addActor(allMenuItems);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        // Stage.dispose only removes actors and frees the stage's own batch, so the group's
        // resources are released here, first.
        allMenuItems.dispose();
        stage.dispose();
    }
}
