/*
 * Shows a barrel close-up in two states: backGround1 until changeBackGroundVisible is called, then
 * backGround2 with a key image and a clickable key region. The Group starts hidden at alpha 0, so
 * the caller must show and fade it in. A transparent FinalLayer on top closes an open inventory on
 * any click in its regions. Clicking the revealed key hides it and opens a PickUpItemWindow, whose
 * own click adds "bigKey" to the inventory, and going back runs through
 * AllLevel6Items.backFromTopBarToMain.
 */
package com.brivarix.blood_house_escape.levels.level6Loft1.scenes;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.actors.BackButtons;
import com.brivarix.blood_house_escape.actors.Inventory;
import com.brivarix.blood_house_escape.actors.PickUpItemWindow;
import com.brivarix.blood_house_escape.levels.level6Loft1.AllLevel6Items;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class TopBarrelScene extends Group {

    private BackButtons backButtons;
    private Image backGround1, backGround2, key;
    /**
     * Created inside FinalLayer but kept on the outer class so changeBackGroundVisible can reveal
     * it.
     */
    private Actor keyArea;

    /**
     * keyArea is assigned while the constructor builds FinalLayer, so this works only on a fully
     * constructed scene; it swaps the backgrounds by visibility alone, since both stay stacked in
     * the Group.
     */
    public void changeBackGroundVisible() {
        backGround1.setVisible(false);
        backGround2.setVisible(true);
        key.setVisible(true);
        keyArea.setVisible(true);
    }

    /**
     * Loads obj4 here too, for the pickup window, and blocks until every texture is ready so later
     * get calls succeed.
     */
    private void loadTextures() {
        ZombieQuestGame.getInstance().getManager().load("data/level6/loft/2.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level6/loft/2-1.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level6/loft/2-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level6/loft/obj4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().finishLoading();
    }

    public TopBarrelScene() {
        loadTextures();

        setVisible(false);
        addAction(Actions.alpha(0, 0));

        backButtons = new BackButtons();
        backButtons.findActor("backArea").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AllLevel6Items.backFromTopBarToMain();
                super.clicked(event, x, y);
            }
        });

        backGround1 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/loft/2.jpg", Texture.class));
        backGround2 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/loft/2-1.jpg", Texture.class));
        // backGround2 and the key stay hidden until changeBackGroundVisible runs.
        backGround2.setVisible(false);
        key = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/loft/2-2.png", Texture.class));
        key.setVisible(false);


        // Both backgrounds sit in the same place; only their visibility decides which one shows.
        addActor(backGround1);
        addActor(backGround2);
        addActor(key);
        addActor(backButtons);
        addActor(new FinalLayer());
    }

    private class FinalLayer extends Group {
        private Actor first = new Actor();
        private Actor sec;

        public FinalLayer() {
            // first and sec cover x 0–719, y 0–425 and x 719–800, y 81–425, leaving the corner
            // right of x 719 below y 81 to the actors underneath.
            first.setBounds(0, 0, 719, 425);
            first.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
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

            keyArea = new Actor();
            // Hidden until changeBackGroundVisible runs, so no key can be taken in the first
            // state; while hidden, clicks here fall through to first.
            keyArea.setVisible(false);
            keyArea.setBounds(301, 86, 156, 106);
            keyArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel6Items.getInventory().isOpen()) {
                        AllLevel6Items.getInventory().getAnimatedActor().hide();
                        AllLevel6Items.getInventory().setClosed();
                    }
                    // Hiding the key and its region before opening the window lets the key be
                    // taken only once.
                    keyArea.setVisible(false);
                    key.setVisible(false);
                    // obj4 was loaded in loadTextures, so get succeeds; final lets the nested
                    // listener pass the texture on as the inventory icon.
                    final Texture texture = ZombieQuestGame.getInstance().getManager().get("data/level6/loft/obj4.png");
                    PickUpItemWindow pickUpItemWindow = new PickUpItemWindow(texture);
                    pickUpItemWindow.addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            if (AllLevel6Items.getInventory().isOpen()) {
                                AllLevel6Items.getInventory().getAnimatedActor().hide();
                                AllLevel6Items.getInventory().setClosed();
                            }
                            // The key reaches the inventory only when the window itself is
                            // clicked, not when the key region is.
                            Inventory.Slots.addSlot("bigKey", texture);
                            super.clicked(event, x, y);
                        }
                    });

                    // Added last to FinalLayer, the window draws above the regions and is
                    // hit-tested before them.
                    addActor(pickUpItemWindow);
                    super.clicked(event, x, y);
                }
            });
            addActor(first);
            addActor(sec);
            addActor(keyArea);
        }
    }
}
