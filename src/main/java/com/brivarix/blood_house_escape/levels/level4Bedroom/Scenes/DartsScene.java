/*
 * Builds the darts close-up of the level 4 bedroom as a group that starts hidden and at zero
 * alpha. It stacks the board images, back buttons and a top layer of invisible tap areas. Tapping
 * the board with "bigDart" selected swaps dartsUp for dartsDown, reveals the key and removes the
 * dart from the inventory; "bigDart" is the item FloorScene hands out. Tapping the key then hides
 * it and shows a pick-up window that adds "bigKey4" on touch. Every tap area closes an open
 * inventory before doing anything else.
 */
package com.brivarix.blood_house_escape.levels.level4Bedroom.Scenes;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.actors.BackButtons;
import com.brivarix.blood_house_escape.actors.Inventory;
import com.brivarix.blood_house_escape.actors.PickUpItemWindow;
import com.brivarix.blood_house_escape.levels.level4Bedroom.AllLevel4Items;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class DartsScene extends Group {

    private BackButtons backButtons;
    private Image backGround;
    /**
     * dartsUp shows from the start; dartsDown and key stay hidden until the dart is used.
     */
    private Image dartsUp, dartsDown, key;

    /**
     * Queues five textures and blocks until all are ready. obj4 is loaded here, although only the
     * key listener reads it, so that later get succeeds.
     */
    private void loadTextures() {
        ZombieQuestGame.getInstance().getManager().load("data/level4/bedroom/4.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level4/bedroom/4-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level4/bedroom/4-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level4/bedroom/4-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level4/bedroom/obj4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().finishLoading();
    }

    public DartsScene() {
        loadTextures();

        // Starts hidden and fully transparent, drawing nothing until other code changes both.
        setVisible(false);
        addAction(Actions.alpha(0));

        backButtons = new BackButtons();
        // Going back only delegates to AllLevel4Items.backFromDartsToMain.
        backButtons.findActor("backArea").addListener(new ClickListener(){
            public void clicked(InputEvent event, float x, float y) {
                AllLevel4Items.backFromDartsToMain();
                super.clicked(event, x, y);
            }
        });

        backGround = new Image(ZombieQuestGame.getInstance().getManager().
                get("data/level4/bedroom/4.jpg", Texture.class));
        dartsUp = new Image(ZombieQuestGame.getInstance().getManager().
                get("data/level4/bedroom/4-1.png", Texture.class));
        dartsDown = new Image(ZombieQuestGame.getInstance().getManager().
                get("data/level4/bedroom/4-2.png", Texture.class));
        dartsDown.setVisible(false);
        key = new Image(ZombieQuestGame.getInstance().getManager().
                get("data/level4/bedroom/4-3.png", Texture.class));
        key.setVisible(false);

        // Later children draw over earlier ones and are hit first, so FinalLayer's areas sit above
        // the images and the back buttons.
        addActor(backGround);
        addActor(dartsUp);
        addActor(dartsDown);
        addActor(key);
        addActor(backButtons);
        addActor(new FinalLayer());
    }

    /**
     * Invisible tap areas; dartsArea and keyArea are added after first and sec, so they win where
     * they overlap.
     */
    private class FinalLayer extends Group {

        private Actor first = new Actor();
        private Actor sec;
        private Actor dartsArea, keyArea;

        public FinalLayer() {
            // Invisible areas that close the open inventory when tapped
            first.setBounds(0, 0, 719, 425);
            first.addListener(new ClickListener(){
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel4Items.getInventory().isOpen()){
                        AllLevel4Items.getInventory().getAnimatedActor().hide();
                        AllLevel4Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });

            sec = new Actor();
            // With first covering x 0 to 719 and y 0 to 425, this strip extends coverage to x 800
            // for y 81 to 425.
            sec.setBounds(719, 81, 81, 344);
            sec.addListener(new ClickListener(){
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel4Items.getInventory().isOpen()){
                        AllLevel4Items.getInventory().getAnimatedActor().hide();
                        AllLevel4Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });

            dartsArea = new Actor();
            // Spans x 284 to 489 and y 185 to 379, wholly inside first, and gets taps there
            // because it is added later.
            dartsArea.setBounds(284, 185, 205, 194);
            // keyArea is read at tap time, by which point the constructor has assigned it.
            dartsArea.addListener(new ClickListener(){
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel4Items.getInventory().isOpen()){
                        AllLevel4Items.getInventory().getAnimatedActor().hide();
                        AllLevel4Items.getInventory().setClosed();
                    }

                    // Throwing the dart drops the board and reveals the key
                    if (AllLevel4Items.getInventory().getSelectedItemName().equals("bigDart")){
                        // keyArea (x 324 to 442, y 229 to 343) lies wholly inside this area and is
                        // added later, so it would win the tap anyway. Hiding dartsArea makes the
                        // dart usable only once, and taps around the key fall through to first.
                        dartsArea.setVisible(false);
                        dartsUp.setVisible(false);
                        dartsDown.setVisible(true);
                        key.setVisible(true);
                        keyArea.setVisible(true);
                        // Consumes the dart from the main slot and its inventory slot; unlike
                        // ChessScene, no other scene is told.
                        AllLevel4Items.getInventory().clearMainSlot();
                        AllLevel4Items.getInventory().clearInventorySlot("bigDart");
                    }
                    super.clicked(event, x, y);
                }
            });

            keyArea = new Actor();
            // Starts hidden, so it is skipped in hit testing until the dart has been used.
            keyArea.setBounds(324, 229, 118, 114);
            keyArea.setVisible(false);

            keyArea.addListener(new ClickListener(){
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel4Items.getInventory().isOpen()){
                        AllLevel4Items.getInventory().getAnimatedActor().hide();
                        AllLevel4Items.getInventory().setClosed();
                    }

                    // Hidden at once so a repeated tap cannot open a second pick-up window.
                    keyArea.setVisible(false);
                    key.setVisible(false);

                    final Texture texture = ZombieQuestGame.getInstance().getManager().
                            get("data/level4/bedroom/obj4.png");
                    PickUpItemWindow pickUpItemWindow = new PickUpItemWindow(texture);
                    pickUpItemWindow.addListener(new ClickListener(){
                        // The key is added on touch-down of the window, not on click.
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            if (AllLevel4Items.getInventory().isOpen()){
                                AllLevel4Items.getInventory().getAnimatedActor().hide();
                                AllLevel4Items.getInventory().setClosed();
                            }
                            Inventory.Slots.addSlot("bigKey4",texture);
                            return super.touchDown(event, x, y, pointer, button);
                        }
                    });

                    // The window is added to FinalLayer as its newest child, above every tap area.
                    addActor(pickUpItemWindow);
                    super.clicked(event, x, y);
                }
            });

            addActor(first);
            addActor(sec);
            addActor(dartsArea);
            addActor(keyArea);

        }
    }
}
