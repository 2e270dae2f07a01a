/*
 * Builds a bathroom close-up with one wall tile that opens when clicked while "bigScrewDriver" is
 * the selected inventory item. The opened picture layer exists from the start at alpha 0 and is
 * faded in on success. After that, the tool is removed from the inventory and the main scene is
 * told through setTile1. Other clicks in the scene only close an open inventory or, through the
 * back buttons, return to the main scene.
 */
package com.brivarix.blood_house_escape.levels.level8Bathtoom.scenes;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.actors.BackButtons;
import com.brivarix.blood_house_escape.levels.level8Bathtoom.AllLevel8Items;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class TileScene extends Group {

    private BackButtons backButtons;
    private Image backGround, pictures;

    /**
     * finishLoading blocks until both textures are loaded, which the constructor's get calls
     * depend on.
     */
    private void loadTextures() {
        ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/5.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/5-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().finishLoading();
    }

    public TileScene() {

        loadTextures();
        setVisible(false);
        addAction(Actions.alpha(0,0));
        backButtons = new BackButtons();
        backButtons.findActor("backArea").addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                AllLevel8Items.backFromTileToMain();
                super.clicked(event, x, y);
            }
        });
        backGround = new Image((Texture) ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/5.jpg"));
        pictures = new Image((Texture) ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/5-1.png"));
        // pictures stays in the tree at alpha 0 rather than being hidden, so the later alpha
        // action alone is enough to reveal it.
        pictures.addAction(Actions.alpha(0));
        addActor(backGround);
        addActor(pictures);
        addActor(backButtons);
        addActor(new FinalLayer());
    }

    /**
     * Invisible hit areas layered above the images: first and sec only close the inventory, and
     * tileArea, added last, takes touches where the areas overlap.
     */
    private class FinalLayer extends Group {

        private Actor tileArea;

        public FinalLayer() {

            Actor first = new Actor();
            first.setBounds(0, 0, 719, 425);
            first.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel8Items.getInventory().isOpen()) {
                        AllLevel8Items.getInventory().getAnimatedActor().hide();
                        AllLevel8Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });
            Actor sec = new Actor();
            sec.setBounds(719, 81, 81, 344);
            sec.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel8Items.getInventory().isOpen()) {
                        AllLevel8Items.getInventory().getAnimatedActor().hide();
                        AllLevel8Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });

            tileArea = new Actor();
            tileArea.setBounds(195, 110, 369, 244);
            tileArea.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel8Items.getInventory().isOpen()) {
                        AllLevel8Items.getInventory().getAnimatedActor().hide();
                        AllLevel8Items.getInventory().setClosed();
                    }
                    // With any other selected item, the tile is left untouched and the click only
                    // closes the inventory.
                    if (AllLevel8Items.getInventory().getSelectedItemName().equals("bigScrewDriver")) {
                        // Hiding tileArea lets this branch run only once; removing the tool from
                        // both its inventory slot and the main slot uses it up.
                        tileArea.setVisible(false);
                        pictures.addAction(Actions.alpha(1f, 0.5f));
                        AllLevel8Items.getInventory().clearInventorySlot("bigScrewDriver");
                        AllLevel8Items.getInventory().clearMainSlot();
                        AllLevel8Items.getMainScene().setTile1();
                    }
                    super.clicked(event, x, y);
                }
            });

            addActor(first);
            addActor(sec);
            addActor(tileArea);
        }

    }
}
