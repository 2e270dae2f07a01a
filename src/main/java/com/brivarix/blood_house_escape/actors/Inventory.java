/*
 * Builds a bottom-of-screen inventory: a small square button that shows the selected item
 * (mainSlot) and a 720-wide drawer (AnimatedActor) that slides between y -110 and 0 to reveal four
 * item slots. Items enter through the static Slots.addSlot, which fills the first empty slot in
 * list order and records the texture in a shared name-to-texture map. Tapping a slot copies that
 * item's name and texture into mainSlot, and a double tap opens a PickUpItemWindow showing it.
 * clearInventorySlot removes an item by name and shifts the remaining items left. The slot list,
 * map, mainSlot, slot1, slot2 and the last pick-up window are static, so every Inventory shares
 * them, and a Slots must have been built before addSlot is called.
 */
package com.brivarix.blood_house_escape.actors;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;
import java.util.HashMap;

public class Inventory extends Group {
    private TextureActor mainInventoryWindow;
    private AnimatedActor animatedActor;
    /**
     * Shows the currently selected item. It is static so the Slots listeners and static helpers
     * can reach it without an Inventory reference, and its name is what getSelectedItemName
     * returns.
     */
    private static Slot mainSlot;
    private Actor mainWindowArea, firstLayer;
    /**
     * Holds only the most recently opened pick-up window; the main button's touch handler checks
     * it to choose between hiding that window and toggling the drawer.
     */
    private static PickUpItemWindow pickUpItemWindow;
    /**
     * AnimatedActor flips this at the start of each slide rather than when the animation ends, so
     * it reports the target state.
     */
    private boolean isOpen = false;
    /**
     * Assigned by the Slots constructor and kept here so clearInventorySlot can restore their
     * default geometry.
     */
    private static Slot slot1, slot2;

    public AnimatedActor getAnimatedActor() {
        return animatedActor;
    }

    /**
     * Returns "" when nothing is selected, because a Slot starts with an empty name and clearSlot
     * sets it back to one.
     */
    public String getSelectedItemName() {
        return mainSlot.getName();
    }

    /**
     * Resets only mainSlot's drawn image, name and empty flag; its size and position stay as last
     * set.
     */
    public void clearMainSlot() {
        mainSlot.clearSlot();
    }

    /**
     * Clears every slot holding the given name, restores default boxes where items had custom
     * sizes, then compacts the slots. mainSlot's image is left alone; clearMainSlot handles that.
     */
    public void clearInventorySlot(String name) {
        // These items received custom sizes from addSlot and the slot1 listener, so mainSlot and
        // slot1 are put back to the standard 116x60 box.
        if (name.equals("bigCage") || name.equals("bigMagnet") || name.equals("bigKey4") || name.equals("bigBottle5") ||
                name.equals("bigPaper") || name.equals("bigScrap9") || name.equals("bigScarf") || name.equals("bigSaw")) {
            mainSlot.setSize(116, 60);
            mainSlot.setPosition(-10, 24);
            Slots.getSlot1().setPosition(100, 24);
            Slots.getSlot1().setSize(116, 60);
        }
        // Every matching slot is cleared, so duplicates all go. pos1 and pos2 also get their
        // default geometry back, while pos3 and pos4 keep whatever addSlot set.
        for (Slot s : Slots.list) {
            if (s.getName().equals(name)) {
                if (s.getPos().equals("pos1")) {
                    slot1.setPosition(100, 24);
                    slot1.setSize(116, 60);
                }
                if (s.getPos().equals("pos2")) {
                    slot2.setPosition(186, 24);
                    slot2.setSize(116, 60);
                }
                s.clearSlot();
            }
        }
        // Compaction moves only names and textures, so an item that shifts into slot1 takes that
        // slot's just-restored box. Example: clearing bigSaw from [bigSaw, key, empty, empty]
        // gives [key, empty, empty, empty], with key drawn at (100,24) at 116x60.
        Slots.sortSlots();
    }

    public static class Slots extends Group {
        /**
         * Created by the Slots constructor in the order pos1 to pos4; this order decides which
         * slot addSlot fills first and the direction of compaction. It is null until a Slots
         * exists.
         */
        public static ArrayList<Slot> list;
        /**
         * Name-to-texture lookup filled by addSlot; the click handlers only show an image for
         * names found here. Clearing a slot never removes an entry.
         */
        private static HashMap<String, Texture> map = new HashMap<String, Texture>();
        /**
         * slot3 and slot4 belong to each Slots instance, while slot1 and slot2 are the outer
         * class's static fields.
         */
        private Slot slot5, slot6, slot7, slot3, slot4;

