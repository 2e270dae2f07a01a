/*
 * Shows a full-screen 800x480 splash image only on first launch and, three seconds later, starts
 * the main theme and hides both the group and the image; on other launches the texture is still
 * loaded, but the group stays empty and plays no theme.
 */
package com.brivarix.blood_house_escape.levels.mainMenu.scenes;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Timer;

public class LoadingScene extends Group{
    private Image backGround1;

    public LoadingScene(){
        ZombieQuestGame.getInstance().getManager().load("data/ampbbb.jpg", Texture.class);
        // finishLoading blocks until the texture is loaded, so the get call below returns it at
        // once.
        ZombieQuestGame.getInstance().getManager().finishLoading();

        if (!ZombieQuestGame.getInstance().isNotFirstLaunch()){
            backGround1 = new Image(ZombieQuestGame.getInstance().getManager().get("data/ampbbb.jpg", Texture.class));
            backGround1.setSize(800,480);
            addActor(backGround1);

            new Timer().scheduleTask(new Timer.Task() {
                @Override
                public void run() {
                    ZombieQuestGame.getSoundManager().playMainTheme();
                    setVisible(false);
                    backGround1.setVisible(false);
                }
            },3);
        }
    }
}
