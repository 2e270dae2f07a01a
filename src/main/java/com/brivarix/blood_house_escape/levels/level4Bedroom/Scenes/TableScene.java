/*
 * Builds the table close-up, which holds a TV remote, a phone and a chess set. Overlay images
 * start out shown or hidden: the remote with and without its cap, the battery, the opened locker
 * and the magnet. Public methods called from elsewhere switch them as the puzzle advances. A click
 * layer on top sends the phone and chess areas to their own close-ups. It handles the remote by
 * tvRemoteIsFull: while false, a click opens the remote close-up; once true, the remote becomes a
 * pickup that adds "bigTvRemote" to the inventory. Every click first closes an open inventory.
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

public class TableScene extends Group {

    private Image backGround;
    private Image battery;
    private Image tvRemote;
    private Image tvRemoteWithoutCap;
    private Image openedLocker;
    private Image magnet;
    private BackButtons backButtons;
    /**
     * Chooses what a click on the remote area does; it starts false and changes only through
     * setTvRemoteIsFull.
     */
    private boolean tvRemoteIsFull;

    /**
     * Setting this to true turns the next remote click into a pickup instead of a move to the
     * remote close-up.
     */
    public void setTvRemoteIsFull(boolean tvRemoteIsFull) {
        this.tvRemoteIsFull = tvRemoteIsFull;
    }

    /**
     * Shows the opened locker overlay; this class never hides it again.
     */
    public void changeLockerVisible() {
        openedLocker.setVisible(true);
    }

    /**
     * The magnet overlay can be switched on and off again, unlike the locker overlay.
     */
    public void changeMagnetVisibleOn() {
        magnet.setVisible(true);
    }

    public void changeMagnetVisibleOff() {
        magnet.setVisible(false);
    }

    public void changeBatteryVisible() {
        battery.setVisible(true);
    }

    /**
     * Replaces the capless remote with the complete one and hides the loose battery, so the table
     * shows only the assembled remote.
     */
    public void changeTvRemoteVisible() {
        tvRemote.setVisible(true);
        tvRemoteWithoutCap.setVisible(false);
        battery.setVisible(false);
    }

    /**
     * Queues the background, the five overlay images and the pickup texture, then blocks until all
     * are loaded.
     */
    private void loadTextures() {
        ZombieQuestGame.getInstance().getManager().load("data/level4/bedroom/5.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level4/bedroom/5-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level4/bedroom/5-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level4/bedroom/5-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level4/bedroom/5-4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level4/bedroom/5-5.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level4/bedroom/obj6.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().finishLoading();
    }

    public TableScene() {
        loadTextures();
        // Starts hidden and fully transparent, like the other close-ups.
        setVisible(false);
        addAction(Actions.alpha(0));

        backButtons = new BackButtons();
        backButtons.findActor("backArea").addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                AllLevel4Items.backFromTableToMain();
                super.clicked(event, x, y);
            }
        });


        // Starting at false means the first remote click opens the close-up rather than picking
        // the remote up.
        tvRemoteIsFull = false;

        backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level4/bedroom/5.jpg", Texture.class));
        battery = new Image(ZombieQuestGame.getInstance().getManager().get("data/level4/bedroom/5-1.png", Texture.class));
        // Of the overlays, only the capless remote is visible at start; the rest wait for the
        // change methods.
        battery.setVisible(false);
        tvRemote = new Image(ZombieQuestGame.getInstance().getManager().get("data/level4/bedroom/5-2.png", Texture.class));
        tvRemote.setVisible(false);
        tvRemoteWithoutCap = new Image(ZombieQuestGame.getInstance().getManager().get("data/level4/bedroom/5-3.png", Texture.class));
        openedLocker = new Image(ZombieQuestGame.getInstance().getManager().get("data/level4/bedroom/5-4.png", Texture.class));
        openedLocker.setVisible(false);
        magnet = new Image(ZombieQuestGame.getInstance().getManager().get("data/level4/bedroom/5-5.png", Texture.class));
        magnet.setVisible(false);

        // Later children draw on top, so the locker and magnet images cover the remote and battery
        // wherever they overlap. The click layer, added last, gets touches before everything
        // beneath it.
        addActor(backGround);
        addActor(tvRemoteWithoutCap);
        addActor(tvRemote);
        addActor(battery);
        addActor(openedLocker);
        addActor(magnet);
        addActor(backButtons);
        addActor(new FinalLayer());
    }

    private class FinalLayer extends Group {
        private Actor tvRemoteArea, phoneArea, chessArea, first, sec;

        public FinalLayer() {
            // The catchers cover x 0 to 800, except the corner right of x 719 and below y 81. A
            // touch on them only closes an open inventory.
            first = new Actor();
            first.setBounds(0, 0, 719, 425);
            first.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel4Items.getInventory().isOpen()) {
                        AllLevel4Items.getInventory().getAnimatedActor().hide();
                        AllLevel4Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });
            sec = new Actor();
            sec.setBounds(719, 81, 81, 344);
            sec.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel4Items.getInventory().isOpen()) {
                        AllLevel4Items.getInventory().getAnimatedActor().hide();
                        AllLevel4Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });
            tvRemoteArea = new Actor();
            // Covers x 97 to 229 and y 112 to 242, where the remote images lie.
            tvRemoteArea.setBounds(97, 112, 132, 130);
            tvRemoteArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel4Items.getInventory().isOpen()) {
                        AllLevel4Items.getInventory().getAnimatedActor().hide();
                        AllLevel4Items.getInventory().setClosed();
                    }
                    // Before the remote is full, the click only navigates to the close-up. After
                    // that, the remote image and its area are hidden so the pickup can happen only
                    // once.
                    if (!tvRemoteIsFull)
                        AllLevel4Items.goFromTableToTvRemote();
                    else {
                        tvRemote.setVisible(false);
                        tvRemoteArea.setVisible(false);

                        final Texture texture = ZombieQuestGame.getInstance().getManager().get("data/level4/bedroom/obj6.png");

                        PickUpItemWindow pickUpItemWindow = new PickUpItemWindow(texture);

                        pickUpItemWindow.addListener(new ClickListener() {
                            @Override
                            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                if (AllLevel4Items.getInventory().isOpen()) {
                                    AllLevel4Items.getInventory().getAnimatedActor().hide();
                                    AllLevel4Items.getInventory().setClosed();
                                }

                                // The remote enters the inventory only when the pickup window is
                                // touched.
                                Inventory.Slots.addSlot("bigTvRemote", texture);
                                return super.touchDown(event, x, y, pointer, button);
                            }
                        });

                        addActor(pickUpItemWindow);
                    }
                    super.clicked(event, x, y);
                }
            });

            phoneArea = new Actor();
            // Covers x 355 to 503 and y 274 to 387; a click there only closes the inventory and
            // opens the phone close-up.
            phoneArea.setBounds(355, 274, 148, 113);
            phoneArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel4Items.getInventory().isOpen()) {
                        AllLevel4Items.getInventory().getAnimatedActor().hide();
                        AllLevel4Items.getInventory().setClosed();
                    }
                    AllLevel4Items.goFromTableToPhone();
                    super.clicked(event, x, y);
                }
            });
            chessArea = new Actor();
            // Spans x 513 to 769, reaching past x 719 into sec's strip. Because it is added after
            // sec, it takes touches in the overlap, such as at (740, 300).
            chessArea.setBounds(513, 203, 256, 211);
            chessArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel4Items.getInventory().isOpen()) {
                        AllLevel4Items.getInventory().getAnimatedActor().hide();
                        AllLevel4Items.getInventory().setClosed();
                    }
                    AllLevel4Items.goFromTableToChess();
                    super.clicked(event, x, y);
                }
            });

            addActor(first);
            addActor(sec);
            addActor(tvRemoteArea);
            addActor(phoneArea);
            addActor(chessArea);
        }
    }
}
