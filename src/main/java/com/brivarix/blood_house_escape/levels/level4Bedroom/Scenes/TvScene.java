/*
 * Shows a close-up of the TV, where using the remote from the inventory reveals a number image.
 * The constructor loads two textures synchronously and starts the scene hidden at alpha 0. It
 * stacks the background, the number image, the back buttons and FinalLayer, so the hit areas get
 * clicks first. Every FinalLayer area closes an open inventory. tvArea also consumes
 * "bigTvRemote", showing the number and updating the main scene through AllLevel4Items.
 */
package com.brivarix.blood_house_escape.levels.level4Bedroom.Scenes;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.actors.BackButtons;
import com.brivarix.blood_house_escape.levels.level4Bedroom.AllLevel4Items;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class TvScene extends Group {


    private Image backGround;
    /**
     * Revealed once the remote is used on the TV; hidden until then.
     */
    private Image number;
    private BackButtons backButtons;

    /**
     * Queues both textures and blocks in finishLoading, so the get calls in the constructor
     * succeed; it must run before them.
     */
    private void loadTextures() {
        ZombieQuestGame.getInstance().getManager().load("data/level4/bedroom/3.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level4/bedroom/3-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().finishLoading();
    }


    public TvScene() {
        loadTextures();
        // Hidden and at alpha 0, so a later fade-in starts from transparent.
        setVisible(false);
        addAction(Actions.alpha(0));

        backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level4/bedroom/3.jpg", Texture.class));

        number = new Image(ZombieQuestGame.getInstance().getManager().get("data/level4/bedroom/3-1.png", Texture.class));
        number.setVisible(false);

        backButtons = new BackButtons();
        backButtons.findActor("backArea").addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Back clicks only delegate to AllLevel4Items; this scene does not hide itself.
                AllLevel4Items.backFromTvToMain();
                super.clicked(event, x, y);
            }
        });



        addActor(backGround);
        addActor(number);
        addActor(backButtons);
        addActor(new FinalLayer());
    }


    /**
     * Invisible input layer of bounded Actors. tvArea lies inside clickArea's bounds and is added
     * after it, so tvArea is hit first there.
     */
    private class FinalLayer extends Group {

        private Actor clickArea = new Actor();
        private Actor sideArea;
        private Actor tvArea;

        public FinalLayer() {

            // Covers x 0–719, y 0–425; a click on empty space only closes an open inventory.
            clickArea.setBounds(0, 0, 719, 425);
            clickArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {


                    if (AllLevel4Items.getInventory().isOpen()) {
                        AllLevel4Items.getInventory().getAnimatedActor().hide();
                        AllLevel4Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });
            sideArea = new Actor();
            // Right strip from x 719 to 800 above y 81; the bottom-right 81×81 corner stays open
            // for the actors beneath.
            sideArea.setBounds(719, 81, 81, 344);
            sideArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {


                    if (AllLevel4Items.getInventory().isOpen()) {
                        AllLevel4Items.getInventory().getAnimatedActor().hide();
                        AllLevel4Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });

            tvArea = new Actor();
            tvArea.setBounds(258, 184, 299, 198);
            tvArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {


                    if (AllLevel4Items.getInventory().isOpen()) {
                        AllLevel4Items.getInventory().getAnimatedActor().hide();
                        AllLevel4Items.getInventory().setClosed();
                    }

                    // Only a selected "bigTvRemote" works. tvArea is hidden so it cannot fire
                    // again, the number is shown, the main scene is told, and the remote leaves
                    // both the main slot and the inventory. Any other selection only closes the
                    // inventory.
                    if(AllLevel4Items.getInventory().getSelectedItemName().equals("bigTvRemote")){
                        tvArea.setVisible(false);
                        number.setVisible(true);
                        AllLevel4Items.getMainScene().changeTvVisible();
                        AllLevel4Items.getInventory().clearMainSlot();
                        AllLevel4Items.getInventory().clearInventorySlot("bigTvRemote");
                    }

                    super.clicked(event, x, y);
                }
            });

            addActor(clickArea);
            addActor(sideArea);
            addActor(tvArea);
        }
    }

}
