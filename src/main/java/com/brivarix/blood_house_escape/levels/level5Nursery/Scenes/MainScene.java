/*
 * Builds the nursery's main view as a stack of pictures with a layer of invisible click zones over
 * it. The constructor loads every texture synchronously and adds the background and overlays, most
 * of them hidden. It adds FinalLayer last, so its zones sit above every picture. Most zones call a
 * static AllLevel5Items method to move to a close-up, and the public change and hide methods let
 * other code toggle overlays so this view keeps in step. putLadderArea is the only state that the
 * outer class and FinalLayer share.
 */
package com.brivarix.blood_house_escape.levels.level5Nursery.Scenes;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.levels.level5Nursery.AllLevel5Items;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Главная локация пятого уровня.
 * <p>
 * Отдельный слой (FinalLayer) - это все кликабельные зоны на сцене
 */

public class MainScene extends Group {

    /**
     * Assigned only inside the FinalLayer constructor, so changePutLadderAreaVisible works only
     * after the MainScene constructor has run. It lives on the outer class so that outer method
     * can reach it.
     */
    private Actor putLadderArea;
    /**
     * Drawn in the order the constructor adds them. Every image except backGround and ladderPos1
     * starts hidden, and the methods below only toggle visibility and never recreate an image.
     */
    private Image backGround, fullLadder, openedShelfLocker, openedFloor, openedFloorLocker, ladderPos2, ladderPos1;

    /**
     * Only hides. Nothing in this class shows ladderPos1 again, and ladderPos2, once shown, is
     * drawn above it anyway.
     */
    public void hideLadderPos1() {
        ladderPos1.setVisible(false);
    }

    /**
     * VaseScene calls this when the flowers are placed, so the main view shows the shelf locker
     * open too. It only sets visibility, so a repeated call changes nothing.
     */
    public void changeOpenedShelfLocker() {
        openedShelfLocker.setVisible(true);
    }

    public void changeOpenedFloorVisible() {
        openedFloor.setVisible(true);
    }

    public void changeFullLadderVisible() {
        fullLadder.setVisible(true);
    }

