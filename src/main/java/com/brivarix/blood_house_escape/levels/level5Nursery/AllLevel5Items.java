/*
 * Builds the nursery level: all scenes, the inventory, the pause menu, the exit window and an
 * overlay image are stacked in one Group. Static methods move the player between the main scene
 * and seven close-up scenes. The scenes and shared state are static so scene listeners can call
 * these methods without a reference, which means the constructor must run before any of them. Each
 * move is guarded by the go flag. It plays the walk sound, fades the target scene in, fades the
 * source out and hides it, and closes an open inventory. The overlay fades out at the start, and
 * blackOutOn brings it back.
 */
package com.brivarix.blood_house_escape.levels.level5Nursery;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.actors.ExitWindow;
import com.brivarix.blood_house_escape.actors.Inventory;
import com.brivarix.blood_house_escape.actors.PauseMenu;
import com.brivarix.blood_house_escape.levels.level5Nursery.Scenes.BoxScene;
import com.brivarix.blood_house_escape.levels.level5Nursery.Scenes.CarpetScene;
import com.brivarix.blood_house_escape.levels.level5Nursery.Scenes.LadderScene;
import com.brivarix.blood_house_escape.levels.level5Nursery.Scenes.LoftScene;
import com.brivarix.blood_house_escape.levels.level5Nursery.Scenes.MainScene;
import com.brivarix.blood_house_escape.levels.level5Nursery.Scenes.SideboardScene;
import com.brivarix.blood_house_escape.levels.level5Nursery.Scenes.VaseScene;
import com.brivarix.blood_house_escape.levels.level5Nursery.Scenes.WindowsillScene;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Timer;

public class AllLevel5Items extends Group {

   /**
    * Static so the navigation methods and other scenes share the same instances; each constructor
    * call replaces them.
    */
   private static MainScene mainScene;
    private static LadderScene ladderScene;
    private static LoftScene loftScene;
    private static WindowsillScene windowsillScene;
    private static VaseScene vaseScene;
    private static CarpetScene carpetScene;
    private static SideboardScene sideboardScene;
    private static BoxScene boxScene;

    private ExitWindow exitWindow;
    private PauseMenu menu;
    private static Inventory inventory;
    private static Image blackOut;
    /**
     * True while a transition is running. Each navigation method sets it, and the going task
     * clears it 0.5 s later, so clicks during a fade are ignored.
     */
    private static boolean go;
    /**
     * libGDX's shared Timer instance, used to schedule the going task.
     */
    private static Timer timer;
    /**
     * The single task that clears go; it is reused for every transition.
     */
    private static Timer.Task going;
    /**
     * Click zones on the main scene that lead to the loft; hidden until changeLoftAreaVisible is
     * called.
     */
    private static LoftArea loftArea;


    /**
     * Makes the overlay visible again and fades its alpha to 1 over 0.5 s; after the opening fade
     * its alpha is 0, so it fades in from there.
     */
    public static void blackOutOn(){
        blackOut.setVisible(true);
        blackOut.addAction(Actions.alpha(1.0f, 0.5f));
    }


    public ExitWindow getExitWindow() {
        return exitWindow;
    }

    public static Inventory getInventory() {
        return inventory;
    }

    public static MainScene getMainScene() {
        return mainScene;
    }

    public static BoxScene getBoxScene() {
        return boxScene;
    }

    /**
     * loftArea is a child of mainScene, so it only takes clicks while mainScene is also visible.
     */
    public static void changeLoftAreaVisible(){
        loftArea.setVisible(true);
    }

