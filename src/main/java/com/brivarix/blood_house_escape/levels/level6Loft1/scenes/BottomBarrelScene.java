/*
 * Shows the lower barrel close-up, where placing and turning a tap fills the barrel. Textures and
 * the water sound load synchronously. Then the background, two tap images, three water layers,
 * back buttons and a transparent hit layer are stacked in draw order. The scene starts hidden at
 * zero alpha, and the back area returns to the main scene through AllLevel6Items. Using "bigTap"
 * on the tap area shows the first tap image and enables the turn area. Turning it plays the sound,
 * crossfades to the second tap image and fades the water in. It also tells the top barrel and the
 * main scene to show their water state.
 */
package com.brivarix.blood_house_escape.levels.level6Loft1.scenes;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.actors.BackButtons;
import com.brivarix.blood_house_escape.levels.level6Loft1.AllLevel6Items;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class BottomBarrelScene extends Group {

    private BackButtons backButtons;
    private Sound sound;


    private Image tapPos1;
    private Image tapPos2;
    private Image water1;
    private Image water2;
    private Image water3;
    private Image backGround;

    /**
     * Queues the assets and blocks in finishLoading, so the get calls in the constructor find them
     * loaded.
     */
    private void loadTextures() {
        ZombieQuestGame.getInstance().getManager().load("data/level6/loft/3.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level6/loft/3-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level6/loft/3-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level6/loft/3-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level6/loft/3-4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level6/loft/3-5.png", Texture.class);

        ZombieQuestGame.getInstance().getManager().load("data/sounds/water1.mp3", Sound.class);
        ZombieQuestGame.getInstance().getManager().finishLoading();
    }

    public BottomBarrelScene() {
        loadTextures();
        setVisible(false);
        // The zero-duration alpha action makes the group transparent from the first frame, ready
        // to be faded in when shown.
        addAction(Actions.alpha(0.0f, 0.0f));
        // This depends on loadTextures having run first, because get on an unloaded asset throws.
        sound = ZombieQuestGame.getInstance().getManager().get("data/sounds/water1.mp3", Sound.class);

        backButtons = new BackButtons();
        backButtons.findActor("backArea").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                AllLevel6Items.backFromBotBarToMain();
                super.clicked(event, x, y);
            }
        });

        backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/loft/3.jpg", Texture.class));
        tapPos1 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/loft/3-1.png", Texture.class));
        tapPos1.setVisible(false);
        tapPos2 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/loft/3-2.png", Texture.class));
        tapPos2.setVisible(false);
        // tapPos2 is both hidden and at alpha 0, so the turn handler can show it and fade it in
        // from nothing.
        tapPos2.addAction(Actions.alpha(0.0f));

        water1 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/loft/3-3.png", Texture.class));
        // The water layers stay visible but transparent, and each is faded in separately when the
        // tap is turned.
        water1.addAction(Actions.alpha(0.0f));
        water2 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/loft/3-4.png", Texture.class));
        water2.addAction(Actions.alpha(0.0f));
        water3 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/loft/3-5.png", Texture.class));
        water3.addAction(Actions.alpha(0.0f));

        // Later actors draw on top and are hit-tested first, so FinalLayer, added last, takes taps
        // before the images and back buttons.
        addActor(backGround);
        addActor(tapPos1);
        addActor(tapPos2);
        addActor(water1);
        addActor(water2);
        addActor(water3);
        addActor(backButtons);
        addActor(new FinalLayer());
    }

    /**
     * A layer of transparent hit areas made from plain Actors with bounds. Every handler first
     * closes the inventory if it is open.
     */
    private class FinalLayer extends Group {

        private Actor first;
        private Actor sec;
        private Actor putTapArea;
        private Actor turnTapArea;

        public FinalLayer() {
            first = new Actor();
            // first and sec together cover everything except the square x 719–800, y 0–81, where
            // taps can reach actors below.
            first.setBounds(0, 0, 719, 425);
            first.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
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

            putTapArea = new Actor();
            // Added after first, so it wins taps inside its bounds; that is why it repeats the
            // inventory-closing step itself.
            putTapArea.setBounds(304, 249, 122, 135);
            putTapArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel6Items.getInventory().isOpen()) {
                        AllLevel6Items.getInventory().getAnimatedActor().hide();
                        AllLevel6Items.getInventory().setClosed();
                    }
                    // Only when "bigTap" is selected is the tap placed; any other selection just
                    // closes the inventory.
                    if (AllLevel6Items.getInventory().getSelectedItemName().equals("bigTap")) {
                        // This swaps putTapArea for turnTapArea at nearly the same spot, so the
                        // tap can be placed only once.
                        putTapArea.setVisible(false);
                        tapPos1.setVisible(true);
                        turnTapArea.setVisible(true);
                        // Both the main slot and the "bigTap" inventory slot are cleared, so the
                        // item is used up.
                        AllLevel6Items.getInventory().clearMainSlot();
                        AllLevel6Items.getInventory().clearInventorySlot("bigTap");
                    }
                    super.clicked(event, x, y);
                }
            });

            turnTapArea = new Actor();
            // Hidden actors are skipped by hit testing, so this area only responds after the tap
            // is placed.
            turnTapArea.setVisible(false);
            turnTapArea.setBounds(312, 274, 124, 111);
            turnTapArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel6Items.getInventory().isOpen()) {
                        AllLevel6Items.getInventory().getAnimatedActor().hide();
                        AllLevel6Items.getInventory().setClosed();
                    }
                    // The sound plays unless the sound manager reports volume off.
                    if (!ZombieQuestGame.getSoundManager().isVolumeOff()) sound.play();
                    // Hiding the area first means the fill sequence can run only once.
                    turnTapArea.setVisible(false);
                    // tapPos1 fades out while tapPos2 fades in over the same 0.5 s. tapPos1 stays
                    // visible at alpha 0.
                    tapPos1.addAction(Actions.alpha(0.0f, 0.5f));
                    tapPos2.setVisible(true);
                    tapPos2.addAction(Actions.alpha(1.0f, 0.5f));
                    // All three fades start now, with durations of 1.0, 1.5 and 2.0 s, so the
                    // layers reach full alpha in turn, water1 first.
                    water1.addAction(Actions.alpha(1.0f, 1.0f));
                    water2.addAction(Actions.alpha(1.0f, 1.5f));
                    water3.addAction(Actions.alpha(1.0f, 2.0f));
                    // These calls make the other two scenes match the filled barrel.
                    AllLevel6Items.getTopBarrelScene().changeBackGroundVisible();
                    AllLevel6Items.getMainScene().changeWaterVisible();
                    super.clicked(event, x, y);
                }
            });

            addActor(first);
            addActor(sec);
            addActor(putTapArea);
            addActor(turnTapArea);
        }
    }
}
