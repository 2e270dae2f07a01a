/*
 * Assembles the loft level's root group. It creates ten scene objects, the inventory, a pause
 * menu, a click area that opens the symbols scene, a black overlay and an exit window, and stores
 * most of them in static fields. That lets the scenes call the static navigation methods directly.
 * Each navigation method moves between the main scene and one sub-scene: it fades the target in
 * and the source out over 0.5 s, plays a walking sound, shows or hides the symbols area, and
 * closes the inventory if it is open. A static go flag, cleared by a timer task 0.5 s later, makes
 * any navigation call a no-op while a transition is running.
 */
package com.brivarix.blood_house_escape.levels.level6Loft1;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.actors.ExitWindow;
import com.brivarix.blood_house_escape.actors.Inventory;
import com.brivarix.blood_house_escape.actors.PauseMenu;
import com.brivarix.blood_house_escape.levels.level6Loft1.scenes.BottomBarrelScene;
import com.brivarix.blood_house_escape.levels.level6Loft1.scenes.DoorScene;
import com.brivarix.blood_house_escape.levels.level6Loft1.scenes.MainScene;
import com.brivarix.blood_house_escape.levels.level6Loft1.scenes.PaintingScene;
import com.brivarix.blood_house_escape.levels.level6Loft1.scenes.PanelScene;
import com.brivarix.blood_house_escape.levels.level6Loft1.scenes.SafeScene;
import com.brivarix.blood_house_escape.levels.level6Loft1.scenes.StoolScene;
import com.brivarix.blood_house_escape.levels.level6Loft1.scenes.SymbolsScene;
import com.brivarix.blood_house_escape.levels.level6Loft1.scenes.TopBarrelScene;
import com.brivarix.blood_house_escape.levels.level6Loft1.scenes.WebScene;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Timer;

/**
 * Only exitWindow and menu belong to the instance. Everything else is static, so constructing a
 * second instance overwrites the shared fields, and calling a navigation method before any
 * construction reaches null fields.
 */
public class AllLevel6Items extends Group {

    /**
     * True from the start of a transition until the going task runs; every navigation method
     * checks it first.
     */
    private static boolean go;
    /**
     * libGDX's global Timer; its scheduleTask delays are in seconds.
     */
    private static Timer timer;
    /**
     * The only task that resets go. All navigation methods schedule this same object.
     */
    private static Timer.Task going;

    private static Inventory inventory;
    private static Image blackOut;
    private ExitWindow exitWindow;
    private PauseMenu menu;
    private static MainScene mainScene;
    private static DoorScene doorScene;
    private static PaintingScene paintingScene;
    private static PanelScene panelScene;
    private static SafeScene safeScene;
    private static StoolScene stoolScene;
    private static WebScene webScene;
    private static TopBarrelScene topBarrelScene;
    private static BottomBarrelScene bottomBarrelScene;
    private static SymbolsScene symbolsScene;
    /**
     * Click area on the main view that opens the symbols scene. It lives here rather than in
     * MainScene, so each method that leaves main hides it and each method that returns shows it.
     */
    private static Actor symbolsArea;

    /**
     * Makes the overlay visible and fades it from its current alpha to opaque over 0.5 s. No
     * method here fades it back out.
     */
    public static void blackOutOn() {
        blackOut.setVisible(true);
        blackOut.addAction(Actions.alpha(1, 0.5f));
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

    public static SafeScene getSafeScene() {
        return safeScene;
    }

    public static TopBarrelScene getTopBarrelScene() {
        return topBarrelScene;
    }

    public AllLevel6Items() {

        // The overlay texture is loaded synchronously so that the get call on the next line
        // succeeds.
        ZombieQuestGame.getInstance().getManager().load("data/menuItems/zzzz.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().finishLoading();

        blackOut = new Image(ZombieQuestGame.getInstance().getManager().get("data/menuItems/zzzz.png", Texture.class));

        // The task is rebuilt on every construction, replacing the previous static task object.
        timer = Timer.instance();
        going = new Timer.Task() {
            @Override
            public void run() {
                go = false;
            }
        };
        exitWindow = new ExitWindow();
        mainScene = new MainScene();
        doorScene = new DoorScene();
        paintingScene = new PaintingScene();
        panelScene = new PanelScene();
        safeScene = new SafeScene();
        stoolScene = new StoolScene();
        webScene = new WebScene();
        topBarrelScene = new TopBarrelScene();
        bottomBarrelScene = new BottomBarrelScene();
        symbolsScene = new SymbolsScene();
        inventory = new Inventory();
        menu = new PauseMenu();

        // Add order is draw order. The inventory draws above all scenes, the menu above the
        // inventory, and the overlay and exit window above everything else, with the exit window
        // topmost.
        addActor(mainScene);
        addActor(doorScene);
        addActor(paintingScene);
        addActor(panelScene);
        addActor(safeScene);
        addActor(stoolScene);
        addActor(webScene);
        addActor(topBarrelScene);
        addActor(bottomBarrelScene);
        addActor(stoolScene);
        addActor(symbolsScene);
        addActor(inventory);
        addActor(menu);

        symbolsArea = new Actor();
        // Covers 431..564 × 332..425 of the main view.
        symbolsArea.setBounds(431, 332, 133,93);
        symbolsArea.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                goFromMainSymbols();
                super.clicked(event, x, y);
            }
        });
        addActor(symbolsArea);
        addActor(blackOut);
        addActor(exitWindow);

