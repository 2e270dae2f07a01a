/*
 * Builds the bathroom level as one scene2d group and moves the player between its scenes. The
 * constructor creates every scene, the inventory, the pause menu, a black overlay and the exit
 * window, and stores most of them in static fields. Static methods then let any scene code trigger
 * a transition without holding a reference to this group. Each transition cross-fades two scenes
 * over half a second, plays the walk sound and closes an open inventory. A shared go flag, cleared
 * by a timer task, drops any new transition that starts before the last one has finished. The
 * constructor must run before any static method, because the static fields stay null until it
 * does.
 */
package com.brivarix.blood_house_escape.levels.level8Bathtoom;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.actors.ExitWindow;
import com.brivarix.blood_house_escape.actors.Inventory;
import com.brivarix.blood_house_escape.actors.PauseMenu;
import com.brivarix.blood_house_escape.levels.level8Bathtoom.scenes.BathScene;
import com.brivarix.blood_house_escape.levels.level8Bathtoom.scenes.FloorScene;
import com.brivarix.blood_house_escape.levels.level8Bathtoom.scenes.LockerScene;
import com.brivarix.blood_house_escape.levels.level8Bathtoom.scenes.MainScene;
import com.brivarix.blood_house_escape.levels.level8Bathtoom.scenes.PanScene;
import com.brivarix.blood_house_escape.levels.level8Bathtoom.scenes.ShelfScene;
import com.brivarix.blood_house_escape.levels.level8Bathtoom.scenes.SinkScene;
import com.brivarix.blood_house_escape.levels.level8Bathtoom.scenes.Tile2Scene;
import com.brivarix.blood_house_escape.levels.level8Bathtoom.scenes.TileScene;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Timer;

public class AllLevel8Items extends Group {
    /**
     * Static so the navigation methods can reach it. Each new instance overwrites it, so only the
     * most recently built level is reachable.
     */
    private static MainScene mainScene;
    private static Inventory inventory;
    private ExitWindow exitWindow;
    private PauseMenu menu;
    private static LockerScene lockerScene;
    private static PanScene panScene;
    private static Image blackOut;
    private static FloorScene floorScene;
    private static BathScene bathScene;
    private static SinkScene sinkScene;
    private static ShelfScene shelfScene;
    private static TileScene tileScene;
    private static Tile2Scene tile2Scene;
    /**
     * The shared libgdx default timer, used only to schedule the reset of go.
     */
    private static Timer timer;
    /**
     * True from the start of a transition until the going task runs 0.5 s later. While it is true,
     * every go/back method does nothing.
     */
    private static boolean go;
    /**
     * A single task reused by every transition. The go guard means it is only rescheduled after
     * its previous run has set go back to false.
     */
    private static Timer.Task going;

    public ExitWindow getExitWindow() {
        return exitWindow;
    }

    public static MainScene getMainScene() {
        return mainScene;
    }

    /**
     * Requires the constructor to have run. The overlay was added after the scenes, inventory and
     * menu, so once visible it covers all of them but not the exit window. Its alpha rises to 1
     * over 0.5 s.
     */
    public static void blackOutOn() {
        blackOut.setVisible(true);
        blackOut.addAction(Actions.alpha(1f, 0.5f));
    }

    public static Inventory getInventory() {
        return inventory;
    }

