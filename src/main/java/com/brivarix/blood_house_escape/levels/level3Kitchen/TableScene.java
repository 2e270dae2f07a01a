/*
 * Builds the level 3 kitchen table view as a scene2d group. It layers a background, tap, box, jar
 * and cup images, a back control, a layer of invisible click areas, and a four-wheel digit code
 * panel on top. Clicking a wheel steps its line through ten digit images, and the code is checked
 * after each step. The right code hides the panel, reveals the opened box and jar, and tells the
 * main scene. The tap and the jar become inventory items through a pick-up window, and every
 * listener first closes an open inventory.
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

/**
 * Root group for the table view. Children are added bottom to top, so the code panel is drawn last
 * and is hit-tested first. The fields below are shared with the inner groups, which read and
 * change them from their listeners.
 */
public class TableScene extends Group {

    /**
     * Hit area over the jar. It is created hidden in FinalLayer and made visible only by a solved
     * code, and it lives here because the panel's check must reach it.
     */
    private Actor jarArea;
    /**
     * Hit area that opens the code panel. It is assigned in FinalLayer's constructor and hidden
     * for good once the code is solved, so the panel cannot be reopened after that.
     */
    private Actor panelArea;
    /**
     * Holds the most recently created pick-up window; each pick-up replaces this reference with a
     * new window.
     */
    private PickUpItemWindow pickUpItemWindow;
    private Image backGround;
    private Image waterTap;
    /**
     * Shown, together with jar, only when checkRightCombination succeeds.
     */
    private Image openedBox;
    private Image jar;
    /**
     * Hidden at start. Only changeCupWithTeaVisible shows it, and nothing in this class hides it
     * again.
     */
    private Image cupWithTea;
    private BackButtons backButtons;
    /**
     * Stored as a field, not only added, because the panel's own check and the panelArea listener
     * reach it through this reference.
     */
    private Panel panel;

    /**
     * Public hook that shows the cup image. It does not touch any hit area, so the cup's click
     * region behaves the same before and after the call.
     */
    public void changeCupWithTeaVisible() {
        cupWithTea.setVisible(true);
    }

    /**
     * Queues every texture used by this scene and its panel with the game's manager, then blocks
     * in finishLoading. This makes the get calls in the TableScene and Panel constructors find
     * them ready. Panel files follow the pattern digit-line, so 7-3.png is the image used for
     * digit 7 on the third wheel.
     */
    private void loadTextures() {
        ZombieQuestGame.getInstance().getManager().load("data/level3/kitchen/2.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level3/kitchen/2-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level3/kitchen/2-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level3/kitchen/2-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level3/kitchen/2-4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level3/kitchen/obj17.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level3/kitchen/obj1.png", Texture.class);

        // Panel background, then the two close-button images, normal and pressed.
        ZombieQuestGame.getInstance().getManager().load("data/level3/panel/fon.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level3/panel/k-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level3/panel/k-2.png", Texture.class);

        //first line
        ZombieQuestGame.getInstance().getManager().load("data/level3/panel/0-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level3/panel/1-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level3/panel/2-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level3/panel/3-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level3/panel/4-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level3/panel/5-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level3/panel/6-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level3/panel/7-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level3/panel/8-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level3/panel/9-1.png", Texture.class);

        //second line
        ZombieQuestGame.getInstance().getManager().load("data/level3/panel/0-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level3/panel/1-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level3/panel/2-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level3/panel/3-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level3/panel/4-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level3/panel/5-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level3/panel/6-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level3/panel/7-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level3/panel/8-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level3/panel/9-2.png", Texture.class);

        //third line
        ZombieQuestGame.getInstance().getManager().load("data/level3/panel/0-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level3/panel/1-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level3/panel/2-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level3/panel/3-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level3/panel/4-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level3/panel/5-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level3/panel/6-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level3/panel/7-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level3/panel/8-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level3/panel/9-3.png", Texture.class);

        //fourth line
        ZombieQuestGame.getInstance().getManager().load("data/level3/panel/0-4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level3/panel/1-4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level3/panel/2-4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level3/panel/3-4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level3/panel/4-4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level3/panel/5-4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level3/panel/6-4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level3/panel/7-4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level3/panel/8-4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level3/panel/9-4.png", Texture.class);

        // Must stay after every load call. A path queued after it would not be loaded when the
        // constructors ask for it with get.
        ZombieQuestGame.getInstance().getManager().finishLoading();
    }

