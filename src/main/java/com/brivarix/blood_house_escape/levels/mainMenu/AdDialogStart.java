/*
 * Shows a full-screen promotional banner as an 800x480 scene2d group with a close image. Tapping
 * the banner area or releasing the close image calls hide; the banner area also opens a store
 * page. The caller must call dispose to release the two textures this constructor creates.
 */
package com.brivarix.blood_house_escape.levels.mainMenu;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class AdDialogStart extends Group {

	private Texture texture;
	private Texture closeTexture;

	public AdDialogStart() {
		texture = new Texture(Gdx.files.internal("data/banner4.jpg"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Image background = new Image(texture);
		addActor(background);
		
		setSize(800, 480);
		// Centers the banner whatever its file size: a banner 700 wide sits at x = 400 - 350 = 50.
		background.setPosition(400 - background.getWidth()/2, 240 - background.getHeight()/2);
		// A bare Actor draws nothing but still takes touches within its bounds, so it works as a
		// transparent button from (82,57) to (717,435).
		Actor playNow = new Actor();
		playNow.setPosition(82, 57);
		playNow.setSize(635, 378);
		playNow.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				hide();
				Gdx.net.openURI("market://details?id=com.example.game.free.android");
			}
		});
		addActor(playNow);
		
		closeTexture = new Texture(Gdx.files.internal("data/x.png"));
		closeTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Image closeBtn = new Image(closeTexture);
		closeBtn.setPosition(678, 370);
		closeBtn.setOrigin(closeBtn.getWidth()/2, closeBtn.getHeight()/2);
		closeBtn.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Returning true is what makes scene2d deliver the matching touchUp; the scale
				// grows about the centered origin set above.
				event.getListenerActor().setScale(1.2f);
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				event.getListenerActor().setScale(1f);
				hide();
			}
		});
		addActor(closeBtn);
	}
	
	public void hide() {
		// The group fades over 0.5 s and is removed from its parent only after the fade.
		addAction(sequence(fadeOut(0.5f), Actions.run(new Runnable() {
			@Override
			public void run() {
				getParent().removeActor(AdDialogStart.this);
			}
		}), Actions.removeActor()));
	}

	public void dispose() {
		texture.dispose();
		closeTexture.dispose();
	}

}
