/*
 * Builds the level 8 floor close-up as a group that starts hidden and transparent, with the same
 * load-then-stack setup as the bath scene. Its puzzle runs in order. Tapping the dirt with
 * "bigSponge" removes it and enables a plunger area. In that area, "bigPlunger" places the
 * plunger, and the next tap without it switches to the worked plunger image and calls the main
 * scene's setPlunger. "bigAquarium" then shows water and a bobber, and one more tap opens a pickup
 * window that adds "bigBobber". Every tap first closes the inventory if it is open.
 */
package com.brivarix.blood_house_escape.levels.level8Bathtoom.scenes;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.actors.BackButtons;
import com.brivarix.blood_house_escape.actors.Inventory;
import com.brivarix.blood_house_escape.actors.PickUpItemWindow;
import com.brivarix.blood_house_escape.levels.level8Bathtoom.AllLevel8Items;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;

public class FloorScene extends Group {

    /**
     * The flags start false. plungerPut means the plunger is placed but not yet worked.
     * plungerWorked means it has been worked. keyVisible means the bobber is showing and has not
     * been picked up.
     */
    boolean plungerPut, plungerWorked, keyVisible;
    private BackButtons backButtons;
    /**
     * plunger1 is the placed plunger and plunger2 the worked one. Both start transparent along
     * with the water hole and bobber, while the dirt starts opaque.
     */
    private Image backGround, dirt, plunger1, plunger2, holeWithWater, bobber;

    /**
     * Queues this scene's images, then blocks until they are loaded, because the constructor reads
     * them with get at once.
     */
    private void loadTextures() {
        ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/7.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/7-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/7-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/7-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/7-4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/7-5.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/obj4.png", Texture.class);
        // Synchronous, so the first construction of this scene waits for any image not already
        // loaded.
        ZombieQuestGame.getInstance().getManager().finishLoading();
    }

