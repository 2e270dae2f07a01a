/*
 * Builds a kitchen close-up of a table holding a bucket and lets the player pick the bucket up
 * once. The group starts hidden and fully transparent. The constructor synchronously loads the
 * background, the bucket overlay and the bucket's inventory icon. It then stacks the background,
 * the bucket, the back buttons and a transparent click layer. Clicking the bucket area hides the
 * bucket here and in the main scene, then opens a pick-up window; touching that window adds the
 * icon to the inventory under the name bigBucket. Every click area also closes the inventory if it
 * is open.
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

public class TableWithBucketScene extends Group {

    private Image backGround;
    private Image bucket;
    private BackButtons backButtons;

    private void loadTextures() {
        ZombieQuestGame.getInstance().getManager().load("data/level3/kitchen/7.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level3/kitchen/7-1.png", Texture.class);
        // The constructor never draws obj16; it is loaded here so the pick-up handler can fetch it
        // later without going back to the manager's loader.
        ZombieQuestGame.getInstance().getManager().load("data/level3/kitchen/obj16.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().finishLoading();
    }

    public TableWithBucketScene() {

        loadTextures();

        setVisible(false);
        // A zero-duration alpha action makes the group fully transparent at once, so both
        // visibility and alpha must be raised before it shows.
        addAction(Actions.alpha(0f, 0f));

        backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/kitchen/7.jpg", Texture.class));
        bucket = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/kitchen/7-1.png", Texture.class));

        backButtons = new BackButtons();
        // This requires BackButtons to hold a child named backArea; a click there hands navigation
        // to AllLevel3Items.backFromTableWithBucketToMain.
        backButtons.findActor("backArea").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AllLevel3Items.backFromTableWithBucketToMain();
                super.clicked(event, x, y);
            }
        });

        addActor(backGround);
        addActor(bucket);
        addActor(backButtons);
        // Added last, the click layer is hit-tested above the images and back buttons within its
        // bounds.
        addActor(new FinalLayer());
    }

    /**
     * Invisible click regions; bucketArea (x 430–654, y 53–291) lies inside first's bounds, and
     * because it is added later it receives the clicks there.
     */
    private class FinalLayer extends Group {

        private Actor  first, sec, bucketArea;
        public FinalLayer() {

            first = new Actor();
            first.setBounds(0,0,719, 425);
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
            // first and sec together leave the rectangle x 719–800, y 0–81 uncovered, so clicks
            // there reach children added before this layer.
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

            bucketArea = new Actor();
            bucketArea.setBounds(430, 53, 224, 238);
            bucketArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel3Items.getInventory().isOpen()) {
                        AllLevel3Items.getInventory().getAnimatedActor().hide();
                        AllLevel3Items.getInventory().setClosed();
                    }
                    // Hiding the area makes the pickup one-shot; later clicks at this spot land on
                    // first instead.
                    bucketArea.setVisible(false);
                    bucket.setVisible(false);
                    // The main scene is told to hide its bucket too, so the bucket disappears from
                    // both views.
                    AllLevel3Items.getMainScene().hideBucket();

                    // get without a type works here because loadTextures queued and finished
                    // obj16. The texture is final so the nested listener can capture it.
                    final Texture texture = ZombieQuestGame.getInstance().getManager().get("data/level3/kitchen/obj16.png");
                    PickUpItemWindow pickUpItemWindow = new PickUpItemWindow(texture);
                    pickUpItemWindow.addListener(new ClickListener() {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            if (AllLevel3Items.getInventory().isOpen()) {
                                AllLevel3Items.getInventory().getAnimatedActor().hide();
                                AllLevel3Items.getInventory().setClosed();
                            }
                            Inventory.Slots.addSlot("bigBucket", texture);
                            return super.touchDown(event, x, y, pointer, button);
                        }
                    });
                    // This addActor resolves to FinalLayer, so the window joins this layer last
                    // and sits above all three click areas.
                    addActor(pickUpItemWindow);
                    super.clicked(event, x, y);
                }
            });
            addActor(first);
            addActor(sec);
            addActor(bucketArea);
        }
    }
}
