/*
 * Builds a loft close-up as a scene2d Group that starts hidden and fully transparent, so whoever
 * opens it must make it visible and fade it in. Three fly images repeat ActionMoveCircular paths
 * forever. A transparent FinalLayer on top takes clicks in its regions: every click closes an open
 * inventory, and a click in the fly region with "bigFlyDestroyer" selected plays a hand-swing
 * animation, fades the flies out and fades a fallen fly in. The fallen fly can then be picked up
 * once through a PickUpItemWindow, which adds it to the inventory as "bigFly", the item WebScene's
 * web region accepts.
 */
package com.brivarix.blood_house_escape.levels.level6Loft1.scenes;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.actors.BackButtons;
import com.brivarix.blood_house_escape.actors.Inventory;
import com.brivarix.blood_house_escape.actors.PickUpItemWindow;
import com.brivarix.blood_house_escape.levels.level6Loft1.ActionMoveCircular;
import com.brivarix.blood_house_escape.levels.level6Loft1.AllLevel6Items;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Timer;

public class StoolScene extends Group {

    private BackButtons backButtons;
    private Image backGround, fly1, fly2, fly3, fallenFly, hand;
    /**
     * One texture shared by all four fly images and the pickup window, kept in a field so the
     * pickup listener can pass it on as the inventory icon.
     */
    private final Texture flyTexture;

