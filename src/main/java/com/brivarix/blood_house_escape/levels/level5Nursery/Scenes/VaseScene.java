/*
 * Shows the vase-shelf close-up, where placing flowers opens a locker holding a knife. The
 * constructor loads textures synchronously and starts the group hidden and transparent. It then
 * adds the background, locker and knife images, the back buttons and FinalLayer in draw order. In
 * FinalLayer, clicking putFlowersArea with bigFlower selected swaps that zone for knifeArea and
 * shows the open locker here and, through MainScene, in the main view. Clicking the knife opens a
 * PickUpItemWindow, and a click on that window adds bigKnife. Every zone first closes an open
 * inventory.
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
 * Локация полки с вазой.
 */
public class VaseScene extends Group {

    private Image backGround, openedLocker, knife;
    private BackButtons backButtons;

    private void loadTextures() {
        ZombieQuestGame.getInstance().getManager().load("data/level5/nursery/3.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level5/nursery/3-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level5/nursery/3-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level5/nursery/obj3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().finishLoading();
    }

    public VaseScene() {
        loadTextures();
        // The alpha action takes effect on the first act() call. After that, both visibility and
        // alpha must be raised for the scene to appear.
        this.setVisible(false);
        addAction(Actions.alpha(0f, 0f));

        backButtons = new BackButtons();
        // The back zone returns to the main view through AllLevel5Items.
        backButtons.findActor("backArea").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AllLevel5Items.backFromVaseToMain();
                super.clicked(event, x, y);
            }
        });

        backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level5/nursery/3.jpg", Texture.class));
        // Both overlays stay hidden until the flowers are placed. knife is added after
        // openedLocker, so it is drawn over it.
        openedLocker = new Image(ZombieQuestGame.getInstance().getManager().get("data/level5/nursery/3-1.png", Texture.class));
        openedLocker.setVisible(false);
        knife = new Image(ZombieQuestGame.getInstance().getManager().get("data/level5/nursery/3-2.png", Texture.class));
        knife.setVisible(false);

        addActor(backGround);
        addActor(openedLocker);
        addActor(knife);
        addActor(backButtons);
        addActor(new FinalLayer());
    }

    private class FinalLayer extends Group {

        private Actor first = new Actor();
        private Actor sec, putFlowersArea, knifeArea;

        public FinalLayer() {
            // first and sec leave the strip at x 719-800, y 0-81 uncovered. Clicks there reach
            // backButtons and the images beneath.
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

            putFlowersArea = new Actor();
            putFlowersArea.setBounds(391, 127, 115, 241);
            putFlowersArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel5Items.getInventory().isOpen()){
                        AllLevel5Items.getInventory().getAnimatedActor().hide();
                        AllLevel5Items.getInventory().setClosed();
                    }
                    // Only bigFlower triggers this. Hiding putFlowersArea makes it run once, and
                    // knifeArea becomes clickable. The MainScene call keeps the main view's shelf
                    // locker in step with this one. The flower's inventory slot is emptied, then
                    // the selected slot.
                    if (AllLevel5Items.getInventory().getSelectedItemName().equals("bigFlower")) {
                        putFlowersArea.setVisible(false);
                        openedLocker.setVisible(true);
                        knifeArea.setVisible(true);
                        knife.setVisible(true);
                        AllLevel5Items.getMainScene().changeOpenedShelfLocker();
                        AllLevel5Items.getInventory().clearInventorySlot("bigFlower");
                        AllLevel5Items.getInventory().clearMainSlot();
                    }
                    super.clicked(event, x, y);
                }
            });

            knifeArea = new Actor();
            // Overlaps putFlowersArea at y 127-137 and sits above it. It stays hidden until the
            // flowers are placed, and by then putFlowersArea is hidden too.
            knifeArea.setVisible(false);
            knifeArea.setBounds(309, 45, 180, 92);
            knifeArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel5Items.getInventory().isOpen()){
                        AllLevel5Items.getInventory().getAnimatedActor().hide();
                        AllLevel5Items.getInventory().setClosed();
                    }
                    // Hiding the knife and its zone before the window opens lets the knife be
                    // taken only once.
                    knife.setVisible(false);
                    knifeArea.setVisible(false);
                    final Texture texture = ZombieQuestGame.getInstance().getManager().get("data/level5/nursery/obj3.png");
                    PickUpItemWindow pickUpItemWindow = new PickUpItemWindow(texture);
                    pickUpItemWindow.addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            if (AllLevel5Items.getInventory().isOpen()){
                                AllLevel5Items.getInventory().getAnimatedActor().hide();
                                AllLevel5Items.getInventory().setClosed();
                            }
                            Inventory.Slots.addSlot("bigKnife", texture);
                            super.clicked(event, x, y);
                        }
                    });
                    // Added last to FinalLayer, so the window sits above every zone. bigKnife is
                    // added only on the window's own click.
                    addActor(pickUpItemWindow);
                    super.clicked(event, x, y);
                }
            });

            addActor(first);
            addActor(sec);
            addActor(putFlowersArea);
            addActor(knifeArea);
        }
    }
}
