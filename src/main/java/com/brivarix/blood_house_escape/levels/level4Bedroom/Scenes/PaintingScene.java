/*
 * Shows the painting close-up, which starts hidden and fully transparent until another part of the
 * level reveals it. The first click on the picture swaps the background for a moved-painting image
 * and enables the safe hot spot. A click on the safe then calls goFromPaintingToSafe. The back
 * area returns to the main scene, and changeOpenedSafeVisible lets other code overlay the opened
 * safe.
 */
package com.brivarix.blood_house_escape.levels.level4Bedroom.Scenes;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.actors.BackButtons;
import com.brivarix.blood_house_escape.levels.level4Bedroom.AllLevel4Items;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class PaintingScene extends Group {

    private Image backGround, movedPainting, openedSafe;
    private BackButtons backButtons;

    public PaintingScene() {
        loadTextures();

        // Starts hidden. The zero-length alpha action sets full transparency on the first act, so
        // a later fade-in starts from 0.
        setVisible(false);
        addAction(Actions.alpha(0f, 0f));

        backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level4/bedroom/7.jpg", Texture.class));
        movedPainting = new Image(ZombieQuestGame.getInstance().getManager().get("data/level4/bedroom/7-1.jpg", Texture.class));
        movedPainting.setVisible(false);
        openedSafe = new Image(ZombieQuestGame.getInstance().getManager().get("data/level4/bedroom/7-2.png", Texture.class));
        openedSafe.setVisible(false);

        // BackButtons is added before FinalLayer, so it lies beneath the hit areas and only gets
        // clicks where they leave a gap.
        backButtons = new BackButtons();
        backButtons.findActor("backArea").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AllLevel4Items.backFromPaintingSceneToMain();
                super.clicked(event, x, y);
            }
        });

        addActor(backGround);
        addActor(movedPainting);
        addActor(openedSafe);
        addActor(backButtons);
        addActor(new FinalLayer());
    }

    private void loadTextures() {
        ZombieQuestGame.getInstance().getManager().load("data/level4/bedroom/7.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level4/bedroom/7-1.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level4/bedroom/7-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().finishLoading();
    }

    /**
     * Together, first and sec cover the whole 800 by 425 view except an 81 by 81 corner at the
     * bottom right, where x is 719 or more and y is below 81. Clicks in that corner pass to
     * whatever lies beneath. Elsewhere, first and sec only close an open inventory.
     */
    private class FinalLayer extends Group {

        private Actor first = new Actor();
        private Actor sec, pictArea, safeArea;

        public FinalLayer() {
            first.setBounds(0, 0, 719, 425);
            first.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel4Items.getInventory().isOpen()) {
                        AllLevel4Items.getInventory().getAnimatedActor().hide();
                        AllLevel4Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });

            sec = new Actor();
            sec.setBounds(719, 81, 81, 344);
            sec.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel4Items.getInventory().isOpen()) {
                        AllLevel4Items.getInventory().getAnimatedActor().hide();
                        AllLevel4Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });

            pictArea = new Actor();
            // The y value is 425 minus 346, which is 79, so the picture spans x 265 to 613 and y
            // 79 to 383.
            pictArea.setBounds(265, 425 - 346, 348, 304);
            pictArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel4Items.getInventory().isOpen()) {
                        AllLevel4Items.getInventory().getAnimatedActor().hide();
                        AllLevel4Items.getInventory().setClosed();
                    }
                    backGround.setVisible(false);
                    movedPainting.setVisible(true);
                    // safeArea is read at click time, after the constructor has assigned it. Later
                    // clicks repeat the same three steps with no further effect.
                    safeArea.setVisible(true);
                    super.clicked(event, x, y);
                }
            });

            safeArea = new Actor();
            // The y value is 425 minus 258, which is 167, giving x 334 to 559 and y 167 to 314.
            // That lies wholly inside pictArea. safeArea is added after pictArea, so once it is
            // visible it takes clicks in that rectangle first.
            safeArea.setBounds(334, 425 - 258, 225, 147);
            // Hit testing skips hidden actors, so until the painting is moved, clicks in this
            // rectangle reach pictArea.
            safeArea.setVisible(false);
            safeArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel4Items.getInventory().isOpen()) {
                        AllLevel4Items.getInventory().getAnimatedActor().hide();
                        AllLevel4Items.getInventory().setClosed();
                    }
                    AllLevel4Items.goFromPaintingToSafe();
                    super.clicked(event, x, y);
                }
            });

            addActor(first);
            addActor(sec);
            addActor(pictArea);
            addActor(safeArea);
        }
    }

    /**
     * Only shows the overlay. Nothing in this class hides it again.
     */
    public void changeOpenedSafeVisible() {
        openedSafe.setVisible(true);
    }
}
