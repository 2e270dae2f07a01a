/*
 * A hidden, fully transparent scene group shows a table close-up as stacked images with a back
 * button, and lays a group of invisible hit areas over them to run a small puzzle. Taking the book
 * and opening the cage, in either order, reveals a cookie drop area. Using the selected
 * "bigCookies" there fades in the parrot images, removes the cookies from the inventory and
 * enables a second cage area. That area swaps in the cage-less background and offers the cage as a
 * pick-up. Every hit area first closes the inventory if it is open, and the back button returns
 * through AllLevel2Items.backFromTableToMain.
 */
package com.brivarix.blood_house_escape.levels.level2Cellar2;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.actors.BackButtons;
import com.brivarix.blood_house_escape.actors.Inventory;
import com.brivarix.blood_house_escape.actors.PickUpItemWindow;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;

public class TableScene extends Group{

    /**
     * Holds the latest pick-up window only; the book and second cage clicks each build a new one
     * and add it to FinalLayer, so this field just points at the last one made.
     */
    private PickUpItemWindow pickUpItemWindow;

    /**
     * The six images are stacked in the order they are added below, so later ones draw over
     * earlier ones; only backGround and book start visible.
     */
    private Image backGround;
    private Image backGroundWithoutCage;
    private Image openedBirdCage;
    private Image cageWithoutParrot;
    private Image book;
    private Image parrotEatingCookies;

    private BackButtons buttons;

    /**
     * Queues every texture this scene uses, including obj1 and obj6, which are only read later by
     * the pick-up windows.
     */
    public void loadTextures(){
        ZombieQuestGame.getInstance().getManager().load("data/level2/cellar2/bwc.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level2/cellar2/3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level2/cellar2/3-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level2/cellar2/3-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level2/cellar2/3-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level2/cellar2/3-4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level2/cellar2/obj1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level2/cellar2/obj6.png", Texture.class);
        // Blocks until every queued texture is loaded, so the get calls in the constructor and the
        // click handlers never ask for an asset that is not ready.
        ZombieQuestGame.getInstance().getManager().finishLoading();
    }

