/*
 * Builds the pan close-up as a hidden, fully transparent group: stacked images, back buttons and,
 * on top, an invisible layer of click zones that enforces a fixed puzzle order. Opening the pan
 * reveals the key and the water and enables the key and tap zones. Placing the selected "bigTap"
 * enables the turning zone, and turning it plays the water sound, drains the water and enables the
 * plunger zone. The key and plunger zones each show a pick-up window whose click adds the item to
 * the inventory slots. Every zone first closes the inventory if it is open.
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
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The scene with the pan.
 */
public class PanScene extends Group {

    private Sound sound; // The water sound

    private BackButtons backButtons;

    private Image backGround; // The background picture
    private Image openedPan; // The opened pan
    private Image key; // The key inside the pan
    private Image tap1;  // Tap put in place
    private Image tap2;  // Tap turned
    private Image water; // Water in the pan
    private Image plunger; // Plunger

    /**
     * Queues every texture and the sound this scene reads, then blocks in finishLoading so the get
     * calls in the constructor and listeners find them ready. Each path here must match the one
     * later passed to get.
     */
    private void loadTextures() {
        // Pictures:
        ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/3.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/3-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/3-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/3-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/3-4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/3-5.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/3-6.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/obj5.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/obj6.png", Texture.class);

        // Sound:
        ZombieQuestGame.getInstance().getManager().load("data/sounds/water2.mp3", Sound.class);

        // Load resources:
        ZombieQuestGame.getInstance().getManager().finishLoading();
    }

