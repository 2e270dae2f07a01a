/*
 * Builds the level 9 hallway as one scene2d Group and provides static methods that switch between
 * its eleven scenes. The constructor creates every scene, the inventory, the pause menu, a
 * fade-over image and the exit window, then adds them in a fixed order that sets their draw order.
 * All scene references, the inventory, the overlay and the switch lock are static, so the static
 * methods work only after an instance has been built, and each new instance overwrites them. Each
 * switch fades the target scene in and the current one out over 0.5 seconds, while the shared go
 * flag blocks other switches until a timer task clears it. finishLevel returns to level select.
 */
package com.brivarix.blood_house_escape.levels.level9Hallway;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.actors.ExitWindow;
import com.brivarix.blood_house_escape.actors.Inventory;
import com.brivarix.blood_house_escape.actors.PauseMenu;
import com.brivarix.blood_house_escape.levels.level9Hallway.scenes.Box1Scene;
import com.brivarix.blood_house_escape.levels.level9Hallway.scenes.Box2Scene;
import com.brivarix.blood_house_escape.levels.level9Hallway.scenes.FloorScene;
import com.brivarix.blood_house_escape.levels.level9Hallway.scenes.GapScene;
import com.brivarix.blood_house_escape.levels.level9Hallway.scenes.Lamp1Scene;
import com.brivarix.blood_house_escape.levels.level9Hallway.scenes.Lamp2Scene;
import com.brivarix.blood_house_escape.levels.level9Hallway.scenes.LockScene;
import com.brivarix.blood_house_escape.levels.level9Hallway.scenes.MainScene;
import com.brivarix.blood_house_escape.levels.level9Hallway.scenes.MetallBoxScene;
import com.brivarix.blood_house_escape.levels.level9Hallway.scenes.PaintScene;
import com.brivarix.blood_house_escape.levels.level9Hallway.scenes.TableScene;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Timer;

public class AllLevel9Items extends Group {
    /**
     * Static so the static navigation methods can reach the scenes without an instance; each stays
     * null until the constructor runs.
     */
    private static MainScene mainScene;
    private static MetallBoxScene metallBoxScene;
    private static Lamp1Scene lamp1Scene;
    private static Lamp2Scene lamp2Scene;
    private static Box1Scene box1Scene;
    private static LockScene lockScene;
    private static GapScene gapScene;
    private static Box2Scene box2Scene;
    private static FloorScene floorScene;
    private static TableScene tableScene;
    private static PaintScene paintScene;

    /**
     * Overlay that covers the level at start and can be faded back in through blackOutOn; it is
     * added after the pause menu and before the exit window, so only the exit window draws above
     * it.
     */
    private static Image blackOut;

    /**
     * Static, unlike the exit window and pause menu, because the static switches and getInventory
     * need it.
     */
    private static Inventory inventory;
    private ExitWindow exitWindow;
    private PauseMenu menu;

    /**
     * Switch lock shared by every navigation method: true from the start of a switch until the
     * going task runs 0.5 seconds later; while true, every switch call does nothing.
     */
    private static boolean go;
    private static Timer timer;
    /**
     * One task object is reused for every switch; its only job is to clear go.
     */
    private static Timer.Task going;

    public ExitWindow getExitWindow() {
        return exitWindow;
    }

    /**
     * Both steps are needed because the constructor's intro sequence ends with the overlay at
     * alpha 0 and hidden; the fade starts from the current alpha, and nothing in this method fades
     * it out again.
     */
    public static void blackOutOn() {
        blackOut.setVisible(true);
        blackOut.addAction(Actions.alpha(1f, 0.5f));
    }

    /**
     * Returns null before the first instance is constructed.
     */
    public static Inventory getInventory() {
        return inventory;
    }

    public static Box1Scene getBox1Scene() {
        return box1Scene;
    }

    public static MainScene getMainScene() {
        return mainScene;
    }

