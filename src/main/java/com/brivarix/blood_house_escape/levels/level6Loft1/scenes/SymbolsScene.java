/*
 * Shows one static loft close-up as a Group that starts hidden with alpha 0, so the code that
 * opens it must make it visible and fade it in. Its only behaviour is going back through
 * AllLevel6Items.backFromSymbolsToMain and a transparent FinalLayer whose two regions close an
 * open inventory on any click.
 */
package com.brivarix.blood_house_escape.levels.level6Loft1.scenes;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.actors.BackButtons;
import com.brivarix.blood_house_escape.levels.level6Loft1.AllLevel6Items;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class SymbolsScene extends Group {

    private BackButtons backButtons;
    private Image backGround;

    /**
     * finishLoading blocks until the background is in memory, which the get call in the
     * constructor needs.
     */
    private void loadTextures() {
        ZombieQuestGame.getInstance().getManager().load("data/level6/loft/4.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().finishLoading();
    }

    public SymbolsScene() {
        loadTextures();

        setVisible(false);
        addAction(Actions.alpha(0, 0));

        backButtons = new BackButtons();
        backButtons.findActor("backArea").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AllLevel6Items.backFromSymbolsToMain();
                super.clicked(event, x, y);
            }
        });

        backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/loft/4.jpg", Texture.class));

        addActor(backGround);
        addActor(backButtons);
        // Added last, FinalLayer is hit-tested before the back buttons beneath it.
        addActor(new FinalLayer());
    }

    /**
     * Two invisible Actors covering x 0–719, y 0–425 and x 719–800, y 81–425; they draw nothing
     * but catch clicks while visible, leaving the corner right of x 719 below y 81 to the actors
     * underneath.
     */
    private class FinalLayer extends Group {
        private Actor first = new Actor();
        private Actor sec;

        public FinalLayer() {
            first.setBounds(0, 0, 719, 425);
            first.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // A click here does nothing but close an open inventory.
                    if (AllLevel6Items.getInventory().isOpen()) {
                        AllLevel6Items.getInventory().getAnimatedActor().hide();
                        AllLevel6Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });

            sec = new Actor();
            sec.setBounds(719, 81, 81, 344);
            sec.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel6Items.getInventory().isOpen()) {
                        AllLevel6Items.getInventory().getAnimatedActor().hide();
                        AllLevel6Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });

            addActor(first);
            addActor(sec);
        }
    }
}