    /**
     * finishLoading blocks until every queued texture is in memory. Without that wait, the get
     * calls in the constructor would fail because the assets would not be loaded yet.
     */
    private void loadTextures(){
        ZombieQuestGame.getInstance().getManager().load("data/level5/nursery/0.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level5/nursery/0-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level5/nursery/0-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level5/nursery/0-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level5/nursery/0-4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level5/nursery/0-5.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level5/nursery/0-6.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().finishLoading();
    }

    public MainScene() {
        // Must come first, because every Image below takes its texture from the manager.
        loadTextures();

        backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level5/nursery/0.jpg", Texture.class));
        fullLadder = new Image(ZombieQuestGame.getInstance().getManager().get("data/level5/nursery/0-1.png", Texture.class));
        fullLadder.setVisible(false);
        openedShelfLocker = new Image(ZombieQuestGame.getInstance().getManager().get("data/level5/nursery/0-2.png", Texture.class));
        openedShelfLocker.setVisible(false);
        openedFloor = new Image(ZombieQuestGame.getInstance().getManager().get("data/level5/nursery/0-3.png", Texture.class));
        openedFloor.setVisible(false);
        openedFloorLocker = new Image(ZombieQuestGame.getInstance().getManager().get("data/level5/nursery/0-4.png", Texture.class));
        openedFloorLocker.setVisible(false);
        ladderPos2 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level5/nursery/0-5.png", Texture.class));
        ladderPos2.setVisible(false);
        ladderPos1 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level5/nursery/0-6.png", Texture.class));

        // Add order is draw order: backGround is at the bottom and ladderPos2 is above ladderPos1.
        // FinalLayer goes last, so its zones are hit before any picture.
        addActor(backGround);
        addActor(fullLadder);
        addActor(openedShelfLocker);
        addActor(openedFloor);
        addActor(openedFloorLocker);
        addActor(ladderPos1);
        addActor(ladderPos2);
        addActor(new FinalLayer());
    }

    /**
     * putLadderArea is a plain Actor that draws nothing, so this call changes nothing on screen.
     * It only makes the zone hit-testable.
     */
    public void changePutLadderAreaVisible() {
        putLadderArea.setVisible(true);
    }

    /**
     * scene2d tests a group's children from the last added to the first, so where zones overlap
     * the later one wins. A click at (420, 50) lies in carpetArea, putLadderArea and boxArea, and
     * it goes to boxArea. firstLayer is added first, so it gets only the clicks that miss every
     * other zone.
     */
    private class FinalLayer extends Group {

        private Actor firstLayer = new Actor();
        private Actor ladderArea, windowsillArea, vaseShelf, carpetArea, sideboardArea, boxArea;


        public FinalLayer() {
            // Covers the whole 800x425 view as a catch-all. A click on another zone reaches that
            // zone's listener instead of this one, so ladderArea and the navigation zones leave an
            // open inventory open.
            firstLayer.setBounds(0, 0, 800, 425);
            firstLayer.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Standard close step: hide the inventory animation, then call setClosed() to
                    // record the change. It runs before any item check so the panel never stays
                    // open over the scene.
                    if (AllLevel5Items.getInventory().isOpen()){
                        AllLevel5Items.getInventory().getAnimatedActor().hide();
                        AllLevel5Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });

            ladderArea = new Actor();
            ladderArea.setBounds(422, 123, 142, 174);
            ladderArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    AllLevel5Items.goFromMainLadder();
                    super.clicked(event, x, y);
                }
            });

            // Hidden until changePutLadderAreaVisible is called. scene2d hit testing skips
            // invisible actors, so it takes no clicks before then.
            putLadderArea = new Actor();
            putLadderArea.setVisible(false);
            putLadderArea.setBounds(400, 4, 140, 118);
            putLadderArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel5Items.getInventory().isOpen()){
                        AllLevel5Items.getInventory().getAnimatedActor().hide();
                        AllLevel5Items.getInventory().setClosed();
                    }
                    // Only bigLadder is used here; with any other selection the click just closes
                    // the inventory. On success the zone hides itself so the ladder cannot be
                    // placed twice, ladderPos2 appears and the loft zone is unlocked. Then both
                    // the selected slot and the ladder's inventory slot are emptied.
                    if (AllLevel5Items.getInventory().getSelectedItemName().equals("bigLadder")) {
                        putLadderArea.setVisible(false);
                        ladderPos2.setVisible(true);
                        AllLevel5Items.changeLoftAreaVisible();
                        AllLevel5Items.getInventory().clearMainSlot();
                        AllLevel5Items.getInventory().clearInventorySlot("bigLadder");
                    }
                    super.clicked(event, x, y);
                }
            });

            windowsillArea = new Actor();
            windowsillArea.setBounds(235, 166, 194, 73);
            windowsillArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    System.out.println("windowsill");
                    AllLevel5Items.goFromMainWindowsill();
                    super.clicked(event, x, y);
                }
            });

            vaseShelf = new Actor();
            vaseShelf.setBounds(693, 143, 57, 117);
            vaseShelf.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    System.out.println("click vase");
                    AllLevel5Items.goFromMainToVase();
                    super.clicked(event, x, y);
                }
            });

            carpetArea = new Actor();
            carpetArea.setBounds(194, 0, 312, 65);
            carpetArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    AllLevel5Items.goFromMainToCarpet();
                    super.clicked(event, x, y);
                }
            });

            sideboardArea = new Actor();
            sideboardArea.setBounds(15, 138, 125, 241);
            sideboardArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    AllLevel5Items.goFromMainToSideboard();
                    super.clicked(event, x, y);
                }
            });

            boxArea = new Actor();
            boxArea.setBounds(349, 35, 109, 92);
            boxArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    AllLevel5Items.goFromMainToBox();
                    super.clicked(event, x, y);
                }
            });

            // This order sets hit priority. Adding firstLayer later would let it take every click
            // in the view.
            addActor(firstLayer);
            addActor(ladderArea);
            addActor(putLadderArea);
            addActor(windowsillArea);
            addActor(vaseShelf);
            addActor(carpetArea);
            addActor(sideboardArea);
            addActor(boxArea);
        }
    }
}
