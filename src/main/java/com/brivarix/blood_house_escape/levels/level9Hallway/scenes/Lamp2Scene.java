/*
 * Shows a scene in which the player places a lamp item taken from the inventory. The constructor
 * loads its textures and sound, then stacks four children: the background, a fully transparent
 * lamp image, the back buttons and a top layer of invisible touch regions. A click in the lamp
 * region while "bigLamp" is the selected item plays the sound unless volume is off, fades the lamp
 * in, sets lampPut and removes the item from the inventory. Every region first closes the
 * inventory if it is open, and the back area calls AllLevel9Items.backFromLamp2ToLamp1().
 */
package com.brivarix.blood_house_escape.levels.level9Hallway.scenes;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.actors.BackButtons;
import com.brivarix.blood_house_escape.levels.level9Hallway.AllLevel9Items;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Scene where the selected "bigLamp" inventory item is placed. lampPut becomes true once that
 * happens, and nothing in this class sets it back to false.
 */
public class Lamp2Scene extends Group {

    private BackButtons backButtons;
    private Image backGround;
    private Image lamp;
    private Sound sound;
    public boolean lampPut;

    /**
     * Returns the sound fetched in the constructor, so it is non-null once construction has
     * finished.
     */
    public Sound getSound() {
        return sound;
    }

    /**
     * Queues the two images and the sound on the shared asset manager, then blocks in
     * finishLoading so the get calls in the constructor can fetch them right away.
     */
    private void loadTextures() {
        ZombieQuestGame.getInstance().getManager().load("data/level9/hallway/16.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/hallway/17.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/sounds/putLamp.mp3", Sound.class);
        ZombieQuestGame.getInstance().getManager().finishLoading();
    }

    public Lamp2Scene() {
        loadTextures();
        // The scene starts both hidden and at zero alpha (a zero-length action applied on the next
        // act), so code outside this class has to change both before it can be seen or touched.
        setVisible(false);
        addAction(Actions.alpha(0.0f, 0.0f));
        sound = ZombieQuestGame.getInstance().getManager().get("data/sounds/putLamp.mp3", Sound.class);


        backButtons = new BackButtons();

        backButtons.findActor("backArea").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AllLevel9Items.backFromLamp2ToLamp1();
                super.clicked(event, x, y);
            }
        });


        backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/hallway/16.jpg", Texture.class));
        lamp = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/hallway/17.png", Texture.class));
        // The lamp image is in place from the start but stays invisible until a successful
        // placement fades it in.
        lamp.addAction(Actions.alpha(0));

        addActor(backGround);
        addActor(lamp);
        addActor(backButtons);
        // Added last, so it draws above the other children and scene2d hit-tests it before them;
        // its plain Actors draw nothing.
        addActor(new FinalLayer());
    }

    private class FinalLayer extends Group {

        private Actor lampArea;

        public FinalLayer() {

            Actor first = new Actor();
            // Spans x 0–719, y 0–425, and with sec at x 719–800, y 81–425 it only closes an open
            // inventory; touches in the uncovered strip below y 81 at the right edge pass to lower
            // actors.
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

            lampArea = new Actor();
            // This area lies inside first but is added after it, so scene2d hit-tests it first and
            // clicks here reach this listener instead.
            lampArea.setBounds(393, 168, 243, 209);
            lampArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel9Items.getInventory().isOpen()) {
                        AllLevel9Items.getInventory().getAnimatedActor().hide();
                        AllLevel9Items.getInventory().setClosed();
                    }
                    // Only the exact name "bigLamp" triggers placement; with any other selection
                    // the click just closes an open inventory.
                    if (AllLevel9Items.getInventory().getSelectedItemName().equals("bigLamp")) {
                        if (!(ZombieQuestGame.getSoundManager().isVolumeOff())) {
                            sound.play();
                        }
                        // A hidden actor takes no touches, so later clicks here fall through to
                        // first and the lamp cannot be placed a second time.
                        lampArea.setVisible(false);
                        // The lamp fades from alpha 0 to 1 over 0.5 seconds.
                        lamp.addAction(Actions.alpha(1.0f, 0.5f));
                        lampPut = true;
                        // The item is removed from its inventory slot and the main slot is cleared
                        // only after lampPut is set.
                        AllLevel9Items.getInventory().clearInventorySlot("bigLamp");
                        AllLevel9Items.getInventory().clearMainSlot();
                    }
                    super.clicked(event, x, y);
                }
            });

            addActor(first);
            addActor(sec);
            addActor(lampArea);
        }
    }
}
