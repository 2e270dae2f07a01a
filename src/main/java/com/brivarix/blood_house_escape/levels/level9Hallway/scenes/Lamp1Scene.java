/*
 * Shows a close-up of a hallway lamp that can switch from a dark picture to a lit one. The
 * constructor loads two backgrounds and a sound synchronously. It then stacks the dark image, the
 * lit image made transparent, the back button and a FinalLayer of invisible click areas. Clicking
 * the lamp closes the inventory if it is open and asks AllLevel9Items to move on to the second
 * lamp view. lightOn and getSound let other code crossfade to the lit picture and play the lamp
 * sound.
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

public class Lamp1Scene extends Group {

    /**
     * Loaded in the constructor; this class does not play it, it only exposes it through getSound.
     */
    private Sound sound;
    private Image backGround, backGround2;
    private BackButtons backButtons;

    public Sound getSound() {
        return sound;
    }

    /**
     * Crossfades over 0.5 seconds: backGround fades to 0 while backGround2, drawn above it, fades
     * to 1. A repeated call restarts the same fades toward the same end values.
     */
    public void lightOn() {
        backGround.addAction(Actions.alpha(0, 0.5f));
        backGround2.addAction(Actions.alpha(1, 0.5f));
    }

    private void loadTextures() {
        ZombieQuestGame.getInstance().getManager().load("data/level9/hallway/14.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level9/hallway/15.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/sounds/lampOn.mp3", Sound.class);
        // Blocks until all three assets are loaded, since the constructor fetches them right
        // after.
        ZombieQuestGame.getInstance().getManager().finishLoading();
    }

    public Lamp1Scene() {

        loadTextures();

        // Hidden and at alpha 0 until other code shows the scene.
        setVisible(false);
        addAction(Actions.alpha(0, 0));
        sound = ZombieQuestGame.getInstance().getManager().get("data/sounds/lampOn.mp3", Sound.class);

        backButtons = new BackButtons();
        backButtons.findActor("backArea").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AllLevel9Items.backFromLamp1ToMain();
                super.clicked(event, x, y);
            }
        });

        backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/hallway/14.jpg", Texture.class));

        backGround2 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/hallway/15.jpg", Texture.class));
        // alpha with no duration makes the lit image transparent at once, so the dark picture
        // shows until lightOn runs.
        backGround2.addAction(Actions.alpha(0));

        addActor(backGround);
        addActor(backGround2);
        addActor(backButtons);
        addActor(new FinalLayer());
    }

    private class FinalLayer extends Group {

        private Actor lampArea;

        public FinalLayer() {

            Actor first = new Actor();
            // first (0..719 by 0..425) and sec (719..800 by 81..425) only close an open inventory.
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
            // Added after first and sec, so clicks inside 186..420 by 125..384 reach this area
            // instead.
            lampArea.setBounds(186, 125, 234, 259);
            lampArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel9Items.getInventory().isOpen()) {
                        AllLevel9Items.getInventory().getAnimatedActor().hide();
                        AllLevel9Items.getInventory().setClosed();
                    }

                    // This only navigates; nothing here changes the lamp's picture.
                    AllLevel9Items.goFromLamp1ToLamp2();

                    super.clicked(event, x, y);
                }
            });

            addActor(first);
            addActor(sec);
            addActor(lampArea);
        }
    }
}
