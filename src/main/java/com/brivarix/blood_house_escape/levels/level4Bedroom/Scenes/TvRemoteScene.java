/*
 * Shows a close-up of the TV remote, where the player fits a battery and then a cap, and reports
 * the result to the table scene through AllLevel4Items. The constructor loads four textures
 * synchronously and stacks the background and part images under the back buttons. It adds
 * FinalLayer last, so FinalLayer's hit areas receive clicks first. Within FinalLayer, batteryArea
 * accepts the selected "bigBattery" and then makes capArea clickable. Clicking capArea swaps the
 * loose cap and battery images for the capped-remote image and flags the table scene, and every
 * FinalLayer hit area first closes an open inventory.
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

public class TvRemoteScene extends Group{

    private Image backGround;
    /**
     * Battery drawn inside the remote; hidden until the battery is used, and hidden again once the
     * cap is put on.
     */
    private Image batteryInTvRemote;
    /**
     * Image of the remote with its cap on; it becomes visible only when capArea is clicked.
     */
    private Image capInTvRemote;
    /**
     * The loose cap, shown from the start and hidden when capArea is clicked.
     */
    private Image cap;
    private BackButtons backButtons;


    /**
     * Queues the four scene textures on the shared asset manager and blocks in finishLoading until
     * all are loaded, so the get calls in the constructor find them; it must run before those
     * calls.
     */
    private void loadTextures(){
        ZombieQuestGame.getInstance().getManager().load("data/level4/bedroom/9.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level4/bedroom/9-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level4/bedroom/9-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level4/bedroom/9-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().finishLoading();
    }


    public TvRemoteScene() {
        loadTextures();
        // Starts hidden and fully transparent, so a later fade to alpha 1 starts from 0.
        setVisible(false);
        addAction(Actions.alpha(0));


        backButtons = new BackButtons();
        backButtons.findActor("backArea").addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Back clicks only delegate to AllLevel4Items; this scene does not hide itself.
                AllLevel4Items.backFromTvRemoteToTable();
                super.clicked(event, x, y);
            }
        });


        backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level4/bedroom/9.jpg", Texture.class));
       batteryInTvRemote = new Image(ZombieQuestGame.getInstance().getManager().get("data/level4/bedroom/9-1.png", Texture.class));
       batteryInTvRemote.setVisible(false);
       cap = new Image(ZombieQuestGame.getInstance().getManager().get("data/level4/bedroom/9-2.png", Texture.class));
       capInTvRemote = new Image(ZombieQuestGame.getInstance().getManager().get("data/level4/bedroom/9-3.png", Texture.class));
         capInTvRemote.setVisible(false);



        // Add order is draw and hit order, so FinalLayer's transparent areas sit above every image
        // and the back buttons.
        addActor(backGround);
        addActor(batteryInTvRemote);
        addActor(cap);
        addActor(capInTvRemote);
        addActor(backButtons);
        addActor(new FinalLayer());
    }


    /**
     * Invisible input layer made of plain Actors with bounds and listeners that draw nothing.
     * Children added later are hit first, so once capArea is visible it wins over sideArea and
     * clickArea where they overlap.
     */
    private class FinalLayer extends Group {

        private Actor clickArea = new Actor();
        private Actor sideArea;
        private Actor batteryArea;
        private Actor capArea;

        public FinalLayer() {

            // Covers x 0–719, y 0–425; a click on empty space there only closes an open inventory.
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
            // Covers the right strip from x 719 to 800 above y 81, leaving the bottom-right 81×81
            // corner open so clicks there reach the actors beneath.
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

            batteryArea = new Actor();
            batteryArea.setBounds(160, 79, 246, 273);
            batteryArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {


                    if (AllLevel4Items.getInventory().isOpen()) {
                        AllLevel4Items.getInventory().getAnimatedActor().hide();
                        AllLevel4Items.getInventory().setClosed();
                    }

                    // The battery goes in only when the selected item is "bigBattery". It is then
                    // shown in the remote, the table scene is told, the item leaves both the main
                    // slot and the inventory, and capArea becomes clickable. Any other selection
                    // only closes the inventory.
                    if (AllLevel4Items.getInventory().getSelectedItemName().equals("bigBattery")){
                    batteryInTvRemote.setVisible(true);
                    AllLevel4Items.getTableScene().changeBatteryVisible();
                    AllLevel4Items.getInventory().clearMainSlot();
                    AllLevel4Items.getInventory().clearInventorySlot("bigBattery");
                    // capArea is created after this listener, but the field is read at click time,
                    // when the constructor has already assigned it.
                    capArea.setVisible(true);
                }

                    super.clicked(event, x, y);
                }
            });

            capArea = new Actor();
            capArea.setBounds(547, 204, 227, 195);
            // Hidden, and so never hit, until the battery has been inserted.
            capArea.setVisible(false);
            capArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {


                    if (AllLevel4Items.getInventory().isOpen()) {
                        AllLevel4Items.getInventory().getAnimatedActor().hide();
                        AllLevel4Items.getInventory().setClosed();
                    }

                    // Hiding capArea makes putting the cap on a one-time action.
                    capArea.setVisible(false);

                    cap.setVisible(false);
                    batteryInTvRemote.setVisible(false);
                    capInTvRemote.setVisible(true);
                    // Marks the remote as full on the table scene and then updates that scene's
                    // remote image.
                    AllLevel4Items.getTableScene().setTvRemoteIsFull(true);
                    AllLevel4Items.getTableScene().changeTvRemoteVisible();


                    super.clicked(event, x, y);
                }
            });

            addActor(clickArea);
            addActor(sideArea);
            addActor(batteryArea);
            addActor(capArea);

        }
    }

    /**
     * Fades capInTvRemote's alpha to 1 over 0.5 seconds; it is public so other code can trigger
     * it.
     */
    public void addActionToCap(){
        capInTvRemote.addAction(Actions.alpha(1, 0.5f));
    }


}
