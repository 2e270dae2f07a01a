/*
 * Builds a bathroom close-up in which four clickable tile areas act as a code lock guarding a rod
 * item. Each tile click moves a translucent highlight onto that tile and advances or resets the
 * shared currentCombination string. The full order is position3, position1, position2, position4,
 * then position1 again. That final click swaps in the opened background, hides the four tiles,
 * shows the rod and its pick-up area, and notifies the main scene. Clicking the rod fades it out
 * and opens a pick-up window, and clicking that window adds the item to the inventory as "bigRod".
 */
package com.brivarix.blood_house_escape.levels.level8Bathtoom.scenes;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.actors.BackButtons;
import com.brivarix.blood_house_escape.actors.Inventory;
import com.brivarix.blood_house_escape.actors.PickUpItemWindow;
import com.brivarix.blood_house_escape.levels.level8Bathtoom.AllLevel8Items;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class Tile2Scene extends Group {

    private BackButtons backButtons;
    /**
     * light is a translucent highlight laid over whichever tile was clicked last; backGround2 and
     * rod stay hidden until the combination is completed.
     */
    private Image backGround, backGround2, rod, light;
    private Actor rodArea;
    /**
     * Progress through the tile sequence, holding one of "", "3", "31", "312" or "3124"; every
     * tile handler reads and rewrites it.
     */
    private String currentCombination;

    /**
     * Queues every texture the constructor reads and blocks on finishLoading, so the get calls
     * that follow find them loaded; it must run before any Image is built.
     */
    private void loadTextures() {
        ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/6.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/6-5.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/6-7.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/menuItems/zzzz.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/obj2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().finishLoading();
    }

    public Tile2Scene() {
        loadTextures();
        // The scene starts both hidden and at alpha 0, so showing it takes a visibility change and
        // an alpha action.
        setVisible(false);
        addAction(Actions.alpha(0,0));
        backButtons = new BackButtons();
        // Clicking the back area returns to the main scene through AllLevel8Items.
        backButtons.findActor("backArea").addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                AllLevel8Items.backFromTile2ToMain();
                super.clicked(event, x, y);
            }
        });
        backGround = new Image((Texture) ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/6.jpg"));
        currentCombination = "";
        backGround2 = new Image((Texture) ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/6-5.jpg"));
        backGround2.setVisible(false);
        rod = new Image((Texture) ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/6-7.png"));
        rod.setVisible(false);

        light = new Image((Texture) ZombieQuestGame.getInstance().getManager().get("data/menuItems/zzzz.png"));
        // Alpha 0.3 is applied once here; later clicks only move and show the highlight, so it
        // stays translucent.
        light.addAction(Actions.alpha(0.3f));
        light.setVisible(false);
        // Add order is draw and hit order: later children paint above earlier ones and receive
        // touches first, so the rod draws over the opened background and FinalLayer's invisible
        // areas sit above everything added before them.
        addActor(backGround);
        addActor(light);
        addActor(backGround2);
        addActor(rod);
        addActor(backButtons);
        addActor(new FinalLayer());
    }

    /**
     * Transparent click targets: plain Actors draw nothing but still take touches inside their
     * bounds. The inner class reads and writes the outer scene's images and currentCombination
     * directly.
     */
    private class FinalLayer extends Group {

        private Actor position1, position2, position3, position4;

        public FinalLayer() {

            // first and sec are catch-all areas whose only job is to close an open inventory; the
            // tiles added after them win any overlapping touch.
            Actor first = new Actor();
            first.setBounds(0, 0, 719, 425);
            first.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Closing an open inventory before anything else is repeated in every handler,
                    // so a click anywhere in the scene dismisses it.
                    if (AllLevel8Items.getInventory().isOpen()) {
                        AllLevel8Items.getInventory().getAnimatedActor().hide();
                        AllLevel8Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });
            Actor sec = new Actor();
            sec.setBounds(719, 81, 81, 344);
            sec.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel8Items.getInventory().isOpen()) {
                        AllLevel8Items.getInventory().getAnimatedActor().hide();
                        AllLevel8Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });

            position1 = new Actor();
            position1.setBounds(204, 213, 218, 172);
            position1.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel8Items.getInventory().isOpen()) {
                        AllLevel8Items.getInventory().getAnimatedActor().hide();
                        AllLevel8Items.getInventory().setClosed();
                    }
                    ZombieQuestGame.getSoundManager().playTik();
                    if (!light.isVisible()) light.setVisible(true);
                    // All four tiles move this one highlight image onto their own rectangle
                    // instead of each owning a separate one.
                    light.setBounds(206, 215, 217, 197);
                    // Position1 is both the second and the fifth press. Trace: position3 makes
                    // "3", position1 makes "31", position2 makes "312", position4 makes "3124",
                    // and position1 then enters the "3124" case. From any other state, including
                    // "", it resets to empty.
                    switch (currentCombination) {
                        case "3":
                            currentCombination = "31";
                            break;
                        case "3124":
                            // Combination complete: open the tile and reveal the rod
                            position1.setVisible(false);
                            position2.setVisible(false);
                            position3.setVisible(false);
                            position4.setVisible(false);
                            backGround.setVisible(false);
                            backGround2.setVisible(true);
                            rodArea.setVisible(true);
                            rod.setVisible(true);
                            AllLevel8Items.getMainScene().setTile2();
                            break;
                        default:
                            currentCombination = "";
                            break;
                    }
                    super.clicked(event, x, y);
                }
            });
            position2 = new Actor();
            position2.setBounds(422, 213, 218, 172);
            position2.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel8Items.getInventory().isOpen()) {
                        AllLevel8Items.getInventory().getAnimatedActor().hide();
                        AllLevel8Items.getInventory().setClosed();
                    }
                    if (!light.isVisible()) light.setVisible(true);
                    light.setBounds(424, 215, 219, 197);
                    ZombieQuestGame.getSoundManager().playTik();
                    // The press counts only right after "31"; any other state is wiped, so
                    // pressing position2 first leaves "".
                    if (currentCombination.equals("31")) {
                        currentCombination = "312";
                    } else {
                        currentCombination = "";
                    }

                    super.clicked(event, x, y);
                }
            });

            position3 = new Actor();
            position3.setBounds(207, 19, 214, 193);
            position3.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel8Items.getInventory().isOpen()) {
                        AllLevel8Items.getInventory().getAnimatedActor().hide();
                        AllLevel8Items.getInventory().setClosed();
                    }
                    if (!light.isVisible()) light.setVisible(true);
                    light.setBounds(205, 16, 219, 197);
                    ZombieQuestGame.getSoundManager().playTik();
                    // Position3 starts the sequence and, unlike the other tiles, never resets:
                    // pressed while currentCombination is "31", it leaves the string unchanged.
                    if (currentCombination.equals("")) {
                        currentCombination = "3";
                    }
                    super.clicked(event, x, y);
                }
            });

            position4 = new Actor();
            position4.setBounds(426, 19, 214, 193);
            position4.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel8Items.getInventory().isOpen()) {
                        AllLevel8Items.getInventory().getAnimatedActor().hide();
                        AllLevel8Items.getInventory().setClosed();
                    }
                    if (!light.isVisible()) light.setVisible(true);
                    light.setBounds(425, 16, 219, 197);
                    // Reaching "3124" is only possible from "312"; the lock still opens only on
                    // the following position1 press.
                    if (currentCombination.equals("312")) {
                        currentCombination = "3124";
                    } else {
                        currentCombination = "";
                    }
                    ZombieQuestGame.getSoundManager().playTik();
                    super.clicked(event, x, y);
                }
            });

            // rodArea starts hidden and is shown only by the completion branch of position1.
            rodArea = new Actor();
            rodArea.setBounds(355, 148, 140, 124);
            rodArea.setVisible(false);
            rodArea.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel8Items.getInventory().isOpen()) {
                        AllLevel8Items.getInventory().getAnimatedActor().hide();
                        AllLevel8Items.getInventory().setClosed();
                    }
                    // Hiding the area first means the rod can be taken once; the 0.5 second fade
                    // leaves rod visible but at alpha 0.
                    rodArea.setVisible(false);
                    rod.addAction(Actions.alpha(0f, 0.5f));
                    final Texture texture = ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/obj2.png");
                    PickUpItemWindow pickUpItemWindow = new PickUpItemWindow(texture);
                    // The item reaches the inventory when the pick-up window itself is clicked,
                    // not the rod; the texture captured above is reused as the slot image.
                    pickUpItemWindow.addListener(new ClickListener(){
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            if (AllLevel8Items.getInventory().isOpen()) {
                                AllLevel8Items.getInventory().getAnimatedActor().hide();
                                AllLevel8Items.getInventory().setClosed();
                            }
                            Inventory.Slots.addSlot("bigRod", texture);
                            super.clicked(event, x, y);
                        }
                    });
                    // Added to FinalLayer after the hit areas, the window becomes its last child
                    // and sits above all of them.
                    addActor(pickUpItemWindow);
                    super.clicked(event, x, y);
                }
            });


            addActor(first);
            addActor(sec);
            addActor(position1);
            addActor(position2);
            addActor(position3);
            addActor(position4);
            addActor(rodArea);
        }
    }
}
