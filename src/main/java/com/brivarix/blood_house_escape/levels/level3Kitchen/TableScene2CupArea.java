/*
 * Builds a kitchen close-up of a cup on a table and lets the player pour a selected water bucket
 * into that cup. The group starts hidden and fully transparent. The constructor loads its two
 * textures synchronously. It then stacks the background, the hidden tea-filled cup image, the back
 * buttons and a transparent click layer, in that order. Every click area in that layer closes the
 * inventory if it is open. Only the cup area also checks the selected item, and on a match it
 * shows the tea image, updates the table scene and removes the bucket from the inventory.
 */
package com.brivarix.blood_house_escape.levels.level3Kitchen;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.actors.BackButtons;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class TableScene2CupArea extends Group {

    private Image backGround;
    private Image cupWithTea;
    private BackButtons backButtons;

    private void loadTextures() {
        ZombieQuestGame.getInstance().getManager().load("data/level3/kitchen/3.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level3/kitchen/3-1.png", Texture.class);
        // finishLoading blocks until both queued textures are loaded; without it the get calls in
        // the constructor would find them not loaded and fail.
        ZombieQuestGame.getInstance().getManager().finishLoading();
    }

    public TableScene2CupArea() {

        loadTextures();

        setVisible(false);
        // A zero-duration alpha action makes the group fully transparent at once, so both its
        // visibility and its alpha must be raised before it can be seen.
        addAction(Actions.alpha(0f, 0f));

        backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/kitchen/3.jpg", Texture.class));
        cupWithTea = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/kitchen/3-1.png", Texture.class));
        // The tea-filled cup stays hidden until the water bucket is used on the cup area.
        cupWithTea.setVisible(false);
        backButtons = new BackButtons();
        // This requires BackButtons to hold a child named backArea; a click there hands navigation
        // to AllLevel3Items.backFromTable2ToTable.
        backButtons.findActor("backArea").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AllLevel3Items.backFromTable2ToTable();
                super.clicked(event, x, y);
            }
        });

        addActor(backGround);
        addActor(cupWithTea);
        addActor(backButtons);
        // Added last, the click layer is drawn and hit-tested above the other children, so inside
        // its bounds it takes clicks before the images and back buttons beneath.
        addActor(new FinalLayer());
    }

    /**
     * Invisible, textureless actors that only serve as click regions; scene2d hit-tests children
     * last-added first, so cupArea wins over first where they overlap.
     */
    private class FinalLayer extends Group {

        private Actor  first, sec, cupArea;
        public FinalLayer() {

            first = new Actor();
            // first and sec together leave the rectangle x 719–800, y 0–81 uncovered, so clicks
            // there reach children added before this layer.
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

            cupArea = new Actor();
            cupArea.setBounds(104, 73, 296, 312);
            cupArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    System.out.println(AllLevel3Items.getInventory().isOpen());
                    if (AllLevel3Items.getInventory().isOpen()) {
                        System.out.println(AllLevel3Items.getInventory().isOpen());
                        AllLevel3Items.getInventory().getAnimatedActor().hide();
                        AllLevel3Items.getInventory().setClosed();
                    }
                    // Only a selected item named bigBucketWithWater fills the cup; any other
                    // selection just closes the inventory as above.
                    if (AllLevel3Items.getInventory().getSelectedItemName().equals("bigBucketWithWater")) {
                        // Hiding the area makes the pour one-shot, because a hidden actor is no
                        // longer hit and later clicks at this spot land on first.
                        cupArea.setVisible(false);
                        cupWithTea.setVisible(true);
                        // Passes the change to the table scene through AllLevel3Items, then
                        // removes the bucket from both the main slot and its inventory slot.
                        AllLevel3Items.getTableScene().changeCupWithTeaVisible();
                        AllLevel3Items.getInventory().clearMainSlot();
                        AllLevel3Items.getInventory().clearInventorySlot("bigBucketWithWater");
                    }
                    super.clicked(event, x, y);
                }
            });
            addActor(first);
            addActor(sec);
            addActor(cupArea);
        }
    }
}
