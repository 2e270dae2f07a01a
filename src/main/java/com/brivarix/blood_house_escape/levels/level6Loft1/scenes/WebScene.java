/*
 * Shows a web close-up with a tap, a hidden fly image and a spider, as a Group that starts hidden
 * at alpha 0 for the caller to show and fade in. A transparent FinalLayer on top closes an open
 * inventory on any click in its regions. Clicking the large web region with "bigFly" selected, the
 * item StoolScene hands out, shows the fly, slides the spider away, uses up the item and enables
 * the tap region. Clicking the tap then hides it and opens a PickUpItemWindow whose own click adds
 * "bigTap" to the inventory; going back runs through AllLevel6Items.backFromWebToMain.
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

public class WebScene extends Group {

    private BackButtons backButtons;
    private Image backGround, tap, fly, spider;

    /**
     * Loads obj2 here as well, for the later pickup window, and blocks until all five textures are
     * ready so later get calls succeed.
     */
    private void loadTextures() {
        ZombieQuestGame.getInstance().getManager().load("data/level6/loft/7.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level6/loft/7-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level6/loft/7-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level6/loft/7-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level6/loft/obj2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().finishLoading();
    }

    public WebScene() {
        loadTextures();

        setVisible(false);
        addAction(Actions.alpha(0, 0));

        backButtons = new BackButtons();
        backButtons.findActor("backArea").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AllLevel6Items.backFromWebToMain();
                super.clicked(event, x, y);
            }
        });

        backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/loft/7.jpg", Texture.class));
        tap = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/loft/7-1.png", Texture.class));
        fly = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/loft/7-2.png", Texture.class));
        // The fly image is shown only once "bigFly" has been used on the web.
        fly.setVisible(false);
        spider = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/loft/7-3.png", Texture.class));

        // Add order is draw order: the spider draws over the tap and fly, and FinalLayer, added
        // last, is hit-tested first.
        addActor(backGround);
        addActor(tap);
        addActor(fly);
        addActor(spider);
        addActor(backButtons);
        addActor(new FinalLayer());
    }

    /**
     * Invisible click regions; later children are hit-tested first, so tapArea beats flyArea and
     * both beat first where they overlap, while a hidden region lets clicks fall through.
     */
    private class FinalLayer extends Group {
        private Actor first = new Actor();
        private Actor sec, flyArea, tapArea;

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

            flyArea = new Actor();
            // Spans x 104–631, y 115–382 and fully contains tapArea's x 431–545, y 176–284; the
            // two are never both visible, since tapArea is shown in the same step that hides
            // flyArea.
            flyArea.setBounds(104, 115, 527, 267);
            flyArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel6Items.getInventory().isOpen()) {
                        AllLevel6Items.getInventory().getAnimatedActor().hide();
                        AllLevel6Items.getInventory().setClosed();
                    }
                    // Any other selection only closes the inventory.
                    if (AllLevel6Items.getInventory().getSelectedItemName().equals("bigFly")) {
                        // Hiding flyArea makes the fly placement run once.
                        flyArea.setVisible(false);
                        fly.setVisible(true);
                        // moveTo takes an absolute target, so the spider slides from wherever it
                        // is to (-200, 158) over 1 second.
                        spider.addAction(Actions.moveTo(-200, 158, 1));
                        tapArea.setVisible(true);
                        // The used item is removed from both the named inventory slot and the main
                        // slot.
                        AllLevel6Items.getInventory().clearInventorySlot("bigFly");
                        AllLevel6Items.getInventory().clearMainSlot();
                    }
                    super.clicked(event, x, y);
                }
            });

            tapArea = new Actor();
            tapArea.setBounds(431, 176, 114, 108);
            // Hidden until the fly is placed; while hidden it catches no clicks.
            tapArea.setVisible(false);
            tapArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel6Items.getInventory().isOpen()) {
                        AllLevel6Items.getInventory().getAnimatedActor().hide();
                        AllLevel6Items.getInventory().setClosed();
                    }
                    // Hiding the tap and its region before opening the window lets the tap be
                    // taken only once.
                    tapArea.setVisible(false);
                    tap.setVisible(false);
                    // obj2 was loaded in loadTextures, so get succeeds; final lets the nested
                    // listener pass it on as the "bigTap" icon.
                    final Texture texture = ZombieQuestGame.getInstance().getManager().get("data/level6/loft/obj2.png");
                    PickUpItemWindow pickUpItemWindow = new PickUpItemWindow(texture);
                    pickUpItemWindow.addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            if (AllLevel6Items.getInventory().isOpen()) {
                                AllLevel6Items.getInventory().getAnimatedActor().hide();
                                AllLevel6Items.getInventory().setClosed();
                            }
                            // The tap reaches the inventory only when the window itself is
                            // clicked, not when the tap region is.
                            Inventory.Slots.addSlot("bigTap", texture);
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
            addActor(flyArea);
            addActor(tapArea);
        }
    }
}
