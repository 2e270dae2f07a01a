/*
 * Runs a kitchen puzzle scene in which the player reorders five jars on a shelf to reveal a knife.
 * The scene starts hidden and transparent. Invisible hit areas in the top layer drive it: placing
 * the "bigJar" inventory item shows the second jar and enables the five position areas. Each
 * position click goes through moveJars, which selects or swaps jars by the "posN" name each jar
 * carries. Once the target order is reached, the scene reveals the knife area, whose click offers
 * a "bigKnife" item.
 */
package com.brivarix.blood_house_escape.levels.level3Kitchen;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.actors.BackButtons;
import com.brivarix.blood_house_escape.actors.Inventory;
import com.brivarix.blood_house_escape.actors.PickUpItemWindow;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;

public class JarShelfScene extends Group {

    private Image backGround;
    private Image cell;
    private Image knife;
    private BackButtons backButtons;
    /**
     * Each jar is a Group subclass that hard-codes its own x offset for each of the five shelf
     * slots, so a move only changes the group's position.
     */
    private Jar1 jar1;
    private Jar2 jar2;
    private Jar3 jar3;
    private Jar4 jar4;
    private Jar5 jar5;
    private Actor knifeArea;
    /**
     * The list order decides which jar moveJars meets first when scanning for the selected jar and
     * for the jar at the clicked slot.
     */
    private ArrayList<Jar> jars;
    /**
     * These position fields and knifeArea are assigned inside the FinalLayer constructor. moveJars
     * relies on them being non-null, so FinalLayer must be built before any position click.
     */
    private Actor position1;
    private Actor position2;
    private Actor position3;
    private Actor position4;
    private Actor position5;
    /**
     * Tracks whether some jar's light is on. moveJars reads and clears it alongside each jar's own
     * selected flag.
     */
    private boolean somethingIsSelected = false;

