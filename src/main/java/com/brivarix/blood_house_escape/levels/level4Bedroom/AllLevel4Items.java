/*
 * Builds the bedroom level as one scene2d Group that holds every scene, the inventory, the pause
 * menu, a black overlay and the exit window, and offers static methods that move the player
 * between scenes. Each move cross-fades two scenes over half a second, plays a walk sound and
 * closes an open inventory. A shared static flag, cleared by a timer task 0.5 s later, makes any
 * move requested during a running change do nothing. Because the scenes and the flag live in
 * static fields, the constructor must run before any static method, and each new instance replaces
 * the scenes those methods act on.
 */
package com.brivarix.blood_house_escape.levels.level4Bedroom;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.actors.ExitWindow;
import com.brivarix.blood_house_escape.actors.Inventory;
import com.brivarix.blood_house_escape.actors.PauseMenu;
import com.brivarix.blood_house_escape.levels.level4Bedroom.Scenes.ChessScene;
import com.brivarix.blood_house_escape.levels.level4Bedroom.Scenes.DartsScene;
import com.brivarix.blood_house_escape.levels.level4Bedroom.Scenes.FloorScene;
import com.brivarix.blood_house_escape.levels.level4Bedroom.Scenes.MainScene;
import com.brivarix.blood_house_escape.levels.level4Bedroom.Scenes.PaintingScene;
import com.brivarix.blood_house_escape.levels.level4Bedroom.Scenes.PhoneScene;
import com.brivarix.blood_house_escape.levels.level4Bedroom.Scenes.SafeScene;
import com.brivarix.blood_house_escape.levels.level4Bedroom.Scenes.ShelfWithBatteryScene;
import com.brivarix.blood_house_escape.levels.level4Bedroom.Scenes.TableScene;
import com.brivarix.blood_house_escape.levels.level4Bedroom.Scenes.TvRemoteScene;
import com.brivarix.blood_house_escape.levels.level4Bedroom.Scenes.TvScene;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Timer;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public class AllLevel4Items extends Group {

    /**
     * Hub scene: most moves fade to or from it, and the table and painting scenes branch from it.
     */
    private static MainScene mainScene;

    private static Timer timer;
    /**
     * Transition lock: true from the start of a move until going runs 0.5 s later. It starts
     * false, and while it is true every navigation method returns at once.
     */
    private static boolean go;
    private static Timer.Task going;

    private static FloorScene floorScene;
    private static Inventory inventory;
    /**
     * Unlike the scenes, the pause menu and the exit window are instance fields, so the static
     * methods cannot reach them.
     */
    private PauseMenu menu;

    private static ShelfWithBatteryScene shelfWithBatteryScene;
    private static TvScene tvScene;
    private static PaintingScene paintingScene;
    private static SafeScene safeScene;
    private static TableScene tableScene;
    private static TvRemoteScene tvRemoteScene;
    private static PhoneScene phoneScene;
    private static ChessScene chessScene;
    private static DartsScene dartsScene;

    /**
     * Added after the scenes, inventory and menu so it draws over them, but before the exit
     * window, which stays on top of it.
     */
    private static Image blackOut;

    private ExitWindow exitWindow;

    /**
     * The fade runs from the overlay's current alpha; after the constructor's opening sequence
     * that alpha is 0, so it fades in from clear to opaque. Nothing in this class fades it out
     * again.
     */
    public static void blackOutOn() {
        blackOut.setVisible(true);
        blackOut.addAction(alpha(1f, 0.5f));
    }

    public ExitWindow getExitWindow() {
        return exitWindow;
    }

    /**
     * Frees only the fonts of the phone and safe scenes; Level4Screen.dispose calls this after
     * disposing its stage.
     */
    public void dispose() {
        phoneScene.disposeFonts();
        safeScene.disposeFonts();
    }

    public AllLevel4Items() {
        // finishLoading blocks until the texture is ready; without it the AssetManager get call
        // below would fail because the asset would not yet be loaded.
        ZombieQuestGame.getInstance().getManager().load("data/menuItems/zzzz.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().finishLoading();
        blackOut = new Image(ZombieQuestGame.getInstance().getManager().get("data/menuItems/zzzz.png", Texture.class));

        // libGDX's shared Timer, used to release the transition lock after each move.
        timer = Timer.instance();

        // Releases the transition lock once a scene change has finished
        going = new Timer.Task() {
            @Override
            public void run() {
                go = false;
            }
        };

        // Each scene is stored in a static field, so the static navigation methods and getters see
        // the scenes of the latest instance.
        exitWindow = new ExitWindow();
        mainScene = new MainScene();
        shelfWithBatteryScene = new ShelfWithBatteryScene();
        tvScene = new TvScene();
        paintingScene = new PaintingScene();
        safeScene = new SafeScene();
        tableScene = new TableScene();
        tvRemoteScene = new TvRemoteScene();
        phoneScene = new PhoneScene();
        chessScene = new ChessScene();
        floorScene = new FloorScene();
        dartsScene = new DartsScene();
        inventory = new Inventory();
        menu = new PauseMenu();

        // Adding order sets drawing order: later actors draw on top and are hit-tested first, so
        // the inventory and menu sit over every scene and the exit window over everything.
        addActor(mainScene);
        addActor(shelfWithBatteryScene);
        addActor(tvScene);
        addActor(paintingScene);
        addActor(safeScene);
        addActor(tableScene);
        addActor(tvRemoteScene);
        addActor(phoneScene);
        addActor(chessScene);
        addActor(floorScene);
        addActor(dartsScene);
        addActor(inventory);
        addActor(menu);
        addActor(blackOut);
        addActor(exitWindow);

        // The overlay begins visible at full alpha, holds for 4 s, fades out over 3 s, then is
        // hidden, so the level appears 7 s after construction.
        blackOut.addAction(new SequenceAction(delay(4), alpha(0, 3), visible(false)));
    }

    /**
     * The static getters return null until the constructor has run.
     */
    public static PaintingScene getPaintingScene() {
        return paintingScene;
    }

    public static MainScene getMainScene() {
        return mainScene;
    }

    public static TableScene getTableScene() {
        return tableScene;
    }

    public static Inventory getInventory() {
        return inventory;
    }

    /**
     * Pattern shared by every navigation method: take the lock, release it 0.5 s later, matching
     * the 0.5 s fades. For example, a tap at t=0 starts the change, a tap at t=0.3 is ignored, and
     * from t=0.5 a new move is accepted. Since go is cleared only by going, that task has always
     * fired before it is scheduled again.
     */
    public static void goFromMainToShelfWithBattery() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            // The target must be made visible before it fades in, or the fade would run on an
            // actor that is not drawn.
            shelfWithBatteryScene.setVisible(true);
            // alpha(1, 0.5f) starts from the scene's current alpha, which is 0 if an earlier move
            // faded it out.
            shelfWithBatteryScene.addAction(alpha(1, 0.5f));
            // The sequence hides the old scene only after its fade ends, so it stops drawing and
            // stops taking touches once it is clear.
            mainScene.addAction(new SequenceAction(alpha(0, 0.5f), visible(false)));
            // An open inventory is hidden and setClosed is called only when isOpen reports true.
            // This keeps the inventory from staying over the new scene after the change.
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Reverse of the move above: the main scene fades back in and the shelf scene fades out.
     */
    public static void backFromShelfWithBatteryToMain() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            mainScene.setVisible(true);
            mainScene.addAction(alpha(1, 0.5f));
            shelfWithBatteryScene.addAction(new SequenceAction(alpha(0, 0.5f), visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * The TV scene is reached only from the main scene and returns to it.
     */
    public static void goFromMainToTv() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            tvScene.setVisible(true);
            tvScene.addAction(alpha(1, 0.5f));
            mainScene.addAction(new SequenceAction(alpha(0, 0.5f), visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    public static void backFromTvToMain() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            mainScene.setVisible(true);
            mainScene.addAction(alpha(1, 0.5f));
            tvScene.addAction(new SequenceAction(alpha(0, 0.5f), visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * The painting scene leads on to the safe, so it acts as a second step away from the main
     * scene.
     */
    public static void goFromMainToPaintingScene() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            paintingScene.setVisible(true);
            paintingScene.addAction(alpha(1, 0.5f));
            mainScene.addAction(new SequenceAction(alpha(0, 0.5f), visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    public static void backFromPaintingSceneToMain() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            mainScene.setVisible(true);
            mainScene.addAction(alpha(1, 0.5f));
            paintingScene.addAction(new SequenceAction(alpha(0, 0.5f), visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * The safe is reached through the painting scene, not straight from the main scene; the main
     * scene is already hidden at this point.
     */
    public static void goFromPaintingToSafe() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            safeScene.setVisible(true);
            safeScene.addAction(alpha(1, 0.5f));
            paintingScene.addAction(new SequenceAction(alpha(0, 0.5f), visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Going back from the safe lands on the painting scene; reaching the main scene takes a second
     * move, which must wait for the lock to clear.
     */
    public static void backFromSafeToPainting() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            paintingScene.setVisible(true);
            paintingScene.addAction(alpha(1, 0.5f));
            safeScene.addAction(new SequenceAction(alpha(0, 0.5f), visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * The table scene is a second hub: the remote, phone and chess scenes branch from it.
     */
    public static void goFromMainToTable() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            tableScene.setVisible(true);
            tableScene.addAction(alpha(1, 0.5f));
            mainScene.addAction(new SequenceAction(alpha(0, 0.5f), visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    public static void backFromTableToMain() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            mainScene.setVisible(true);
            mainScene.addAction(alpha(1, 0.5f));
            tableScene.addAction(new SequenceAction(alpha(0, 0.5f), visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Fades from the table to the remote scene; the main scene stays hidden throughout.
     */
    public static void goFromTableToTvRemote() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            tvRemoteScene.setVisible(true);
            tvRemoteScene.addAction(alpha(1, 0.5f));
            tableScene.addAction(new SequenceAction(alpha(0, 0.5f), visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Returns to the table scene, not to the main scene.
     */
    public static void backFromTvRemoteToTable() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            tableScene.setVisible(true);
            tableScene.addAction(alpha(1, 0.5f));
            tvRemoteScene.addAction(new SequenceAction(alpha(0, 0.5f), visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Same cross-fade, from the table to the phone scene.
     */
    public static void goFromTableToPhone() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            phoneScene.setVisible(true);
            phoneScene.addAction(alpha(1, 0.5f));
            tableScene.addAction(new SequenceAction(alpha(0, 0.5f), visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    public static void backFromPhoneToTable() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            tableScene.setVisible(true);
            tableScene.addAction(alpha(1, 0.5f));
            phoneScene.addAction(new SequenceAction(alpha(0, 0.5f), visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Same cross-fade, from the table to the chess scene.
     */
    public static void goFromTableToChess() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            chessScene.setVisible(true);
            chessScene.addAction(alpha(1, 0.5f));
            tableScene.addAction(new SequenceAction(alpha(0, 0.5f), visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Returns to the table scene; backFromTableToMain is then needed to reach the main scene.
     */
    public static void backFromChessToTable() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            tableScene.setVisible(true);
            tableScene.addAction(alpha(1, 0.5f));
            chessScene.addAction(new SequenceAction(alpha(0, 0.5f), visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * The floor scene is reached only from the main scene and returns to it.
     */
    public static void goFromMainToFloor() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            floorScene.setVisible(true);
            floorScene.addAction(alpha(1, 0.5f));
            mainScene.addAction(new SequenceAction(alpha(0, 0.5f), visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    public static void backFromFloorToMain() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            mainScene.setVisible(true);
            mainScene.addAction(alpha(1, 0.5f));
            floorScene.addAction(new SequenceAction(alpha(0, 0.5f), visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * The darts scene is reached only from the main scene and returns to it.
     */
    public static void goFromMainToDarts() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            dartsScene.setVisible(true);
            dartsScene.addAction(alpha(1, 0.5f));
            mainScene.addAction(new SequenceAction(alpha(0, 0.5f), visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    public static void backFromDartsToMain() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            mainScene.setVisible(true);
            mainScene.addAction(alpha(1, 0.5f));
            dartsScene.addAction(new SequenceAction(alpha(0, 0.5f), visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Switches to the level-select menu and then has the game dispose this level. It neither
     * checks nor sets the lock, so it runs even in the middle of a change.
     */
    public static void finishLevel() {
        ZombieQuestGame.getInstance().startMenuLevelSelect();
        ZombieQuestGame.getInstance().disposeLevel();
    }
}