    /**
     * Queues the overlay texture and blocks in finishLoading until the asset manager has loaded
     * everything queued, so the get call on the next line can return the texture.
     */
    public AllLevel9Items() {
        ZombieQuestGame.getInstance().getManager().load("data/menuItems/zzzz.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().finishLoading();
        blackOut = new Image(ZombieQuestGame.getInstance().getManager().get("data/menuItems/zzzz.png", Texture.class));
        // The shared global Timer is used, so the unlock task runs on the same schedule as other
        // Timer.instance() tasks.
        timer = Timer.instance();
        going = new Timer.Task() {
            @Override
            public void run() {
                go = false;
            }
        };
        // The scenes are built before the inventory, and each new instance replaces the static
        // references left by an earlier one.
        exitWindow = new ExitWindow();
        mainScene = new MainScene();
        metallBoxScene = new MetallBoxScene();
        lamp1Scene = new Lamp1Scene();
        lamp2Scene = new Lamp2Scene();
        box1Scene = new Box1Scene();
        lockScene = new LockScene();
        gapScene = new GapScene();
        box2Scene = new Box2Scene();
        floorScene = new FloorScene();
        tableScene = new TableScene();
        paintScene = new PaintScene();
        inventory = new Inventory();
        menu = new PauseMenu();
        // Children draw in the order they are added: the scenes first, then the inventory and menu
        // above them, then the overlay, with the exit window last and on top.
        addActor(mainScene);
        addActor(metallBoxScene);
        addActor(lamp1Scene);
        addActor(lamp2Scene);
        addActor(box1Scene);
        addActor(lockScene);
        addActor(gapScene);
        addActor(box2Scene);
        addActor(floorScene);
        addActor(tableScene);
        addActor(paintScene);
        addActor(inventory);
        addActor(menu);
        addActor(blackOut);
        addActor(exitWindow);

        // The overlay starts fully opaque, holds for 5 seconds, fades to 0 over 3 seconds and is
        // then hidden, so the level shows after 8 seconds; hiding it also stops the transparent
        // image from being drawn or picked by hit detection.
        blackOut.addAction(new SequenceAction(Actions.delay(5f), Actions.alpha(0f, 3f), Actions.visible(false)));
    }

    /**
     * Timing example: a tap at t=0 sets go and schedules the unlock at t=0.5; a second tap at
     * t=0.3 does nothing; from t=0.5 a new switch is accepted. The 0.5-second lock matches the
     * length of both fades.
     */
    public static void goFromMainToMetalBox() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            // The target has to be made visible before its fade-in, because an earlier fade-out
            // left it hidden at alpha 0.
            metallBoxScene.setVisible(true);
            metallBoxScene.addAction(Actions.alpha(1f, 0.5f));
            // The sequence runs visible(false) only after the fade to 0 ends, so the main scene
            // disappears at the end of the cross-fade rather than at its start.
            mainScene.addAction(new SequenceAction(Actions.alpha(0f, 0.5f), Actions.visible(false)));
            // setClosed is called only when isOpen reports true, so an open inventory is hidden at
            // each scene change and a closed one is left alone.
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Mirrors goFromMainToMetalBox: the main scene fades in from the alpha 0 it was left at, and
     * the metal box scene fades out and is hidden.
     */
    public static void backFromMetalBoxToMain() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            mainScene.setVisible(true);
            mainScene.addAction(Actions.alpha(1f, 0.5f));
            metallBoxScene.addAction(new SequenceAction(Actions.alpha(0f, 0.5f), Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Same cross-fade and lock as the other switches, from the main scene to lamp 1.
     */
    public static void goFromMainToLamp1() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            lamp1Scene.setVisible(true);
            lamp1Scene.addAction(Actions.alpha(1f, 0.5f));
            mainScene.addAction(new SequenceAction(Actions.alpha(0f, 0.5f), Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Reverse of goFromMainToLamp1, under the same 0.5-second lock.
     */
    public static void backFromLamp1ToMain() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            mainScene.setVisible(true);
            mainScene.addAction(Actions.alpha(1f, 0.5f));
            lamp1Scene.addAction(new SequenceAction(Actions.alpha(0f, 0.5f), Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Once lamp2Scene.lampPut is true, this call no longer moves to the lamp 2 scene and
     * switches the lights on instead. The lock is still taken in that case, so repeated taps
     * within 0.5 seconds do not replay the sound.
     */
    public static void goFromLamp1ToLamp2() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            if (!lamp2Scene.lampPut) {
                ZombieQuestGame.getSoundManager().playWalk();
                lamp2Scene.setVisible(true);
                lamp2Scene.addAction(Actions.alpha(1f, 0.5f));
                lamp1Scene.addAction(new SequenceAction(Actions.alpha(0f, 0.5f), Actions.visible(false)));
                if (inventory.isOpen()) {
                    inventory.getAnimatedActor().hide();
                    inventory.setClosed();
                }
            } else {
                // The lamp sound plays only when the sound manager does not report volume off; no
                // fade takes place, and lamp 1 stays the visible scene.
                if (!ZombieQuestGame.getSoundManager().isVolumeOff())
                    lamp1Scene.getSound().play();
                lamp1Scene.lightOn();
                // The main scene also receives lightOn, so it is already lit when the player goes
                // back to it.
                mainScene.lightOn();
            }
        }
    }

    /**
     * Leads back from lamp 2 to lamp 1; it runs only on the walk branch of goFromLamp1ToLamp2,
     * because that is the only path shown that makes lamp 2 visible.
     */
    public static void backFromLamp2ToLamp1() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            lamp1Scene.setVisible(true);
            lamp1Scene.addAction(Actions.alpha(1f, 0.5f));
            lamp2Scene.addAction(new SequenceAction(Actions.alpha(0f, 0.5f), Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Cross-fades from the main scene to box 1 under the shared lock.
     */
    public static void goFromMainToBox1() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            box1Scene.setVisible(true);
            box1Scene.addAction(Actions.alpha(1f, 0.5f));
            mainScene.addAction(new SequenceAction(Actions.alpha(0f, 0.5f), Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Reverse of goFromMainToBox1.
     */
    public static void backFromBox1ToMain() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            mainScene.setVisible(true);
            mainScene.addAction(Actions.alpha(1f, 0.5f));
            box1Scene.addAction(new SequenceAction(Actions.alpha(0f, 0.5f), Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * The lock scene is reached only through box 1, so its back method returns to box 1 rather
     * than to the main scene.
     */
    public static void goFromBox1ToLock() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            lockScene.setVisible(true);
            lockScene.addAction(Actions.alpha(1f, 0.5f));
            box1Scene.addAction(new SequenceAction(Actions.alpha(0f, 0.5f), Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Returns from the lock scene to box 1, not to the main scene.
     */
    public static void backFromLockToBox1() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            box1Scene.setVisible(true);
            box1Scene.addAction(Actions.alpha(1f, 0.5f));
            lockScene.addAction(new SequenceAction(Actions.alpha(0f, 0.5f), Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Cross-fades from the main scene to the gap scene.
     */
    public static void goFromMainToGap() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            gapScene.setVisible(true);
            gapScene.addAction(Actions.alpha(1f, 0.5f));
            mainScene.addAction(new SequenceAction(Actions.alpha(0f, 0.5f), Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Reverse of goFromMainToGap.
     */
    public static void backFromGapToMain() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            mainScene.setVisible(true);
            mainScene.addAction(Actions.alpha(1f, 0.5f));
            gapScene.addAction(new SequenceAction(Actions.alpha(0f, 0.5f), Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Cross-fades from the main scene to box 2.
     */
    public static void goFromMainToBox2() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            box2Scene.setVisible(true);
            box2Scene.addAction(Actions.alpha(1f, 0.5f));
            mainScene.addAction(new SequenceAction(Actions.alpha(0f, 0.5f), Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Reverse of goFromMainToBox2.
     */
    public static void backFromBox2ToMain() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            mainScene.setVisible(true);
            mainScene.addAction(Actions.alpha(1f, 0.5f));
            box2Scene.addAction(new SequenceAction(Actions.alpha(0f, 0.5f), Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Cross-fades from the main scene to the floor scene.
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
     * Reverse of goFromMainToFloor.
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
     * Cross-fades from the main scene to the table scene, which in turn leads on to the paint
     * scene.
     */
    public static void goFromMainToTable() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            tableScene.setVisible(true);
            tableScene.addAction(Actions.alpha(1f, 0.5f));
            mainScene.addAction(new SequenceAction(Actions.alpha(0f, 0.5f), Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Reverse of goFromMainToTable.
     */
    public static void backFromTableToMain() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            mainScene.setVisible(true);
            mainScene.addAction(Actions.alpha(1f, 0.5f));
            tableScene.addAction(new SequenceAction(Actions.alpha(0f, 0.5f), Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * The paint scene is reached only from the table, two steps away from the main scene.
     */
    public static void goFromTableToPaint() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            paintScene.setVisible(true);
            paintScene.addAction(Actions.alpha(1f, 0.5f));
            tableScene.addAction(new SequenceAction(Actions.alpha(0f, 0.5f), Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Returns to the table scene; from there backFromTableToMain leads back to the main scene.
     */
    public static void backFromPaintToTable() {
        if (!go) {
            go = true;
            timer.scheduleTask(going, 0.5f);
            ZombieQuestGame.getSoundManager().playWalk();
            tableScene.setVisible(true);
            tableScene.addAction(Actions.alpha(1f, 0.5f));
            paintScene.addAction(new SequenceAction(Actions.alpha(0f, 0.5f), Actions.visible(false)));
            if (inventory.isOpen()) {
                inventory.getAnimatedActor().hide();
                inventory.setClosed();
            }
        }
    }

    /**
     * Starts the level select menu first and disposes the level after it; neither step checks go,
     * and the static fields here still hold their references until a new instance is constructed.
     */
    public static  void finishLevel(){
        ZombieQuestGame.getInstance().startMenuLevelSelect();
        ZombieQuestGame.getInstance().disposeLevel();
    }
}
