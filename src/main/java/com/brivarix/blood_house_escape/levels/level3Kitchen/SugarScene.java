/*
 * Builds the sugar close-up, where using the knife on the sugar reveals a key that can then be
 * picked up. A knife click in the sugar rectangle uses up "bigKnife", shows the sugar and key
 * overlays, and enables the key rectangle. Clicking the key rectangle opens a pick-up window that
 * adds "bigKey" to the inventory slots, the item that the main kitchen's door rectangle checks
 * for.
 */
package com.brivarix.blood_house_escape.levels.level3Kitchen;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.actors.BackButtons;
import com.brivarix.blood_house_escape.actors.Inventory;
import com.brivarix.blood_house_escape.actors.PickUpItemWindow;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class SugarScene extends Group {

	private BackButtons backButtons;
	private Image backGround;
	private Image sugar;
	private Image key;

	/**
	 * Blocks in finishLoading so the images, including obj15.png for the pick-up window, are ready
	 * for the constructor's get calls.
	 */
	private void loadTextures() {
		ZombieQuestGame.getInstance().getManager().load("data/level3/kitchen/6.jpg", Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level3/kitchen/6-1.png", Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level3/kitchen/6-2.png", Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level3/kitchen/obj15.png", Texture.class);
		ZombieQuestGame.getInstance().getManager().finishLoading();
	}

	public SugarScene() {
		loadTextures();
		// Starts hidden and fully transparent, like the sink scene, until other code shows it and
		// raises its alpha.
		setVisible(false);
		addAction(Actions.alpha(0));
		backGround = new Image(
				ZombieQuestGame.getInstance().getManager().get("data/level3/kitchen/6.jpg",
						Texture.class));
		sugar = new Image(ZombieQuestGame.getInstance().getManager().get(
				"data/level3/kitchen/6-1.png", Texture.class));
		sugar.setVisible(false);
		key = new Image(ZombieQuestGame.getInstance().getManager().get("data/level3/kitchen/6-2.png",
				Texture.class));
		key.setVisible(false);
		backButtons = new BackButtons();
		backButtons.findActor("backArea").addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AllLevel3Items.backFromSugarSceneToMain();
				super.clicked(event, x, y);
			}
		});
		addActor(backGround);
		addActor(sugar);
		addActor(key);
		addActor(backButtons);
		addActor(new FinalLayer());
	}

	private class FinalLayer extends Group {

		private Actor first = new Actor(), sec, sugArea, keyArea;

		public FinalLayer() {
			// Same layout as the sink scene: first and sec leave the corner at x 719–800, y 0–81
			// open to what lies beneath, and both only close an open inventory.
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

			sugArea = new Actor();
			sugArea.setBounds(100, 51, 309, 283);
			sugArea.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (AllLevel3Items.getInventory().isOpen()) {
						AllLevel3Items.getInventory().getAnimatedActor()
								.hide();
						AllLevel3Items.getInventory().setClosed();
					}
					// Any other selected item does nothing here. With the knife, the knife leaves
					// the inventory and keyArea, hidden until now, becomes clickable; sugArea
					// itself stays active afterwards.
					if (AllLevel3Items.getInventory().getSelectedItemName()
							.equals("bigKnife")) {
						sugar.setVisible(true);
						key.setVisible(true);
						keyArea.setVisible(true);
						AllLevel3Items.getInventory().clearMainSlot();
						AllLevel3Items.getInventory().clearInventorySlot(
								"bigKnife");
					}
					super.clicked(event, x, y);
				}
			});

			keyArea = new Actor();
			// keyArea overlaps the lower part of sugArea and is added after it, so once visible it
			// takes clicks over the key ahead of sugArea.
			keyArea.setBounds(195, 35, 83, 89);
			keyArea.setVisible(false);
			keyArea.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (AllLevel3Items.getInventory().isOpen()) {
						AllLevel3Items.getInventory().getAnimatedActor()
								.hide();
						AllLevel3Items.getInventory().setClosed();
					}
					// Hiding keyArea and the key image first means the key is picked up once. The
					// "bigKey" slot is only added when the window is touched down.
					keyArea.setVisible(false);
					key.setVisible(false);
					final Texture texture = ZombieQuestGame.getInstance().getManager()
							.get("data/level3/kitchen/obj15.png");
					final PickUpItemWindow pickUpItemWindow = new PickUpItemWindow(
							texture);
					pickUpItemWindow.addListener(new ClickListener() {
						@Override
						public boolean touchDown(InputEvent event, float x,
								float y, int pointer, int button) {
							if (AllLevel3Items.getInventory().isOpen()) {
								AllLevel3Items.getInventory().getAnimatedActor()
										.hide();
								AllLevel3Items.getInventory().setClosed();
							}
							Inventory.Slots.addSlot("bigKey", texture);
							return super.touchDown(event, x, y, pointer, button);
						}
					});
					addActor(pickUpItemWindow);
					super.clicked(event, x, y);
				}
			});

			addActor(first);
			addActor(sec);
			addActor(sugArea);
			addActor(keyArea);
		}

	}

}