    /**
     * AssetManager.load only queues the textures; finishLoading blocks until they are in memory,
     * which the get calls in the constructor need, so this must run first.
     */
    private void loadTextures() {
        ZombieQuestGame.getInstance().getManager().load("data/level6/loft/10.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level6/loft/10-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level6/loft/obj11.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().finishLoading();
    }

    public StoolScene() {
        loadTextures();

        setVisible(false);
        // Alpha is set to 0 at once, not animated, so the scene stays invisible even after
        // setVisible(true) until alpha is raised.
        addAction(Actions.alpha(0, 0));

        backButtons = new BackButtons();
        backButtons.findActor("backArea").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AllLevel6Items.backFromStoolToMain();
                super.clicked(event, x, y);
            }
        });

        backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/loft/10.jpg", Texture.class));
        flyTexture = ZombieQuestGame.getInstance().getManager().get("data/level6/loft/obj11.png");
        fly1 = new Image(flyTexture);
        fly1.setScale(0.6f);
        fly2 = new Image(flyTexture);
        fly2.setScale(0.6f);
        fly3 = new Image(flyTexture);
        fly3.setScale(0.6f);
        hand = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/loft/10-1.png", Texture.class));
        // Pivot for the hand's rotation, in the image's own coordinates; the swing below turns the
        // hand about this point, starting from 325 degrees.
        hand.setOrigin(628, 78);
        hand.setPosition(200,-70);
        hand.setRotation(325);
        // The hand appears only during the fly-destroyer animation.
        hand.setVisible(false);
        fallenFly = new Image(flyTexture);
        // Without a duration the alpha change is instant, so the fallen fly starts fully
        // transparent until the flies are destroyed.
        fallenFly.addAction(Actions.alpha(0));
        fallenFly.setScale(0.6f);
        fallenFly.setX(234);

        // Actions.forever repeats each fly's path with no end, so the flies keep moving for the
        // life of the actor.
        fly1.addAction(Actions.forever(ActionMoveCircular.actionCircle(200, 200, 100, 1, false, 3f)));
        fly2.addAction(Actions.forever(ActionMoveCircular.actionCircle(180, 180, 120, -1, false, 4f)));
        fly3.addAction(Actions.forever(ActionMoveCircular.actionEllipse(222, 158, 333, 40, 1, false, 3.5f)));

        // Add order is draw order and reverse hit-test order: the hand draws over the flies, and
        // FinalLayer, added last, is tested first for clicks.
        addActor(backGround);
        addActor(fly1);
        addActor(fly2);
        addActor(fly3);
        addActor(fallenFly);
        addActor(hand);
        addActor(backButtons);
        addActor(new FinalLayer());
 }

    /**
     * Invisible click regions: plain Actors draw nothing but still catch hits inside their bounds
     * while visible, and later children are tested first, so flyArea and fallenFlyArea take
     * precedence over first where they overlap.
     */
    private class FinalLayer extends Group {
        private Actor first = new Actor();
        private Actor sec, flyArea, fallenFlyArea;


        public FinalLayer(){
            // first and sec cover x 0–719, y 0–425 and x 719–800, y 81–425, leaving the corner
            // right of x 719 below y 81 to the actors under this layer.
            first.setBounds(0, 0, 719, 425);
            first.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Each region starts by closing an open inventory, so any click in the scene
                    // dismisses it.
                    if (AllLevel6Items.getInventory().isOpen()) {
                        AllLevel6Items.getInventory().getAnimatedActor().hide();
                        AllLevel6Items.getInventory().setClosed();
                    }
                super.clicked(event, x, y);
            }
        });

        sec = new Actor();
        sec.setBounds(719, 81, 81, 344);
        sec.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (AllLevel6Items.getInventory().isOpen()) {
                    AllLevel6Items.getInventory().getAnimatedActor().hide();
                    AllLevel6Items.getInventory().setClosed();
                }
                super.clicked(event, x, y);
            }
        });

        flyArea = new Actor();
        flyArea.setBounds(220, 151, 338, 193);
        flyArea.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (AllLevel6Items.getInventory().isOpen()) {
                    AllLevel6Items.getInventory().getAnimatedActor().hide();
                    AllLevel6Items.getInventory().setClosed();
                }
                System.out.println(x + " " + y);
                System.out.println(hand.getRotation());
                // Only with "bigFlyDestroyer" selected does a click here do more than close the
                // inventory.
                if (AllLevel6Items.getInventory().getSelectedItemName().equals("bigFlyDestroyer")) {
                    ZombieQuestGame.getSoundManager().playFlyDestroyer();
                    // Hiding flyArea makes the destruction run once; later clicks there fall
                    // through to first.
                    flyArea.setVisible(false);
                    fly1.addAction(Actions.alpha(0, 1.5f));
                    fly2.addAction(Actions.alpha(0, 1.5f));
                    fly3.addAction(Actions.alpha(0, 1.5f));
                    hand.setVisible(true);
                    // Fires at 1.5 s, as the timed swings below end (0.5 + 0.5 + 0.5 s), and fades
                    // the hand out over 0.3 s.
                    new Timer().scheduleTask(new Timer.Task() {
                                           @Override
                                           public void run() {
                                               hand.addAction(Actions.alpha(0, 0.3f));
                                           }
                                       }
                            , 1.5f);

                    // Two 50-degree swings that snap back instantly, then an 80-degree turn,
                    // leaving the hand at 325 + 80 = 405 degrees before it fades.
                    hand.addAction(new SequenceAction(
                            Actions.rotateBy(50, 0.5f),
                            Actions.rotateBy(-50),
                            Actions.rotateBy(50, 0.5f),
                            Actions.rotateBy(-50),
                            Actions.rotateBy(80, 0.5f)
                    ));
                    fallenFly.addAction(Actions.alpha(1, 1.5f));
                    // The pickup region becomes clickable as the fallen fly starts fading in.
                    fallenFlyArea.setVisible(true);
                    // The used item is removed from both the named inventory slot and the main
                    // slot.
                    AllLevel6Items.getInventory().clearInventorySlot("bigFlyDestroyer");
                    AllLevel6Items.getInventory().clearMainSlot();
                    // Also stops the flies object held by the main scene.
                    AllLevel6Items.getMainScene().getFlies().stop();
                }
            }
        });

        // flyArea's listener refers to this field before it is assigned; that works because
        // listeners run only on clicks, after this constructor has finished.
        fallenFlyArea = new Actor();
        fallenFlyArea.setBounds(350, 29, 116, 107);
        fallenFlyArea.setVisible(false);
        fallenFlyArea.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (AllLevel6Items.getInventory().isOpen()) {
                    AllLevel6Items.getInventory().getAnimatedActor().hide();
                    AllLevel6Items.getInventory().setClosed();
                }
                // Hiding the fly and its region before opening the window lets the fly be taken
                // only once.
                fallenFly.setVisible(false);
                fallenFlyArea.setVisible(false);
                PickUpItemWindow pickUpItemWindow = new PickUpItemWindow(flyTexture);
                pickUpItemWindow.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        if (AllLevel6Items.getInventory().isOpen()) {
                            AllLevel6Items.getInventory().getAnimatedActor().hide();
                            AllLevel6Items.getInventory().setClosed();
                        }
                        // The fly reaches the inventory only when the window itself is clicked,
                        // not when the region is.
                        Inventory.Slots.addSlot("bigFly", flyTexture);
                        super.clicked(event, x, y);
                    }
                });
                // This is FinalLayer's addActor; added last, the window draws above the regions
                // and is hit-tested before them.
                addActor(pickUpItemWindow);
                super.clicked(event, x, y);
            }
        });

        addActor(first);
        addActor(sec);
        addActor(flyArea);
        addActor(fallenFlyArea);
        }
    }


}
