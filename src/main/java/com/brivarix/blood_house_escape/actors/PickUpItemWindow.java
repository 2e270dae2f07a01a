/*
 * Shows a picked-up item as a popup: a full-width backdrop with the item image laid over it. Any
 * click on the group, the item included, hides the whole popup through the group's setVisible. One
 * constructor also loads the backdrop texture and plays the take-item sound; the other does
 * neither.
 */
package com.brivarix.blood_house_escape.actors;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class PickUpItemWindow extends Group{

    private boolean playSound;
    public TextureActor item;
    TextureActor backdrop;

    private void loadTexture() {
        ZombieQuestGame.getInstance().getManager().load("data/menuItems/okno.png", Texture.class);

        ZombieQuestGame.getInstance().getManager().finishLoading();
    }

    public PickUpItemWindow(Texture item) {
        loadTexture();
        ZombieQuestGame.getSoundManager().playTakeItem();

        // The item spans x 190 to 590 and y 126 to 339 over the 800 by 425 backdrop.
        this.item = new TextureActor(item);
        this.item.setSize(400, 213);
        this.item.setPosition(190, 126);

        this.item.addListener(new ClickListener(){

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // This setVisible belongs to the enclosing group, so it hides the backdrop and the
                // item together.
                setVisible(false);
                super.clicked(event, x, y);
            }
        });
        backdrop = new TextureActor(ZombieQuestGame.getInstance().getManager().get("data/menuItems/okno.png", Texture.class));
        backdrop.setSize(800, 425);
        backdrop.setPosition(0, 0);
        addListener(new ClickListener(){

            @Override
            public void clicked(InputEvent event, float x, float y) {
                setVisible(false);
                super.clicked(event, x, y);
            }
        });
        addActor(backdrop);
        addActor(this.item);
    }

    /**
     * Expects okno.png to be loaded already, since it calls get without loading first, and the
     * manager's get fails for an asset that is not loaded.
     */
    public PickUpItemWindow(Texture item, boolean playSound) {
        this.item = new TextureActor(item);
        this.item.setSize(400, 213);
        this.item.setPosition(190, 126);

        this.item.addListener(new ClickListener(){

            @Override
            public void clicked(InputEvent event, float x, float y) {
                setVisible(false);
                super.clicked(event, x, y);
            }
        });
        backdrop = new TextureActor(ZombieQuestGame.getInstance().getManager().get("data/menuItems/okno.png", Texture.class));
        backdrop.setSize(800, 425);
        backdrop.setPosition(0, 0);
        addListener(new ClickListener(){

            @Override
            public void clicked(InputEvent event, float x, float y) {
                setVisible(false);
                super.clicked(event, x, y);
            }
        });
        addActor(backdrop);
        addActor(this.item);
    }
}
