/*
 * Builds the chess close-up of the level 4 bedroom as a libGDX group that starts hidden and
 * transparent. Textures are loaded synchronously, images are stacked bottom to top, and an inner
 * layer of invisible tap areas on top drives the puzzle. Using the selected "bigFigure" on the
 * board shows the opened-locker and magnet images, updates the table scene through AllLevel4Items,
 * and removes the figure from the inventory. Tapping the magnet then offers a pick-up window that
 * adds "bigMagnet". Every tap area first closes the inventory if it is open.
 */
package com.brivarix.blood_house_escape.levels.level4Bedroom.Scenes;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.actors.BackButtons;
import com.brivarix.blood_house_escape.actors.Inventory;
import com.brivarix.blood_house_escape.actors.PickUpItemWindow;
import com.brivarix.blood_house_escape.levels.level4Bedroom.AllLevel4Items;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class ChessScene extends Group {

    private BackButtons backButtons;
    private Image backGround;
    /**
     * Overlays hidden at start and shown only once the figure is placed; magnet is hidden again
     * when it is picked up.
     */
    private Image openedLocker, magnet;

    /**
     * Queues the four textures used by this scene and blocks until they are loaded, so every later
     * get call finds them, including the one in the magnet listener; the constructor calls it
     * before any get.
     */
    private void loadTextures() {
        ZombieQuestGame.getInstance().getManager().load("data/level4/bedroom/10.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level4/bedroom/10-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level4/bedroom/10-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level4/bedroom/obj5.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().finishLoading();
    }

    public ChessScene() {
        loadTextures();

        // Hidden and at zero alpha, the scene draws nothing until other code changes both.
        setVisible(false);
        addAction(Actions.alpha(0));

        backButtons = new BackButtons();
        // The back tap area only delegates to AllLevel4Items.backFromChessToTable.
        backButtons.findActor("backArea").addListener(new ClickListener(){
            public void clicked(InputEvent event, float x, float y) {
                AllLevel4Items.backFromChessToTable();
                super.clicked(event, x, y);
            }
        });

        backGround = new Image(ZombieQuestGame.getInstance().getManager().
                get("data/level4/bedroom/10.jpg", Texture.class));
        openedLocker = new Image(ZombieQuestGame.getInstance().getManager().
                get("data/level4/bedroom/10-1.png", Texture.class));
        openedLocker.setVisible(false);
        magnet = new Image(ZombieQuestGame.getInstance().getManager().
                get("data/level4/bedroom/10-2.png", Texture.class));
        magnet.setVisible(false);

        // Adding order is drawing and hit order: later children draw on top and receive taps
        // first. FinalLayer, added last, covers the images and the back buttons, which only get
        // taps where no visible FinalLayer area covers the point.
        addActor(backGround);
        addActor(openedLocker);
        addActor(magnet);
        addActor(backButtons);
        addActor(new FinalLayer());
    }

    /**
     * Input-only actors with no drawing of their own; where they overlap, chessArea and magnetArea
     * win over first and sec because they are added later.
     */
    private class FinalLayer extends Group {

        private Actor first = new Actor();
        private Actor sec;
        private Actor chessArea, magnetArea;

        public FinalLayer() {
            // Invisible areas that close the open inventory when tapped
            first.setBounds(0, 0, 719, 425);
            first.addListener(new ClickListener(){
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel4Items.getInventory().isOpen()){
                        AllLevel4Items.getInventory().getAnimatedActor().hide();
                        AllLevel4Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });

            sec = new Actor();
            // Together with first (x 0 to 719, y 0 to 425), this strip covers x 719 to 800 for y
            // 81 to 425, leaving the right-hand corner below y 81 uncovered.
            sec.setBounds(719, 81, 81, 344);
            sec.addListener(new ClickListener(){
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel4Items.getInventory().isOpen()){
                        AllLevel4Items.getInventory().getAnimatedActor().hide();
                        AllLevel4Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });

            chessArea = new Actor();
            chessArea.setBounds(69, 120, 575, 260);

            // The listener reads magnetArea at tap time, not when it is attached, so assigning
            // magnetArea further down is early enough.
            chessArea.addListener(new ClickListener(){
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel4Items.getInventory().isOpen()){
                        AllLevel4Items.getInventory().getAnimatedActor().hide();
                        AllLevel4Items.getInventory().setClosed();
                    }
                    // Placing the chess figure opens the locker and reveals the magnet
                    if (AllLevel4Items.getInventory().getSelectedItemName().equals("bigFigure")){

                        // Hidden actors are skipped in hit testing, so the figure can be placed
                        // only once and later taps on the board fall through to first.
                        chessArea.setVisible(false);
                        openedLocker.setVisible(true);
                        magnet.setVisible(true);
                        magnetArea.setVisible(true);

                        // The table scene is told about the opened locker and the magnet, so the
                        // change is not limited to this close-up.
                        AllLevel4Items.getTableScene().changeLockerVisible();
                        AllLevel4Items.getTableScene().changeMagnetVisibleOn();

                        // Consumes the figure from both its inventory slot and the main slot.
                        AllLevel4Items.getInventory().clearInventorySlot("bigFigure");
                        AllLevel4Items.getInventory().clearMainSlot();
                    }
                    super.clicked(event, x, y);
                }
            });

            magnetArea = new Actor();
            // Spans x 561 to 737 and y 89 to 263, overlapping both first and sec; it is added
            // last, so it takes those taps while visible, and it starts hidden so it cannot be hit
            // before the figure is placed.
            magnetArea.setBounds(561, 89, 176, 174);
            magnetArea.setVisible(false);

            magnetArea.addListener(new ClickListener(){
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel4Items.getInventory().isOpen()){
                        AllLevel4Items.getInventory().getAnimatedActor().hide();
                        AllLevel4Items.getInventory().setClosed();
                    }

                    // Hiding the area at once keeps a second tap from opening another pick-up
                    // window.
                    magnetArea.setVisible(false);
                    magnet.setVisible(false);
                    AllLevel4Items.getTableScene().changeMagnetVisibleOff();

                    final Texture texture = ZombieQuestGame.getInstance().getManager().
                            get("data/level4/bedroom/obj5.png");
                    PickUpItemWindow pickUpItemWindow = new PickUpItemWindow(texture);
                    pickUpItemWindow.addListener(new ClickListener(){
                        // The item is added on touch-down of the window rather than on click,
                        // under the name "bigMagnet" that FloorScene's dart area checks for.
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            if (AllLevel4Items.getInventory().isOpen()){
                                AllLevel4Items.getInventory().getAnimatedActor().hide();
                                AllLevel4Items.getInventory().setClosed();
                            }
                            Inventory.Slots.addSlot("bigMagnet",texture);
                            return super.touchDown(event, x, y, pointer, button);
                        }
                    });

                    // Inside the listener, addActor resolves to FinalLayer, so the window becomes
                    // its newest child and lies above every tap area.
                    addActor(pickUpItemWindow);
                    super.clicked(event, x, y);
                }
            });

            addActor(first);
            addActor(sec);
            addActor(chessArea);
            addActor(magnetArea);

        }
    }
}
