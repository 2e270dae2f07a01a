/*
 * Builds the locker close-up of the bathroom level as a scene2d group that starts hidden and fully
 * transparent. Its textures are loaded through the game's asset manager before any Image is made.
 * Layers stack in add order: background, lock, the opened-locker and screwdriver overlays faded to
 * zero, the back button, and an invisible layer of click areas on top. Using the selected
 * "bigKey8" on the lock fades in both overlays, tells the main scene to show its own opened
 * locker, and enables a pickup area that later puts "bigScrewDriver" into the inventory.
 */
package com.brivarix.blood_house_escape.levels.level8Bathtoom.scenes;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.actors.BackButtons;
import com.brivarix.blood_house_escape.actors.Inventory;
import com.brivarix.blood_house_escape.actors.PickUpItemWindow;
import com.brivarix.blood_house_escape.levels.level8Bathtoom.AllLevel8Items;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class LockerScene extends Group {

	private Image backGround, lock, openedLocker, screwDriver;
	private BackButtons backButtons;

	/**
	 * finishLoading blocks until all five textures are in memory, so the get calls in the
	 * constructor and the later obj9.png lookup find them loaded.
	 */
	private void loadTextures() {
		ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/4.jpg", Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/4-1.png", Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/4-2.png", Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/4-3.png", Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/obj9.png", Texture.class);
		ZombieQuestGame.getInstance().getManager().finishLoading();
	}

	public LockerScene() {
		loadTextures();
		// Nothing here shows until other code makes the group visible and raises its alpha from 0.
		this.setVisible(false);
		this.addAction(Actions.alpha(0));
		backButtons = new BackButtons();
		backButtons.findActor("backArea").addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AllLevel8Items.backFromLockerToMain();
				super.clicked(event, x, y);
			}
		});

		backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/4.jpg", Texture.class));
		lock = new Image(ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/4-1.png", Texture.class));
		openedLocker = new Image(ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/4-2.png", Texture.class));
		// The overlay starts transparent so the locker looks closed until the key is used; the
		// screwdriver below is treated the same way.
		openedLocker.addAction(Actions.alpha(0));
		screwDriver = new Image(ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/4-3.png", Texture.class));
		screwDriver.addAction(Actions.alpha(0));

		addActor(backGround);
		addActor(lock);
		addActor(openedLocker);
		addActor(screwDriver);
		addActor(backButtons);
		// Added last so its click areas are hit before the images and back button beneath.
		addActor(new FinalLayer());
	}

	/**
	 * Holds plain Actors that draw nothing and serve only as hit rectangles.
	 */
	private class FinalLayer extends Group {

		private Actor first = new Actor();
		private Actor sec, keyArea, screwDriverArea;

		public FinalLayer() {

			// first and sec together cover the 800x425 view except the corner x 719–800, y 0–81,
			// the only spot where clicks fall through to the actors below.
			first.setBounds(0, 0, 719, 425);
			first.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// Any tap on empty space closes an open inventory.
					if (AllLevel8Items.getInventory().isOpen()) {
						AllLevel8Items.getInventory().getAnimatedActor().hide();
						AllLevel8Items.getInventory().setClosed();
					}
					super.clicked(event, x, y);
				}
			});

			sec = new Actor();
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

			keyArea = new Actor();
			keyArea.setBounds(513, 155, 88, 88);
			keyArea.addListener(new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (AllLevel8Items.getInventory().isOpen()) {
						AllLevel8Items.getInventory().getAnimatedActor().hide();
						AllLevel8Items.getInventory().setClosed();
					}
					// Only the selected "bigKey8" opens the locker; with any other item the click
					// just closes the inventory.
					if (AllLevel8Items.getInventory().getSelectedItemName().equals("bigKey8")) {
						// Hiding keyArea stops the key being used twice, and enabling
						// screwDriverArea matters because it overlaps the key area (x 513–542, y
						// 198–243).
						keyArea.setVisible(false);
						openedLocker.addAction(Actions.alpha(1, 0.5f));
						screwDriver.addAction(Actions.alpha(1, 0.5f));
						screwDriverArea.setVisible(true);
						AllLevel8Items.getMainScene().setOpenedLocker();
						// Clearing both the main slot and the inventory slot consumes the key.
						AllLevel8Items.getInventory().clearMainSlot();
						AllLevel8Items.getInventory().clearInventorySlot("bigKey8");
					}
					super.clicked(event, x, y);
				}
			});

			screwDriverArea = new Actor();
			screwDriverArea.setBounds(367, 198, 175, 132);
			screwDriverArea.setVisible(false);
			screwDriverArea.addListener(new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (AllLevel8Items.getInventory().isOpen()) {
						AllLevel8Items.getInventory().getAnimatedActor().hide();
						AllLevel8Items.getInventory().setClosed();
					}
					// Hiding the area first makes the pickup one-time, and the screwdriver image
					// is snapped to alpha 0 rather than faded.
					screwDriverArea.setVisible(false);
					screwDriver.addAction(Actions.alpha(0));
					final Texture texture = ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/obj9.png");
					PickUpItemWindow pickUpItemWindow = new PickUpItemWindow(texture);
					// The item enters the inventory only when the pickup window itself is clicked,
					// not when it appears.
					pickUpItemWindow.addListener(new ClickListener() {
						@Override
						public void clicked(InputEvent event, float x, float y) {
							if (AllLevel8Items.getInventory().isOpen()) {
								AllLevel8Items.getInventory().getAnimatedActor().hide();
								AllLevel8Items.getInventory().setClosed();
							}
							Inventory.Slots.addSlot("bigScrewDriver", texture);
							super.clicked(event, x, y);
						}
					});
					// Added to this layer after the click areas, so the window sits above them.
					addActor(pickUpItemWindow);
					super.clicked(event, x, y);
				}
			});

			addActor(first);
			addActor(sec);
			addActor(keyArea);
			addActor(screwDriverArea);
		}
	}

}