    /**
     * Textures are loaded first because every image built below fetches its texture from the
     * manager.
     */
    public TableScene() {
        loadTextures();

        // Starts hidden, and the zero-duration alpha action drops alpha to zero on the group's
        // next act. Showing the scene therefore needs both visibility and an alpha change, since
        // setVisible alone would leave the group fully transparent.
        setVisible(false);
        addAction(Actions.alpha(0.0f, 0.0f));

        backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/kitchen/2.jpg", Texture.class));

        // The tap image stays visible until it is picked up through waterTapArea.
        waterTap = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/kitchen/2-1.png", Texture.class));

        openedBox = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/kitchen/2-2.png", Texture.class));
        // The opened box and jar appear only after the code is solved.
        openedBox.setVisible(false);
        jar = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/kitchen/2-3.png", Texture.class));
        jar.setVisible(false);

        cupWithTea = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/kitchen/2-4.png", Texture.class));
        cupWithTea.setVisible(false);

        backButtons = new BackButtons();
        // The back handler is attached from here by looking up the child named backArea inside
        // BackButtons. If that name were absent, findActor would return null and this call would
        // fail during construction.
        backButtons.findActor("backArea").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Navigation is delegated to AllLevel3Items. super.clicked is still called so the
                // listener keeps its own click bookkeeping.
                AllLevel3Items.backFromTableToMain();
                super.clicked(event, x, y);
            }
        });

        // Created before FinalLayer, whose panelArea listener shows this panel. Both exist before
        // any click can arrive.
        panel = new Panel();

        // Order matters: scene2d draws children in insertion order and hit-tests them in reverse.
        // The background is at the bottom, FinalLayer's areas sit over the images and back
        // buttons, and the panel covers everything while visible.
        addActor(backGround);
        addActor(waterTap);
        addActor(openedBox);
        addActor(jar);
        addActor(cupWithTea);
        // FinalLayer is added after this, so its catch-all areas are tested first. They cover x
        // 0–719, y 0–425 and x 719–800, y 81–425 in this group's coordinates. Only clicks outside
        // those, such as the corner x 719–800, y 0–81, fall through to actors added before it.
        addActor(backButtons);
        addActor(new FinalLayer());
        addActor(panel);
    }

    /**
     * Four-wheel code lock drawn at 0.6 scale. Each wheel has ten digit images stacked at the
     * panel origin, and exactly one per wheel is kept visible, all starting on digit 0. Input is
     * handled by FinalPanelLayer, added last so its areas are hit before the images.
     */
    private class Panel extends Group {
        private Image panelBackGround;

        private Image closeButton;
        private Image closeButtonPressed;

        /**
         * Digit images for the first wheel, numbered by the digit in their texture name. The next
         * three blocks do the same for wheels two to four.
         */
        private Image firstLineSymbol0;
        private Image firstLineSymbol1;
        private Image firstLineSymbol2;
        private Image firstLineSymbol3;
        private Image firstLineSymbol4;
        private Image firstLineSymbol5;
        private Image firstLineSymbol6;
        private Image firstLineSymbol7;
        private Image firstLineSymbol8;
        private Image firstLineSymbol9;

        private Image secondLineSymbol0;
        private Image secondLineSymbol1;
        private Image secondLineSymbol2;
        private Image secondLineSymbol3;
        private Image secondLineSymbol4;
        private Image secondLineSymbol5;
        private Image secondLineSymbol6;
        private Image secondLineSymbol7;
        private Image secondLineSymbol8;
        private Image secondLineSymbol9;

        private Image thirdLineSymbol0;
        private Image thirdLineSymbol1;
        private Image thirdLineSymbol2;
        private Image thirdLineSymbol3;
        private Image thirdLineSymbol4;
        private Image thirdLineSymbol5;
        private Image thirdLineSymbol6;
        private Image thirdLineSymbol7;
        private Image thirdLineSymbol8;
        private Image thirdLineSymbol9;

        private Image fourthLineSymbol0;
        private Image fourthLineSymbol1;
        private Image fourthLineSymbol2;
        private Image fourthLineSymbol3;
        private Image fourthLineSymbol4;
        private Image fourthLineSymbol5;
        private Image fourthLineSymbol6;
        private Image fourthLineSymbol7;
        private Image fourthLineSymbol8;
        private Image fourthLineSymbol9;

        public Panel() {
            // Hidden until panelArea is clicked. A hidden group is skipped by hit detection, so
            // its areas do not block the table while closed.
            setVisible(false);

            // Scale applies to all children about the group origin, so a local point (x, y) lands
            // at (172 + 0.6x, 92 + 0.6y). For example, the close area's corner (676, 354) lands at
            // (577.6, 304.4).
            setScale(0.6f);
            setPosition(172, 92);

            panelBackGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/panel/fon.png", Texture.class));

            closeButton = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/panel/k-1.png", Texture.class));
            closeButtonPressed = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/panel/k-2.png", Texture.class));
            // Only one close image shows at a time; the close listener swaps them on press and
            // release.
            closeButtonPressed.setVisible(false);

            //first line
            firstLineSymbol0 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/panel/0-1.png", Texture.class));
            firstLineSymbol1 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/panel/1-1.png", Texture.class));
            firstLineSymbol1.setVisible(false);
            firstLineSymbol2 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/panel/2-1.png", Texture.class));
            firstLineSymbol2.setVisible(false);
            firstLineSymbol3 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/panel/3-1.png", Texture.class));
            firstLineSymbol3.setVisible(false);
            firstLineSymbol4 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/panel/4-1.png", Texture.class));
            firstLineSymbol4.setVisible(false);
            firstLineSymbol5 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/panel/5-1.png", Texture.class));
            firstLineSymbol5.setVisible(false);
            firstLineSymbol6 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/panel/6-1.png", Texture.class));
            firstLineSymbol6.setVisible(false);
            firstLineSymbol7 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/panel/7-1.png", Texture.class));
            firstLineSymbol7.setVisible(false);
            firstLineSymbol8 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/panel/8-1.png", Texture.class));
            firstLineSymbol8.setVisible(false);
            firstLineSymbol9 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/panel/9-1.png", Texture.class));
            firstLineSymbol9.setVisible(false);

            //second line
            secondLineSymbol0 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/panel/0-2.png", Texture.class));
            secondLineSymbol1 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/panel/1-2.png", Texture.class));
            secondLineSymbol1.setVisible(false);
            secondLineSymbol2 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/panel/2-2.png", Texture.class));
            secondLineSymbol2.setVisible(false);
            secondLineSymbol3 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/panel/3-2.png", Texture.class));
            secondLineSymbol3.setVisible(false);
            secondLineSymbol4 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/panel/4-2.png", Texture.class));
            secondLineSymbol4.setVisible(false);
            secondLineSymbol5 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/panel/5-2.png", Texture.class));
            secondLineSymbol5.setVisible(false);
            secondLineSymbol6 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/panel/6-2.png", Texture.class));
            secondLineSymbol6.setVisible(false);
            secondLineSymbol7 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/panel/7-2.png", Texture.class));
            secondLineSymbol7.setVisible(false);
            secondLineSymbol8 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/panel/8-2.png", Texture.class));
            secondLineSymbol8.setVisible(false);
            secondLineSymbol9 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/panel/9-2.png", Texture.class));
            secondLineSymbol9.setVisible(false);

            //third line
            thirdLineSymbol0 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/panel/0-3.png", Texture.class));
            thirdLineSymbol1 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/panel/1-3.png", Texture.class));
            thirdLineSymbol1.setVisible(false);
            thirdLineSymbol2 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/panel/2-3.png", Texture.class));
            thirdLineSymbol2.setVisible(false);
            thirdLineSymbol3 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/panel/3-3.png", Texture.class));
            thirdLineSymbol3.setVisible(false);
            thirdLineSymbol4 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/panel/4-3.png", Texture.class));
            thirdLineSymbol4.setVisible(false);
            thirdLineSymbol5 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/panel/5-3.png", Texture.class));
            thirdLineSymbol5.setVisible(false);
            thirdLineSymbol6 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/panel/6-3.png", Texture.class));
            thirdLineSymbol6.setVisible(false);
            thirdLineSymbol7 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/panel/7-3.png", Texture.class));
            thirdLineSymbol7.setVisible(false);
            thirdLineSymbol8 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/panel/8-3.png", Texture.class));
            thirdLineSymbol8.setVisible(false);
            thirdLineSymbol9 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/panel/9-3.png", Texture.class));
            thirdLineSymbol9.setVisible(false);

            //fourth line
            fourthLineSymbol0 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/panel/0-4.png", Texture.class));
            fourthLineSymbol1 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/panel/1-4.png", Texture.class));
            fourthLineSymbol1.setVisible(false);
            fourthLineSymbol2 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/panel/2-4.png", Texture.class));
            fourthLineSymbol2.setVisible(false);
            fourthLineSymbol3 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/panel/3-4.png", Texture.class));
            fourthLineSymbol3.setVisible(false);
            fourthLineSymbol4 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/panel/4-4.png", Texture.class));
            fourthLineSymbol4.setVisible(false);
            fourthLineSymbol5 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/panel/5-4.png", Texture.class));
            fourthLineSymbol5.setVisible(false);
            fourthLineSymbol6 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/panel/6-4.png", Texture.class));
            fourthLineSymbol6.setVisible(false);
            fourthLineSymbol7 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/panel/7-4.png", Texture.class));
            fourthLineSymbol7.setVisible(false);
            fourthLineSymbol8 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/panel/8-4.png", Texture.class));
            fourthLineSymbol8.setVisible(false);
            fourthLineSymbol9 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/panel/9-4.png", Texture.class));
            fourthLineSymbol9.setVisible(false);



            // Background goes first so the close and digit images draw over it.
            addActor(panelBackGround);
            addActor(closeButton);
            addActor(closeButtonPressed);

            //first line
            addActor(firstLineSymbol0);
            addActor(firstLineSymbol1);
            addActor(firstLineSymbol2);
            addActor(firstLineSymbol3);
            addActor(firstLineSymbol4);
            addActor(firstLineSymbol5);
            addActor(firstLineSymbol6);
            addActor(firstLineSymbol7);
            addActor(firstLineSymbol8);
            addActor(firstLineSymbol9);

            //second line
            addActor(secondLineSymbol0);
            addActor(secondLineSymbol1);
            addActor(secondLineSymbol2);
            addActor(secondLineSymbol3);
            addActor(secondLineSymbol4);
            addActor(secondLineSymbol5);
            addActor(secondLineSymbol6);
            addActor(secondLineSymbol7);
            addActor(secondLineSymbol8);
            addActor(secondLineSymbol9);

            //third line
            addActor(thirdLineSymbol0);
            addActor(thirdLineSymbol1);
            addActor(thirdLineSymbol2);
            addActor(thirdLineSymbol3);
            addActor(thirdLineSymbol4);
            addActor(thirdLineSymbol5);
            addActor(thirdLineSymbol6);
            addActor(thirdLineSymbol7);
            addActor(thirdLineSymbol8);
            addActor(thirdLineSymbol9);

            //fourth line
            addActor(fourthLineSymbol0);
            addActor(fourthLineSymbol1);
            addActor(fourthLineSymbol2);
            addActor(fourthLineSymbol3);
            addActor(fourthLineSymbol4);
            addActor(fourthLineSymbol5);
            addActor(fourthLineSymbol6);
            addActor(fourthLineSymbol7);
            addActor(fourthLineSymbol8);
            addActor(fourthLineSymbol9);

            // Added last so its invisible areas are hit before any image in the panel.
            addActor(new FinalPanelLayer());
        }

        /**
         * Invisible hit areas in the panel's unscaled coordinates. Two catch-all rectangles
         * swallow clicks over the panel so they never reach FinalLayer below. Five smaller areas,
         * added after them, take precedence for the close button and the four wheels.
         */
        private class FinalPanelLayer extends Group {
            /**
             * Catch-all over local x 0–719, y 0–425, which is screen x 172–603.4, y 92–347 after
             * scaling.
             */
            private Actor first = new Actor();
            /**
             * Catch-all strip to the right, local x 719–800, y 81–425, or screen x 603.4–652, y
             * 140.6–347.
             */
            private Actor sec;
            Actor closeButtonArea;

            Actor firstSymbolArea;
            Actor secondSymbolArea;
            Actor thirdSymbolArea;
            Actor fourthSymbolArea;

            /**
             * Solved when wheels one to four show 2, 4, 1 and 2. From the start state that takes
             * two, four, one and two clicks. A wheel that overshoots must go round: a first wheel
             * on 3 needs nine more clicks to reach 2. The check reads only visibility, so it
             * relies on one digit image per wheel being visible.
             */
            private void checkRightCombination() {
                if(firstLineSymbol2.isVisible() && secondLineSymbol4.isVisible() && thirdLineSymbol1.isVisible() && fourthLineSymbol2.isVisible()){
                    // Hiding panelArea stops the panel from being reopened. jarArea lies inside
                    // panelArea's rectangle (x 242–343, y 263–387 within x 240–346, y 226–394) and
                    // is added later, so it is hit first once shown.
                    panel.setVisible(false);
                    panelArea.setVisible(false);
                    // The box and jar images become visible along with the jar's hit area, so the
                    // jar can be picked up straight away.
                    openedBox.setVisible(true);
                    jar.setVisible(true);
                    jarArea.setVisible(true);
                    // The main scene is told too, through changeOpenedBoxVisible.
                    AllLevel3Items.getMainScene().changeOpenedBoxVisible();
                    System.out.println("bingo");
                }
            }

            public FinalPanelLayer() {
                // Clicks here only close the inventory. Their job is to keep clicks on the open
                // panel from reaching the table areas beneath.
                first.setBounds(0, 0, 719, 425);
                first.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // The same close-inventory step opens every listener in this file, so any
                        // tap on the scene also dismisses an open inventory.
                        if (AllLevel3Items.getInventory().isOpen()) {
                            AllLevel3Items.getInventory().getAnimatedActor().hide();
                            AllLevel3Items.getInventory().setClosed();
                        }
                        super.clicked(event, x, y);
                    }
                });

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

                closeButtonArea = new Actor();
                // Local x 676–776, y 354–454, which reaches above the catch-all's top edge at 425.
                // On screen that is x 577.6–637.6, y 304.4–364.4.
                closeButtonArea.setBounds(676, 354, 100, 100);
                closeButtonArea.addListener(new ClickListener(){
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        if (AllLevel3Items.getInventory().isOpen()) {
                            AllLevel3Items.getInventory().getAnimatedActor().hide();
                            AllLevel3Items.getInventory().setClosed();
                        }
                        System.out.println("close button touch down");
                        closeButton.setVisible(false);
                        closeButtonPressed.setVisible(true);
                        // Calling super keeps ClickListener's pressed state and its true result.
                        // That result is what makes the stage send the matching touchUp to this
                        // listener.
                        return super.touchDown(event, x, y, pointer, button);
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        // Runs on release wherever the pointer ends, even outside the area. It
                        // restores the normal close image and then closes the panel in every case.
                        closeButton.setVisible(true);
                        closeButtonPressed.setVisible(false);
                        panel.setVisible(false);

                        super.touchUp(event, x, y, pointer, button);
                    }
                });

                firstSymbolArea = new Actor();
                // Wheel areas are 118 by 156 local units at x 124, 252, 388 and 524. The first
                // maps to screen x 246.4–317.2, y 206–299.6.
                firstSymbolArea.setBounds(124, 190, 118, 156);
                firstSymbolArea.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        if (AllLevel3Items.getInventory().isOpen()) {
                            AllLevel3Items.getInventory().getAnimatedActor().hide();
                            AllLevel3Items.getInventory().setClosed();
                        }
                        // Plays the tick sound on every click, including the click that completes
                        // the code.
                        ZombieQuestGame.getSoundManager().playTik();
                        System.out.println("first symbol clicked");
                        // Finds the visible digit and moves visibility to the next one, with 9
                        // wrapping to 0. If no image were visible, no branch would run and the
                        // wheel would stay blank.
                        if(firstLineSymbol0.isVisible()) {
                            firstLineSymbol0.setVisible(false);
                            firstLineSymbol1.setVisible(true);
                        } else if(firstLineSymbol1.isVisible()){
                            firstLineSymbol1.setVisible(false);
                            firstLineSymbol2.setVisible(true);
                        } else if(firstLineSymbol2.isVisible()){
                            firstLineSymbol2.setVisible(false);
                            firstLineSymbol3.setVisible(true);
                        } else if(firstLineSymbol3.isVisible()){
                            firstLineSymbol3.setVisible(false);
                            firstLineSymbol4.setVisible(true);
                        } else if(firstLineSymbol4.isVisible()){
                            firstLineSymbol4.setVisible(false);
                            firstLineSymbol5.setVisible(true);
                        } else if(firstLineSymbol5.isVisible()){
                            firstLineSymbol5.setVisible(false);
                            firstLineSymbol6.setVisible(true);
                        } else if(firstLineSymbol6.isVisible()){
                            firstLineSymbol6.setVisible(false);
                            firstLineSymbol7.setVisible(true);
                        } else if(firstLineSymbol7.isVisible()){
                            firstLineSymbol7.setVisible(false);
                            firstLineSymbol8.setVisible(true);
                        } else if(firstLineSymbol8.isVisible()){
                            firstLineSymbol8.setVisible(false);
                            firstLineSymbol9.setVisible(true);
                        } else if(firstLineSymbol9.isVisible()){
                            firstLineSymbol9.setVisible(false);
                            firstLineSymbol0.setVisible(true);
                        }

                        // Checked after each step, so the click that sets the last correct digit
                        // is the one that solves the lock.
                        checkRightCombination();

                        super.clicked(event, x, y);
                    }
                });

                secondSymbolArea = new Actor();
                // Second wheel, stepping exactly like the first; its target digit is 4.
                secondSymbolArea.setBounds(252, 190, 118, 156);
                secondSymbolArea.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        if (AllLevel3Items.getInventory().isOpen()) {
                            AllLevel3Items.getInventory().getAnimatedActor().hide();
                            AllLevel3Items.getInventory().setClosed();
                        }
                        ZombieQuestGame.getSoundManager().playTik();
                        System.out.println("second symbol clicked");
                        if(secondLineSymbol0.isVisible()) {
                            secondLineSymbol0.setVisible(false);
                            secondLineSymbol1.setVisible(true);
                        } else if(secondLineSymbol1.isVisible()){
                            secondLineSymbol1.setVisible(false);
                            secondLineSymbol2.setVisible(true);
                        } else if(secondLineSymbol2.isVisible()){
                            secondLineSymbol2.setVisible(false);
                            secondLineSymbol3.setVisible(true);
                        } else if(secondLineSymbol3.isVisible()){
                            secondLineSymbol3.setVisible(false);
                            secondLineSymbol4.setVisible(true);
                        } else if(secondLineSymbol4.isVisible()){
                            secondLineSymbol4.setVisible(false);
                            secondLineSymbol5.setVisible(true);
                        } else if(secondLineSymbol5.isVisible()){
                            secondLineSymbol5.setVisible(false);
                            secondLineSymbol6.setVisible(true);
                        } else if(secondLineSymbol6.isVisible()){
                            secondLineSymbol6.setVisible(false);
                            secondLineSymbol7.setVisible(true);
                        } else if(secondLineSymbol7.isVisible()){
                            secondLineSymbol7.setVisible(false);
                            secondLineSymbol8.setVisible(true);
                        } else if(secondLineSymbol8.isVisible()){
                            secondLineSymbol8.setVisible(false);
                            secondLineSymbol9.setVisible(true);
                        } else if(secondLineSymbol9.isVisible()){
                            secondLineSymbol9.setVisible(false);
                            secondLineSymbol0.setVisible(true);
                        }

                        checkRightCombination();
                        
                        super.clicked(event, x, y);
                    }
                });
                
                thirdSymbolArea = new Actor();
                // Third wheel. The gaps between wheel areas are 10, 18 and 18 local units, so
                // clicks between wheels land on the catch-all and only close the inventory.
                thirdSymbolArea.setBounds(388, 190, 118, 156);
                thirdSymbolArea.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        System.out.println("third symbol clicked");
                        if (AllLevel3Items.getInventory().isOpen()) {
                            AllLevel3Items.getInventory().getAnimatedActor().hide();
                            AllLevel3Items.getInventory().setClosed();
                        }
                        ZombieQuestGame.getSoundManager().playTik();
                        // Target digit for this wheel is 1, so a single click from the start state
                        // sets it.
                        if(thirdLineSymbol0.isVisible()) {
                            thirdLineSymbol0.setVisible(false);
                            thirdLineSymbol1.setVisible(true);
                        } else if(thirdLineSymbol1.isVisible()){
                            thirdLineSymbol1.setVisible(false);
                            thirdLineSymbol2.setVisible(true);
                        } else if(thirdLineSymbol2.isVisible()){
                            thirdLineSymbol2.setVisible(false);
                            thirdLineSymbol3.setVisible(true);
                        } else if(thirdLineSymbol3.isVisible()){
                            thirdLineSymbol3.setVisible(false);
                            thirdLineSymbol4.setVisible(true);
                        } else if(thirdLineSymbol4.isVisible()){
                            thirdLineSymbol4.setVisible(false);
                            thirdLineSymbol5.setVisible(true);
                        } else if(thirdLineSymbol5.isVisible()){
                            thirdLineSymbol5.setVisible(false);
                            thirdLineSymbol6.setVisible(true);
                        } else if(thirdLineSymbol6.isVisible()){
                            thirdLineSymbol6.setVisible(false);
                            thirdLineSymbol7.setVisible(true);
                        } else if(thirdLineSymbol7.isVisible()){
                            thirdLineSymbol7.setVisible(false);
                            thirdLineSymbol8.setVisible(true);
                        } else if(thirdLineSymbol8.isVisible()){
                            thirdLineSymbol8.setVisible(false);
                            thirdLineSymbol9.setVisible(true);
                        } else if(thirdLineSymbol9.isVisible()){
                            thirdLineSymbol9.setVisible(false);
                            thirdLineSymbol0.setVisible(true);
                        }

                        checkRightCombination();
                        
                        super.clicked(event, x, y);
                    }
                });
                
                fourthSymbolArea = new Actor();
                // Fourth wheel. Unlike the others, it plays the tick before closing the inventory,
                // which does not change the outcome.
                fourthSymbolArea.setBounds(524, 190, 118, 156);
                fourthSymbolArea.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        System.out.println("fourth symbol area clicked");
                        ZombieQuestGame.getSoundManager().playTik();
                        if (AllLevel3Items.getInventory().isOpen()) {
                            AllLevel3Items.getInventory().getAnimatedActor().hide();
                            AllLevel3Items.getInventory().setClosed();
                        }
                        // Target digit for this wheel is 2.
                        if(fourthLineSymbol0.isVisible()) {
                            fourthLineSymbol0.setVisible(false);
                            fourthLineSymbol1.setVisible(true);
                        } else if(fourthLineSymbol1.isVisible()){
                            fourthLineSymbol1.setVisible(false);
                            fourthLineSymbol2.setVisible(true);
                        } else if(fourthLineSymbol2.isVisible()){
                            fourthLineSymbol2.setVisible(false);
                            fourthLineSymbol3.setVisible(true);
                        } else if(fourthLineSymbol3.isVisible()){
                            fourthLineSymbol3.setVisible(false);
                            fourthLineSymbol4.setVisible(true);
                        } else if(fourthLineSymbol4.isVisible()){
                            fourthLineSymbol4.setVisible(false);
                            fourthLineSymbol5.setVisible(true);
                        } else if(fourthLineSymbol5.isVisible()){
                            fourthLineSymbol5.setVisible(false);
                            fourthLineSymbol6.setVisible(true);
                        } else if(fourthLineSymbol6.isVisible()){
                            fourthLineSymbol6.setVisible(false);
                            fourthLineSymbol7.setVisible(true);
                        } else if(fourthLineSymbol7.isVisible()){
                            fourthLineSymbol7.setVisible(false);
                            fourthLineSymbol8.setVisible(true);
                        } else if(fourthLineSymbol8.isVisible()){
                            fourthLineSymbol8.setVisible(false);
                            fourthLineSymbol9.setVisible(true);
                        } else if(fourthLineSymbol9.isVisible()){
                            fourthLineSymbol9.setVisible(false);
                            fourthLineSymbol0.setVisible(true);
                        }

                        checkRightCombination();
                        
                        super.clicked(event, x, y);
                    }
                });
                

                // Catch-alls are added first, so the close and wheel areas added after them are
                // hit first wherever they overlap.
                addActor(first);
                addActor(sec);
                addActor(closeButtonArea);
                addActor(firstSymbolArea);
                addActor(secondSymbolArea);
                addActor(thirdSymbolArea);
                addActor(fourthSymbolArea);
            }
        }
    }

    /**
     * Invisible hit areas over the table, in TableScene coordinates. Two catch-alls only close the
     * inventory, and areas for the tap, cup, panel and jar are added after them so they win where
     * they overlap. The constructor also assigns the outer panelArea and jarArea fields, which the
     * panel's check later hides and shows.
     */
    private class FinalLayer extends Group {
        private Actor first = new Actor();
        private Actor sec;

        private Actor waterTapArea;

        private Actor cupArea;

        public FinalLayer() {
            // Catch-all over x 0–719, y 0–425.
            first.setBounds(0, 0, 719, 425);
            first.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel3Items.getInventory().isOpen()) {
                        AllLevel3Items.getInventory().getAnimatedActor().hide();
                        AllLevel3Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });

            sec = new Actor();
            // Strip x 719–800, y 81–425, to the right of the first catch-all; together they leave
            // the corner x 719–800, y 0–81 uncovered.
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

            waterTapArea = new Actor();
            // Tap area at x 324–409, y 140–221.
            waterTapArea.setBounds(324, 140, 85, 81);
            waterTapArea.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel3Items.getInventory().isOpen()) {
                        AllLevel3Items.getInventory().getAnimatedActor().hide();
                        AllLevel3Items.getInventory().setClosed();
                    }
                    // Hiding the area with the image makes the pick-up one-shot, since hidden
                    // actors are not hit again.
                    waterTapArea.setVisible(false);
                    waterTap.setVisible(false);

                    // Kept final so the window listener below can capture it and pass it to the
                    // inventory.
                    final Texture texture = ZombieQuestGame.getInstance().getManager().get("data/level3/kitchen/obj17.png");

                    // The window is added to this layer after all its areas, so it is drawn and
                    // hit above the table's click regions.
                    pickUpItemWindow = new PickUpItemWindow(texture);
                    pickUpItemWindow.addListener(new ClickListener(){
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            if (AllLevel3Items.getInventory().isOpen()) {
                                AllLevel3Items.getInventory().getAnimatedActor().hide();
                                AllLevel3Items.getInventory().setClosed();
                            }
                            Inventory.Slots.addSlot("bigWaterTap", texture);
                            return super.touchDown(event, x, y, pointer, button);
                        }
                    });
                    addActor(pickUpItemWindow);
                    super.clicked(event, x, y);
                }
            });

            cupArea = new Actor();
            // Cup area at x 188–306, y 119–217. It stays active whatever the cup image shows, and
            // a click on it always hands off to AllLevel3Items.goFromTableToTable2.
            cupArea.setBounds(188, 119, 118, 98);
            cupArea.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel3Items.getInventory().isOpen()) {
                        AllLevel3Items.getInventory().getAnimatedActor().hide();
                        AllLevel3Items.getInventory().setClosed();
                    }
                    AllLevel3Items.goFromTableToTable2();
                    super.clicked(event, x, y);
                }
            });

            panelArea = new Actor();
            // Panel opener at x 240–346, y 226–394. While the panel is open its scaled catch-all
            // ends at y 347, so the top strip, y 347–394, can still be clicked and simply shows
            // the panel again.
            panelArea.setBounds(240, 226, 106, 168);
            panelArea.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel3Items.getInventory().isOpen()) {
                        AllLevel3Items.getInventory().getAnimatedActor().hide();
                        AllLevel3Items.getInventory().setClosed();
                    }
                    // Only opens the panel; the wheels keep whatever digits they showed when it
                    // was last closed.
                    panel.setVisible(true);
                    super.clicked(event, x, y);
                }
            });

            jarArea = new Actor();
            // Starts hidden and is shown only by the panel's successful check.
            jarArea.setBounds(242, 263, 101, 124);
            jarArea.setVisible(false);
            jarArea.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel3Items.getInventory().isOpen()) {
                        AllLevel3Items.getInventory().getAnimatedActor().hide();
                        AllLevel3Items.getInventory().setClosed();
                    }
                    // Same one-shot pattern as the tap: the area and image are hidden before the
                    // pick-up window appears.
                    jarArea.setVisible(false);
                    jar.setVisible(false);

                    final Texture texture = ZombieQuestGame.getInstance().getManager().get("data/level3/kitchen/obj1.png");

                    pickUpItemWindow = new PickUpItemWindow(texture);
                    pickUpItemWindow.addListener(new ClickListener(){
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            if (AllLevel3Items.getInventory().isOpen()) {
                                AllLevel3Items.getInventory().getAnimatedActor().hide();
                                AllLevel3Items.getInventory().setClosed();
                            }
                            // Registered under its own key with the jar texture; as with the tap,
                            // this repeats on each touch down on the window.
                            Inventory.Slots.addSlot("bigJar", texture);
                            return super.touchDown(event, x, y, pointer, button);
                        }
                    });
                    // Added to FinalLayer like the tap's window, above all table areas.
                    addActor(pickUpItemWindow);
                    super.clicked(event, x, y);
                }
            });

            // Catch-alls first and item areas after, so the specific areas take precedence in hit
            // testing.
            addActor(first);
            addActor(sec);
            addActor(waterTapArea);
            addActor(cupArea);
            addActor(panelArea);
            addActor(jarArea);
        }
    }
}
