/*
 * Builds a back button as one group: a normal image, a pressed image and an invisible 81 by 81
 * touch area that swaps the two images while it is held. Both textures come from the game's shared
 * asset manager and are loaded synchronously the first time an instance is built. The group only
 * handles the pressed look; the area's name lets other code find it with findActor and attach its
 * own action.
 */
package com.brivarix.blood_house_escape.actors;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class BackButtons extends Group {

    private Image back, backPressed;
    private Actor backArea;

    private void loadTextures() {
        // Only the first texture is checked, because both are queued together; finishLoading
        // blocks until they are ready, so the get calls in the constructor succeed.
        if (!ZombieQuestGame.getInstance().getManager().containsAsset("data/menuItems/back-1.png")) {
            ZombieQuestGame.getInstance().getManager().load("data/menuItems/back-1.png", Texture.class);
            ZombieQuestGame.getInstance().getManager().load("data/menuItems/back-2.png", Texture.class);
            ZombieQuestGame.getInstance().getManager().finishLoading();
        }
    }

    public BackButtons() {
        loadTextures();
        back = new Image(ZombieQuestGame.getInstance().getManager().get("data/menuItems/back-1.png", Texture.class));
        backPressed = new Image(ZombieQuestGame.getInstance().getManager().get("data/menuItems/back-2.png", Texture.class));

        // Starts hidden so that only the normal image shows until a press.
        backPressed.setVisible(false);
        backArea = new Actor();
        backArea.setName("backArea");
        // The touch area covers x from 719 to 800 and y from 0 to 81 in group coordinates.
        backArea.setPosition(719, 0);
        backArea.setSize(81, 81);
        backArea.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                back.setVisible(false);
                backPressed.setVisible(true);
                // Returning super's result, which is true for an accepted press, keeps this
                // listener receiving the matching touchUp that restores the normal image.
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                back.setVisible(true);
                backPressed.setVisible(false);
                super.touchUp(event, x, y, pointer, button);
            }
        });

        addActor(back);
        addActor(backPressed);
        addActor(backArea);
    }

}
