/*
 * Builds the nursery close-up where the carpet puzzle is solved in three steps: a knife cuts the
 * carpet, a screwdriver opens the stash beneath, and the stone inside is picked up into the
 * inventory. Stacked images show each stage, and all except the background start hidden. The
 * invisible click zones in FinalLayer are drawn above them. These zones toggle the images and each
 * other's visibility to move the puzzle forward, and each one first closes an open inventory.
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

public class CarpetScene extends Group {

    private BackButtons backButtons;
    private Image backGround;
    private Image cutCarpet;
    private Image openedStash;
    private Image stone;

    /**
     * Queues the five textures and blocks in finishLoading until they are in memory, so the get
     * calls in the constructor find them loaded; it must run before any Image is built.
     */
    private void loadTextures() {
        ZombieQuestGame.getInstance().getManager().load("data/level5/nursery/6.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level5/nursery/6-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level5/nursery/6-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level5/nursery/6-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level5/nursery/obj4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().finishLoading();
    }

    public CarpetScene() {
        loadTextures();
        // Starts hidden and fully transparent; nothing in this class reveals it, so showing it is
        // left to the caller.
        setVisible(false);
        addAction(Actions.alpha(0));

        backButtons = new BackButtons();
        // Touches reach this listener only where no FinalLayer zone lies above it, since
        // FinalLayer is added later and so is hit-tested first.
        backButtons.findActor("backArea").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AllLevel5Items.backFromCarpetToMain();
                super.clicked(event, x, y);
            }
        });

        backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level5/nursery/6.jpg", Texture.class));
        cutCarpet = new Image(ZombieQuestGame.getInstance().getManager().get("data/level5/nursery/6-1.png", Texture.class));
        cutCarpet.setVisible(false);
        openedStash = new Image(ZombieQuestGame.getInstance().getManager().get("data/level5/nursery/6-2.png", Texture.class));
        openedStash.setVisible(false);
        stone = new Image(ZombieQuestGame.getInstance().getManager().get("data/level5/nursery/6-3.png", Texture.class));
        stone.setVisible(false);

        // Child order is draw order: later images paint over the background, and because scene2d
        // hit-tests children from last to first, FinalLayer gets touches before backButtons.
        addActor(backGround);
        addActor(cutCarpet);
        addActor(openedStash);
        addActor(stone);
        addActor(backButtons);
        addActor(new FinalLayer());
    }

    /**
     * Transparent actors that act only as click zones; visibility doubles as puzzle state, because
     * a Group skips invisible children when hit-testing, so hiding a zone disables it.
     */
    private class FinalLayer extends Group {

        private Actor first;
        private Actor sec;
        private Actor cutArea;
        private Actor screwArea;
        private Actor stoneArea;

        public FinalLayer() {
            first = new Actor();
            // first (x 0 to 719) and sec (x 719 to 800, y 81 to 425) catch taps on empty parts of
            // the view just to close the inventory, leaving the corner from x 719 with y below 81
            // open to the actors beneath.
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

            // Lies inside first but is added after it, so taps here go to this listener instead of
            // first's.
            cutArea = new Actor();
            cutArea.setBounds(140, 34, 575, 336);
            cutArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel5Items.getInventory().isOpen()) {
                        AllLevel5Items.getInventory().getAnimatedActor().hide();
                        AllLevel5Items.getInventory().setClosed();
                    }
                    // Only a selected bigKnife acts; any other item just leaves the inventory
                    // closed.
                    if (AllLevel5Items.getInventory().getSelectedItemName().equals("bigKnife")) {
                        // Swaps this zone for screwArea and shows the cut carpet, then has the
                        // main scene update its floor and consumes the knife from both the
                        // selected slot and the inventory.
                        cutArea.setVisible(false);
                        cutCarpet.setVisible(true);
                        screwArea.setVisible(true);
                        AllLevel5Items.getMainScene().changeOpenedFloorVisible();
                        AllLevel5Items.getInventory().clearMainSlot();
                        AllLevel5Items.getInventory().clearInventorySlot("bigKnife");
                    }
                    super.clicked(event, x, y);
                }
            });

            screwArea = new Actor();
            screwArea.setBounds(356, 88, 208, 203);
            // Hidden until the carpet is cut, so the screwdriver step cannot come first.
            screwArea.setVisible(false);
            screwArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel5Items.getInventory().isOpen()) {
                        AllLevel5Items.getInventory().getAnimatedActor().hide();
                        AllLevel5Items.getInventory().setClosed();
                    }
                    if (AllLevel5Items.getInventory().getSelectedItemName().equals("bigScrewdriver")) {
                        // Opening the stash reveals the stone and enables stoneArea, which has the
                        // same bounds and takes over as the active zone.
                        screwArea.setVisible(false);
                        openedStash.setVisible(true);
                        stone.setVisible(true);
                        stoneArea.setVisible(true);
                        AllLevel5Items.getInventory().clearInventorySlot("bigScrewdriver");
                        AllLevel5Items.getInventory().clearMainSlot();
                    }
                    super.clicked(event, x, y);
                }
            });

            stoneArea = new Actor();
            stoneArea.setBounds(356, 88, 208, 203);
            stoneArea.setVisible(false);
            stoneArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel5Items.getInventory().isOpen()) {
                        AllLevel5Items.getInventory().getAnimatedActor().hide();
                        AllLevel5Items.getInventory().setClosed();
                    }
                    // Hiding the stone and its zone makes the pickup a one-time action.
                    stone.setVisible(false);
                    stoneArea.setVisible(false);
                    final Texture texture = ZombieQuestGame.getInstance().getManager().get("data/level5/nursery/obj4.png");
                    // addActor here resolves to FinalLayer, so the window sits above every zone.
                    PickUpItemWindow pickUpItemWindow = new PickUpItemWindow(texture);
                    pickUpItemWindow.addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            if (AllLevel5Items.getInventory().isOpen()) {
                                AllLevel5Items.getInventory().getAnimatedActor().hide();
                                AllLevel5Items.getInventory().setClosed();
                            }
                            // The stone enters the inventory only when the pickup window is
                            // clicked, not when the zone is.
                            Inventory.Slots.addSlot("bigStone", texture);
                            super.clicked(event, x, y);
                        }
                    });
                    addActor(pickUpItemWindow);
                    super.clicked(event, x, y);
                }
            });

            addActor(first);
            addActor(sec);
            addActor(cutArea);
            addActor(screwArea);
            addActor(stoneArea);
        }

    }
}
