/*
 * Holds level two's scenes, inventory, pause menu, exit window and a black cover image in one
 * group, and exposes them through static fields so the scenes can move between each other. Each
 * go/back method fades the target scene in and the current one out over half a second, plays a
 * walk sound and closes an open inventory. A shared go flag, cleared by a timer task after the
 * same half second, makes clicks during a transition do nothing. The cover image starts opaque and
 * fades away a few seconds after construction.
 */
package com.brivarix.blood_house_escape.levels.level2Cellar2;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.actors.ExitWindow;
import com.brivarix.blood_house_escape.actors.Inventory;
import com.brivarix.blood_house_escape.actors.PauseMenu;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Timer;

public class AllLevel2Items extends Group {

    /**
     * Static, so each new AllLevel2Items overwrites them, and the accessors and transitions act on
     * the most recently built level.
     */
    private static MainScene mainScene;
    private static DoorScene doorScene;
    private static TableScene tableScene;
    private static BookshelfScene bookshelfScene;
    private static LockerScene lockerScene;
    private static Image blackOut;
    private static Inventory inventory;
    private PauseMenu menu;
    /**
     * True from the start of a transition until going runs 0.5 s later; while it is true, every
     * transition method returns without doing anything.
     */
    private static boolean go;
    private static Timer timer;
    private static Timer.Task going;
    private ExitWindow exitWindow;

    public ExitWindow getExitWindow() {
        return exitWindow;
    }

    /**
     * Shows the cover and fades it to fully opaque in 0.5 s; it draws above the scenes, inventory
     * and menu but below exitWindow.
     */
    public static void blackOutOn() {
        blackOut.setVisible(true);
        blackOut.addAction(Actions.alpha(1, 0.5f));
    }

    public static MainScene getMainScene() {
        return mainScene;
    }

    public static Inventory getInventory(){
        return inventory;
    }

    public AllLevel2Items() {
        timer = Timer.instance();
        going = new Timer.Task() {
            @Override
            public void run() {
                go = false;
            }
        };
        ZombieQuestGame.getInstance().getManager().load("data/menuItems/zzzz.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().finishLoading();
        blackOut = new Image(ZombieQuestGame.getInstance().getManager().get("data/menuItems/zzzz.png", Texture.class));
        mainScene = new MainScene();
        doorScene = new DoorScene();
        tableScene = new TableScene();
        bookshelfScene = new BookshelfScene();
        lockerScene = new LockerScene();
        menu = new PauseMenu();
        inventory = new Inventory();
        exitWindow = new ExitWindow();
        // Add order is draw order: scenes first, inventory and menu over them, blackOut over
        // those, and exitWindow on top.
        addActor(mainScene);
        addActor(doorScene);
        addActor(tableScene);
        addActor(bookshelfScene);
        addActor(lockerScene);
        addActor(inventory);
        addActor(menu);
        addActor(blackOut);
        addActor(exitWindow);
        // Entry cover: opaque for 4 s, then fading over 3 s, then hidden, so from 7 s on it no
        // longer blocks input to the layers below.
        blackOut.addAction(new SequenceAction(Actions.delay(4f), Actions.alpha(0, 3f), Actions.visible(false)));
    }

    static void goFromMainToDoor(){
        if (!go){
            go = true;
            // The reset is scheduled for the same 0.5 s as the fades, so a new move is accepted
            // only once this one has finished.
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            // The incoming scene is made visible before its fade starts so it draws while its
            // alpha rises; the outgoing scene is hidden only when its fade ends.
            doorScene.setVisible(true);
            doorScene.addAction(Actions.alpha(1, 0.5f));
            mainScene.addAction(new SequenceAction(Actions.alpha(0, 0.5f), Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Mirror of goFromMainToDoor with the two scenes swapped; the table, bookshelf and locker
     * pairs follow the same pattern.
     */
    static void backFromDoorToMain(){
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            mainScene.setVisible(true);
            mainScene.addAction(Actions.alpha(1, 0.5f));
            doorScene.addAction(new SequenceAction(Actions.alpha(0, 0.5f), Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    static void goFromMainToTable(){
        if (!go){
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            tableScene.setVisible(true);
            tableScene.addAction(Actions.alpha(1, 0.5f));
            mainScene.addAction(new SequenceAction(Actions.alpha(0, 0.5f), Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    static void backFromTableToMain(){
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            mainScene.setVisible(true);
            mainScene.addAction(Actions.alpha(1, 0.5f));
            tableScene.addAction(new SequenceAction(Actions.alpha(0, 0.5f), Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    static void goFromMainToBookshelf(){
        if (!go){
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            bookshelfScene.setVisible(true);
            bookshelfScene.addAction(Actions.alpha(1, 0.5f));
            mainScene.addAction(new SequenceAction(Actions.alpha(0, 0.5f), Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    static void backFromBookshelfToMain(){
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            mainScene.setVisible(true);
            mainScene.addAction(Actions.alpha(1, 0.5f));
            bookshelfScene.addAction(new SequenceAction(Actions.alpha(0, 0.5f), Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    static void goFromMainToLocker(){
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            // The locker pair differs from the others only in logging to the console and in
            // queuing the outgoing fade before showing the incoming scene.
            System.out.println("go to locker");
            mainScene.addAction(new SequenceAction(Actions.alpha(0, 0.5f), Actions.visible(false)));
            lockerScene.setVisible(true);
            lockerScene.addAction(Actions.alpha(1, 0.5f));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    static void backFromLockerToMain(){
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            System.out.println("back to main");
            lockerScene.addAction(new SequenceAction(Actions.alpha(0, 0.5f), Actions.visible(false)));
            mainScene.setVisible(true);
            mainScene.addAction(Actions.alpha(1, 0.5f));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Opens level selection, then disposes the level; the static fields are not reset here and
     * keep the old scenes until another AllLevel2Items is built.
     */
    public static void finishLevel(){
        ZombieQuestGame.getInstance().startMenuLevelSelect();
        ZombieQuestGame.getInstance().disposeLevel();
    }
}
