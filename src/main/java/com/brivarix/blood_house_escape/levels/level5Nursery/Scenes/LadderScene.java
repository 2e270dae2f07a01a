/*
 * Builds the nursery close-up showing a ladder that the player takes with a single click, no item
 * needed. The click removes both the ladder image and its zone. It tells the main scene to match,
 * and then opens a pickup window that adds the ladder to the inventory. Transparent zones in
 * FinalLayer, drawn above everything else, close an open inventory on any tap, and the back area
 * returns to the main view through AllLevel5Items.
 */
package com.brivarix.blood_house_escape.levels.level5Nursery.Scenes;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.actors.BackButtons;
import com.brivarix.blood_house_escape.actors.Inventory;
import com.brivarix.blood_house_escape.actors.PickUpItemWindow;
import com.brivarix.blood_house_escape.levels.level5Nursery.AllLevel5Items;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class LadderScene extends Group {

    private BackButtons backButtons;
    private Image backGround;
    private Image ladder;

    /**
     * Blocks until all three textures are loaded so the constructor's get calls succeed; obj7 is
     * fetched later for the pickup window.
     */
    private void loadTextures() {
        ZombieQuestGame.getInstance().getManager().load("data/level5/nursery/4.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level5/nursery/4-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level5/nursery/obj7.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().finishLoading();
    }

    public LadderScene() {
        loadTextures();
        // Created hidden and at zero alpha; revealing it is up to whoever switches scenes.
        setVisible(false);
        addAction(Actions.alpha(0));

        backButtons = new BackButtons();
        backButtons.findActor("backArea").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AllLevel5Items.backFromLadderToMain();
                super.clicked(event, x, y);
            }
        });

        backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level5/nursery/4.jpg", Texture.class));
        ladder = new Image(ZombieQuestGame.getInstance().getManager().get("data/level5/nursery/4-1.png", Texture.class));

        addActor(backGround);
        addActor(ladder);
        addActor(backButtons);
        // Added last, so its zones are drawn over and hit-tested before backButtons and the
        // images.
        addActor(new FinalLayer());
    }

    private class FinalLayer extends Group {

        private Actor first;
        private Actor sec;
        private Actor ladderArea;

        public FinalLayer() {
            first = new Actor();
            // first and sec cover the frame except the corner from x 719 with y below 81, and only
            // close the inventory.
            first.setBounds(0, 0, 719, 425);
            first.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel5Items.getInventory().isOpen()) {
                        AllLevel5Items.getInventory().getAnimatedActor().hide();
                        AllLevel5Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });

            sec = new Actor();
            sec.setBounds(719, 81, 81, 344);
            sec.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel5Items.getInventory().isOpen()) {
                        AllLevel5Items.getInventory().getAnimatedActor().hide();
                        AllLevel5Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });

            ladderArea = new Actor();
            // Added after first and overlapping it, so taps on the ladder reach this zone instead.
            ladderArea.setBounds(234, 22, 290, 345);
            ladderArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel5Items.getInventory().isOpen()) {
                        AllLevel5Items.getInventory().getAnimatedActor().hide();
                        AllLevel5Items.getInventory().setClosed();
                    }
                    // Hiding both the zone and the image means the ladder can be taken only once
                    // per scene instance.
                    ladderArea.setVisible(false);
                    ladder.setVisible(false);
                    // The two main-scene calls keep that view consistent with the ladder having
                    // been taken here.
                    AllLevel5Items.getMainScene().hideLadderPos1();
                    AllLevel5Items.getMainScene().changePutLadderAreaVisible();
                    final Texture texture = ZombieQuestGame.getInstance().getManager().get("data/level5/nursery/obj7.png");
                    PickUpItemWindow pickUpItemWindow = new PickUpItemWindow(texture);
                    pickUpItemWindow.addListener(new ClickListener() {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            if (AllLevel5Items.getInventory().isOpen()) {
                                AllLevel5Items.getInventory().getAnimatedActor().hide();
                                AllLevel5Items.getInventory().setClosed();
                            }
                            Inventory.Slots.addSlot("bigLadder", texture);
                            return super.touchDown(event, x, y, pointer, button);
                        }
                    });
                    // Attached to FinalLayer so the window lies above every zone.
                    addActor(pickUpItemWindow);
                    super.clicked(event, x, y);
                }
            });

            addActor(first);
            addActor(sec);
            addActor(ladderArea);
        }

    }
}
