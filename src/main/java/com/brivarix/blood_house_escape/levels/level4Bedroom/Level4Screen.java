/*
 * Screen that hosts the bedroom level: it puts the level group on an 800 by 480 stretched stage,
 * hands input to that stage when shown, and each frame clears, advances and draws it. The back key
 * opens the level's exit window.
 */
package com.brivarix.blood_house_escape.levels.level4Bedroom;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class Level4Screen implements Screen {

    public final float STAGE_WIDTH = 800;
    public final float STAGE_HEIGHT = 480;
    private AllLevel4Items allLevel4Items;
    private Stage stage;

    public Level4Screen(SpriteBatch batch) {
        allLevel4Items = new AllLevel4Items();
        // StretchViewport scales the 800 by 480 world to fill the window and does not keep the
        // aspect ratio.
        stage = new Stage(new StretchViewport(STAGE_WIDTH, STAGE_HEIGHT)) {
            @Override
            public boolean keyDown(int keyCode) {
                if (keyCode == Input.Keys.BACK) {
                    System.out.println("exit pressed");
                    // Only a hidden exit window is faded in over 0.3 s; pressing back again while
                    // it shows does nothing more.
                    if (!allLevel4Items.getExitWindow().isVisible()) {
                        allLevel4Items.getExitWindow().setVisible(true);
                        allLevel4Items.getExitWindow().addAction(Actions.alpha(1, 0.3f));
                    }
                }
                // The key still goes on to the stage's usual handling.
                return super.keyDown(keyCode);
            }
        };
        // The camera is centred at y 185 instead of 240, so the visible world runs from y -55 to
        // 425.
        stage.getCamera().position.set(STAGE_WIDTH / 2, 185, 0);
        stage.addActor(allLevel4Items);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Actions are advanced before drawing, so scene fades and the opening overlay progress
        // every frame.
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
        stage.dispose();
        allLevel4Items.dispose();
    }
}
