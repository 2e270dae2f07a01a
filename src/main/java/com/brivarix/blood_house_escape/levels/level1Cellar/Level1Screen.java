/*
 * Screen for the cellar level: it builds the level's actor tree and puts it on an 800 by 480
 * stretched stage. Each frame it clears the screen, advances the stage and draws it. The back and
 * space keys open the level's exit window if it is hidden.
 */
package com.brivarix.blood_house_escape.levels.level1Cellar;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class Level1Screen implements Screen {

    /**
     * Static so that getStage can hand out the stage of the most recently built screen.
     */
    private static Stage stage;
    public final float STAGE_WIDTH = 800;
    public final float STAGE_HEIGHT = 480;
    private AllLevel1Items allLevel1Items;

    public Level1Screen(SpriteBatch spriteBatch) {
        allLevel1Items = new AllLevel1Items();
        System.out.println("2222222222");
        // StretchViewport stretches the 800 by 480 world over the screen size it is set up with,
        // without keeping the aspect ratio.
        stage = new Stage(new StretchViewport(STAGE_WIDTH, STAGE_HEIGHT)){
            @Override
            public boolean keyDown (int keyCode) {
                if(keyCode==Input.Keys.BACK || keyCode ==Input.Keys.SPACE) {
                    System.out.println("exit pressed");
                    // Only fades in a hidden window, so repeated presses while the window is
                    // showing add nothing.
                    if(!allLevel1Items.getExitWindow().isVisible()){
                        allLevel1Items.getExitWindow().setVisible(true);
                        allLevel1Items.getExitWindow().addAction(Actions.alpha(1, 0.3f));
                    }
                }
                // The key is still passed to the stage, so a focused actor also receives it.
                return super.keyDown(keyCode);
            }
        };
        // Replaces the centring done when the stage was built; centred at y 185 instead of 240,
        // the view spans world y -55 to 425 and x 0 to 800.
        stage.getCamera().position.set(STAGE_WIDTH / 2, 185, 0);
        stage.addActor(allLevel1Items);
    }

    public static Stage getStage() {
        return stage;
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
        // The stage becomes the input processor only when the screen is shown, so touches and keys
        // reach it from then on.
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
    }

}
