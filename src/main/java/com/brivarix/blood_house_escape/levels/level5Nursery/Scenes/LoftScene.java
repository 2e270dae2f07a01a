/*
 * Builds the loft close-up whose locked door ends the level. The first click with bigKey5 selected
 * opens it, updates the main scene, saves level 6 as reached and sets a flag. A later lock click
 * with a different selected item blacks out the screen and finishes the level half a second later.
 * Until the key is used, lock clicks play a closed-door sound. The zones first and sec are fields
 * of LoftScene itself, assigned by the inner FinalLayer through its outer instance.
 */
package com.brivarix.blood_house_escape.levels.level5Nursery.Scenes;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.actors.BackButtons;
import com.brivarix.blood_house_escape.levels.level5Nursery.AllLevel5Items;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Timer;

public class LoftScene extends Group {

    private BackButtons backButtons;
    private Image backGround;
    private Image openedLoft;

    /**
     * Both textures are loaded synchronously before the constructor fetches them.
     */
    private void loadTextures() {
        ZombieQuestGame.getInstance().getManager().load("data/level5/nursery/7.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level5/nursery/7-1.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().finishLoading();
    }

    public LoftScene() {
        loadTextures();
        setVisible(false);
        addAction(Actions.alpha(0));

        backButtons = new BackButtons();
        backButtons.findActor("backArea").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AllLevel5Items.backFromLoftToMain();
                super.clicked(event, x, y);
            }
        });

        backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level5/nursery/7.jpg", Texture.class));
        openedLoft = new Image(ZombieQuestGame.getInstance().getManager().get("data/level5/nursery/7-1.jpg", Texture.class));
        // The open-door picture stays hidden until the key is used and is never hidden again.
        openedLoft.setVisible(false);

        addActor(backGround);
        addActor(openedLoft);
        addActor(backButtons);
        addActor(new FinalLayer());
    }

    private class FinalLayer extends Group {

        private Actor lockArea;
        /**
         * Set once the key has been used and never reset; it decides whether a lock click finishes
         * the level or plays the closed sound.
         */
        private boolean doorIsOpened;

        public FinalLayer() {
            // Assigns the outer LoftScene's field, reached through FinalLayer's enclosing
            // instance.
            first = new Actor();
            first.setBounds(0, 0, 719, 425);
            first.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel5Items.getInventory().isOpen()) {
                        AllLevel5Items.getInventory().getAnimatedActor().hide();
                        AllLevel5Items.getInventory().setClosed();
                    }
                    if (AllLevel5Items.getInventory().isOpen()) {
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
                    if (AllLevel5Items.getInventory().isOpen()) {
                        AllLevel5Items.getInventory().getAnimatedActor().hide();
                        AllLevel5Items.getInventory().setClosed();
                    }
                    if (AllLevel5Items.getInventory().isOpen()) {
                        AllLevel5Items.getInventory().getAnimatedActor().hide();
                        AllLevel5Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });

            lockArea = new Actor();
            lockArea.setBounds(194, 83, 404, 296);
            lockArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel5Items.getInventory().isOpen()) {
                        AllLevel5Items.getInventory().getAnimatedActor().hide();
                        AllLevel5Items.getInventory().setClosed();
                    }
                    // While bigKey5 is the selected name this branch wins over the finish branch,
                    // even if the door is already open.
                    if (AllLevel5Items.getInventory().getSelectedItemName().equals("bigKey5")) {
                        ZombieQuestGame.getSoundManager().playOpenDoor();
                        openedLoft.setVisible(true);
                        AllLevel5Items.getMainScene().changeFullLadderVisible();
                        AllLevel5Items.getInventory().clearMainSlot();
                        // Unlock the next level only on first completion
                        if (ZombieQuestGame.getPreferences().getInteger("current level") < 6) {
                            // Example: a stored 5 removes the key and writes 6; a stored 6 or
                            // higher keeps the key slot and leaves the value alone. A missing
                            // entry reads as 0 and so counts as first completion.
                            AllLevel5Items.getInventory().clearInventorySlot("bigKey5");
                            ZombieQuestGame.getPreferences().putInteger("current level", 6);
                        }
                        // Runs on every key use, so any write above reaches storage at once.
                        ZombieQuestGame.getPreferences().flush();
                        // Set only after the branch, so the closed-door check below stays silent
                        // on this click.
                        doorIsOpened = true;
                    } else if (doorIsOpened) {
                        // Blacks out first, then runs finishLevel 0.5 seconds later through the
                        // libGDX Timer, giving the blackout time to show.
                        AllLevel5Items.blackOutOn();
                        Timer.instance().scheduleTask(new Timer.Task() {
                            @Override
                            public void run() {
                                AllLevel5Items.finishLevel();
                            }
                        }, 0.5f);
                    }

                    // Plays only while the door is still shut, that is for lock clicks before the
                    // key has ever been used.
                    if (!doorIsOpened) ZombieQuestGame.getSoundManager().playClosedDoor();
                    super.clicked(event, x, y);
                }
            });

            addActor(first);
            addActor(sec);
            addActor(lockArea);
        }

    }

    /**
     * Declared on LoftScene rather than FinalLayer; they hold the two zones that only close the
     * inventory.
     */
    private Actor first;
    private Actor sec;

}