    public AllLevel8Items() {

        // finishLoading blocks until the texture is in the AssetManager. Without it, the get call
        // below would throw because the asset is not yet loaded.
        ZombieQuestGame.getInstance().getManager().load("data/menuItems/zzzz.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().finishLoading();

        blackOut = new Image(ZombieQuestGame.getInstance().getManager().get("data/menuItems/zzzz.png", Texture.class));

        // Timer.instance() returns libgdx's process-wide timer, so this task shares it with any
        // other code that uses the default timer.
        timer = Timer.instance();
        going = new Timer.Task() {
            @Override
            public void run() {
                go = false;
            }
        };
        exitWindow = new ExitWindow();

        // All scenes are rebuilt and the static references reassigned. Any references held from an
        // earlier instance now point at detached actors.
        mainScene = new MainScene();
        panScene = new PanScene();
        lockerScene = new LockerScene();
        tileScene = new TileScene();
        tile2Scene = new Tile2Scene();
        bathScene = new BathScene();
        shelfScene = new ShelfScene();
        sinkScene = new SinkScene();
        floorScene = new FloorScene();
        inventory = new Inventory();
        menu = new PauseMenu();

        // Scene2d draws children in the order they are added and hit-tests them in reverse. As a
        // result the inventory and menu sit over every scene, the overlay sits over those, and the
        // exit window is topmost and gets touches first.
        addActor(mainScene);
        addActor(panScene);
        addActor(lockerScene);
        addActor(tileScene);
        addActor(tile2Scene);
        addActor(bathScene);
        addActor(shelfScene);
        addActor(sinkScene);
        addActor(floorScene);
        addActor(inventory);
        addActor(menu);
        addActor(blackOut);
        addActor(exitWindow);
        // The overlay starts fully opaque and stays so for 4 s. It then fades to transparent over
        // 3 s and is finally hidden. The level therefore becomes visible about 7 s after
        // construction, and the hidden overlay stops catching touches.
        blackOut.addAction(new SequenceAction(Actions.delay(4), Actions.alpha(0, 3), Actions.visible(false)));
    }

    /**
     * Pattern shared by every go/back method: check and set go, schedule its reset, play the
     * sound, show and fade in the target, then fade out and hide the source. The two scenes
     * cross-fade together for 0.5 s.
     */
    public static void goFromMainToPan() {
        // Example: a tap at t=0 starts the move and a second tap at t=0.3 s is ignored. A tap at
        // t=0.6 s is accepted because going has already cleared go at t=0.5 s.
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            // The target is made visible before its fade so the fade is drawn. The fade starts
            // from the alpha the scene already holds, which is 0 after an earlier fade-out by
            // these methods.
            panScene.setVisible(true);
            panScene.addAction(Actions.alpha(1f, 0.5f));
            // Hiding main after its fade removes it from hit testing. Without
            // Actions.visible(false), a transparent main scene could still catch touches meant for
            // the scene now shown.
            mainScene.addAction(new SequenceAction(Actions.alpha(0f, 0.5f), Actions.visible(false)));
            // An open inventory is hidden and setClosed is called whenever the scene changes. A
            // closed inventory is left untouched.
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Reverse of goFromMainToPan. Main fades in, and pan fades out and is hidden, leaving pan at
     * alpha 0 ready for its next fade-in.
     */
    public static void backFromPanToMain() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            mainScene.setVisible(true);
            mainScene.addAction(Actions.alpha(1f, 0.5f));
            panScene.addAction(new SequenceAction(Actions.alpha(0f, 0.5f), Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Same cross-fade as the pan transition, with the locker scene as the target.
     */
    public static void goFromMainToLocker() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            lockerScene.setVisible(true);
            lockerScene.addAction(Actions.alpha(1f, 0.5f));
            mainScene.addAction(new SequenceAction(Actions.alpha(0f, 0.5f), Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Returns from the locker. The locker ends invisible at alpha 0.
     */
    public static void backFromLockerToMain() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            mainScene.setVisible(true);
            mainScene.addAction(Actions.alpha(1f, 0.5f));
            lockerScene.addAction(new SequenceAction(Actions.alpha(0f, 0.5f), Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Same pattern for the first tile scene.
     */
    public static void goFromMainToTile() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            tileScene.setVisible(true);
            tileScene.addAction(Actions.alpha(1f, 0.5f));
            mainScene.addAction(new SequenceAction(Actions.alpha(0f, 0.5f), Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Returns from the first tile scene to main.
     */
    public static void backFromTileToMain() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            mainScene.setVisible(true);
            mainScene.addAction(Actions.alpha(1f, 0.5f));
            tileScene.addAction(new SequenceAction(Actions.alpha(0f, 0.5f), Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Same pattern for the second tile scene, which has its own field and actor separate from the
     * first.
     */
    public static void goFromMainToTile2() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            tile2Scene.setVisible(true);
            tile2Scene.addAction(Actions.alpha(1f, 0.5f));
            mainScene.addAction(new SequenceAction(Actions.alpha(0f, 0.5f), Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Returns from the second tile scene to main.
     */
    public static void backFromTile2ToMain() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            mainScene.setVisible(true);
            mainScene.addAction(Actions.alpha(1f, 0.5f));
            tile2Scene.addAction(new SequenceAction(Actions.alpha(0f, 0.5f), Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Same pattern for the bath scene.
     */
    public static void goFromMainToBath() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            bathScene.setVisible(true);
            bathScene.addAction(Actions.alpha(1f, 0.5f));
            mainScene.addAction(new SequenceAction(Actions.alpha(0f, 0.5f), Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Returns from the bath scene. Like every back method, it fades main in from the alpha 0 left
     * by its earlier fade-out.
     */
    public static void backFromBathToMain() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            mainScene.setVisible(true);
            mainScene.addAction(Actions.alpha(1f, 0.5f));
            bathScene.addAction(new SequenceAction(Actions.alpha(0f, 0.5f), Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Same pattern for the shelf scene.
     */
    public static void goFromMainToShelf() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            shelfScene.setVisible(true);
            shelfScene.addAction(Actions.alpha(1f, 0.5f));
            mainScene.addAction(new SequenceAction(Actions.alpha(0f, 0.5f), Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Returns from the shelf scene to main.
     */
    public static void backFromShelfToMain() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            mainScene.setVisible(true);
            mainScene.addAction(Actions.alpha(1f, 0.5f));
            shelfScene.addAction(new SequenceAction(Actions.alpha(0f, 0.5f), Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Same pattern for the sink scene.
     */
    public static void goFromMainToSink() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            sinkScene.setVisible(true);
            sinkScene.addAction(Actions.alpha(1f, 0.5f));
            mainScene.addAction(new SequenceAction(Actions.alpha(0f, 0.5f), Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Returns from the sink scene to main.
     */
    public static void backFromSinkToMain() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            mainScene.setVisible(true);
            mainScene.addAction(Actions.alpha(1f, 0.5f));
            sinkScene.addAction(new SequenceAction(Actions.alpha(0f, 0.5f), Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Same pattern for the floor scene.
     */
    public static void goFromMainToFloor() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            floorScene.setVisible(true);
            floorScene.addAction(Actions.alpha(1f, 0.5f));
            mainScene.addAction(new SequenceAction(Actions.alpha(0f, 0.5f), Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Returns from the floor scene to main.
     */
    public static void backFromFloorToMain() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            mainScene.setVisible(true);
            mainScene.addAction(Actions.alpha(1f, 0.5f));
            floorScene.addAction(new SequenceAction(Actions.alpha(0f, 0.5f), Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Switches to the level-select menu first and then disposes this level. The static fields keep
     * pointing at the old scenes until a new instance replaces them, so no navigation method
     * should be called after this.
     */
    public static void finishLevel() {
        ZombieQuestGame.getInstance().startMenuLevelSelect();
        ZombieQuestGame.getInstance().disposeLevel();
    }

}