        /**
         * Returns the outer Inventory's static slot1, which is null before any Slots is
         * constructed.
         */
        public static Slot getSlot1() {
            return slot1;
        }

        public static void printSlots() {
            for (Slot s : list) {
                System.out.println(s.getPos() + " is empty :" + s.isEmpty() + "," + s.getName());
            }
        }

        // Moves items forward into earlier empty slots.
        private static void sortSlots() {
            // For each index i, the inner loop pulls the first later non-empty slot into i; once i
            // is filled, the condition fails for the remaining j. Example: [empty, A, empty, B]
            // becomes [A, empty, empty, B] at i=0, then [A, B, empty, empty] at i=1, keeping the
            // relative order.
            for (int i = 0; i < list.size(); i++) {
                for (int j = i + 1; j < list.size(); j++) {
                    if (list.get(i).isEmpty() && !list.get(j).isEmpty()) {
                        list.get(i).setName(list.get(j).getName());
                        list.get(i).addImage(list.get(j).getImageTexture());
                        // This reads the source slot's name before clearSlot wipes it. Only bigSaw
                        // gets a new box; any other item takes the destination slot's current size
                        // and position.
                        if (list.get(j).getName().equals("bigSaw")) {
                            list.get(i).setSize(90, 60);
                            list.get(i).setPosition(116, 24);
                        }
                        System.out.println(list.get(j).getName() + " sorted item");
                        list.get(j).clearSlot();
                    }
                }
            }
        }

        /**
         * Fills the first empty slot in list order and sets geometry per item, some of it
         * depending on which position received the item. When all four slots are full the loop
         * places nothing, yet the texture is still recorded in map below.
         */
        public static void addSlot(String name, Texture texture) {
            for (Slot s : list) {
                if (s.isEmpty == true) {
                    s.setName(name);
                    s.addImage(texture);
                    if (name.equals("bigCage")) {
                        s.setSize(40, 75);
                        s.setPosition(140, 20);
                    }
                    if (name.equals("bigMagnet")) {
                        System.out.println("++");
                        s.setSize(70, 75);
                        s.setPosition(125, 20);
                    }
                    if (name.equals("bigKey4")) {
                        System.out.println("++");
                        s.setPosition(110, 20);
                    }
                    if (name.equals("bigScrap9") || name.equals("bigScarf")) {
                        s.setSize(90, 60);
                        s.setPosition(116, 24);
                    }
                    // && binds tighter than ||, so this reads as pos1 with bigSaw, or pos1 with
                    // bigHummer.
                    if (s.getPos().equals("pos1") && name.equals("bigSaw") || s.getPos().equals("pos1") && name.equals("bigHummer")) {
                        System.out.println("hummemmmmer");
                        s.setSize(90, 60);
                        s.setPosition(116, 24);
                    }
                    if (s.getPos().equals("pos2") && name.equals("bigSaw")) {
                        s.setSize(90, 60);
                        s.setPosition(200, 24);
                    }
                    if (s.getPos().equals("pos1") && name.equals("bigBottle5")) {
                        System.out.println("bottle5");
                        s.setSize(56, 75);
                        s.setPosition(140, 18);
                    }
                    if (s.getPos().equals("pos2") && name.equals("bigBottle5")) {
                        s.setSize(56, 75);
                        s.setPosition(218, 18);
                    }
                    if (s.getPos().equals("pos3") && name.equals("bigBottle5")) {
                        s.setSize(56, 75);
                        s.setPosition(300, 18);
                    }

                    // Only width, height and x change here; y keeps the slot's current value.
                    if (name.equals("bigPaper")) {
                        s.setSize(80, 60);
                        s.setX(122);
                    }
                    // Stops at the first empty slot so one call places the item once.
                    break;
                }
            }
            // Runs even when no slot was free, and a later add under the same name replaces the
            // stored texture.
            map.put(name, texture);
            System.out.println(name + "  added");
        }

