/*
 * Builds the kitchen level as one group: an overlay image, seven scenes, the inventory, pause menu
 * and exit window. It keeps the overlay, timer, inventory and scenes in static fields so the scene
 * classes can switch scenes through the package-level static methods here. Each switch method is
 * locked by the go flag for 0.5 seconds, plays the walk sound, fades the target scene in while
 * fading the source out and then hiding it, and closes the inventory if open. Because these fields
 * are static, constructing a second instance replaces the scenes every switch method acts on.
 */
package com.brivarix.blood_house_escape.levels.level3Kitchen;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.actors.ExitWindow;
import com.brivarix.blood_house_escape.actors.Inventory;
import com.brivarix.blood_house_escape.actors.PauseMenu;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Timer;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.visible;

public class AllLevel3Items extends Group {

    /**
     * Full overlay image, drawn above the scenes, inventory and menu but below the exit window.
     */
    private static Image blackOut;
    private static Timer timer;
    private static Timer.Task going;
    /**
     * Switch lock: true from the start of a scene change until the going task runs 0.5 seconds
     * later; starts false.
     */
    private static boolean go;

    private PauseMenu menu;
    private static Inventory inventory;
    private static MainScene mainScene;
    private static TableScene tableScene;
    private static TableScene2CupArea tableScene2CupArea;
    private static TableWithBucketScene tableWithBucketScene;
    private static SinkScene sinkScene;
    private static JarShelfScene jarShelfScene;
    private static SugarScene sugarScene;

    private ExitWindow exitWindow;
    public ExitWindow getExitWindow() {
        return exitWindow;
    }

    /**
     * Shows the overlay and fades it to full opacity over 0.5 seconds.
     */
    public static void blackOutOn(){
        blackOut.setVisible(true);
        blackOut.addAction(alpha(1, 0.5f));
    }

    public static Inventory getInventory() {
        return inventory;
    }

    public static MainScene getMainScene() {
        return mainScene;
    }

    public static TableScene getTableScene() {
        return tableScene;
    }