        // The opening overlay runs as a sequence: it waits 4 s, fades to alpha 0 over 3 s, then
        // turns invisible, so it is gone about 7 s after construction.
        blackOut.addAction(new SequenceAction(Actions.delay(4), Actions.alpha(0, 3), Actions.visible(false)));

    }

    /**
     * This is the template for every navigation method. A call at t = 0 sets go and schedules the
     * reset for t = 0.5, so a second click at t = 0.3 is ignored and the next one counts only at t
     * ≥ 0.5. That window matches the 0.5 s fades.
     */
    public static void goFromMainDoor() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            symbolsArea.setVisible(false);
            // The target must become visible before its alpha action starts, otherwise the fade-in
            // would not be drawn.
            doorScene.setVisible(true);
            doorScene.addAction(Actions.alpha(1, 0.5f));
            // The main scene fades out first and only then turns invisible, so it stays on screen
            // during the cross-fade and receives no clicks afterwards.
            mainScene.addAction(new SequenceAction(Actions.alpha(0, 0.5f), Actions.visible(false)));
            // Closing the inventory here keeps it from staying open over the newly shown scene.
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Mirror of the door entry: it re-shows the symbols area and main scene and fades the door
     * scene out.
     */
    public static void backFromDoorToMain() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            symbolsArea.setVisible(true);
            // The main scene was made invisible by the earlier fade-out, so it has to be made
            // visible again before fading from alpha 0 back to 1.
            mainScene.setVisible(true);
            mainScene.addAction(Actions.alpha(1, 0.5f));
            doorScene.addAction(new SequenceAction(Actions.alpha(0, 0.5f), Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Same pattern as goFromMainDoor, aimed at the painting scene.
     */
    public static void goFromMainPainting() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            symbolsArea.setVisible(false);
            paintingScene.setVisible(true);
            paintingScene.addAction(Actions.alpha(1, 0.5f));
            mainScene.addAction(new SequenceAction(Actions.alpha(0, 0.5f), Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Returns from the painting scene the same way backFromDoorToMain returns from the door.
     */
    public static void backFromPaintingToMain() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            symbolsArea.setVisible(true);
            mainScene.setVisible(true);
            mainScene.addAction(Actions.alpha(1, 0.5f));
            paintingScene.addAction(new SequenceAction(Actions.alpha(0, 0.5f), Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Opens the panel scene using the shared transition pattern.
     */
    public static void goFromMainPanel() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            symbolsArea.setVisible(false);
            panelScene.setVisible(true);
            panelScene.addAction(Actions.alpha(1, 0.5f));
            mainScene.addAction(new SequenceAction(Actions.alpha(0, 0.5f), Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Fades the panel scene out and the main scene back in.
     */
    public static void backFromPanelToMain() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            symbolsArea.setVisible(true);
            mainScene.setVisible(true);
            mainScene.addAction(Actions.alpha(1, 0.5f));
            panelScene.addAction(new SequenceAction(Actions.alpha(0, 0.5f), Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Here the symbols area is hidden before the sound plays. The order makes no difference,
     * because all these steps happen in the same frame.
     */
    public static void goFromMainSafe() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            symbolsArea.setVisible(false);
            ZombieQuestGame.getSoundManager().playWalk();
            safeScene.setVisible(true);
            safeScene.addAction(Actions.alpha(1, 0.5f));
            mainScene.addAction(new SequenceAction(Actions.alpha(0, 0.5f), Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Return from the safe scene. SafeScene is also reachable through getSafeScene for code
     * outside this class.
     */
    public static void backFromSafeToMain() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            symbolsArea.setVisible(true);
            mainScene.setVisible(true);
            mainScene.addAction(Actions.alpha(1, 0.5f));
            safeScene.addAction(new SequenceAction(Actions.alpha(0, 0.5f), Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Opens the stool scene.
     */
    public static void goFromMainStool() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            symbolsArea.setVisible(false);
            stoolScene.setVisible(true);
            stoolScene.addAction(Actions.alpha(1, 0.5f));
            mainScene.addAction(new SequenceAction(Actions.alpha(0, 0.5f), Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Fades the stool scene out and restores the main view and the symbols area.
     */
    public static void backFromStoolToMain() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            symbolsArea.setVisible(true);
            mainScene.setVisible(true);
            mainScene.addAction(Actions.alpha(1, 0.5f));
            stoolScene.addAction(new SequenceAction(Actions.alpha(0, 0.5f), Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Opens the web scene.
     */
    public static void goFromMainWeb() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            symbolsArea.setVisible(false);
            webScene.setVisible(true);
            webScene.addAction(Actions.alpha(1, 0.5f));
            mainScene.addAction(new SequenceAction(Actions.alpha(0, 0.5f), Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Return from the web scene using the shared pattern.
     */
    public static void backFromWebToMain() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            symbolsArea.setVisible(true);
            mainScene.setVisible(true);
            mainScene.addAction(Actions.alpha(1, 0.5f));
            webScene.addAction(new SequenceAction(Actions.alpha(0, 0.5f), Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Opens the top-barrel scene, which is also published through getTopBarrelScene.
     */
    public static void goFromMainTopBar() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            symbolsArea.setVisible(false);
            topBarrelScene.setVisible(true);
            topBarrelScene.addAction(Actions.alpha(1, 0.5f));
            mainScene.addAction(new SequenceAction(Actions.alpha(0, 0.5f), Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Builds the fade-out sequence before closing the inventory and attaches it afterwards. This
     * has the same effect as the other return methods, since actions only run on later frames.
     */
    public static void backFromTopBarToMain() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            symbolsArea.setVisible(true);
            mainScene.setVisible(true);
            mainScene.addAction(Actions.alpha(1, 0.5f));
            SequenceAction sequenceAction = new SequenceAction(Actions.alpha(0, 0.5f), Actions.visible(false));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
            topBarrelScene.addAction(sequenceAction);
        }
    }

    /**
     * Opens the bottom-barrel scene.
     */
    public static void goFromMainBotBar() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            symbolsArea.setVisible(false);
            bottomBarrelScene.setVisible(true);
            bottomBarrelScene.addAction(Actions.alpha(1, 0.5f));
            mainScene.addAction(new SequenceAction(Actions.alpha(0, 0.5f), Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Fades the bottom-barrel scene out and the main scene in.
     */
    public static void backFromBotBarToMain() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            symbolsArea.setVisible(true);
            mainScene.setVisible(true);
            mainScene.addAction(Actions.alpha(1, 0.5f));
            bottomBarrelScene.addAction(new SequenceAction(Actions.alpha(0, 0.5f), Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Called from the symbolsArea listener. It hides that area at once, so it cannot be clicked
     * again while the symbols scene is showing.
     */
    public static void goFromMainSymbols() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            symbolsArea.setVisible(false);
            symbolsScene.setVisible(true);
            symbolsScene.addAction(Actions.alpha(1, 0.5f));
            mainScene.addAction(new SequenceAction(Actions.alpha(0, 0.5f), Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Return from the symbols scene; it re-enables symbolsArea so the scene can be opened again.
     */
    public static void backFromSymbolsToMain() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            symbolsArea.setVisible(true);
            mainScene.setVisible(true);
            mainScene.addAction(Actions.alpha(1, 0.5f));
            symbolsScene.addAction(new SequenceAction(Actions.alpha(0, 0.5f), Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Switches to the level-select menu first and disposes the level afterwards.
     */
    public static void finishLevel() {
        ZombieQuestGame.getInstance().startMenuLevelSelect();
        ZombieQuestGame.getInstance().disposeLevel();
    }
}
