/*
 * Builds the cellar window close-up as a group that starts hidden and transparent, stacking two
 * backdrops, the bars and key images, a back button and an invisible click layer. The click layer
 * runs a three-step puzzle. Using the selected "bigStone" on the window cross-fades to the broken
 * backdrop and reveals the bars. Using "bigSaw" on the bars fades them out and enables the key
 * hotspot. Clicking the key opens a pick-up window that adds "bigKey1" to the inventory, and each
 * step switches on the next hotspot only after it succeeds.
 */
package com.brivarix.blood_house_escape.levels.level1Cellar.scenes;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.actors.BackButtons;
import com.brivarix.blood_house_escape.actors.Inventory;
import com.brivarix.blood_house_escape.actors.PickUpItemWindow;
import com.brivarix.blood_house_escape.levels.level1Cellar.AllLevel1Items;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class WindowScene extends Group {

private BackButtons backButtons;
/**
 * backGround2, bars and key start at alpha 0 and are faded in only by the stone click in
 * FinalLayer, which fades backGround out at the same moment.
 */
private Image backGround, backGround2, bars, key;
private Sound cutBars;

/**
 * Queues every texture and the saw sound, then finishLoading blocks until all are in memory; the
 * constructor depends on this because AssetManager.get fails for an asset that has not finished
 * loading.
 */
public void loadTextures(){
    ZombieQuestGame.getInstance().getManager().load("data/level1/cellar/6.jpg", Texture.class);
    ZombieQuestGame.getInstance().getManager().load("data/level1/cellar/6-1.jpg", Texture.class);
    ZombieQuestGame.getInstance().getManager().load("data/level1/cellar/6-2.png", Texture.class);
    ZombieQuestGame.getInstance().getManager().load("data/level1/cellar/6-3.png", Texture.class);
    ZombieQuestGame.getInstance().getManager().load("data/level1/cellar/obj2.png", Texture.class);
    ZombieQuestGame.getInstance().getManager().load("data/sounds/cutBars.mp3", Sound.class);
    ZombieQuestGame.getInstance().getManager().finishLoading();
}


    public WindowScene(){
        loadTextures();
        ZombieQuestGame.getSoundManager().initGlass();
        // Invisible and at zero alpha, so the scene neither draws nor receives input until
        // something else shows it.
        setVisible(false);
        addAction(Actions.alpha(0f, 0));
        cutBars = ZombieQuestGame.getInstance().getManager().get("data/sounds/cutBars.mp3", Sound.class);

        backButtons = new BackButtons();
        backButtons.findActor("backArea").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AllLevel1Items.backFromWindowToMain();

                super.clicked(event, x, y);
            }

        });
backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level1/cellar/6.jpg", Texture.class));
        backGround2 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level1/cellar/6-1.jpg", Texture.class));
        backGround2.addAction(Actions.alpha(0));
        bars = new Image(ZombieQuestGame.getInstance().getManager().get("data/level1/cellar/6-2.png", Texture.class));
bars.addAction(Actions.alpha(0));
        key = new Image(ZombieQuestGame.getInstance().getManager().get("data/level1/cellar/6-3.png", Texture.class));