    public PanScene() {
        loadTextures();

        setVisible(false);
        // The scene starts transparent as well as hidden, so whatever shows it can fade it in from
        // zero. A zero-duration alpha action applies on the group's next act.
        addAction(Actions.alpha(0, 0));

        // The sound is fetched once here and replayed each time the tap is turned.
        sound = ZombieQuestGame.getInstance().getManager().get("data/sounds/water2.mp3", Sound.class);

        backButtons = new BackButtons();
        // The back area is found by name; its listener returns to the main view without touching
        // any of this scene's images or zones.
        backButtons.findActor("backArea").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AllLevel8Items.backFromPanToMain();
                super.clicked(event, x, y);
            }
        });

        backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/3.jpg",
                Texture.class));

        openedPan = new Image(ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/3-1.png",
                Texture.class));
        openedPan.setVisible(false);

        key = new Image(ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/3-2.png",
                Texture.class));
        key.setVisible(false);

        tap1 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/3-3.png",
                Texture.class));
        // The tap and plunger images stay visible but fully transparent so alpha actions can fade
        // them in. The opened pan, key and water are instead shown by toggling visibility.
        tap1.addAction(Actions.alpha(0));

        tap2 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/3-4.png",
                Texture.class));
        tap2.addAction(Actions.alpha(0));

        water = new Image(ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/3-5.png",
                Texture.class));
        water.setVisible(false);

        plunger = new Image(ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/3-6.png",
                Texture.class));
        plunger.addAction(Actions.alpha(0));

        // Children draw in insertion order, so the overlays stack on the background in this order,
        // with the back buttons and the click layer above every image.
        addActor(backGround);
        addActor(openedPan);
        addActor(key);
        addActor(tap1);
        addActor(tap2);
        addActor(water);
        addActor(plunger);
        addActor(backButtons);
        // Added last because scene2d hit-testing checks the last child first. Clicks reach the
        // back buttons only where no visible zone of this layer covers the point.
        addActor(new FinalLayer());
    }

    /**
     * Holds actors that have only bounds and listeners. Each puzzle stage is enabled by making the
     * next zone visible, since invisible actors are skipped in hit detection.
     */
    private class FinalLayer extends Group {
        private Actor openPanArea;
        private Actor keyArea;
        private Actor tapArea;
        private Actor tapArea2;
        private Actor plungerArea;

        public FinalLayer() {
            // first and sec are catch-all zones that only close the inventory. Together they cover
            // the 800-wide area except the corner x 719 to 800, y 0 to 81, where clicks pass
            // through to actors below.
            Actor first = new Actor();
            first.setBounds(0, 0, 719, 425);
            first.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel8Items.getInventory().isOpen()) {
                        AllLevel8Items.getInventory().getAnimatedActor().hide();
                        AllLevel8Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });

            Actor sec = new Actor();
            sec.setBounds(719, 81, 81, 344);
            sec.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel8Items.getInventory().isOpen()) {
                        AllLevel8Items.getInventory().getAnimatedActor().hide();
                        AllLevel8Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });

            // Zone to open the pan:
            openPanArea = new Actor();
            openPanArea.setBounds(247, 148, 359, 223);
            openPanArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel8Items.getInventory().isOpen()) {
                        AllLevel8Items.getInventory().getAnimatedActor().hide();
                        AllLevel8Items.getInventory().setClosed();
                    }

                    // The zone hides itself first so the pan can be opened only once; the key and
                    // tap zones become reachable only from here.
                    openPanArea.setVisible(false);
                    // Resets the opened pan to transparent before making it visible, so the
                    // 0.5-second fade starts from zero instead of flashing at full alpha.
                    openedPan.addAction(Actions.alpha(0));
                    openedPan.setVisible(true);
                    openedPan.addAction(Actions.alpha(1, 0.5f));
                    key.setVisible(true);
                    water.setVisible(true);
                    keyArea.setVisible(true);
                    tapArea.setVisible(true);
                    AllLevel8Items.getMainScene().setOpenedPan();
                    super.clicked(event, x, y);
                }
            });

            // Zone to pick up the key:
            keyArea = new Actor();
            keyArea.setBounds(270, 249, 100, 93);
            keyArea.setVisible(false);
            keyArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel8Items.getInventory().isOpen()) {
                        AllLevel8Items.getInventory().getAnimatedActor().hide();
                        AllLevel8Items.getInventory().setClosed();
                    }

                    // Disabled at once so repeat clicks during the fade cannot create a second
                    // pick-up window.
                    keyArea.setVisible(false);
                    key.addAction(Actions.alpha(0, 0.5f));

                    // The untyped get returns the asset cast by assignment, so this path must name
                    // a texture loaded in loadTextures.
                    final Texture texture = ZombieQuestGame.getInstance().getManager().get(
                            "data/level8/bathroom/obj5.png");

                    final PickUpItemWindow pickUpItemWindow = new PickUpItemWindow(texture);

                    // The key enters the inventory as bigKey8 only when the pick-up window itself
                    // is clicked. The window is added to this layer, above every zone.
                    pickUpItemWindow.addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            if (AllLevel8Items.getInventory().isOpen()) {
                                AllLevel8Items.getInventory().getAnimatedActor().hide();
                                AllLevel8Items.getInventory().setClosed();
                            }

                            Inventory.Slots.addSlot("bigKey8", texture);
                            super.clicked(event, x, y);
                        }
                    });

                    addActor(pickUpItemWindow);

                    super.clicked(event, x, y);
                }
            });

            // Zone to put the selected tap in place:
            tapArea = new Actor();
            tapArea.setBounds(480, 87, 136, 127);
            tapArea.setVisible(false);
            tapArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel8Items.getInventory().isOpen()) {
                        AllLevel8Items.getInventory().getAnimatedActor().hide();
                        AllLevel8Items.getInventory().setClosed();
                    }
                    // Acts only when the item selected in the inventory is named bigTap; with any
                    // other selection the click just closes the inventory and the zone stays
                    // active.
                    if (AllLevel8Items.getInventory().getSelectedItemName().equals("bigTap")) {
                        // Swaps in the turning zone, which has the same bounds, so the next click
                        // on this spot turns the tap instead of placing it.
                        tapArea.setVisible(false);
                        tapArea2.setVisible(true);
                        tap1.addAction(Actions.alpha(1, 0.5f));
                        // The tap is removed from its inventory slot and from the main selection,
                        // so it cannot be placed twice.
                        AllLevel8Items.getInventory().clearInventorySlot("bigTap");
                        AllLevel8Items.getInventory().clearMainSlot();
                    }
                    super.clicked(event, x, y);
                }
            });

            // Zone to turn the tap:
            tapArea2 = new Actor();
            tapArea2.setBounds(480, 87, 136, 127);
            tapArea2.setVisible(false);
            tapArea2.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel8Items.getInventory().isOpen()) {
                        AllLevel8Items.getInventory().getAnimatedActor().hide();
                        AllLevel8Items.getInventory().setClosed();
                    }

                    // The water sound is skipped when the sound manager reports volume off; the
                    // visual steps run either way.
                    if (!ZombieQuestGame.getSoundManager().isVolumeOff()) sound.play();
                    tapArea2.setVisible(false);
                    // Cross-fades the placed tap into the turned tap and fades the water out over
                    // the same 0.5 seconds, then reveals the plunger and enables its zone.
                    tap1.addAction(Actions.alpha(0, 0.5f));
                    tap2.addAction(Actions.alpha(1, 0.5f));
                    water.addAction(Actions.alpha(0, 0.5f));
                    plunger.addAction(Actions.alpha(1, 0.5f));
                    plungerArea.setVisible(true);
                    super.clicked(event, x, y);
                }
            });

            // Zone to pick up the plunger:
            plungerArea = new Actor();
            plungerArea.setBounds(283, 149, 281, 138);
            plungerArea.setVisible(false);
            plungerArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel8Items.getInventory().isOpen()) {
                        AllLevel8Items.getInventory().getAnimatedActor().hide();
                        AllLevel8Items.getInventory().setClosed();
                    }

                    // As with the key, the zone is hidden first, and the plunger enters the
                    // inventory as bigPlunger only when its pick-up window is clicked.
                    plungerArea.setVisible(false);
                    plunger.addAction(Actions.alpha(0, 0.5f));

                    final Texture texture = ZombieQuestGame.getInstance().getManager().get(
                            "data/level8/bathroom/obj6.png");

                    final PickUpItemWindow pickUpItemWindow = new PickUpItemWindow(texture);

                    pickUpItemWindow.addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            if (AllLevel8Items.getInventory().isOpen()) {
                                AllLevel8Items.getInventory().getAnimatedActor().hide();
                                AllLevel8Items.getInventory().setClosed();
                            }

                            Inventory.Slots.addSlot("bigPlunger", texture);
                            super.clicked(event, x, y);
                        }
                    });

                    addActor(pickUpItemWindow);

                    super.clicked(event, x, y);
                }
            });

            // This order sets hit priority, so later puzzle zones win over openPanArea and the
            // catch-all zones. For example, a click at (275, 300) lies in keyArea, openPanArea and
            // first; once the pan is open, keyArea takes it because openPanArea is hidden and
            // keyArea was added later.
            addActor(first);
            addActor(sec);
            addActor(openPanArea);
            addActor(keyArea);
            addActor(tapArea);
            addActor(tapArea2);
            addActor(plungerArea);
        }
    }
}
