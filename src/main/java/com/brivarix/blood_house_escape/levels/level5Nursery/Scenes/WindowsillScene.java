/*
 * Builds a nursery close-up that starts hidden and fully transparent. It loads its textures
 * synchronously, then stacks a background, a screwdriver image, a hidden flower image, a back
 * button and a layer of invisible click areas, in that order. The back button hands navigation to
 * AllLevel5Items.backFromWindowsillToMain. The click areas run a short puzzle: pick up the
 * screwdriver, use the inventory item "bigBottle5" on the flower spot to make the flower appear,
 * then pick the flower up as "bigFlower". Every click handler first closes the shared level-5
 * inventory if it is open.
 */
package com.brivarix.blood_house_escape.levels.level5Nursery.Scenes;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.actors.BackButtons;
import com.brivarix.blood_house_escape.actors.Inventory;
import com.brivarix.blood_house_escape.actors.PickUpItemWindow;
import com.brivarix.blood_house_escape.levels.level5Nursery.AllLevel5Items;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class WindowsillScene extends Group {

    private BackButtons backButtons;
    private Image backGround;
    private Image screwDriver;
    private Image flower;

    /**
     * Queues this scene's textures with the game's shared asset manager, then blocks in
     * finishLoading, so every get call in the constructor finds its asset already loaded.
     */
    private void loadTextures() {
        ZombieQuestGame.getInstance().getManager().load("data/level5/nursery/5.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level5/nursery/5-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level5/nursery/5-22.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level5/nursery/5-22.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level5/nursery/obj5.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level5/nursery/obj6.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().finishLoading();
    }

    public WindowsillScene() {

        // This has to run before the get calls below, because the manager can only hand out assets
        // that have finished loading.
        loadTextures();

        // The scene starts invisible with alpha 0, so whoever shows it can fade alpha up from 0
        // instead of having it appear at once.
        setVisible(false);
        addAction(Actions.alpha(0, 0));

        backButtons = new BackButtons();
        // Only the back-button child named "backArea" gets this listener, and it delegates the
        // whole return transition to AllLevel5Items.
        backButtons.findActor("backArea").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AllLevel5Items.backFromWindowsillToMain();
                super.clicked(event, x, y);
            }
        });

        backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level5/nursery/5.jpg", Texture.class));
        screwDriver = new Image(ZombieQuestGame.getInstance().getManager().get("data/level5/nursery/5-1.png", Texture.class));
        flower = new Image(ZombieQuestGame.getInstance().getManager().get("data/level5/nursery/5-22.png", Texture.class));
        // The flower is drawn 20 px higher than the other layers and stays invisible at alpha 0
        // until the bottle is used on its spot.
        flower.setPosition(0, 20);
        flower.addAction(Actions.alpha(0));
        flower.setVisible(false);


        // The order of addActor sets both draw order and hit priority, since later children draw
        // on top and are hit-tested first. Adding FinalLayer last therefore puts its invisible
        // areas above every picture.
        addActor(backGround);
        addActor(screwDriver);
        addActor(flower);

        addActor(backButtons);

        addActor(new FinalLayer());
    }

    /**
     * Holds invisible Actors whose bounds serve as click regions. first (0..719 × 0..425) and sec
     * (719..800 × 81..425) only close the inventory. The item areas are added after them, so where
     * they overlap, the item area wins. For example, a click at (300, 120) falls inside
     * screwdriverArea (231..377 × 90..180) and runs its handler rather than first's.
     */
    private class FinalLayer extends Group {

        private Actor first;
        private Actor sec;
        private Actor screwdriverArea;
        private Actor flowerArea;
        private Actor takeFlowerArea;

        public FinalLayer() {
            first = new Actor();
            first.setBounds(0, 0, 719, 425);
            first.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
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
                    super.clicked(event, x, y);
                }
            });
            screwdriverArea = new Actor();
            screwdriverArea.setBounds(231, 90, 146, 90);
            screwdriverArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel5Items.getInventory().isOpen()) {
                        AllLevel5Items.getInventory().getAnimatedActor().hide();
                        AllLevel5Items.getInventory().setClosed();
                    }
                    // Hiding both the hit area and the image makes the screwdriver collectable
                    // once, because invisible actors receive no clicks.
                    screwdriverArea.setVisible(false);
                    screwDriver.setVisible(false);
                    final Texture texture = ZombieQuestGame.getInstance().getManager().get("data/level5/nursery/obj5.png");
                    PickUpItemWindow pickUpItemWindow = new PickUpItemWindow(texture);
                    // The item goes into the inventory when the player presses on the pickup
                    // window. The same texture is reused as the slot icon.
                    pickUpItemWindow.addListener(new ClickListener() {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            if (AllLevel5Items.getInventory().isOpen()) {
                                AllLevel5Items.getInventory().getAnimatedActor().hide();
                                AllLevel5Items.getInventory().setClosed();
                            }
                            Inventory.Slots.addSlot("bigScrewdriver", texture);
                            return super.touchDown(event, x, y, pointer, button);
                        }
                    });
                    // The window is added to FinalLayer, so it draws above all the click areas
                    // added earlier.
                    addActor(pickUpItemWindow);
                    super.clicked(event, x, y);
                }
            });
            flowerArea = new Actor();
            flowerArea.setBounds(434, 100, 109, 114);
            flowerArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel5Items.getInventory().isOpen()) {
                        AllLevel5Items.getInventory().getAnimatedActor().hide();
                        AllLevel5Items.getInventory().setClosed();
                    }
                    // Only acts while the selected inventory item is "bigBottle5"; with any other
                    // selection the click just closes the inventory.
                    if (AllLevel5Items.getInventory().getSelectedItemName().equals("bigBottle5")) {
                        if (AllLevel5Items.getInventory().isOpen()) {
                            AllLevel5Items.getInventory().getAnimatedActor().hide();
                            AllLevel5Items.getInventory().setClosed();
                        }
                        // Swaps the click areas: the bottle spot turns off, the flower fades in
                        // over 0.5 s, and the take area turns on. The bottle is then removed from
                        // its slot and from the main slot.
                        flowerArea.setVisible(false);
                        flower.setVisible(true);
                        flower.addAction(Actions.alpha(1, 0.5f));
                        takeFlowerArea.setVisible(true);
                        AllLevel5Items.getInventory().clearInventorySlot("bigBottle5");
                        AllLevel5Items.getInventory().clearMainSlot();
                    }
                    super.clicked(event, x, y);
                }
            });
            takeFlowerArea = new Actor();
            // Covers 437..530 × 163..338 and overlaps the top of flowerArea (y 163..214). It stays
            // invisible until flowerArea is hidden, so the two are never clickable at the same
            // time.
            takeFlowerArea.setBounds(437, 163, 93, 175);
            takeFlowerArea.setVisible(false);
            takeFlowerArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel5Items.getInventory().isOpen()) {
                        AllLevel5Items.getInventory().getAnimatedActor().hide();
                        AllLevel5Items.getInventory().setClosed();
                    }
                    takeFlowerArea.setVisible(false);
                    flower.setVisible(false);
                    final Texture texture = ZombieQuestGame.getInstance().getManager().get("data/level5/nursery/obj6.png");
                    PickUpItemWindow pickUpItemWindow = new PickUpItemWindow(texture);
                    pickUpItemWindow.addListener(new ClickListener() {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            if (AllLevel5Items.getInventory().isOpen()) {
                                AllLevel5Items.getInventory().getAnimatedActor().hide();
                                AllLevel5Items.getInventory().setClosed();
                            }
                            Inventory.Slots.addSlot("bigFlower", texture);
                            return super.touchDown(event, x, y, pointer, button);
                        }
                    });
                    addActor(pickUpItemWindow);
                    super.clicked(event, x, y);
                }
            });
            addActor(first);
            addActor(sec);
            addActor(screwdriverArea);
            addActor(flowerArea);
            addActor(takeFlowerArea);
        }
    }
}
