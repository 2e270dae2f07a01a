/*
 * Shows the painting close-up as one background image with a back button and a layer that closes
 * the inventory on clicks. It starts hidden and fully transparent, so other code has to make it
 * visible and fade it in. Its back button calls AllLevel9Items.backFromPaintToTable.
 */
package com.brivarix.blood_house_escape.levels.level9Hallway.scenes;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.actors.BackButtons;
import com.brivarix.blood_house_escape.levels.level9Hallway.AllLevel9Items;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class PaintScene extends Group {
    private BackButtons backButtons;
    private Image bg;

    /**
     * finishLoading blocks until the queued texture is ready, so the get in the constructor can
     * find it.
     */
    private void loadTextures() {
        ZombieQuestGame.getInstance().getManager().load("data/level9/hallway/7.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().finishLoading();
    }

    public PaintScene() {
        loadTextures();
        // Hidden and with alpha set to zero by a zero-duration action, so showing it needs both
        // setVisible and an alpha change.
        setVisible(false);
        addAction(Actions.alpha(0f, 0f));
        backButtons = new BackButtons();
        backButtons.findActor("backArea").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AllLevel9Items.backFromPaintToTable();
                super.clicked(event, x, y);
            }
        });

        bg = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/hallway/7.jpg", Texture.class));

        addActor(bg);
        addActor(backButtons);
        addActor(new FinalLayer());
    }

    /**
     * Holds two click catchers that only close an open inventory. The first covers x 0 to 719 at
     * full height, and the second covers x 719 to 800 from y 81 up. The right-hand corner below y
     * 81 is left uncovered, so hits there can reach lower children such as backButtons.
     */
    private class FinalLayer extends Group {

        public FinalLayer() {
            Actor first = new Actor();
            first.setBounds(0, 0, 719, 425);
            first.addListener(new ClickListener() {
                @Override

                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel9Items.getInventory().isOpen()) {
                        AllLevel9Items.getInventory().getAnimatedActor().hide();
                        AllLevel9Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });

            Actor sec = new Actor();
            sec.setBounds(719, 81, 81, 344);
            sec.addListener(new ClickListener() {
                @Override

                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel9Items.getInventory().isOpen()) {
                        AllLevel9Items.getInventory().getAnimatedActor().hide();
                        AllLevel9Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });

            addActor(first);
            addActor(sec);

        }
    }
}