    public AllLevel3Items() {

        // Loads the overlay texture synchronously before it is wrapped in an Image.
        ZombieQuestGame.getInstance().getManager().load("data/menuItems/zzzz.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().finishLoading();

        blackOut = new Image(ZombieQuestGame.getInstance().getManager().get("data/menuItems/zzzz.png", Texture.class));

        // The shared libGDX timer, so the unlock task runs on the library's timer thread handling
        // rather than through actor actions.
        timer = Timer.instance();
        // releases the scene-switch lock once the transition is over
        going = new Timer.Task() {
            @Override
            public void run() {
                go = false;
            }
        };

        // Scenes are assigned to the static fields before any switch method can run.
        mainScene = new MainScene();
        tableScene = new TableScene();
        tableScene2CupArea = new TableScene2CupArea();
        tableWithBucketScene = new TableWithBucketScene();
        sinkScene = new SinkScene();
        jarShelfScene = new JarShelfScene();
        sugarScene = new SugarScene();

        inventory = new Inventory();
        menu = new PauseMenu();
        exitWindow = new ExitWindow();

        // Child order sets drawing and hit order: scenes at the bottom, then inventory, menu,
        // overlay, and the exit window on top.
        addActor(mainScene);
        addActor(tableScene);
        addActor(tableScene2CupArea);
        addActor(tableWithBucketScene);
        addActor(sinkScene);
        addActor(jarShelfScene);
        addActor(sugarScene);

        addActor(inventory);
        addActor(menu);
        addActor(blackOut);
        addActor(exitWindow);

        // The overlay starts opaque, stays for 4 seconds, fades out over 3 seconds and is then
        // hidden so it no longer takes touches.
        blackOut.addAction(sequence(delay(4), alpha(0, 3f), visible(false)));
    }

    /**
     * Ignores calls while a switch is in progress. The lock is set before scheduling, so the
     * shared task is only scheduled again after it has run and cleared go. The target is made
     * visible before its fade and the source is hidden only after its 0.5 second fade ends, so
     * both overlap during the transition.
     */
    static void goFromMainToTable() {
        if(!go){
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            tableScene.setVisible(true);
            tableScene.addAction(alpha(1, 0.5f));

            mainScene.addAction(new SequenceAction(alpha(0, 0.5f), visible(false)));

            if(inventory.isOpen()){
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    static void backFromTableToMain(){
        if(!go){
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            mainScene.setVisible(true);
            mainScene.addAction(alpha(1, 0.5f));

            tableScene.addAction(new SequenceAction(alpha(0, 0.5f), visible(false)));

            if(inventory.isOpen()){
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Same pattern, but the source is tableScene, not the main scene.
     */
    static void goFromTableToTable2() {
        if(!go){
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            tableScene2CupArea.setVisible(true);
            tableScene2CupArea.addAction(alpha(1, 0.5f));

            tableScene.addAction(new SequenceAction(alpha(0, 0.5f), visible(false)));

            if(inventory.isOpen()){
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Reverse of goFromTableToTable2; returns to tableScene, not to the main scene.
     */
    static void backFromTable2ToTable() {
        if(!go){
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            tableScene.setVisible(true);
            tableScene.addAction(alpha(1, 0.5f));

            tableScene2CupArea.addAction(new SequenceAction(alpha(0, 0.5f), visible(false)));

            if(inventory.isOpen()){
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Same locked fade pattern as goFromMainToTable, with tableWithBucketScene as target.
     */
    static void goFromMainToTableWithBucket() {

        if(!go){
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            tableWithBucketScene.setVisible(true);
            tableWithBucketScene.addAction(alpha(1, 0.5f));

            mainScene.addAction(new SequenceAction(alpha(0, 0.5f), visible(false)));

            if(inventory.isOpen()){
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    static void backFromTableWithBucketToMain() {

        if(!go){
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            mainScene.setVisible(true);
            mainScene.addAction(alpha(1, 0.5f));

            tableWithBucketScene.addAction(new SequenceAction(alpha(0, 0.5f), visible(false)));

            if(inventory.isOpen()){
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Same locked fade pattern, with the sink scene as target.
     */
    static void goFromMainToSink() {
        if(!go){
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            sinkScene.setVisible(true);
            sinkScene.addAction(alpha(1, 0.5f));

            mainScene.addAction(new SequenceAction(alpha(0, 0.5f), visible(false)));

            if(inventory.isOpen()){
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    static void backFromSinkToMain() {
        if(!go){
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            mainScene.setVisible(true);
            mainScene.addAction(alpha(1, 0.5f));

            sinkScene.addAction(new SequenceAction(alpha(0, 0.5f), visible(false)));

            if(inventory.isOpen()){
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Same locked fade pattern, with the jar shelf scene as target.
     */
    static void goFromMainToJarShelf() {
        if(!go){
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            jarShelfScene.setVisible(true);
            jarShelfScene.addAction(alpha(1, 0.5f));

            mainScene.addAction(new SequenceAction(alpha(0, 0.5f), visible(false)));

            if(inventory.isOpen()){
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    static void backFromJarShelfToMain() {
        if(!go){
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            mainScene.setVisible(true);
            mainScene.addAction(alpha(1, 0.5f));

            jarShelfScene.addAction(new SequenceAction(alpha(0, 0.5f), visible(false)));

            if(inventory.isOpen()){
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Same locked fade pattern, with the sugar scene as target.
     */
    static void goFromMainToSugar() {
        if(!go){
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            sugarScene.setVisible(true);
            sugarScene.addAction(alpha(1, 0.5f));

            mainScene.addAction(new SequenceAction(alpha(0, 0.5f), visible(false)));

            if(inventory.isOpen()){
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    static void backFromSugarSceneToMain() {
        if(!go){
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            mainScene.setVisible(true);
            mainScene.addAction(alpha(1, 0.5f));

            sugarScene.addAction(new SequenceAction(alpha(0, 0.5f), visible(false)));

            if(inventory.isOpen()){
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Switches to level selection first, then disposes this level.
     */
    public static void finishLevel() {
        ZombieQuestGame.getInstance().startMenuLevelSelect();
        ZombieQuestGame.getInstance().disposeLevel();
    }
}
