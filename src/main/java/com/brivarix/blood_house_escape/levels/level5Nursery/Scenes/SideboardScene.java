/*
 * Shows the sideboard close-up, where a plate under glass can be reached only after the glass is
 * broken. The constructor loads textures synchronously and prepares the glass sound. It then
 * starts the group hidden and transparent and adds the images, the back buttons and FinalLayer in
 * draw order. In FinalLayer, clicking the glass with bigStone selected removes the glass and
 * reveals plateArea. Clicking the plate opens a PickUpItemWindow, and a click on that window adds
 * bigPlate to the inventory. Every zone first closes an open inventory.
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

/**
 * Локация тумбы со стеклом под которым находится тарелка.
 */
public class SideboardScene extends Group {

    private BackButtons backButtons;
    private Image backGround, glass, plate;

    private void loadTextures() {
        ZombieQuestGame.getInstance().getManager().load("data/level5/nursery/2.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level5/nursery/2-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level5/nursery/2-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level5/nursery/obj.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().finishLoading();
    }

    public SideboardScene() {
        loadTextures();
        // Readies the sound before glassArea can call playBreakGlass.
        ZombieQuestGame.getSoundManager().initGlass();
        // The zero-duration alpha action takes effect on the first act() call. From then on the
        // scene needs both its visibility and its alpha raised to be seen.
        this.setVisible(false);
        this.addAction(Actions.alpha(0f, 0f));

        backButtons = new BackButtons();
        // The back zone returns to the main view through AllLevel5Items.
        backButtons.findActor("backArea").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AllLevel5Items.backFromSideboardToMain();
                super.clicked(event, x, y);
            }
        });

        backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level5/nursery/2.jpg", Texture.class));
        glass = new Image(ZombieQuestGame.getInstance().getManager().get("data/level5/nursery/2-1.png", Texture.class));
        plate = new Image(ZombieQuestGame.getInstance().getManager().get("data/level5/nursery/2-2.png", Texture.class));

        // plate is added before glass, so the glass is drawn over it. FinalLayer goes last, so its
        // zones take clicks before the back buttons or the images.
        addActor(backGround);
        addActor(plate);
        addActor(glass);
        addActor(backButtons);
        addActor(new FinalLayer());
    }

    private class FinalLayer extends Group {

        private Actor first = new Actor();
        private Actor sec, glassArea, plateArea;

        public FinalLayer() {
            // first and sec together cover everything except the strip at x 719-800, y 0-81.
            // Clicks there fall through to backButtons and the images beneath.
            first.setBounds(0, 0, 719, 425);
            first.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel5Items.getInventory().isOpen()){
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
                    if (AllLevel5Items.getInventory().isOpen()){
                        AllLevel5Items.getInventory().getAnimatedActor().hide();
                        AllLevel5Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });

            glassArea = new Actor();
            glassArea.setBounds(300, 20, 174, 361);
            glassArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel5Items.getInventory().isOpen()){
                        AllLevel5Items.getInventory().getAnimatedActor().hide();
                        AllLevel5Items.getInventory().setClosed();
                    }
                    System.out.println("glass area");
                    // Only bigStone breaks the glass. Hiding the zone and the image makes this run
                    // once, and both slots holding the stone are emptied. plateArea is read when
                    // the click happens, so it is already assigned even though the constructor
                    // creates it later.
                    if (AllLevel5Items.getInventory().getSelectedItemName().equals("bigStone")) {
                        ZombieQuestGame.getSoundManager().playBreakGlass();
                        glassArea.setVisible(false);
                        glass.setVisible(false);
                        AllLevel5Items.getInventory().clearMainSlot();
                        AllLevel5Items.getInventory().clearInventorySlot("bigStone");
                        plateArea.setVisible(true);
                    }
                    super.clicked(event, x, y);
                }
            });

            plateArea = new Actor();
            // Overlaps glassArea and is added after it. While hidden it takes no clicks, so before
            // the glass breaks those clicks still reach glassArea.
            plateArea.setBounds(278, 156, 126, 144);
            plateArea.setVisible(false);
            plateArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel5Items.getInventory().isOpen()){
                        AllLevel5Items.getInventory().getAnimatedActor().hide();
                        AllLevel5Items.getInventory().setClosed();
                    }
                    // Hiding the zone and the plate first stops a second click from opening
                    // another window.
                    plateArea.setVisible(false);
                    plate.setVisible(false);
                    // Declared final because the listener below captures it. loadTextures has
                    // already loaded it.
                    final Texture texture = ZombieQuestGame.getInstance().getManager().get("data/level5/nursery/obj.png");
                    PickUpItemWindow pickUpItemWindow = new PickUpItemWindow(texture);
                    pickUpItemWindow.addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            if (AllLevel5Items.getInventory().isOpen()){
                                AllLevel5Items.getInventory().getAnimatedActor().hide();
                                AllLevel5Items.getInventory().setClosed();
                            }
                            Inventory.Slots.addSlot("bigPlate", texture);
                            super.clicked(event, x, y);
                        }
                    });
                    // Added to FinalLayer after every zone, so the window is on top for hit
                    // testing. bigPlate enters the inventory only when the window itself is
                    // clicked, not when it opens.
                    addActor(pickUpItemWindow);
                    super.clicked(event, x, y);
                }
            });

            addActor(first);
            addActor(sec);
            addActor(glassArea);
            addActor(plateArea);
        }
    }
}
