/*
 * Builds the sink close-up, where the water tap and the empty bucket are placed from the inventory
 * and then combined into a bucket of water that goes back into the inventory. The image overlays
 * start hidden and are switched on by clicks in the invisible top layer. The fill step only runs
 * once both the tap and the bucket overlays are showing. Filling hides the sink rectangle and
 * enables the take-bucket rectangle, whose click opens a pick-up window that adds
 * "bigBucketWithWater" to the inventory slots.
 */
package com.brivarix.blood_house_escape.levels.level3Kitchen;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.actors.BackButtons;
import com.brivarix.blood_house_escape.actors.Inventory;
import com.brivarix.blood_house_escape.actors.PickUpItemWindow;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class SinkScene extends Group {
	
	private BackButtons backButtons;
	private Image backGround;
	private Image waterTap;
	private Image bucketInSink;
	private Image bucketInSinkWithWater;
	private Sound sound;
	
	/**
	 * Loads the scene's textures, the pick-up item image and the water sound, blocking until they
	 * are done so the constructor's get calls find them.
	 */
	private void loadTextures() {
		ZombieQuestGame.getInstance().getManager().load("data/level3/kitchen/4.jpg", Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level3/kitchen/4-1.png", Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level3/kitchen/4-2.png", Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level3/kitchen/4-3.png", Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level3/kitchen/obj.png", Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/sounds/water1.mp3", Sound.class);
		ZombieQuestGame.getInstance().getManager().finishLoading();
	}

	public SinkScene() {
		loadTextures();
		// The scene starts hidden and fully transparent, so it shows nothing until other code
		// makes it visible and raises its alpha.
		setVisible(false);
		addAction(Actions.alpha(0));
		sound = ZombieQuestGame.getInstance().getManager().get("data/sounds/water1.mp3", Sound.class);
		backGround = new Image(ZombieQuestGame.getInstance().getManager().get(
				"data/level3/kitchen/4.jpg",
				Texture.class));
		waterTap = new Image(ZombieQuestGame.getInstance().getManager().get(
				"data/level3/kitchen/4-1.png",
				Texture.class));
		waterTap.setVisible(false);
		bucketInSink = new Image(ZombieQuestGame.getInstance().getManager().get(
				"data/level3/kitchen/4-2.png",
				Texture.class));
		bucketInSink.setVisible(false);
		bucketInSinkWithWater = new Image(ZombieQuestGame.getInstance().getManager().get(
				"data/level3/kitchen/4-3.png",
				Texture.class));
		bucketInSinkWithWater.setVisible(false);
		backButtons = new BackButtons();
		backButtons.findActor("backArea").addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AllLevel3Items.backFromSinkToMain();
				super.clicked(event, x, y);
			}
		});
		addActor(backGround);
		addActor(waterTap);
		addActor(bucketInSink);
		addActor(bucketInSinkWithWater);
		addActor(backButtons);
		// FinalLayer is added last, so its rectangles are hit before the images and backButtons.
		addActor(new FinalLayer());
	}

	private class FinalLayer extends Group {

		private Actor first = new Actor(), sec, sinkArea, takeBucketArea;

		public FinalLayer() {
			// first and sec together cover the view except the corner at x 719–800, y 0–81. A
			// click there is not caught by this layer and reaches what lies beneath it, with
			// backButtons added just below.
			first.setBounds(0, 0, 719, 425);
			first.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (AllLevel3Items.getInventory().isOpen()) {
						AllLevel3Items.getInventory().getAnimatedActor()
								.hide();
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
						AllLevel3Items.getInventory().getAnimatedActor()
								.hide();
						AllLevel3Items.getInventory().setClosed();
					}
					super.clicked(event, x, y);
				}
			});

			sinkArea = new Actor();
			sinkArea.setBounds(412, 37, 229, 174);
			sinkArea.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (AllLevel3Items.getInventory().isOpen()) {
						AllLevel3Items.getInventory().getAnimatedActor()
								.hide();
						AllLevel3Items.getInventory().setClosed();
					}
					
					// Each click does one thing: it places the tap, places the bucket, or fills
					// the bucket when neither item is selected and both are already placed. The
					// tap and the bucket can go in either order, and filling takes one more click
					// after both are in.
					if (AllLevel3Items.getInventory().getSelectedItemName()
							.equals("bigWaterTap")) {
						waterTap.setVisible(true);
						AllLevel3Items.getInventory().clearInventorySlot(
								"bigWaterTap");
						AllLevel3Items.getInventory().clearMainSlot();
					} else if (AllLevel3Items.getInventory()
							.getSelectedItemName().equals("bigBucket")) {
						bucketInSink.setVisible(true);
						AllLevel3Items.getInventory().clearInventorySlot(
								"bigBucket");
						AllLevel3Items.getInventory().clearMainSlot();
					} else if (waterTap.isVisible() && bucketInSink.isVisible()) {
						// Hiding sinkArea stops a second fill. takeBucketArea overlaps the sink
						// rectangle and was added after it, so it now takes the pick-up click.
						if (!ZombieQuestGame.getSoundManager().isVolumeOff()) sound.play();
						sinkArea.setVisible(false);
						takeBucketArea.setVisible(true);						
						// The two alpha actions run in order on the next frame. The first snaps
						// alpha to 0, then the second fades it from 0 to 1 over 0.5 seconds, so
						// the filled bucket fades in.
						bucketInSinkWithWater.addAction(Actions.alpha(0));
						bucketInSinkWithWater.setVisible(true);
						bucketInSinkWithWater.addAction(Actions.alpha(1, 0.5f));
					}

					super.clicked(event, x, y);
				}
			});

			takeBucketArea = new Actor();
			takeBucketArea.setBounds(458, 70, 122, 167);
			takeBucketArea.setVisible(false);
			takeBucketArea.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (AllLevel3Items.getInventory().isOpen()) {
						AllLevel3Items.getInventory().getAnimatedActor()
								.hide();
						AllLevel3Items.getInventory().setClosed();
					}
					// Removes both bucket overlays and disables this rectangle; nothing in this
					// scene shows them again, so the bucket is taken once.
					takeBucketArea.setVisible(false);
					bucketInSinkWithWater.setVisible(false);
					bucketInSink.setVisible(false);
					final Texture texture = ZombieQuestGame.getInstance().getManager()
							.get("data/level3/kitchen/obj.png");
					final PickUpItemWindow pickUpItemWindow = new PickUpItemWindow(
							texture);
					// The item enters the inventory on a touch-down on the window, not on this
					// click. The window is added to FinalLayer last, so it sits above all of its
					// rectangles.
					pickUpItemWindow.addListener(new ClickListener() {
						@Override
						public boolean touchDown(InputEvent event, float x,
								float y, int pointer, int button) {
							if (AllLevel3Items.getInventory().isOpen()) {
								AllLevel3Items.getInventory().getAnimatedActor()
										.hide();
								AllLevel3Items.getInventory().setClosed();
							}
							Inventory.Slots.addSlot("bigBucketWithWater", texture);
							return super.touchDown(event, x, y, pointer, button);
						}
					});
					addActor(pickUpItemWindow);
					super.clicked(event, x, y);
				}
			});

			addActor(first);
			addActor(sec);
			addActor(sinkArea);
			addActor(takeBucketArea);
		}

	}

}