    public JarShelfScene() {
        // The textures are loaded synchronously before the get calls below, because the asset
        // manager's get only returns assets that have finished loading.
        loadTextures();
        setVisible(false);
        // Besides being hidden, the group starts at alpha 0, so showing it takes both a visibility
        // change and an alpha change from the calling code.
        addAction(Actions.alpha(0));

        backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/kitchen/5.jpg", Texture.class));
        cell = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/kitchen/5-6.png", Texture.class));
        // The cell and knife images stay hidden until moveJars detects the solved jar order.
        cell.setVisible(false);
        knife = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/kitchen/5-7.png", Texture.class));
        knife.setVisible(false);
        backButtons = new BackButtons();
        backButtons.findActor("backArea").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AllLevel3Items.backFromJarShelfToMain();
                super.clicked(event, x, y);
            }
        });

        jar1 = new Jar1(ZombieQuestGame.getInstance().getManager().get("data/level3/kitchen/5-1.png", Texture.class));
        jar2 = new Jar2(ZombieQuestGame.getInstance().getManager().get("data/level3/kitchen/5-2.png", Texture.class));
        // jar2 already sits at slot pos3 but stays invisible until the bigJar item is placed
        // through putJarArea.
        jar2.setVisible(false);
        jar3 = new Jar3(ZombieQuestGame.getInstance().getManager().get("data/level3/kitchen/5-3.png", Texture.class));
        jar4 = new Jar4(ZombieQuestGame.getInstance().getManager().get("data/level3/kitchen/5-4.png", Texture.class));
        jar5 = new Jar5(ZombieQuestGame.getInstance().getManager().get("data/level3/kitchen/5-5.png", Texture.class));

        jars = new ArrayList<Jar>();
        jars.add(jar1);
        jars.add(jar2);
        jars.add(jar3);
        jars.add(jar4);
        jars.add(jar5);

        // Children draw in the order they are added, so the background is at the back and the jars
        // sit above the cell and knife images.
        addActor(backGround);
        addActor(cell);
        addActor(knife);
        addActor(jar1);
        addActor(jar2);
        addActor(jar3);
        addActor(jar4);
        addActor(jar5);
        addActor(backButtons);
        // Added last so its invisible hit areas lie above every other child and receive clicks
        // first.
        addActor(new FinalLayer());
    }

    private void loadTextures() {
        ZombieQuestGame.getInstance().getManager().load("data/level3/kitchen/5.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level3/kitchen/5-6.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level3/kitchen/5-7.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level3/kitchen/5-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level3/kitchen/5-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level3/kitchen/5-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level3/kitchen/5-4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level3/kitchen/5-5.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level3/kitchen/obj18.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level3/kitchen/light.png", Texture.class);
        // Blocks until every queued texture is loaded, including obj18.png and light.png, which
        // are used later by the knife pickup and by each Jar's light image.
        ZombieQuestGame.getInstance().getManager().finishLoading();
    }

    // Selects the jar at the clicked position, or swaps the selected jar with the one there.
    private void moveJars(String s) {
        // Set once a select or swap has been handled, so the outer loop stops after that one
        // action.
        boolean completed = false;

        for (Jar j : jars) {
            // The jar j is selected and is not in the clicked slot, so it swaps places with
            // whichever jar is named after that slot.
            if (j.selected && !j.getName().equals(s)) {
                System.out.println("2");
                String ps = j.getName();
                for (Jar j1 : jars) {
                    if (j1.getName().equals(s)) {
                        System.out.println("3");
                        // setPos turns off both lights. A swap therefore always ends with no jar
                        // selected, which matches clearing the flag here.
                        j1.setPos(ps);
                        j.setPos(s);
                        completed = true;
                        somethingIsSelected = false;
                        break;
                    }
                }
            } else if (j.getName().equals(s) && !somethingIsSelected) {
                System.out.println("1");
                System.out.println(j.getClass().getSimpleName());
                j.toggleLight();
                somethingIsSelected = true;
                completed = true;
            }

            if (completed) {
                break;
            }

            // This handles a click on a slot while a jar is selected and no swap has happened yet.
            // If the jar in that slot is the selected one, toggling it off deselects it. If a
            // later jar in the list is the selected one, this briefly lights the jar here. The
            // next iteration then swaps the two, and setPos turns both lights off again.
            if (somethingIsSelected && j.getName().equals(s)) {
                System.out.println("4");
                j.toggleLight();
                somethingIsSelected = false;
            }
        }

        // The goal is the reverse of the list order: jar1 in pos5 through jar5 in pos1. This check
        // runs after every click, including clicks that only select a jar.
        if (jar1.getName().equals("pos5") && jar2.getName().equals("pos4") && jar3.getName().equals("pos3") && jar4.getName().equals("pos2") && jar5.getName().equals("pos1")) {
            // Hiding the position areas ends the puzzle. From here on, only the knife area and the
            // inventory-closing areas respond.
            position1.setVisible(false);
            position2.setVisible(false);
            position3.setVisible(false);
            position4.setVisible(false);
            position5.setVisible(false);
            cell.setVisible(true);
            knife.setVisible(true);
            knifeArea.setVisible(true);
            System.out.println("bingo");
        }
    }

    /**
     * The texture of Jar1 lines up at slot pos1 with offset 0. The other slots shift the whole
     * group right, moving the light along with the jar.
     */
    private class Jar1 extends Jar {
        public Jar1(Texture texture) {
            jar = new Image(texture);
            // The light's screen x is its local x plus the group's offset. At the starting slot
            // pos2, that is 214 + 84 = 298, inside position2's 289–361 range.
            light.setScale(0.6f);
            light.setPosition(214, 162);
            // Jar1 starts in pos2.
            set2Position();
            addActor(jar);
            addActor(light);
        }

        @Override
        public void set1Position() {
            setName("pos1");
            this.setPosition(0, 0);
        }

        @Override
        public void set2Position() {
            setName("pos2");
            this.setPosition(84, 0);
        }

        @Override
        public void set3Position() {
            setName("pos3");
            this.setPosition(154, 0);
        }

        @Override
        public void set4Position() {
            setName("pos4");
            this.setPosition(220, 0);
        }

        @Override
        public void set5Position() {
            setName("pos5");
            this.setPosition(300, 0);
        }
    }

    /**
     * Jar2 has no slot with a zero offset. Its light at local x 284 lands at 284 + 80 = 364 when
     * in pos3, inside position3's 355–427 range.
     */
    private class Jar2 extends Jar {
        public Jar2(Texture texture) {
            jar = new Image(texture);
            light.setScale(0.7f);
            light.setPosition(284, 162);
            // Jar2 starts in pos3, but it stays hidden until the bigJar item is used.
            set3Position();
            addActor(jar);
            addActor(light);
        }

        @Override
        public void set1Position() {
            setName("pos1");
            this.setPosition(-70, 0);
        }

        @Override
        public void set2Position() {
            setName("pos2");
            this.setPosition(10, 0);
        }

        @Override
        public void set3Position() {
            setName("pos3");
            this.setPosition(80, 0);
        }

        @Override
        public void set4Position() {
            setName("pos4");
            this.setPosition(160, 0);
        }

        @Override
        public void set5Position() {
            setName("pos5");
            this.setPosition(220, 0);
        }
    }

    /**
     * Jar3's texture lines up at pos3. It starts in pos5, so its group begins 170 units to the
     * right.
     */
    private class Jar3 extends Jar {
        public Jar3(Texture texture) {
            jar = new Image(texture);
            light.setScale(0.76f);
            light.setPosition(360, 162);
            addActor(jar);
            addActor(light);
            set5Position();
        }

        @Override
        public void set1Position() {
            setName("pos1");
            this.setPosition(-140, 0);
        }

        @Override
        public void set2Position() {
            setName("pos2");
            this.setPosition(-70, 0);
        }

        @Override
        public void set3Position() {
            setName("pos3");
            this.setPosition(0, 0);
        }

        @Override
        public void set4Position() {
            setName("pos4");
            this.setPosition(80, 0);
        }

        @Override
        public void set5Position() {
            setName("pos5");
            this.setPosition(170, 0);
        }
    }

    /**
     * Jar4 starts in pos4, where its offset is 0.
     */
    private class Jar4 extends Jar {
        public Jar4(Texture texture) {
            jar = new Image(texture);
            light.setScale(0.8f);
            light.setPosition(438, 162);
            set4Position();
            addActor(jar);
            addActor(light);
        }

        @Override
        public void set1Position() {
            setName("pos1");
            this.setPosition(-220, 0);
        }

        @Override
        public void set2Position() {
            setName("pos2");
            this.setPosition(-150, 0);
        }

        @Override
        public void set3Position() {
            setName("pos3");
            this.setPosition(-70, 0);
        }

        @Override
        public void set4Position() {
            setName("pos4");
            this.setPosition(0, 0);
        }

        @Override
        public void set5Position() {
            setName("pos5");
            this.setPosition(70, 0);
        }
    }

    /**
     * Jar5's texture lines up at pos5 with offset 0. It starts in pos1, 310 units to the left,
     * which is already its goal slot.
     */
    private class Jar5 extends Jar {
        public Jar5(Texture texture) {
            jar = new Image(texture);
            light.setScale(0.88f);
            light.setPosition(522, 162);
            set1Position();
            addActor(jar);
            addActor(light);
        }

        @Override
        public void set1Position() {
            setName("pos1");
            this.setPosition(-310, 0);
        }

        @Override
        public void set2Position() {
            setName("pos2");
            this.setPosition(-235, 0);
        }

        @Override
        public void set3Position() {
            setName("pos3");
            this.setPosition(-164, 0);
        }

        @Override
        public void set4Position() {
            setName("pos4");
            this.setPosition(-80, 0);
        }

        @Override
        public void set5Position() {
            setName("pos5");
            this.setPosition(0, 0);
        }
    }

    /**
     * Base for the five jars. It pairs the jar image with a translucent light that marks
     * selection. The actor name records the current slot, as "pos1" through "pos5", and moveJars
     * uses that name for every lookup.
     */
    private class Jar extends Group {
        protected Image jar;
        protected boolean right = false;
        /**
         * Kept equal to the light's visibility by toggleLight and lightOff. moveJars uses it to
         * find the jar waiting to be swapped.
         */
        protected boolean selected = false;
        protected Image light;

        private Jar() {
            // The name stays empty only until the subclass constructor calls one of its
            // set*Position methods.
            setName("");
            light = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/kitchen/light.png", Texture.class));
            // The light is drawn white at 30% alpha and starts hidden, so a new jar is unselected.
            light.setColor(1, 1, 1, 0.3f);
            light.setVisible(false);
        }

        /**
         * Flips selection and light visibility together, so a second call on the same jar undoes
         * the first.
         */
        public void toggleLight() {
            if (light.isVisible()) {
                light.setVisible(false);
                selected = false;
            } else {
                light.setVisible(true);
                selected = true;
            }
        }

        public void lightOff() {
            light.setVisible(false);
            selected = false;
        }

        /**
         * Clears the selection before moving. A string other than pos1 to pos5 leaves the jar
         * where it is, but it still turns the light off.
         */
        public void setPos(String s) {
            lightOff();
            switch (s) {
                case "pos1":
                    System.out.println("set pos 1");
                    set1Position();
                    break;
                case "pos2":
                    System.out.println("set pos 2");
                    set2Position();
                    break;
                case "pos3":
                    set3Position();
                    break;
                case "pos4":
                    set4Position();
                    break;
                case "pos5":
                    set5Position();
                    break;
            }
        }

        /**
         * The empty bodies are overridden by every Jar subclass with its own offsets, and they set
         * the slot name as well.
         */
        public void set1Position() {
        }

        public void set2Position() {
        }

        public void set3Position() {
        }

        public void set4Position() {
        }

        public void set5Position() {
        }

    }

    /**
     * Top layer of invisible hit areas. Later-added children are hit-tested first, so knifeArea
     * and the position areas take clicks before putJarArea, sec and first beneath them.
     */
    private class FinalLayer extends Group {
        private Actor first;
        private Actor sec;
        private Actor putJarArea;

        public FinalLayer() {
            // Covers the area left of x 719 and only closes the inventory, catching clicks that no
            // area above it takes.
            first = new Actor();
            first.setBounds(0, 0, 719, 425);
            first.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Every handler in this layer first hides the inventory's animated actor and
                    // calls setClosed when the inventory is open, then does its own work.
                    if (AllLevel3Items.getInventory().isOpen()) {
                        AllLevel3Items.getInventory().getAnimatedActor().hide();
                        AllLevel3Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });
            // Covers a strip right of x 719, from y 81 upward, and likewise only closes the
            // inventory.
            sec = new Actor();
            sec.setBounds(719, 81, 81, 344);
            sec.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel3Items.getInventory().isOpen()) {
                        AllLevel3Items.getInventory().getAnimatedActor().hide();
                        AllLevel3Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });
            // Spans the middle of the shelf (x 295–495, y 140–291). That range overlaps position2
            // through position4, so it is hidden once the jar is placed, letting those areas take
            // the clicks.
            putJarArea = new Actor();
            putJarArea.setBounds(295, 140, 200, 151);
            putJarArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel3Items.getInventory().isOpen()) {
                        AllLevel3Items.getInventory().getAnimatedActor().hide();
                        AllLevel3Items.getInventory().setClosed();
                    }
                    // Only reacts when the inventory's selected item is "bigJar". Any other
                    // selection just closes the inventory.
                    if (AllLevel3Items.getInventory().getSelectedItemName().equals("bigJar")) {
                        putJarArea.setVisible(false);
                        jar2.setVisible(true);
                        position1.setVisible(true);
                        position2.setVisible(true);
                        position3.setVisible(true);
                        position4.setVisible(true);
                        position5.setVisible(true);
                        // Removes the jar from its slot and from the main slot, so it can be
                        // placed only once.
                        AllLevel3Items.getInventory().clearInventorySlot("bigJar");
                        AllLevel3Items.getInventory().clearMainSlot();
                    }
                    super.clicked(event, x, y);
                }
            });
            // Hidden until moveJars sees the solved order. Its bounds (y 114–156) sit just below
            // the position areas (y 158 and up), so the two never overlap.
            knifeArea = new Actor();
            knifeArea.setBounds(370, 114, 167, 42);
            knifeArea.setVisible(false);
            knifeArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel3Items.getInventory().isOpen()) {
                        AllLevel3Items.getInventory().getAnimatedActor().hide();
                        AllLevel3Items.getInventory().setClosed();
                    }
                    // Hiding the knife and its area before opening the pickup window prevents a
                    // second window from opening.
                    knife.setVisible(false);
                    knifeArea.setVisible(false);
                    Texture texture = ZombieQuestGame.getInstance().getManager().get("data/level3/kitchen/obj18.png");
                    PickUpItemWindow pickUpItemWindow = new PickUpItemWindow(texture);
                    pickUpItemWindow.addListener(new ClickListener() {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            if (AllLevel3Items.getInventory().isOpen()) {
                                AllLevel3Items.getInventory().getAnimatedActor().hide();
                                AllLevel3Items.getInventory().setClosed();
                            }
                            // Adds the item on touchDown rather than on the full click. The same
                            // texture shown in the window is passed to the inventory slot.
                            Inventory.Slots.addSlot("bigKnife", texture);
                            return super.touchDown(event, x, y, pointer, button);
                        }
                    });
                    // Here addActor resolves to the enclosing FinalLayer, so the window appears
                    // above all of its hit areas.
                    addActor(pickUpItemWindow);
                    super.clicked(event, x, y);
                }
            });
            // The five position areas are 72 wide, with left edges at 212, 289, 355, 435 and 509.
            // Each one passes its slot name to moveJars.
            position1 = new Actor();
            position1.setBounds(212, 158, 72, 134);
            position1.setVisible(false);
            position1.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel3Items.getInventory().isOpen()) {
                        AllLevel3Items.getInventory().getAnimatedActor().hide();
                        AllLevel3Items.getInventory().setClosed();
                    }
                    System.out.println("position1");
                    moveJars("pos1");
                    super.clicked(event, x, y);
                }
            });
            position2 = new Actor();
            position2.setBounds(289, 158, 72, 134);
            position2.setVisible(false);
            position2.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel3Items.getInventory().isOpen()) {
                        AllLevel3Items.getInventory().getAnimatedActor().hide();
                        AllLevel3Items.getInventory().setClosed();
                    }
                    System.out.println("position2");
                    moveJars("pos2");
                    super.clicked(event, x, y);
                }
            });
            position3 = new Actor();
            position3.setBounds(355, 158, 72, 134);
            position3.setVisible(false);
            position3.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel3Items.getInventory().isOpen()) {
                        AllLevel3Items.getInventory().getAnimatedActor().hide();
                        AllLevel3Items.getInventory().setClosed();
                    }
                    System.out.println("position3");
                    moveJars("pos3");
                    super.clicked(event, x, y);
                }
            });
            position4 = new Actor();
            position4.setBounds(435, 158, 72, 134);
            position4.setVisible(false);
            position4.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel3Items.getInventory().isOpen()) {
                        AllLevel3Items.getInventory().getAnimatedActor().hide();
                        AllLevel3Items.getInventory().setClosed();
                    }
                    System.out.println("position4");
                    moveJars("pos4");
                    super.clicked(event, x, y);
                }
            });
            position5 = new Actor();
            position5.setBounds(509, 158, 72, 134);
            position5.setVisible(false);
            position5.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel3Items.getInventory().isOpen()) {
                        AllLevel3Items.getInventory().getAnimatedActor().hide();
                        AllLevel3Items.getInventory().setClosed();
                    }
                    System.out.println("position5");
                    moveJars("pos5");
                    super.clicked(event, x, y);
                }
            });

            // knifeArea is added last and so sits on top, though its bounds touch no other area
            // except first.
            addActor(first);
            addActor(sec);
            addActor(putJarArea);
            addActor(position1);
            addActor(position2);
            addActor(position3);
            addActor(position4);
            addActor(position5);
            addActor(knifeArea);

        }
    }
}
