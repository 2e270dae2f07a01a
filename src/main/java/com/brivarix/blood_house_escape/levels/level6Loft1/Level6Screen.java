/*
 * Runs the loft level as a libGDX screen. A stage with an 800 by 480 stretch viewport holds one
 * AllLevel6Items actor, and the stage is acted and drawn each frame. Pressing BACK fades in the
 * exit window, and show routes input to the stage so both the key handler and the actors' clicks
 * get events. dispose stops the main scene's looping flies music before freeing the stage.
 */
package com.brivarix.blood_house_escape.levels.level6Loft1;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class Level6Screen implements Screen {

    public final float STAGE_WIDTH = 800;
    public final float STAGE_HEIGHT = 480;

    private AllLevel6Items allLevel6Items;
    private Stage stage;

    public Level6Screen(SpriteBatch spriteBatch) {

        allLevel6Items = new AllLevel6Items();
        // This Stage subclass sees keys before normal dispatch, and super.keyDown still runs, so
        // actors receive the key too.
        stage = new Stage(new StretchViewport(STAGE_WIDTH, STAGE_HEIGHT)){

            @Override
            public boolean keyDown(int keyCode) {
                if (keyCode == Input.Keys.BACK) {
                    System.out.println("exit pressed");
                    // Only a hidden window is shown and faded to full alpha over 0.3 s, so
                    // repeated BACK presses don't restart the fade.
                    if (!allLevel6Items.getExitWindow().isVisible()) {
                        allLevel6Items.getExitWindow().setVisible(true);
                        allLevel6Items.getExitWindow().addAction(Actions.alpha(1.0f, 0.3f));
                    }
                }
                return super.keyDown(keyCode);
            }
        };
        // The camera y is 185 instead of the viewport centre 240, so world y from about -55 to 425
        // is on screen.
        stage.getCamera().position.set(400, 185, 0);
        stage.addActor(allLevel6Items);
    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(stage);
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
        AllLevel6Items.getMainScene().stopFlies();
        stage.dispose();
    }
}
