/*
 * Builds a bookshelf close-up as a scene2d Group: stacked images that are shown and hidden to
 * reflect puzzle progress, with an inner layer of invisible hit areas on top that reads clicks and
 * changes which images are visible. Play follows one order. First the selected "bigBook" item is
 * placed in the shelf, which makes four book areas clickable. Each click on a book advances that
 * book's overlay through a cycle of four, and every book click checks for the solving combination.
 * Solving it reveals a key item, that key opens a lock, and the lock reveals a cookies item. Most
 * handlers first close the shared level inventory if it is open.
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
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class BookshelfScene extends Group{
    private Image backGround;
    private Image secondBackGround;
    private Image book;
    private Image key;
    private Image keyInLock;
    private Image openedLock;
    private Image cookies;
    /**
     * Overlays that each show one book position; each book owns four and shows exactly one at a
     * time once active: first book k2-k5, second k6-k9, third k10-k13 (starting at k13), fourth
     * k14, k15, k16, k1 (starting at k14).
     */
    private Image k1,k2,k3,k4,k5,k6,k7,k8,k9,k10,k11,k12,k13,k14,k15,k16;
    private BackButtons backButtons;

    /**
     * Queues all 25 textures the scene and its items use, then blocks in finishLoading so that
     * every later get call by path has a loaded asset; AssetManager.get throws for an asset that
     * is not loaded, which is why the two item textures are loaded here too.
     */
    public void loadTextures(){
        ZombieQuestGame.getInstance().getManager().load("data/level2/cellar2/5.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level2/cellar2/5-1-1.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level2/cellar2/5-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level2/cellar2/5-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level2/cellar2/5-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level2/cellar2/5-4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level2/cellar2/5-5.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level2/cellar2/k1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level2/cellar2/k2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level2/cellar2/k3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level2/cellar2/k4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level2/cellar2/k5.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level2/cellar2/k6.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level2/cellar2/k7.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level2/cellar2/k8.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level2/cellar2/k9.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level2/cellar2/k10.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level2/cellar2/k11.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level2/cellar2/k12.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level2/cellar2/k13.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level2/cellar2/k14.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level2/cellar2/k15.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level2/cellar2/k16.png", Texture.class);

        ZombieQuestGame.getInstance().getManager().load("data/level2/cellar2/obj4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level2/cellar2/obj2.png", Texture.class);

        ZombieQuestGame.getInstance().getManager().finishLoading();
    }



    /**
     * Textures must be loaded before any Image is built. Every layer except the base background,
     * k2, k13 and k14 starts hidden and is revealed by the hit-area handlers.
     */
    public BookshelfScene(){
        loadTextures();
        // The group starts both invisible and at zero alpha, so setting it visible alone would
        // still draw it fully transparent.
        setVisible(false);
        addAction(Actions.alpha(0f, 0f));
        backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level2/cellar2/5.jpg",Texture.class));
        secondBackGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level2/cellar2/5-1-1.jpg",Texture.class));
        secondBackGround.setVisible(false);
        book = new Image(ZombieQuestGame.getInstance().getManager().get("data/level2/cellar2/5-1.png",Texture.class));
        book.setVisible(false);
        key = new Image(ZombieQuestGame.getInstance().getManager().get("data/level2/cellar2/5-2.png",Texture.class));
        key.setVisible(false);
        keyInLock = new Image(ZombieQuestGame.getInstance().getManager().get("data/level2/cellar2/5-3.png",Texture.class));
        keyInLock.setVisible(false);
        openedLock = new Image(ZombieQuestGame.getInstance().getManager().get("data/level2/cellar2/5-4.png",Texture.class));
        openedLock.setVisible(false);
        cookies = new Image(ZombieQuestGame.getInstance().getManager().get("data/level2/cellar2/5-5.png",Texture.class));
        cookies.setVisible(false);

        k1 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level2/cellar2/k1.png",Texture.class));
        k1.setVisible(false);
        // k2 is left visible as the first book's starting face; k6 stays hidden until the book is
        // inserted.
        k2 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level2/cellar2/k2.png",Texture.class));
        k3 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level2/cellar2/k3.png",Texture.class));
        k3.setVisible(false);
        k4 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level2/cellar2/k4.png",Texture.class));
        k4.setVisible(false);
        k5 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level2/cellar2/k5.png",Texture.class));
        k5.setVisible(false);
        k6 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level2/cellar2/k6.png",Texture.class));
        k6.setVisible(false);
        k7 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level2/cellar2/k7.png",Texture.class));
        k7.setVisible(false);
        k8 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level2/cellar2/k8.png",Texture.class));
        k8.setVisible(false);
        k9 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level2/cellar2/k9.png",Texture.class));
        k9.setVisible(false);
        k10 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level2/cellar2/k10.png",Texture.class));
        k10.setVisible(false);
        k11 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level2/cellar2/k11.png",Texture.class));
        k11.setVisible(false);
        k12 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level2/cellar2/k12.png",Texture.class));
        k12.setVisible(false);
        // k13 and k14 are left visible as the starting faces of the third and fourth books.
        k13 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level2/cellar2/k13.png",Texture.class));
        k14 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level2/cellar2/k14.png",Texture.class));
        k15 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level2/cellar2/k15.png",Texture.class));
        k15.setVisible(false);
        k16 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level2/cellar2/k16.png",Texture.class));
        k16.setVisible(false);

        backButtons = new BackButtons();
        // The back handler hands control to AllLevel2Items to leave the bookshelf; the click is
        // only logged here.
        backButtons.findActor("backArea").addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                System.out.println("back from bookshelf");
                AllLevel2Items.backFromBookshelfToMain();
                super.clicked(event, x, y);
            }
        });


        // Adding order is drawing and hit order: later children draw over earlier ones and receive
        // touches first. The overlays therefore sit over the book image, and the backgrounds sit
        // at the bottom.
        addActor(backGround);
        addActor(secondBackGround);
        addActor(book);
        addActor(key);
        addActor(keyInLock);
        addActor(openedLock);
        addActor(cookies);
        addActor(k1);
        addActor(k2);
        addActor(k3);
        addActor(k4);
        addActor(k5);
        addActor(k6);
        addActor(k7);
        addActor(k8);
        addActor(k9);
        addActor(k10);
        addActor(k11);
        addActor(k12);
        addActor(k13);
        addActor(k14);
        addActor(k15);
        addActor(k16);
        addActor(backButtons);
        // The hit-area layer is added last so its invisible actors sit above all artwork and take
        // clicks before the images under them.
        addActor(new FinalLayer());

    }

    /**
     * Holds plain Actors used only as clickable rectangles; a plain Actor draws nothing. Hiding
     * one stops it from receiving touches, so setVisible is how areas are switched on and off as
     * the puzzle advances.
     */
    class FinalLayer extends Group{
        /**
         * Each area's bounds are in the scene's local coordinates and are set in the constructor.
         * Some handlers refer to fields assigned later in the constructor; this works because the
         * fields are read only when a click happens, after construction ends.
         */
        private Actor first = new Actor();
        private Actor sec;
        private Actor insertBookArea;
        private Actor firstBook;
        private Actor secondBook;
        private Actor thirdBook;
        private Actor fourthBook;
        private Actor keyArea;
        private Actor lockArea;
        private Actor cookiesArea;



        public FinalLayer(){
            // first and sec are added before the other areas, so the later areas win where they
            // overlap. first and sec only catch the remaining clicks, to close the inventory.
            first.setBounds(0,0,719,425);
            first.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Closing pattern repeated in each handler: it hides the inventory's animated
                    // actor and marks the inventory closed, and does nothing if the inventory is
                    // already closed.
                    if(AllLevel2Items.getInventory().isOpen()) {
                        AllLevel2Items.getInventory().getAnimatedActor().hide();
                        AllLevel2Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });
            sec = new Actor();
            // Extends the catch-all strip along the right side from x=719 to x=800, leaving the
            // part below y=81 there uncovered.
            sec.setBounds(719,81,81,344);
            sec.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if(AllLevel2Items.getInventory().isOpen()) {
                        AllLevel2Items.getInventory().getAnimatedActor().hide();
                        AllLevel2Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });
            insertBookArea = new Actor();
            // Shelf gap where the book goes; it is the only puzzle entry point until the book is
            // inserted.
            insertBookArea.setBounds(302,74,301,290);
            insertBookArea.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if(AllLevel2Items.getInventory().isOpen()) {
                        AllLevel2Items.getInventory().getAnimatedActor().hide();
                        AllLevel2Items.getInventory().setClosed();
                    }

                    // Works only when the currently selected inventory item is "bigBook"; any
                    // other selection just closes the inventory.
                    if(AllLevel2Items.getInventory().getSelectedItemName().equals("bigBook")) {
                        System.out.println("insert book");
                        // Hiding this area keeps it from taking clicks meant for the book areas
                        // beneath it, and also prevents a second insertion.
                        insertBookArea.setVisible(false);
                        book.setVisible(true);
                        // Showing k6 activates the second book's cycle, which had no visible
                        // overlay before.
                        k6.setVisible(true);
                        // The book is removed both from the selected-item slot and from its
                        // inventory slot, so it cannot be used again.
                        AllLevel2Items.getInventory().clearMainSlot();
                        AllLevel2Items.getInventory().clearInventorySlot("bigBook");
                        firstBook.setVisible(true);
                        secondBook.setVisible(true);
                        thirdBook.setVisible(true);
                        fourthBook.setVisible(true);
                    }
                    super.clicked(event, x, y);
                }
            });
            firstBook = new Actor();
            // The four book areas stay hidden, and so unclickable, until the book is inserted.
            firstBook.setBounds(307,92,67,205);
            firstBook.setVisible(false);
            firstBook.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if(AllLevel2Items.getInventory().isOpen()) {
                        AllLevel2Items.getInventory().getAnimatedActor().hide();
                        AllLevel2Items.getInventory().setClosed();
                    }
                    ZombieQuestGame.getSoundManager().playTik();
                    System.out.println("first book clicked");
                    // Advances the cycle k2 -> k3 -> k4 -> k5 -> k2. Only the first visible
                    // overlay in the chain changes. If none of the four is visible, the click
                    // changes nothing.
                    if(k2.isVisible()){
                        k2.setVisible(false);
                        k3.setVisible(true);
                    } else if(k3.isVisible()){
                        k3.setVisible(false);
                        k4.setVisible(true);
                    } else if(k4.isVisible()){
                        k4.setVisible(false);
                        k5.setVisible(true);
                    } else if(k5.isVisible()){
                        k5.setVisible(false);
                        k2.setVisible(true);
                    }
                    // The combination is checked after every book click, so solving happens on the
                    // click that completes it.
                    checkBooksCombination();

                    super.clicked(event, x, y);
                }
            });
            secondBook = new Actor();
            secondBook.setBounds(374,78,72,300);
            secondBook.setVisible(false);
            secondBook.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if(AllLevel2Items.getInventory().isOpen()) {
                        AllLevel2Items.getInventory().getAnimatedActor().hide();
                        AllLevel2Items.getInventory().setClosed();
                    }
                    System.out.println("secondBook clicked");
                    ZombieQuestGame.getSoundManager().playTik();
                    // Cycle k6 -> k7 -> k8 -> k9 -> k6. It starts at k6, which is already the
                    // solving face, so this book needs zero clicks, or any multiple of four.
                    if(k6.isVisible()){
                        k6.setVisible(false);
                        k7.setVisible(true);
                    } else if(k7.isVisible()){
                        k7.setVisible(false);
                        k8.setVisible(true);
                    } else if(k8.isVisible()){
                        k8.setVisible(false);
                        k9.setVisible(true);
                    } else if(k9.isVisible()){
                        k9.setVisible(false);
                        k6.setVisible(true);
                    }
                    checkBooksCombination();
                        super.clicked(event, x, y);
                }
            });
            thirdBook = new Actor();
            thirdBook.setBounds(450,75,76,309);
            thirdBook.setVisible(false);
            thirdBook.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if(AllLevel2Items.getInventory().isOpen()) {
                        AllLevel2Items.getInventory().getAnimatedActor().hide();
                        AllLevel2Items.getInventory().setClosed();
                    }
                    ZombieQuestGame.getSoundManager().playTik();
                    System.out.println("thirdBook clicked");
                    // Cycle k13 -> k10 -> k11 -> k12 -> k13. From the start, one click reaches the
                    // solving face k10.
                    if(k13.isVisible()){
                        k13.setVisible(false);
                        k10.setVisible(true);
                    } else if(k10.isVisible()){
                        k10.setVisible(false);
                        k11.setVisible(true);
                    } else if(k11.isVisible()){
                        k11.setVisible(false);
                        k12.setVisible(true);
                    } else if(k12.isVisible()){
                        k12.setVisible(false);
                        k13.setVisible(true);
                    }
                    checkBooksCombination();
                        super.clicked(event, x, y);
                }
            });
            fourthBook = new Actor();
            fourthBook.setBounds(526,75,67,231);
            fourthBook.setVisible(false);
            fourthBook.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if(AllLevel2Items.getInventory().isOpen()) {
                        AllLevel2Items.getInventory().getAnimatedActor().hide();
                        AllLevel2Items.getInventory().setClosed();
                    }
                    System.out.println("fourthBook  clicked");
                    ZombieQuestGame.getSoundManager().playTik();
                    // Cycle k14 -> k15 -> k16 -> k1 -> k14. From the start, one click reaches the
                    // solving face k15.
                    if(k14.isVisible()){
                        k14.setVisible(false);
                        k15.setVisible(true);
                    } else if(k15.isVisible()){
                        k15.setVisible(false);
                        k16.setVisible(true);
                    } else if(k16.isVisible()){
                        k16.setVisible(false);
                        k1.setVisible(true);
                    } else if(k1.isVisible()){
                        k1.setVisible(false);
                        k14.setVisible(true);
                    }
                    checkBooksCombination();
                    super.clicked(event, x, y);
                }
            });
            keyArea = new Actor();
            // Key pick-up spot, shown only by checkBooksCombination once the puzzle is solved.
            keyArea.setBounds(456,236,72,120);
            keyArea.setVisible(false);
            keyArea.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if(AllLevel2Items.getInventory().isOpen()) {
                        AllLevel2Items.getInventory().getAnimatedActor().hide();
                        AllLevel2Items.getInventory().setClosed();
                    }
                    // Hiding the area and the key image first makes the key a one-time pick-up.
                    keyArea.setVisible(false);
                    key.setVisible(false);
                    // The texture is read by path alone; it was loaded in loadTextures. It is
                    // final so the inner listener can capture it.
                    final Texture texture = ZombieQuestGame.getInstance().getManager().get("data/level2/cellar2/obj4.png");
                    PickUpItemWindow pickUpItemWindow = new PickUpItemWindow(texture);
                    pickUpItemWindow.addListener(new ClickListener(){
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            if(AllLevel2Items.getInventory().isOpen()) {
                                AllLevel2Items.getInventory().getAnimatedActor().hide();
                                AllLevel2Items.getInventory().setClosed();
                            }
                            Inventory.Slots.addSlot("bigFirstKey", texture);
                            return super.touchDown(event, x, y, pointer, button);
                        }
                    });
                    // The window is added to this layer last, so it draws above all hit areas and
                    // receives touches before them.
                    addActor(pickUpItemWindow);

                    super.clicked(event, x, y);
                }
            });
            lockArea = new Actor();
            // Lock area, clickable from the start with no visibility change; it opens only when
            // "bigFirstKey" is the selected item, and otherwise plays the closed-door sound.
            lockArea.setBounds(114,203,65,116);
            lockArea.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if(AllLevel2Items.getInventory().isOpen()) {
                        AllLevel2Items.getInventory().getAnimatedActor().hide();
                        AllLevel2Items.getInventory().setClosed();
                    }

                    if(AllLevel2Items.getInventory().getSelectedItemName().equals("bigFirstKey")){
                        // Opening shows the key-in-lock, opened-lock and cookies images, enables
                        // the cookies pick-up, and removes the key from the selected slot and the
                        // inventory. Hiding lockArea makes opening one-time.
                        lockArea.setVisible(false);
                        keyInLock.setVisible(true);
                        openedLock.setVisible(true);
                        cookies.setVisible(true);
                        cookiesArea.setVisible(true);
                        AllLevel2Items.getInventory().clearMainSlot();
                        AllLevel2Items.getInventory().clearInventorySlot("bigFirstKey");

                    } else ZombieQuestGame.getSoundManager().playClosedDoor();
                    super.clicked(event, x, y);
                }
            });
            cookiesArea = new Actor();
            // Cookies pick-up spot, hidden until the lock is opened.
            cookiesArea.setBounds(194,197,85,88);
            cookiesArea.setVisible(false);
            cookiesArea.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if(AllLevel2Items.getInventory().isOpen()) {
                        AllLevel2Items.getInventory().getAnimatedActor().hide();
                        AllLevel2Items.getInventory().setClosed();
                    }
                    // Hiding both the image and the area makes the cookies a one-time pick-up.
                    cookies.setVisible(false);
                    cookiesArea.setVisible(false);
                    final Texture texture = ZombieQuestGame.getInstance().getManager().get("data/level2/cellar2/obj2.png");
                    PickUpItemWindow pickUpItemWindow = new PickUpItemWindow(texture);
                    pickUpItemWindow.addListener(new ClickListener(){
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            if(AllLevel2Items.getInventory().isOpen()) {
                                AllLevel2Items.getInventory().getAnimatedActor().hide();
                                AllLevel2Items.getInventory().setClosed();
                            }
                            // Same pick-up flow as the key: the window adds "bigCookies" to the
                            // inventory on touch down.
                            Inventory.Slots.addSlot("bigCookies", texture);
                            return super.touchDown(event, x, y, pointer, button);
                        }
                    });
                    addActor(pickUpItemWindow);
                    super.clicked(event, x, y);
                }
            });

            // Later areas here take touches first. first and sec go in first so they act only as a
            // fallback, and cookiesArea, keyArea and lockArea sit above the books and the insert
            // area.
            addActor(first);
            addActor(sec);
            addActor(insertBookArea);
            addActor(firstBook);
            addActor(secondBook);
            addActor(thirdBook);
            addActor(fourthBook);
            addActor(keyArea);
            addActor(lockArea);
            addActor(cookiesArea);


        }

        /**
         * The puzzle is solved when the faces k5, k6, k10 and k15 are visible together. Example
         * from the start: first book 3 clicks (k2->k3->k4->k5), second 0, third 1 (k13->k10),
         * fourth 1 (k14->k15).
         */
        private void checkBooksCombination(){
            if(k5.isVisible() && k6.isVisible() && k10.isVisible() && k15.isVisible()){
                System.out.println("bingo");
                // Solving swaps in the second background and hides the book image and all four
                // book areas, so no further book clicks or checks can happen.
                backGround.setVisible(false);
                secondBackGround.setVisible(true);
                firstBook.setVisible(false);
                secondBook.setVisible(false);
                thirdBook.setVisible(false);
                fourthBook.setVisible(false);
                book.setVisible(false);
                // Each book shows exactly one overlay, so hiding these four leaves no k overlay
                // visible.
                k5.setVisible(false);
                k6.setVisible(false);
                k10.setVisible(false);
                k15.setVisible(false);
                // The key image and its pick-up area appear together, and keyArea is added above
                // the book areas.
                key.setVisible(true);
                keyArea.setVisible(true);
            }
        }
    }
}
