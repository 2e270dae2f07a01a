/*
 * Builds the level 8 bathtub close-up as a group that starts hidden and fully transparent. It
 * loads its textures and a water sound through the game's shared asset manager, then stacks image
 * layers under a back button and an invisible layer of tap areas. Tapping the tub with "bigRod"
 * selected fades the water out and fades in the plug, sponge and tap images. It also enables their
 * three pickup areas and calls the main scene's setWater. Each pickup area works once: it fades
 * its image and opens a pickup window whose click adds the item to the inventory.
 */
package com.brivarix.blood_house_escape.levels.level8Bathtoom.scenes;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.actors.BackButtons;
import com.brivarix.blood_house_escape.actors.Inventory;
import com.brivarix.blood_house_escape.actors.PickUpItemWindow;
import com.brivarix.blood_house_escape.levels.level8Bathtoom.AllLevel8Items;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;

public class BathScene extends Group {

    /**
     * Fetched once in the constructor from the already loaded assets, and played only on a
     * successful rod use when the sound manager is not muted.
     */
    private Sound sound;
    private BackButtons backButtons;
    /**
     * The plug, sponge and tap images start at alpha 0 and only appear after the rod is used.
     * Water starts opaque and is the one that fades out.
     */
    private Image backGround, water, plug, sponge, tap;

    /**
     * Queues every asset this scene reads, then blocks until all are loaded, because the
     * constructor calls get on them straight away.
     */
    private void loadTextures() {
        ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/1.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/1-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/1-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/1-4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/1-5.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/obj8.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/obj3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/obj7.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/sounds/water2.mp3", Sound.class);
        // finishLoading is synchronous, so the first construction of this scene waits for any
        // asset not already in the manager.
        ZombieQuestGame.getInstance().getManager().finishLoading();
    }