    /**
     * Loading must come first because each Image below pulls its texture straight from the
     * manager.
     */
    public TableScene() {

        loadTextures();

        // Starts hidden, and the alpha action takes the scene to zero opacity on its first act, so
        // a caller can make it visible and fade it in.
        setVisible(false);
        addAction(alpha(0));

        backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level2/cellar2/3.png", Texture.class));
        backGroundWithoutCage = new Image(ZombieQuestGame.getInstance().getManager().get("data/level2/cellar2/bwc.jpg", Texture.class));
        backGroundWithoutCage.setVisible(false);
        openedBirdCage = new Image(ZombieQuestGame.getInstance().getManager().get("data/level2/cellar2/3-1.png", Texture.class));
        openedBirdCage.setVisible(false);
        cageWithoutParrot = new Image(ZombieQuestGame.getInstance().getManager().get("data/level2/cellar2/3-2.png", Texture.class));
        cageWithoutParrot.setVisible(false);
        book = new Image(ZombieQuestGame.getInstance().getManager().get("data/level2/cellar2/3-3.png", Texture.class));
        parrotEatingCookies = new Image(ZombieQuestGame.getInstance().getManager().get("data/level2/cellar2/3-4.png", Texture.class));
        parrotEatingCookies.setVisible(false);

        buttons = new BackButtons();
        // Only the actor named "backArea" inside BackButtons gets the listener; the click hands
        // navigation to AllLevel2Items.
        buttons.findActor("backArea").addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {

                System.out.println("back");
                AllLevel2Items.backFromTableToMain();

                super.clicked(event, x, y);
            }
        });

        // Adding order decides drawing order: parrotEatingCookies and cageWithoutParrot sit above
        // openedBirdCage, which sits above both backgrounds.
        addActor(backGround);
        addActor(backGroundWithoutCage);
        addActor(openedBirdCage);
        addActor(cageWithoutParrot);
        addActor(book);
        addActor(parrotEatingCookies);
        addActor(buttons);

        // Added last so its hit areas sit above the images and buttons when touches are tested.
        addActor(new FinalLayer());
    }

    /**
     * Transparent actors that only catch clicks; in scene2d a group hit-tests its children from
     * last added to first, so later areas win where bounds overlap.
     */
    class FinalLayer extends Group{

        private Actor first = new Actor();
        private Actor sec;
        private Actor bookArea;
        private Actor cageArea;
        private Actor putCookiesArea;
        private Actor secondCageArea;

        public FinalLayer() {

            // first covers x 0 to 719 and y 0 to 425, and sec covers the remaining right strip, x
            // 719 to 800 and y 81 to 425. Both only close the inventory, so a miss on the table
            // does not leave it open.
            first.setBounds(0, 0, 719, 425);
            first.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {

                    if(AllLevel2Items.getInventory().isOpen()){
                        AllLevel2Items.getInventory().getAnimatedActor().hide();
                        AllLevel2Items.getInventory().setClosed();
                    }

                    super.clicked(event, x, y);
                }
            });

            sec = new Actor();
            sec.setBounds(719, 81, 81, 344);
            sec.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {

                    if(AllLevel2Items.getInventory().isOpen()){
                        AllLevel2Items.getInventory().getAnimatedActor().hide();
                        AllLevel2Items.getInventory().setClosed();
                    }

                    super.clicked(event, x, y);
                }
            });

            bookArea = new Actor();
            // The book area is 109 by 101 at (40, 119); it is hidden after one click, so the book
            // can be taken only once through this area.
            bookArea.setBounds(40, 119, 109, 101);
            bookArea.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {

                    if(AllLevel2Items.getInventory().isOpen()){
                        AllLevel2Items.getInventory().getAnimatedActor().hide();
                        AllLevel2Items.getInventory().setClosed();
                    }

                    // cageArea is hidden only after the cage was clicked, so this shows the cookie
                    // area only when both book and cage are done; the cage handler does the mirror
                    // check.
                    if(!cageArea.isVisible()){
                        putCookiesArea.setVisible(true);
                    }

                    bookArea.setVisible(false);
                    book.setVisible(false);

                    final Texture texture = ZombieQuestGame.getInstance().getManager().get("data/level2/cellar2/obj1.png");
                    pickUpItemWindow = new PickUpItemWindow(texture);

                    // The slot is added on touchDown, as soon as the press starts, rather than on
                    // a completed click.
                    pickUpItemWindow.addListener(new ClickListener(){
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                            if(AllLevel2Items.getInventory().isOpen()){
                                AllLevel2Items.getInventory().getAnimatedActor().hide();
                                AllLevel2Items.getInventory().setClosed();
                            }

                            Inventory.Slots.addSlot("bigBook", texture);

                            return super.touchDown(event, x, y, pointer, button);
                        }
                    });

                    // Resolves to FinalLayer.addActor, so the window lies above every hit area
                    // here.
                    addActor(pickUpItemWindow);

                    super.clicked(event, x, y);
                }
            });

            cageArea = new Actor();
            // Hiding this area after the click keeps the opened cage from being toggled again and
            // signals the book handler that the cage is done.
            cageArea.setBounds(353, 189, 116, 177);
            cageArea.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {

                    if(AllLevel2Items.getInventory().isOpen()){
                        AllLevel2Items.getInventory().getAnimatedActor().hide();
                        AllLevel2Items.getInventory().setClosed();
                    }

                    if(!bookArea.isVisible()){
                        putCookiesArea.setVisible(true);
                    }

                    cageArea.setVisible(false);
                    openedBirdCage.setVisible(true);

                    super.clicked(event, x, y);
                }
            });

            putCookiesArea = new Actor();
            // The cookie area, 445 by 229 at (106, 75), overlaps the book area on x 106 to 149,
            // but it stays hidden until the book area is already hidden.
            putCookiesArea.setBounds(106, 75, 445, 229);
            putCookiesArea.setVisible(false);
            putCookiesArea.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {

                    if(AllLevel2Items.getInventory().isOpen()){
                        AllLevel2Items.getInventory().getAnimatedActor().hide();
                        AllLevel2Items.getInventory().setClosed();
                    }

                    System.out.println("cookies area");
                    // A click here does nothing but close the inventory unless the selected item
                    // is exactly "bigCookies".
                    if(AllLevel2Items.getInventory().getSelectedItemName().equals("bigCookies")){

                        putCookiesArea.setVisible(false);
                        parrotEatingCookies.setVisible(true);
                        cageWithoutParrot.setVisible(true);
                        // Both images were created invisible, so they are shown first. Actions run
                        // in the order added, so the instant alpha(0) applies before the 0.5
                        // second fade to 1 begins.
                        parrotEatingCookies.addAction(alpha(0));
                        cageWithoutParrot.addAction(alpha(0));
                        parrotEatingCookies.addAction(alpha(1, 0.5f));
                        cageWithoutParrot.addAction(alpha(1, 0.5f));

                        secondCageArea.setVisible(true);
                        // Keeps the main scene's cage in step with this scene.
                        AllLevel2Items.getMainScene().hideBirdCage1();

                        // Removes the cookies from their inventory slot and empties the main slot,
                        // so the cookie area cannot be triggered twice with the same item.
                        AllLevel2Items.getInventory().clearInventorySlot("bigCookies");
                        AllLevel2Items.getInventory().clearMainSlot();
                    }

                    super.clicked(event, x, y);
                }
            });

            secondCageArea = new Actor();
            // Slightly larger than cageArea, at (350, 188), and enabled only after the cookies
            // were used.
            secondCageArea.setBounds(350, 188, 122, 188);
            secondCageArea.setVisible(false);
            secondCageArea.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {

                    if(AllLevel2Items.getInventory().isOpen()){
                        AllLevel2Items.getInventory().getAnimatedActor().hide();
                        AllLevel2Items.getInventory().setClosed();
                    }

                    secondCageArea.setVisible(false);
                    // Swaps the full background for the cage-less one and hides every cage and
                    // parrot layer, leaving the table without the cage before the pick-up window
                    // appears.
                    backGround.setVisible(false);
                    backGroundWithoutCage.setVisible(true);
                    openedBirdCage.setVisible(false);
                    cageWithoutParrot.setVisible(false);
                    parrotEatingCookies.setVisible(false);

                    final Texture texture = ZombieQuestGame.getInstance().getManager().get("data/level2/cellar2/obj6.png");
                    pickUpItemWindow = new PickUpItemWindow(texture){
                        {
                            item.setSize(140, 213);
                            item.setPosition(333, 129);
                        }
                    };

                    pickUpItemWindow.addListener(new ClickListener(){
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                            if(AllLevel2Items.getInventory().isOpen()){
                                AllLevel2Items.getInventory().getAnimatedActor().hide();
                                AllLevel2Items.getInventory().setClosed();
                            }

                            AllLevel2Items.getMainScene().hideBirdCage1();
                            Inventory.Slots.addSlot("bigCage", texture);

                            return super.touchDown(event, x, y, pointer, button);
                        }
                    });

                    addActor(pickUpItemWindow);

                    super.clicked(event, x, y);
                }
            });

            // The catch-all areas go in first so the puzzle areas added after them take touches
            // where they overlap.
            addActor(first);
            addActor(sec);
            addActor(bookArea);
            addActor(cageArea);
            addActor(putCookiesArea);
            addActor(secondCageArea);
        }
    }

}