        /**
         * Lays the slots out left to right at x 100, 186, 270 and 354 inside the drawer, each
         * 116x60 by default from the Slot constructor.
         */
        public Slots() {
            slot1 = new Slot();
            slot1.setPos("pos1");
            slot1.setPosition(100, 24);
            // A single tap copies this slot's texture into mainSlot with item-specific geometry
            // and plays a sound; a double tap also opens a PickUpItemWindow for the item.
            slot1.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    System.out.println("slot1");
                    // An empty slot1 has the name "", which matches only if addSlot was called
                    // with that name. Unlike slots 2 to 4 there is no isEmpty guard, so tapping an
                    // empty slot1 still sets mainSlot's name to "" while its previous image stays.
                    if (map.containsKey(slot1.getName())) {
                        if (slot1.getName().equals("bigCage")) {
                            mainSlot.setSize(40, 75);
                            mainSlot.setPosition(30, 16);
                        } else if (slot1.getName().equals("bigMagnet")) {
                            System.out.println("+++");
                            mainSlot.setSize(70, 75);
                            mainSlot.setPosition(20, 20);
                        } else if (slot1.getName().equals("bigKey4")) {
                            System.out.println("+++");
                            mainSlot.setPosition(2, 20);
                        } else if (slot1.getName().equals("bigBottle5")) {
                            mainSlot.setSize(56, 75);
                            mainSlot.setPosition(30, 16);
                        } else if (slot1.getName().equals("bigPaper")) {
                            mainSlot.setSize(80, 60);
                            mainSlot.setX(16);
                        } else if (slot1.getName().equals("bigScrap9") || slot1.getName().equals("bigScarf")) {
                            mainSlot.setPosition(10, 24);
                            mainSlot.setSize(90, 60);
                        } else if (slot1.getName().equals("bigSaw") || slot1.getName().equals("bigHummer")) {
                            mainSlot.setPosition(10, 24);
                            mainSlot.setSize(90, 60);
                        } else {
                            mainSlot.setPosition(-6, 24);
                            mainSlot.setSize(116, 60);
                        }
                        ZombieQuestGame.getSoundManager().playPutItemToMainSlot();
                        mainSlot.addImage(map.get(slot1.getName()));

                    }
                    mainSlot.setName(slot1.getName());
                    // getTapCount counts quick consecutive clicks, so the window opens on the
                    // second tap, after the first tap has already selected the item.
                    if (getTapCount() >= 2) {
                        if (!slot1.isEmpty) {
                            if (slot1.getName().equals("bigCage")) {
                                System.out.println("big cage item");
                                // The instance-initializer block runs after the PickUpItemWindow
                                // constructor, overriding the size and placement of its item actor
                                // for this tall 140x213 texture.
                                pickUpItemWindow = new PickUpItemWindow(map.get(slot1.getName()), false) {
                                    {
                                        item.setSize(140, 213);
                                        item.setPosition(343, 129);
                                    }
                                };
                            } else if (slot1.getName().equals("bigBottle5")) {
                                pickUpItemWindow = new PickUpItemWindow(map.get(slot1.getName()), false) {
                                    {
                                        item.setSize(140, 213);
                                        item.setPosition(334, 129);
                                    }
                                };
                            } else if (slot1.getName().equals("bigPaper")) {
                                pickUpItemWindow = new PickUpItemWindow(map.get(slot1.getName()), false) {
                                    {
                                        item.setX(202);
                                    }
                                };
                            } else {
                                pickUpItemWindow = new PickUpItemWindow(map.get(slot1.getName()), false);
                            }
                            // addActor resolves to the enclosing Slots group, so the window
                            // becomes a child of the drawer and moves with it. Earlier windows are
                            // not removed; only the static reference is replaced.
                            addActor(pickUpItemWindow);
                        }
                    }
                    super.clicked(event, x, y);
                }
            });
            slot2 = new Slot();
            slot2.setPos("pos2");
            slot2.setPosition(186, 24);
            slot2.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    System.out.println("slot2");
                    // Slots 2 to 4 skip everything when empty, including the change of selection.
                    if (!slot2.isEmpty()) {
                        if (map.containsKey(slot2.getName())) {
                            if (slot2.getName().equals("bigBottle5")) {
                                mainSlot.setSize(56, 75);
                                mainSlot.setPosition(30, 16);
                            } else if (slot2.getName().equals("bigSaw")) {
                                mainSlot.setPosition(10, 24);
                                mainSlot.setSize(90, 60);
                            } else {
                                mainSlot.setPosition(-6, 24);
                                mainSlot.setSize(116, 60);
                            }
                            ZombieQuestGame.getSoundManager().playPutItemToMainSlot();
                            mainSlot.addImage(map.get(slot2.getName()));
                        }
                        mainSlot.setName(slot2.getName());
                        if (getTapCount() >= 2) {
                            if (!slot2.isEmpty) {
                                if (slot2.getName().equals("bigBottle5")) {
                                    pickUpItemWindow = new PickUpItemWindow(map.get(slot2.getName()), false) {
                                        {
                                            item.setSize(140, 213);
                                            item.setPosition(343, 129);
                                        }
                                    };
                                } else {
                                    pickUpItemWindow = new PickUpItemWindow(map.get(slot2.getName()), false);
                                }
                                addActor(pickUpItemWindow);
                            }
                        }
                    }
                    super.clicked(event, x, y);
                }
            });
            slot3 = new Slot();
            slot3.setPos("pos3");
            slot3.setPosition(270, 24);
            slot3.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    System.out.println("slot3");
                    if (!slot3.isEmpty()) {
                        if (map.containsKey(slot3.getName())) {
                            if (slot3.getName().equals("bigBottle5")) {
                                mainSlot.setSize(56, 75);
                                mainSlot.setPosition(30, 16);
                            } else {
                                mainSlot.setPosition(-6, 24);
                                mainSlot.setSize(116, 60);
                            }
                            ZombieQuestGame.getSoundManager().playPutItemToMainSlot();
                            mainSlot.addImage(map.get(slot3.getName()));
                        }
                        mainSlot.setName(slot3.getName());
                        if (getTapCount() >= 2) {
                            if (!slot3.isEmpty) {
                                if (slot3.getName().equals("bigBottle5")) {
                                    pickUpItemWindow = new PickUpItemWindow(map.get(slot3.getName()), false) {
                                        {
                                            System.out.println("wtf");
                                            item.setSize(140, 213);
                                            item.setPosition(343, 129);
                                        }
                                    };
                                } else {
                                    pickUpItemWindow = new PickUpItemWindow(map.get(slot3.getName()), false);
                                }
                                addActor(pickUpItemWindow);
                            }
                        }
                    }
                    super.clicked(event, x, y);
                }
            });
            slot4 = new Slot();
            slot4.setPos("pos4");
            slot4.setPosition(354, 24);
            slot4.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    System.out.println("slot4");
                    if (!slot4.isEmpty()) {
                        if (map.containsKey(slot4.getName())) {
                            mainSlot.setPosition(-6, 24);
                            mainSlot.setSize(116, 60);
                            ZombieQuestGame.getSoundManager().playPutItemToMainSlot();
                            mainSlot.addImage(map.get(slot4.getName()));
                        }
                        mainSlot.setName(slot4.getName());
                        if (getTapCount() >= 2) {
                            if (!slot4.isEmpty) {
                                pickUpItemWindow = new PickUpItemWindow(map.get(slot4.getName()), false);
                                addActor(pickUpItemWindow);
                            }
                        }
                    }
                    super.clicked(event, x, y);
                }
            });

            // Adding the slots to this group makes them draw and slide inside the drawer.
            list = new ArrayList<Slot>();
            list.add(slot1);
            list.add(slot2);
            list.add(slot3);
            list.add(slot4);
            addActor(slot1);
            addActor(slot2);
            addActor(slot3);
            addActor(slot4);
        }
    }

    /**
     * An item cell that draws either its item texture or the shared placeholder; emptiness is
     * tracked by the flag, not by which texture is shown.
     */
    public static class Slot extends Actor {
        private Texture imageTexture;
        private String path, pos;
        private boolean isEmpty = true;
        private Texture empty;
        private TextureRegion toDrawRegion;

        public Slot() {
            setName("");
            // The placeholder must already be loaded in the AssetManager. Inventory ensures this
            // by calling loadTextures before any Slot is created; get fails for an asset that is
            // not loaded.
            empty = ZombieQuestGame.getInstance().getManager().get("data/menuItems/1.png");
            toDrawRegion = new TextureRegion(empty);
            setSize(116, 60);
        }

        public Texture getImageTexture() {
            return imageTexture;
        }

        public String getPos() {
            return pos;
        }

        public void setPos(String pos) {
            this.pos = pos;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }

        public boolean isEmpty() {
            return isEmpty;
        }

        /**
         * Marks the slot filled but does not set its name, so callers set the name separately.
         */
        public void addImage(Texture texture) {
            imageTexture = texture;
            toDrawRegion = new TextureRegion(texture);
            isEmpty = false;
        }

        /**
         * Resets only the drawn region, name and flag; imageTexture, size and position are kept.
         */
        public void clearSlot() {
            toDrawRegion = new TextureRegion(empty);
            setName("");
            isEmpty = true;
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            // Draws with the actor's bounds, origin, scale and rotation, so the setSize and
            // setPosition calls elsewhere directly change how the item appears.
            batch.draw(toDrawRegion, getX(), getY(), getOriginX(), getOriginY(),
                    getWidth(), getHeight(),
                    getScaleX(), getScaleY(), getRotation());
        }
    }

    /**
     * finishLoading blocks until all four textures are loaded, so the get calls in the
     * constructors that follow can succeed.
     */
    private void loadTextures() {
        ZombieQuestGame.getInstance().getManager().load("data/menuItems/1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/menuItems/inv2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/menuItems/inv.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/menuItems/zzzz.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().finishLoading();
    }

    public Inventory() {
        loadTextures();
        mainInventoryWindow = new TextureActor(ZombieQuestGame.getInstance().getManager().get("data/menuItems/inv.png", Texture.class));
        mainInventoryWindow.setPosition(0, 0);
        mainInventoryWindow.setSize(110, 110);
        animatedActor = new AnimatedActor();
        mainWindowArea = new Actor();
        mainWindowArea.setBounds(11, 9, 93, 93);

        // A tap on the 93x93 area over the button first closes a visible pick-up window; only when
        // none is showing does the tap toggle the drawer.
        mainWindowArea.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                System.out.println("main slot");
                if (pickUpItemWindow != null) {
                if (pickUpItemWindow.isVisible()) {
                    pickUpItemWindow.setVisible(false);
                } else {
                    animatedActor.move();
                }
                } else {
                    animatedActor.move();
                }
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        // mainSlot sits at (-6,24) over the button; its default 116x60 box comes from the Slot
        // constructor.
        mainSlot = new Slot();
        mainSlot.setPosition(-6, 24);
        firstLayer = new Actor();
        // A full 800x425 click catcher that closes the drawer when clicked. It starts hidden, and
        // its handler hides it again after closing.
        firstLayer.setBounds(0, 0, 800, 425);
        firstLayer.setVisible(false);
        firstLayer.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                System.out.println("first layer clicked, inventory closed!");
                animatedActor.hide();
                firstLayer.setVisible(false);
                super.clicked(event, x, y);
            }
        });
        // Spanning y -100 to 0 at width 800, it covers most of the area where the closed drawer
        // rests (y -110 to 0), masking the drawer and its slots.
        TextureActor blackStrip = new TextureActor(ZombieQuestGame.getInstance().getManager().get("data/menuItems/zzzz.png", Texture.class));
        blackStrip.setSize(800, 100);
        blackStrip.setPosition(0, -100);
        // Scene2d draws children in add order and hit-tests them in reverse, so firstLayer sits
        // behind everything and mainWindowArea, added after mainSlot, receives taps on the button.
        addActor(firstLayer);
        addActor(mainInventoryWindow);
        addActor(animatedActor);
        addActor(mainSlot);
        addActor(mainWindowArea);
        addActor(blackStrip);
    }

    public boolean isOpen() {
        return isOpen;
    }

    /**
     * Resets only the flag without moving the drawer, so the next move() targets the open
     * position.
     */
    public void setClosed() {
        isOpen = false;
    }

    /**
     * Non-static inner class, so move and hide can read and write the enclosing Inventory's
     * isOpen.
     */
    public class AnimatedActor extends Group {

        private MoveToAction close = new MoveToAction();
        private MoveToAction open = new MoveToAction();
        private TextureActor openedInventory;
        private Slots slots;

        public AnimatedActor() {
            // Starts one drawer height (110) below the Inventory origin, which is the closed
            // position.
            setPosition(0, -110);
            openedInventory = new TextureActor(ZombieQuestGame.getInstance().getManager().get("data/menuItems/inv2.png", Texture.class));
            openedInventory.setPosition(0, 0);
            openedInventory.setSize(720, 110);
            slots = new Slots();
            addActor(openedInventory);
            addActor(slots);
        }

        /**
         * Toggles on isOpen: when open it slides to y -110, when closed it slides to y 0, each
         * over 0.4 seconds. The flag changes at once, so a tap during a slide sets the opposite
         * target while the earlier moveTo action is still running.
         */
        public void move() {
            if (isOpen) {
                isOpen = false;
                addAction(Actions.moveTo(0, -110, 0.4f));
                System.out.println("closing");
            } else {
                addAction(Actions.moveTo(0, 0, 0.4f));
                System.out.println("opening");
                isOpen = true;
            }
        }

        /**
         * Always targets the closed position; called by firstLayer, and when the drawer is already
         * closed it just adds a moveTo to the same place.
         */
        public void hide() {
            isOpen = false;
            addAction(Actions.moveTo(0, -110, 0.4f));
            System.out.println("closing");
        }
    }
}