    public FloorScene() {
        loadTextures();
        setVisible(false);
        // A zero-length alpha action leaves the group transparent from its first act, so showing
        // the scene needs an alpha change too.
        addAction(alpha(0f, 0f));
        backButtons = new BackButtons();
        // The back area hands control to AllLevel8Items to return to the main scene.
        backButtons.findActor("backArea").addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                AllLevel8Items.backFromFloorToMain();
                super.clicked(event, x, y);
            }
        });

        backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/7.jpg", Texture.class));
        dirt = new Image(ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/7-1.png", Texture.class));
        plunger1 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/7-2.png", Texture.class));
        // An instant alpha action hides plunger1 on the next act until "bigPlunger" is used.
        plunger1.addAction(alpha(0f));
        plunger2 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/7-3.png", Texture.class));
        plunger2.addAction(alpha(0f));
        holeWithWater = new Image(ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/7-4.png", Texture.class));
        holeWithWater.addAction(alpha(0f));
        bobber = new Image(ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/7-5.png", Texture.class));
        bobber.addAction(alpha(0f));

        // Draw order runs from the background up to FinalLayer, which is on top and hit-tested
        // first.
        addActor(backGround);
        addActor(dirt);
        addActor(plunger1);
        addActor(plunger2);
        addActor(holeWithWater);
        addActor(bobber);
        addActor(backButtons);
        addActor(new FinalLayer());
    }

    /**
     * Holds invisible tap areas only. In the plunger area a single listener moves through the
     * puzzle steps by reading the scene's three flags.
     */
    private class FinalLayer extends Group {
        /**
         * These are fields because each area's listener changes the other. The dirt listener reads
         * plungerArea only on a click, after both are assigned.
         */
        private Actor dirtArea, plungerArea;

        public FinalLayer() {

            Actor first = new Actor();
            // Catches taps outside the specific areas and only closes an open inventory, the same
            // as sec.
            first.setBounds(0, 0, 719, 425);
            first.addListener(new ClickListener() {
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel8Items.getInventory().isOpen()) {
                        AllLevel8Items.getInventory().getAnimatedActor().hide();
                        AllLevel8Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });

            Actor sec = new Actor();
            // Covers x 719–800 and y 81–425. dirtArea reaches x 723 and is added later, so it
            // takes taps in the x 719–723 overlap.
            sec.setBounds(719, 81, 81, 344);
            sec.addListener(new ClickListener() {
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel8Items.getInventory().isOpen()) {
                        AllLevel8Items.getInventory().getAnimatedActor().hide();
                        AllLevel8Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });

            dirtArea = new Actor();
            // Covers x 137–723 and y 83–372, the whole dirty patch.
            dirtArea.setBounds(137, 83, 586, 289);
            dirtArea.addListener(new ClickListener() {
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel8Items.getInventory().isOpen()) {
                        AllLevel8Items.getInventory().getAnimatedActor().hide();
                        AllLevel8Items.getInventory().setClosed();
                    }
                    // Only a selected "bigSponge" clears the dirt; any other tap here just closes
                    // the inventory.
                    if (AllLevel8Items.getInventory().getSelectedItemName().equals("bigSponge")) {
                        // Hidden so it stops catching taps, which leaves the smaller plunger area
                        // inside it as the only area there.
                        dirtArea.setVisible(false);
                        dirt.addAction(alpha(0f, 0.5f));
                        plungerArea.setVisible(true);
                        AllLevel8Items.getInventory().clearMainSlot();
                        AllLevel8Items.getInventory().clearInventorySlot("bigSponge");
                    }
                    super.clicked(event, x, y);
                }
            });

            plungerArea = new Actor();
            // Covers x 244–539 and y 83–372, inside the dirt area. It starts hidden and is enabled
            // only after the dirt is cleaned.
            plungerArea.setBounds(244, 83, 295, 289);
            plungerArea.setVisible(false);
            plungerArea.addListener(new ClickListener() {
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel8Items.getInventory().isOpen()) {
                        AllLevel8Items.getInventory().getAnimatedActor().hide();
                        AllLevel8Items.getInventory().setClosed();
                    }
                    // First step: a selected plunger is placed and removed from the inventory.
                    // Nothing else runs on this tap.
                    if (AllLevel8Items.getInventory().getSelectedItemName().equals("bigPlunger")) {
                        plunger1.addAction(alpha(1f, 0.5f));
                        plungerPut = true;
                        AllLevel8Items.getInventory().clearInventorySlot("bigPlunger");
                        AllLevel8Items.getInventory().clearMainSlot();
                    } else {
                        // Second step: the next tap without "bigPlunger" selected swaps the placed
                        // plunger for the worked image. For example, tap with the plunger, then
                        // tap with nothing selected, and plungerWorked becomes true.
                        if (plungerPut) {
                            plunger1.addAction(alpha(0f, 0.5f));
                            plunger2.addAction(alpha(1f, 0.5f));
                            // Lets the main scene reflect that the plunger has been worked.
                            AllLevel8Items.getMainScene().setPlunger();
                            plungerPut = false;
                            plungerWorked = true;
                        }

                        // This check runs on the same tap as the second step. A tap with the
                        // aquarium selected right after placing the plunger therefore does both.
                        // The aquarium shows the water and the bobber and arms the pickup, once the
                        // plunger has been worked.
                        if (plungerWorked && AllLevel8Items.getInventory().getSelectedItemName().equals("bigAquarium")) {
                            holeWithWater.addAction(alpha(1f, 0.5f));
                            bobber.addAction(alpha(1f, 0.5f));
                            keyVisible = true;
                            AllLevel8Items.getInventory().clearInventorySlot("bigAquarium");
                            AllLevel8Items.getInventory().clearMainSlot();
                        } else {
                            // Last step: after the aquarium, any later tap here takes the bobber.
                            // Before that, a tap with plungerWorked set and no aquarium selected
                            // changes nothing.
                            if (keyVisible) {
                                bobber.addAction(alpha(0f, 0.5f));
                                keyVisible = false;
                                // Hiding the area ends the puzzle, so the bobber cannot be offered
                                // twice.
                                plungerArea.setVisible(false);
                                final Texture texture = ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/obj4.png");
                                PickUpItemWindow pickUpItemWindow = new PickUpItemWindow(texture);
                                pickUpItemWindow.addListener(new ClickListener() {
                                    @Override
                                    public void clicked(InputEvent event, float x, float y) {
                                        if (AllLevel8Items.getInventory().isOpen()) {
                                            AllLevel8Items.getInventory().getAnimatedActor().hide();
                                            AllLevel8Items.getInventory().setClosed();
                                        }
                                        // The bobber joins the inventory only when the pickup
                                        // window is clicked.
                                        Inventory.Slots.addSlot("bigBobber", texture);
                                        super.clicked(event, x, y);
                                    }
                                });
                                // The window is added to FinalLayer last, so it sits above and
                                // takes taps before the plunger area and catch-alls.
                                addActor(pickUpItemWindow);
                            }
                            super.clicked(event, x, y);
                        }
                    }
                }
            });

            addActor(first);
            addActor(sec);
            // Added after the catch-alls, so the dirt and plunger areas are hit-tested before them
            // where they overlap.
            addActor(dirtArea);
            addActor(plungerArea);
        }
    }
}
