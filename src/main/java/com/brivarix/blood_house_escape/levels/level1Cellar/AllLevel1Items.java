/*
 * Assembles the cellar level: six scene groups, the inventory, the pause menu, a black intro
 * overlay and the exit window, stacked in that drawing order. The scenes, inventory, overlay and
 * timer task are kept in static fields, so the static navigation methods can be called from
 * anywhere once a level is built, and each new build replaces them. Each navigation method runs
 * the same 0.5 s cross-fade: show the target and fade it in, fade the source out and hide it, and
 * close the inventory if it is open. A shared go flag, cleared by a timer task after 0.5 s, makes
 * further navigation calls do nothing until the current fade ends.
 */
package com.brivarix.blood_house_escape.levels.level1Cellar;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.actors.ExitWindow;
import com.brivarix.blood_house_escape.actors.Inventory;
import com.brivarix.blood_house_escape.actors.PauseMenu;
import com.brivarix.blood_house_escape.levels.level1Cellar.scenes.LockScene;
import com.brivarix.blood_house_escape.levels.level1Cellar.scenes.MainScene;
import com.brivarix.blood_house_escape.levels.level1Cellar.scenes.Table1Scene;
import com.brivarix.blood_house_escape.levels.level1Cellar.scenes.Table2Scene;
import com.brivarix.blood_house_escape.levels.level1Cellar.scenes.WallScene;
import com.brivarix.blood_house_escape.levels.level1Cellar.scenes.WindowScene;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Timer;

public class AllLevel1Items extends Group{

    private static MainScene mainScene;
    private static WallScene wallScene;
    private static Table1Scene table1Scene;
    private static LockScene lockScene;
    private static Table2Scene table2Scene;
    private static WindowScene windowScene;
    private static Actor windowArea;
    private static Inventory inventory;
    /**
     * Read by Level1Screen to show the exit window when back or space is pressed.
     */
    public ExitWindow getExitWindow() {
        return exitWindow;
    }

    private ExitWindow exitWindow;
    private PauseMenu menu;
    private static Timer timer;
    /**
     * Only resets go; the scene switching itself happens immediately inside the navigation
     * methods.
     */
    private static Timer.Task going;
    /**
     * True while a transition runs, and every navigation method returns without effect while it is
     * set. It stays true until going fires, so going is never scheduled again while it is still
     * pending.
     */
    private static boolean go;
    private static Image blackOut;
    /**
     * Shows the overlay and fades it to full opacity in 0.5 s; it is drawn above the scenes, the
     * inventory and the menu but below the exit window.
     */
    public static void blackOutOn(){
        blackOut.setVisible(true);
        blackOut.addAction(Actions.alpha(1, 0.5f));
    }
    public static Inventory getInventory(){
        return inventory;
    }

    public static Table1Scene getTable1Scene() {
        return table1Scene;
    }

