/*
 * Builds the close-up view of a box in the level 9 hallway as a scene2d group that starts hidden
 * and fully transparent. The constructor loads its textures synchronously. It then stacks, in
 * drawing order, the background, the opened-box and umbrella images, the back button and a
 * FinalLayer of invisible click areas. While the box is closed, a click on the lock area hands
 * control to AllLevel9Items to show the lock. Once openBox runs, the lock area gives way to an
 * umbrella area, whose click shows a pick-up window that puts "bigUmbrella" into the inventory.
 */
package com.brivarix.blood_house_escape.levels.level9Hallway.scenes;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.actors.BackButtons;
import com.brivarix.blood_house_escape.actors.Inventory;
import com.brivarix.blood_house_escape.actors.PickUpItemWindow;
import com.brivarix.blood_house_escape.levels.level9Hallway.AllLevel9Items;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class Box1Scene extends Group {

    /**
     * openedBox and umbrella start hidden and appear only through openBox; umbrella also fades out
     * when it is picked up.
     */
    private Image backGround, openedBox, umbrella;
    private BackButtons backButtons;
    /**
     * Both are created inside FinalLayer's constructor, so openBox relies on the Box1Scene
     * constructor having finished.
     */
    private Actor lockArea, umbrellaArea;


    /**
     * Switches to the opened state. lockArea is hidden so the lock can no longer be reached,
     * umbrellaArea becomes clickable, and the main scene is told through setOpenedBox1.
     */
    public void openBox() {
        openedBox.setVisible(true);
        umbrella.setVisible(true);
        lockArea.setVisible(false);
        umbrellaArea.setVisible(true);
        AllLevel9Items.getMainScene().setOpenedBox1();
    }

    /**
     * load only queues each asset; finishLoading blocks until all of them are in memory, which the
     * get calls in the constructor need.
     */
    private void loadTextures() {
        ZombieQuestGame.getInstance().getManager().load("data/level9/hallway/20.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/hallway/22.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/hallway/21.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/hallway/obj3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().finishLoading();
    }

    public Box1Scene() {

        loadTextures();

        // setVisible(false) and an immediate alpha of 0 keep the group unseen until other code
        // shows it.
        setVisible(false);
        addAction(Actions.alpha(0, 0));

        backButtons = new BackButtons();
        backButtons.findActor("backArea").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AllLevel9Items.backFromBox1ToMain();
                super.clicked(event, x, y);
            }
        });

        backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/hallway/20.jpg", Texture.class));

        openedBox = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/hallway/22.png", Texture.class));
        openedBox.setVisible(false);

        umbrella = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/hallway/21.png", Texture.class));
        umbrella.setVisible(false);

        addActor(backGround);
        addActor(openedBox);
        addActor(umbrella);
        addActor(backButtons);
        // Added last so its click areas lie above every image and the back buttons.
        addActor(new FinalLayer());

    }

    /**
     * Later children are hit first, so lockArea and umbrellaArea take clicks before first and sec
     * where they overlap.
     */
    private class FinalLayer extends Group {

        public FinalLayer() {

            // first (0..719 by 0..425) and sec (719..800 by 81..425) only close the inventory if
            // it is open, so a click on empty space dismisses it.
            Actor first = new Actor();
            first.setBounds(0, 0, 719, 425);
            first.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel9Items.getInventory().isOpen()) {
                        AllLevel9Items.getInventory().getAnimatedActor().hide();
                        AllLevel9Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });

            Actor sec = new Actor();
            sec.setBounds(719, 81, 81, 344);
            sec.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel9Items.getInventory().isOpen()) {
                        AllLevel9Items.getInventory().getAnimatedActor().hide();
                        AllLevel9Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });

            lockArea = new Actor();
            lockArea.setBounds(333, 144, 147, 132);
            lockArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    AllLevel9Items.goFromBox1ToLock();
                    super.clicked(event, x, y);
                }
            });

            // Starts hidden so the umbrella cannot be taken before openBox enables it.
            umbrellaArea = new Actor();
            umbrellaArea.setBounds(226, 165, 448, 157);
            umbrellaArea.setVisible(false);
            umbrellaArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {

                    if (AllLevel9Items.getInventory().isOpen()) {
                        AllLevel9Items.getInventory().getAnimatedActor().hide();
                        AllLevel9Items.getInventory().setClosed();
                    }

                    // Hiding the area at once stops a second click from opening another pick-up
                    // window while the umbrella fades over 0.5 seconds.
                    umbrellaArea.setVisible(false);
                    umbrella.addAction(Actions.alpha(0, 0.5f));

                    final Texture texture = ZombieQuestGame.getInstance().getManager().get("data/level9/hallway/obj3.png");

                    // The item enters the inventory only when the window itself is clicked, not
                    // when it appears.
                    PickUpItemWindow pickUpItemWindow = new PickUpItemWindow(texture);
                    pickUpItemWindow.addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            if (AllLevel9Items.getInventory().isOpen()) {
                                AllLevel9Items.getInventory().getAnimatedActor().hide();
                                AllLevel9Items.getInventory().setClosed();
                            }
                            Inventory.Slots.addSlot("bigUmbrella", texture);
                            super.clicked(event, x, y);
                        }
                    });
                    // addActor resolves to FinalLayer here, so the window sits above all its click
                    // areas.
                    addActor(pickUpItemWindow);

                    super.clicked(event, x, y);
                }
            });

            addActor(first);
            addActor(sec);
            addActor(lockArea);
            addActor(umbrellaArea);
        }
    }
}
