/*
 * Shows level 8 as one item group on a stage with an 800 by 480 stretched viewport. The stage
 * takes input from show on, acts and then draws every frame, and fades the group's exit window in
 * on Back.
 */
package com.brivarix.blood_house_escape.levels.level8Bathtoom;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class Level8Screen implements Screen {

    public final float STAGE_WIDTH = 800;
    public final float STAGE_HEIGHT = 480;
    private AllLevel8Items allLevel8Items;
    private Stage stage;

    public Level8Screen(SpriteBatch batch) {
        allLevel8Items = new AllLevel8Items();
        stage = new Stage(new StretchViewport(STAGE_WIDTH, STAGE_HEIGHT)) {
            @Override
            public boolean keyDown(int keyCode) {
                if (keyCode == Input.Keys.BACK) {
                    System.out.println("exit pressed");
                    // A Back press while the window is already visible does nothing more, so its
                    // 0.3 s fade to full alpha is never restarted.
                    if (!allLevel8Items.getExitWindow().isVisible()) {
                        allLevel8Items.getExitWindow().setVisible(true);
                        allLevel8Items.getExitWindow().addAction(Actions.alpha(1, 0.3f));
                    }
                }
                // The key is still handed to the stage's keyboard-focus actor, whatever it is.
                return super.keyDown(keyCode);
            }
        };
        // The view covers world y -55 to 425, as in the other levels.
        stage.getCamera().position.set(STAGE_WIDTH / 2, 185, 0);
        stage.addActor(allLevel8Items);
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
        // Disposing the stage also frees the SpriteBatch that it made for itself in its
        // constructor.
        stage.dispose();
    }
}