    public static MainScene getMainScene() {
        return mainScene;
    }
    public AllLevel1Items() {
        System.out.println("1111111111111");
        // Loads the overlay texture synchronously because the Image below needs it at once.
        ZombieQuestGame.getInstance().getManager().load("data/menuItems/zzzz.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().finishLoading();
        // The image starts fully opaque, so the level opens on black until the sequence at the end
        // of the constructor fades it out.
        blackOut = new Image(ZombieQuestGame.getInstance().getManager().get("data/menuItems/zzzz.png", Texture.class));
        timer = Timer.instance();
        going = new Timer.Task() {

            @Override
            public void run() {
                go = false;
            }
        };
        // The scenes are built before the hotspot that is added to mainScene, and they must exist
        // before any static navigation method is called.
        mainScene = new MainScene();
        wallScene = new WallScene();
        table1Scene = new Table1Scene();
        lockScene = new LockScene();
        table2Scene = new Table2Scene();
        windowScene = new WindowScene();
        exitWindow = new ExitWindow();
        menu = new PauseMenu();
        inventory = new Inventory();

        addActor(mainScene);
        addActor(wallScene);
        addActor(table1Scene);
        addActor(lockScene);
        addActor(table2Scene);
        addActor(windowScene);
        addActor(inventory);
        // The inventory and menu are added after all the scenes, so they are drawn over whichever
        // scene is showing.
        addActor(menu);
        // Hotspot over the window in the main scene. It is added on top of the main scene so it
        // receives touches over it and hides with it, and hidden while the window scene is shown.
        windowArea = new Actor();
        // In mainScene's coordinates the hotspot covers x 681 to 796 and y 330 to 423.
        windowArea.setBounds(681, 330, 115, 93);
        windowArea.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // This is a static call, so it acts on the scenes stored by the most recent
                // constructor.
                AllLevel1Items.goFromMainToWindow();
                super.clicked(event, x, y);
            }
        });
        mainScene.addActor(windowArea);
        // The overlay is added after the menu so it hides everything except the exit window, which
        // is added next and stays usable above it.
        addActor(blackOut);
        addActor(exitWindow);
        System.out.println("11111.555555555");
        // Holds black for 4 s, fades out over 3 s, then hides the overlay so it is no longer drawn
        // or hit; the screen is fully clear 7 s after construction.
        blackOut.addAction(
                new SequenceAction(
                        Actions.delay(4),
                        Actions.alpha(0, 3),
                        Actions.visible(false)));
    }

    public static void goFromMainWall() {
        // With go already true, for example on a second tap 0.2 s after the first, the call does
        // nothing.
        if (!go) {
            go = true;
            // The 0.5 s delay equals the fade length below, so the next navigation is accepted
            // only after this one's fades end.
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            // The target is made visible first so its fade-in gets drawn. It starts from whatever
            // alpha it was left at, which is 0 after an earlier fade-out, so it fades in from
            // transparent.
            wallScene.setVisible(true);
            wallScene.addAction(Actions.alpha(1, 0.5f));
            // The source is hidden only after reaching alpha 0, which leaves it transparent and
            // ready for its next fade-in.
            mainScene.addAction(new SequenceAction(Actions.alpha(0, 0.5f),
                    Actions.visible(false)));
            // setClosed() is called only when the inventory is open, right after its animation is
            // hidden.
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Same steps as goFromMainWall with source and target swapped.
     */
    public static void backFromWallToMain() {

        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            mainScene.setVisible(true);
            mainScene.addAction(Actions.alpha(1, 0.5f));
            wallScene.addAction(new SequenceAction(Actions.alpha(0, 0.5f),
                    Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Same steps as goFromMainWall, with table1Scene as the target.
     */
    public static void goFromMainTable1() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            table1Scene.setVisible(true);
            table1Scene.addAction(Actions.alpha(1, 0.5f));
            mainScene.addAction(new SequenceAction(Actions.alpha(0, 0.5f),
                    Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    public static void backFromTable1ToMain() {

        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            mainScene.setVisible(true);
            mainScene.addAction(Actions.alpha(1, 0.5f));
            table1Scene.addAction(new SequenceAction(Actions.alpha(0, 0.5f),
                    Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Same steps, showing lockScene and fading out mainScene.
     */
    public static void goFromTable1ToLock() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            lockScene.setVisible(true);
            lockScene.addAction(Actions.alpha(1, 0.5f));
            mainScene.addAction(new SequenceAction(Actions.alpha(0, 0.5f),
                    Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Same steps, showing mainScene and fading out lockScene.
     */
    public static void backFromLockToTable1() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            mainScene.setVisible(true);
            mainScene.addAction(Actions.alpha(1, 0.5f));
            lockScene.addAction(new SequenceAction(Actions.alpha(0, 0.5f),
                    Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Same steps, with table2Scene as the target.
     */
    public static void goFromMainToTable2() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            table2Scene.setVisible(true);
            table2Scene.addAction(Actions.alpha(1, 0.5f));
            mainScene.addAction(new SequenceAction(Actions.alpha(0, 0.5f),
                    Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    public static void backFromTable2ToMain() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            mainScene.setVisible(true);
            mainScene.addAction(Actions.alpha(1, 0.5f));
            table2Scene.addAction(new SequenceAction(Actions.alpha(0, 0.5f),
                    Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Like the other forward moves, except that the window hotspot is hidden at once rather than
     * at the end of the fade.
     */
    public static void goFromMainToWindow() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            windowScene.setVisible(true);
            windowScene.addAction(Actions.alpha(1, 0.5f));
            mainScene.addAction(new SequenceAction(Actions.alpha(0, 0.5f),
                    Actions.visible(false)));
            windowArea.setVisible(false);
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    public static void backFromWindowToMain() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            mainScene.setVisible(true);
            mainScene.addAction(Actions.alpha(1, 0.5f));
            windowScene.addAction(new SequenceAction(Actions.alpha(0, 0.5f),
                    Actions.visible(false)));
            // The hotspot is shown again at once, while mainScene is still fading in.
            windowArea.setVisible(true);
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Opens the level-select menu before disposing this level.
     */
    public static void finishLevel() {
        ZombieQuestGame.getInstance().startMenuLevelSelect();
        ZombieQuestGame.getInstance().disposeLevel();
    }
}