    /**
     * loadTextures must run before any get call below, since get needs the asset to be loaded.
     */
    public BathScene() {
        loadTextures();
        setVisible(false);
        // A zero-length alpha action sets the group fully transparent on its first act, so
        // whatever shows the scene has to raise alpha as well as visibility.
        addAction(alpha(0f, 0f));
        sound = ZombieQuestGame.getInstance().getManager().get("data/sounds/water2.mp3", Sound.class);
        backButtons = new BackButtons();
        // The back area hands control to AllLevel8Items, which owns switching between this scene
        // and the main scene.
        backButtons.findActor("backArea").addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                AllLevel8Items.backFromBathToMain();
                super.clicked(event, x, y);
            }
        });

        backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/1.jpg", Texture.class));
        water = new Image(ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/1-1.png", Texture.class));
        plug = new Image(ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/1-3.png", Texture.class));
        // alpha without a duration applies at once on the next act and hides the plug until the
        // rod reveals it.
        plug.addAction(alpha(0f));
        sponge = new Image(ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/1-4.png", Texture.class));
        sponge.addAction(alpha(0f));
        tap = new Image(ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/1-5.png", Texture.class));
        tap.addAction(alpha(0f));

        // Children draw in the order added and are hit-tested in reverse. FinalLayer is added
        // last, so it draws on top and gets taps before the images and back buttons under it.
        addActor(backGround);
        addActor(water);
        addActor(plug);
        addActor(sponge);
        addActor(tap);
        addActor(backButtons);
        addActor(new FinalLayer());
    }

    /**
     * Holds only bare Actors with bounds and listeners, so nothing here draws; the areas exist to
     * catch taps. Later-added areas are hit-tested first, so the pickup areas win over useRodArea
     * where they overlap it.
     */
    private class FinalLayer extends Group {
        /**
         * These are fields rather than locals because the useRodArea listener changes the other
         * three. It reads them only on a click, after this constructor has assigned them all.
         */
        private Actor useRodArea, plugArea, tapArea, spongeArea;

        public FinalLayer() {

            Actor first = new Actor();
            // Together with sec, this catches taps anywhere not claimed by a more specific area,
            // and only closes an open inventory. The strip x 719–800, y 0–81 lies in neither
            // rectangle.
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
            // Covers x 719–800 and y 81–425, the right-hand column above that uncovered strip.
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

            useRodArea = new Actor();
            // Spans x 73–681 and y 21–321, the tub area where the rod can be used.
            useRodArea.setBounds(73, 21, 608, 300);
            useRodArea.addListener(new ClickListener() {
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel8Items.getInventory().isOpen()) {
                        AllLevel8Items.getInventory().getAnimatedActor().hide();
                        AllLevel8Items.getInventory().setClosed();
                    }
                    // The inventory is closed first, then the selected item is checked; any
                    // selection other than "bigRod" leaves the scene unchanged.
                    if (AllLevel8Items.getInventory().getSelectedItemName().equals("bigRod")) {
                        if (!ZombieQuestGame.getSoundManager().isVolumeOff()) sound.play();
                        // Hiding the area makes it ignore further hits, so the rod can be used
                        // only once.
                        useRodArea.setVisible(false);
                        water.addAction(alpha(0f, 0.5f));
                        tap.addAction(alpha(1f, 0.5f));
                        plug.addAction(alpha(1f, 0.5f));
                        sponge.addAction(alpha(1f, 0.5f));
                        // The three pickup areas become hittable only now, so nothing can be taken
                        // before the water is gone.
                        plugArea.setVisible(true);
                        spongeArea.setVisible(true);
                        tapArea.setVisible(true);
                        // Removes the rod from both its inventory slot and the main slot, so it
                        // cannot be selected again.
                        AllLevel8Items.getInventory().clearInventorySlot("bigRod");
                        AllLevel8Items.getInventory().clearMainSlot();
                        // Tells the main scene the water has been dealt with, so its state stays
                        // in step with this close-up.
                        AllLevel8Items.getMainScene().setWater();
                    }
                    super.clicked(event, x, y);
                }
            });

            // Starts hidden, so it ignores taps until the rod handler shows it.
            plugArea = new Actor();
            plugArea.setVisible(false);
            // Covers x 194–302 and y 118–221, which does not overlap the tap or sponge areas.
            plugArea.setBounds(194, 118, 108, 103);
            plugArea.addListener(new ClickListener() {
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel8Items.getInventory().isOpen()) {
                        AllLevel8Items.getInventory().getAnimatedActor().hide();
                        AllLevel8Items.getInventory().setClosed();
                    }
                    // Hidden before the window opens, so a second tap cannot make another pickup
                    // window for the same plug.
                    plugArea.setVisible(false);
                    plug.addAction(alpha(0, 0.5f));
                    // The untyped get returns the texture loaded in loadTextures. It is final so
                    // the window listener below can capture it as the slot icon.
                    final Texture texture = ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/obj8.png");
                    PickUpItemWindow pickUpItemWindow = new PickUpItemWindow(texture);
                    // The item enters the inventory only when the window itself is clicked, not
                    // when the plug area is tapped.
                    pickUpItemWindow.addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            if (AllLevel8Items.getInventory().isOpen()) {
                                AllLevel8Items.getInventory().getAnimatedActor().hide();
                                AllLevel8Items.getInventory().setClosed();
                            }
                            Inventory.Slots.addSlot("bigPlug", texture);
                            super.clicked(event, x, y);
                        }
                    });
                    // The window is added to FinalLayer last, so it draws above and takes taps
                    // before every area in this layer.
                    addActor(pickUpItemWindow);
                    super.clicked(event, x, y);
                }
            });

            tapArea = new Actor();
            tapArea.setVisible(false);
            // Covers x 477–603 and y 5–108, the lowest of the three pickup areas.
            tapArea.setBounds(477, 5, 126, 103);
            tapArea.addListener(new ClickListener() {
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel8Items.getInventory().isOpen()) {
                        AllLevel8Items.getInventory().getAnimatedActor().hide();
                        AllLevel8Items.getInventory().setClosed();
                    }
                    // Same one-shot pattern as the plug: hide the area, fade the image, then offer
                    // "bigTap" through a pickup window.
                    tapArea.setVisible(false);
                    tap.addAction(alpha(0, 0.5f));
                    final Texture texture = ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/obj3.png");
                    PickUpItemWindow pickUpItemWindow = new PickUpItemWindow(texture);
                    pickUpItemWindow.addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            if (AllLevel8Items.getInventory().isOpen()) {
                                AllLevel8Items.getInventory().getAnimatedActor().hide();
                                AllLevel8Items.getInventory().setClosed();
                            }
                            Inventory.Slots.addSlot("bigTap", texture);
                            super.clicked(event, x, y);
                        }
                    });
                    addActor(pickUpItemWindow);
                    super.clicked(event, x, y);
                }
            });

            spongeArea = new Actor();
            spongeArea.setVisible(false);
            // Covers x 340–466 and y 20–123, between the plug and tap areas.
            spongeArea.setBounds(340, 20, 126, 103);
            spongeArea.addListener(new ClickListener() {
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel8Items.getInventory().isOpen()) {
                        AllLevel8Items.getInventory().getAnimatedActor().hide();
                        AllLevel8Items.getInventory().setClosed();
                    }
                    spongeArea.setVisible(false);
                    sponge.addAction(alpha(0, 0.5f));
                    final Texture texture = ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/obj7.png");
                    PickUpItemWindow pickUpItemWindow = new PickUpItemWindow(texture);
                    pickUpItemWindow.addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            if (AllLevel8Items.getInventory().isOpen()) {
                                AllLevel8Items.getInventory().getAnimatedActor().hide();
                                AllLevel8Items.getInventory().setClosed();
                            }
                            // The sponge taken here is the item the floor scene's dirt area checks
                            // for.
                            Inventory.Slots.addSlot("bigSponge", texture);
                            super.clicked(event, x, y);
                        }
                    });
                    addActor(pickUpItemWindow);
                    super.clicked(event, x, y);
                }
            });

            // Added from the catch-all areas up to the pickup areas, so the specific areas are
            // hit-tested before the catch-alls.
            addActor(first);
            addActor(sec);
            addActor(useRodArea);
            addActor(tapArea);
            addActor(plugArea);
            addActor(spongeArea);
        }
    }
}
