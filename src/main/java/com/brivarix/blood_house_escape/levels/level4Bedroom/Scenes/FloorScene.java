/*
 * Builds the floor close-up where a dart lies, as a group that starts hidden and at zero alpha. It
 * holds the background, the dart image, back buttons and a top layer of invisible tap areas.
 * Tapping the dart with "bigMagnet" selected hides the dart, removes the magnet from the inventory
 * and shows a pick-up window that adds "bigDart". ChessScene hands out the magnet, and
 * DartsScene's board accepts the dart. Any other tap here only closes an open inventory.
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

public class FloorScene extends Group {

    private BackButtons backButtons;
    private Image backGround;
    /**
     * The dart image is visible from the start and is hidden once the magnet is used.
     */
    private Image dart;

    /**
     * Queues three textures and blocks until they are loaded, so the get calls here and in the
     * dart listener succeed.
     */
    private void loadTextures() {
        ZombieQuestGame.getInstance().getManager().load("data/level4/bedroom/11.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level4/bedroom/11-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level4/bedroom/obj3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().finishLoading();
    }

    public FloorScene() {
        loadTextures();

        // Hidden and transparent until other code shows it.
        setVisible(false);
        addAction(Actions.alpha(0));

        backButtons = new BackButtons();
        // Going back only delegates to AllLevel4Items.backFromFloorToMain.
        backButtons.findActor("backArea").addListener(new ClickListener(){
            public void clicked(InputEvent event, float x, float y) {
                AllLevel4Items.backFromFloorToMain();
                super.clicked(event, x, y);
            }
        });

        backGround = new Image(ZombieQuestGame.getInstance().getManager().
                get("data/level4/bedroom/11.jpg", Texture.class));
        dart = new Image(ZombieQuestGame.getInstance().getManager().
                get("data/level4/bedroom/11-1.png", Texture.class));

        // FinalLayer goes last, so its areas are drawn on top and hit before the images and back
        // buttons.
        addActor(backGround);
        addActor(dart);
        addActor(backButtons);
        addActor(new FinalLayer());
    }

    /**
     * Input-only areas; dartArea, added after first and sec, takes the taps it overlaps.
     */
    private class FinalLayer extends Group {

        private Actor first = new Actor();
        private Actor sec;
        private Actor dartArea;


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
            // Extends first's coverage (x 0 to 719) out to x 800, for y 81 to 425 only.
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

            dartArea = new Actor();
            // Spans x 438 to 583 and y 37 to 313, lying within first's x range, and is hit before
            // first as a later child.
            dartArea.setBounds(438, 37, 145, 276);
            dartArea.addListener(new ClickListener(){
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel4Items.getInventory().isOpen()){
                        AllLevel4Items.getInventory().getAnimatedActor().hide();
                        AllLevel4Items.getInventory().setClosed();
                    }

                    // The magnet pulls the dart out and offers it for pick-up
                    if (AllLevel4Items.getInventory().getSelectedItemName().equals("bigMagnet")){
                        // Hiding dartArea makes the magnet usable once; later taps on that spot
                        // reach first.
                        dartArea.setVisible(false);
                        dart.setVisible(false);
                        // The magnet is consumed before the pick-up window appears.
                        AllLevel4Items.getInventory().clearInventorySlot("bigMagnet");
                        AllLevel4Items.getInventory().clearMainSlot();

                        final Texture texture = ZombieQuestGame.getInstance().getManager().
                                get("data/level4/bedroom/obj3.png");
                        PickUpItemWindow pickUpItemWindow = new PickUpItemWindow(texture);
                        pickUpItemWindow.addListener(new ClickListener(){
                            // The dart is added on touch-down of the window, under the name
                            // DartsScene's board checks for.
                            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                if (AllLevel4Items.getInventory().isOpen()){
                                    AllLevel4Items.getInventory().getAnimatedActor().hide();
                                    AllLevel4Items.getInventory().setClosed();
                                }
                                Inventory.Slots.addSlot("bigDart",texture);
                                return super.touchDown(event, x, y, pointer, button);
                            }
                        });

                        // The window is created only on the magnet branch and is added to
                        // FinalLayer above all areas.
                        addActor(pickUpItemWindow);
                    }
                    super.clicked(event, x, y);
                }
            });

            addActor(first);
            addActor(sec);
            addActor(dartArea);

        }
    }
}