key.addAction(Actions.alpha(0));
        // Child order is draw order: later actors draw over earlier ones, so the faded-in layers
        // sit above backGround, and FinalLayer, added last, is hit-tested before the images.
        addActor(backGround);
        addActor(backGround2);
        addActor(bars);
        addActor(key);
        addActor(backButtons);
        addActor(new FinalLayer());
    }

    /**
     * Invisible hotspots; scene2d hit-tests the last added visible child first, so keyArea wins
     * over barsArea, which wins over brokeWindowArea, and the two catch-all areas get only clicks
     * outside the active hotspots.
     */
    private class FinalLayer extends Group{
        private Actor brokeWindowArea, barsArea, keyArea;

        public FinalLayer(){
            Actor first = new Actor();
            // first and sec cover the frame around the puzzle: first spans x 0 to 719, and sec
            // picks up at 719 and runs 81 pixels to 800, for y 81 to 425; both only close an open
            // inventory.
            first.setBounds(0, 0, 719, 425);
            first.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel1Items.getInventory().isOpen()) {
                        AllLevel1Items.getInventory().getAnimatedActor().hide();
                        AllLevel1Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });

            Actor sec = new Actor();
            sec.setBounds(719, 81, 81, 344);
            sec.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel1Items.getInventory().isOpen()) {
                        AllLevel1Items.getInventory().getAnimatedActor().hide();
                        AllLevel1Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });
            brokeWindowArea = new Actor();
            brokeWindowArea.setBounds(122, 98, 624, 275);
            brokeWindowArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel1Items.getInventory().isOpen()) {
                        AllLevel1Items.getInventory().getAnimatedActor().hide();
                        AllLevel1Items.getInventory().setClosed();
                    }

                    // Acts only when the stone is the selected item, and any other selection just
                    // closes the inventory. The stone is removed from both the main slot and the
                    // inventory, and brokeWindowArea is hidden so the window cannot break twice.
                    if (AllLevel1Items.getInventory().getSelectedItemName().equals("bigStone")){
                        ZombieQuestGame.getSoundManager().playBreakGlass();
                        brokeWindowArea.setVisible(false);
                        backGround.addAction(Actions.alpha(0, 0.5f));
                        backGround2.addAction(Actions.alpha(1, 0.5f));
                        bars.addAction(Actions.alpha(1, 0.5f));
                        key.addAction(Actions.alpha(1, 0.5f));
                        AllLevel1Items.getInventory().clearMainSlot();
                        AllLevel1Items.getInventory().clearInventorySlot("bigStone");
                        // This is what makes the saw step reachable: barsArea (190..700 by
                        // 125..344) lies inside the window area and, being added later, takes the
                        // clicks there.
                        barsArea.setVisible(true);
                        AllLevel1Items.getMainScene().brokenWindowOn();
                    }

                    super.clicked(event, x, y);
                }
            });
            barsArea = new Actor();
            barsArea.setVisible(false);
            barsArea.setBounds(190, 125, 510, 219);
            barsArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel1Items.getInventory().isOpen()) {
                        AllLevel1Items.getInventory().getAnimatedActor().hide();
                        AllLevel1Items.getInventory().setClosed();
                    }
                    if (AllLevel1Items.getInventory().getSelectedItemName().equals("bigSaw")){
                        // The saw sound is played directly and skipped when the sound manager
                        // reports the volume off, whereas the glass sound goes through the sound
                        // manager.
                        if (!ZombieQuestGame.getSoundManager().isVolumeOff()){
                            cutBars.play();
                        }
                        barsArea.setVisible(false);
                        bars.addAction(Actions.alpha(0, 0.5f));
                        AllLevel1Items.getInventory().clearMainSlot();
                        AllLevel1Items.getInventory().clearInventorySlot("bigSaw");
                            // keyArea (436..550 by 144..241) lies within the bars area and is
                            // switched on only after the bars are cut.
                            keyArea.setVisible(true);
                    }
                    super.clicked(event, x, y);
                }
            });
            keyArea = new Actor();
            keyArea.setBounds(436, 144, 114, 97);
            keyArea.setVisible(false);
            keyArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel1Items.getInventory().isOpen()) {
                        AllLevel1Items.getInventory().getAnimatedActor().hide();
                        AllLevel1Items.getInventory().setClosed();
                    }
                    // Hiding the hotspot first means a second click cannot open another pick-up
                    // window.
                    keyArea.setVisible(false);
                    key.addAction(Actions.alpha(0, 0.5f));
                    // obj2.png was queued in loadTextures, and the same texture becomes the
                    // inventory icon.
                    final Texture texture = ZombieQuestGame.getInstance().getManager().get("data/level1/cellar/obj2.png");
                    PickUpItemWindow pickUpItemWindow = new PickUpItemWindow(texture);
                    pickUpItemWindow.addListener(new ClickListener(){
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            if (AllLevel1Items.getInventory().isOpen()) {
                                AllLevel1Items.getInventory().getAnimatedActor().hide();
                                AllLevel1Items.getInventory().setClosed();
                            }
                            Inventory.Slots.addSlot("bigKey1", texture);
                            return super.touchDown(event, x, y, pointer, button);
                        }
                    });
                    addActor(pickUpItemWindow);
                    super.clicked(event, x, y);
                }
            });

            addActor(first);
            addActor(sec);
            addActor(brokeWindowArea);
            addActor(barsArea);
            addActor(keyArea);
        }
    }
}