    public AllLevel5Items() {



        // Loads the overlay texture synchronously so the get call below finds it.
        ZombieQuestGame.getInstance().getManager().load("data/menuItems/zzzz.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().finishLoading();

        blackOut = new Image(ZombieQuestGame.getInstance().getManager().get("data/menuItems/zzzz.png", Texture.class));

        timer = Timer.instance();
        // Runs 0.5 s after a move starts and reopens navigation.
        going = new Timer.Task() {
            @Override
            public void run() {
                go = false;
            }
        };



        mainScene = new MainScene();
        ladderScene = new LadderScene();
        loftScene = new LoftScene();
        windowsillScene = new WindowsillScene();
        vaseScene = new VaseScene();
        carpetScene = new CarpetScene();
        carpetScene = new CarpetScene();
        sideboardScene = new SideboardScene();
        boxScene = new BoxScene();
        exitWindow = new ExitWindow();
        // The inventory must exist before any navigation or scene click, because every move checks
        // isOpen.
        inventory = new Inventory();
        menu = new PauseMenu();
        loftArea = new LoftArea();



        // Add order is draw and hit order: loftArea sits on top of the main scene, so it hides with
        // it, blackOut sits above every scene, and exitWindow is on top of everything.
        addActor(mainScene);
        addActor(ladderScene);
        addActor(loftScene);
        addActor(windowsillScene);
        addActor(vaseScene);
        addActor(carpetScene);
        addActor(sideboardScene);
        addActor(boxScene);
        addActor(inventory);
        addActor(menu);
        // loftArea's bounds are in mainScene's coordinates, not in this group's.
        mainScene.addActor(loftArea);
        addActor(blackOut);
        addActor(exitWindow);

        // Opening fade: the overlay stays fully shown for 4 s, fades to alpha 0 over 3 s, then is
        // hidden. While it is visible it sits above every scene and takes their clicks.
        blackOut.addAction(new SequenceAction(Actions.delay(4), Actions.alpha(0, 3), Actions.visible(false)));


    }

    /**
     * Does nothing if go is set. Otherwise it locks navigation for 0.5 s, the same length as the
     * fades, and shows ladderScene before fading it in so it is drawn during the fade. mainScene
     * fades out and is then hidden so it takes no clicks. Example: two clicks 0.2 s apart give one
     * transition; a third click at 0.6 s is accepted.
     */
    public static void goFromMainLadder() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();

        ladderScene.setVisible(true);
        ladderScene.addAction(Actions.alpha(1.0f, 0.5f));
        mainScene.addAction(new SequenceAction(Actions.alpha(0.0f, 0.5f), Actions.visible(false)));

        if (inventory.isOpen()) {
            inventory.getAnimatedActor().hide();
            inventory.setClosed();
        }
    }
    }

    /**
     * Mirror of goFromMainLadder, with the same lock, sound and inventory close; mainScene fades
     * in and ladderScene fades out.
     */
    public static void backFromLadderToMain() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();

        mainScene.setVisible(true);
        mainScene.addAction(Actions.alpha(1.0f, 0.5f));
        ladderScene.addAction(new SequenceAction(Actions.alpha(0.0f, 0.5f), Actions.visible(false)));

        if (inventory.isOpen()) {
            inventory.getAnimatedActor().hide();
            inventory.setClosed();
        }
    }
    }

    /**
     * Same pattern, targeting loftScene; each of loftArea's three zones calls it.
     */
    public static void goFromMainLoft() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();

        loftScene.setVisible(true);
        loftScene.addAction(Actions.alpha(1.0f, 0.5f));
        mainScene.addAction(new SequenceAction(Actions.alpha(0.0f, 0.5f), Actions.visible(false)));

        if (inventory.isOpen()) {
            inventory.getAnimatedActor().hide();
            inventory.setClosed();
        }
    }
    }

    /**
     * Returns from the loft with the same lock and fades.
     */
    public static void backFromLoftToMain() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();

        mainScene.setVisible(true);
        mainScene.addAction(Actions.alpha(1.0f, 0.5f));
        loftScene.addAction(new SequenceAction(Actions.alpha(0.0f, 0.5f), Actions.visible(false)));

        if (inventory.isOpen()) {
            inventory.getAnimatedActor().hide();
            inventory.setClosed();
        }
    }
    }

    /**
     * Same pattern, targeting windowsillScene.
     */
    public static void goFromMainWindowsill() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();

            windowsillScene.setVisible(true);
            windowsillScene.addAction(Actions.alpha(1.0f, 0.5f));
        mainScene.addAction(new SequenceAction(Actions.alpha(0.0f, .5f), Actions.visible(false)));

        if (inventory.isOpen()) {
            inventory.getAnimatedActor().hide();
            inventory.setClosed();
        }
    }
    }

    /**
     * Returns from the windowsill; the source scene is hidden only after its 0.5 s fade.
     */
    public static void backFromWindowsillToMain() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();

            mainScene.setVisible(true);
            mainScene.addAction(Actions.alpha(1.0f, 0.5f));
        windowsillScene.addAction(new SequenceAction(Actions.alpha(0.0f, .5f), Actions.visible(false)));

        if (inventory.isOpen()) {
            inventory.getAnimatedActor().hide();
            inventory.setClosed();
        }
    }
    }

    /**
     * Same pattern, targeting vaseScene.
     */
    public static void goFromMainToVase() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();

            vaseScene.setVisible(true);
            vaseScene.addAction(Actions.alpha(1.0f, 0.5f));
            mainScene.addAction(new SequenceAction(Actions.alpha(0, 0.5f), Actions.visible(false)));

        if (inventory.isOpen()) {
            inventory.getAnimatedActor().hide();
            inventory.setClosed();
        }
    }
    }

    /**
     * Returns from the vase with the same lock and fades.
     */
    public static void backFromVaseToMain() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();

            mainScene.setVisible(true);
            mainScene.addAction(Actions.alpha(1, 0.5f));
        vaseScene.addAction(new SequenceAction(Actions.alpha(0, 0.5f), Actions.visible(false)));

        if (inventory.isOpen()) {
            inventory.getAnimatedActor().hide();
            inventory.setClosed();
        }
    }
    }

    /**
     * Same pattern, targeting carpetScene.
     */
    public static void goFromMainToCarpet() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();

            carpetScene.setVisible(true);
            carpetScene.addAction(Actions.alpha(1.0f, 0.5f));
            mainScene.addAction(new SequenceAction(Actions.alpha(0f, 0.5f), Actions.visible(false)));

        if (inventory.isOpen()) {
            inventory.getAnimatedActor().hide();
            inventory.setClosed();
        }
    }
    }

    /**
     * Returns from the carpet with the same lock and fades.
     */
    public static void backFromCarpetToMain() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();

            mainScene.setVisible(true);
            mainScene.addAction(Actions.alpha(1.0f, 0.5f));
        carpetScene.addAction(new SequenceAction(Actions.alpha(0, 0.5f), Actions.visible(false)));

        if (inventory.isOpen()) {
            inventory.getAnimatedActor().hide();
            inventory.setClosed();
        }
    }
    }

    /**
     * Same pattern, targeting sideboardScene.
     */
    public static void goFromMainToSideboard() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();

            sideboardScene.setVisible(true);
            sideboardScene.addAction(Actions.alpha(1.0f, 0.5f));
            mainScene.addAction(new SequenceAction(Actions.alpha(0f, 0.5f), Actions.visible(false)));

        if (inventory.isOpen()) {
            inventory.getAnimatedActor().hide();
            inventory.setClosed();
        }
    }
    }

    /**
     * Returns from the sideboard with the same lock and fades.
     */
    public static void backFromSideboardToMain() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();

            mainScene.setVisible(true);
            mainScene.addAction(Actions.alpha(1, 0.5f));
            sideboardScene.addAction(new SequenceAction(Actions.alpha(0, 0.5f), Actions.visible(false)));

        if (inventory.isOpen()) {
            inventory.getAnimatedActor().hide();
            inventory.setClosed();
        }
    }
    }

    /**
     * Same pattern, targeting boxScene.
     */
    public static void goFromMainToBox() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();

            boxScene.setVisible(true);
            boxScene.addAction(Actions.alpha(1.0f, 0.5f));
            mainScene.addAction(new SequenceAction(Actions.alpha(0, 0.5f), Actions.visible(false)));

        if (inventory.isOpen()) {
            inventory.getAnimatedActor().hide();
            inventory.setClosed();
        }
    }
    }

    /**
     * Returns from the box with the same lock and fades.
     */
    public static void backFromBoxToMain() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();

            mainScene.setVisible(true);
            mainScene.addAction(Actions.alpha(1, 0.5f));
            boxScene.addAction(new SequenceAction(Actions.alpha(0, 0.5f), Actions.visible(false)));

        if (inventory.isOpen()) {
            inventory.getAnimatedActor().hide();
            inventory.setClosed();
        }
    }
    }

    /**
     * Opens the level-select menu and then disposes this level. It has no go guard, so it also
     * runs during a transition.
     */
    public static void finishLevel() {
        ZombieQuestGame.getInstance().startMenuLevelSelect();
        ZombieQuestGame.getInstance().disposeLevel();
    }



    /**
     * Three click zones spanning y 362–492, each calling goFromMainLoft and printing its own
     * label. topArea (x 339–503, 22 high) overlaps the bottom of the left and right zones and is
     * added last, so it is hit first there.
     */
    private class LoftArea extends Group{

        Actor leftArea;
        Actor rightArea;
        Actor topArea;
        public LoftArea() {
            setVisible(false);
            leftArea = new Actor();
            leftArea.setBounds(334, 362, 35, 130);
            leftArea.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    goFromMainLoft();
                    System.out.println("loft area 1");
                    super.clicked(event, x, y);
                }
            });
            rightArea = new Actor();
            rightArea.setBounds(431, 362, 85, 130);
            rightArea.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    goFromMainLoft();
                    System.out.println("loft area 2");
                    super.clicked(event, x, y);
                }
            });
            topArea = new Actor();
            topArea.setBounds(339, 362, 164, 22);
            topArea.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    goFromMainLoft();
                    System.out.println("loft area 3");
                    super.clicked(event, x, y);
                }
            });
            addActor(leftArea);
            addActor(rightArea);
            addActor(topArea);
        }
    }




}
