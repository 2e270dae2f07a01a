/*
 * Builds the kitchen's main view: a background with bucket, opened-box and opened-door overlays
 * stacked on it, topped by an invisible layer of click rectangles. Most rectangles just pass
 * control to an AllLevel3Items navigation call. The door rectangle takes the selected "bigKey"
 * item, shows the open door and records level progress in preferences. A later click on the opened
 * door blacks out the screen and finishes the level.
 */
package com.brivarix.blood_house_escape.levels.level3Kitchen;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Timer;

public class MainScene extends Group {

	private Image backGround;
	private Image openedBox;
	private Image openedDoor;
	private Image bucket;

	public void hideBucket() {
		bucket.setVisible(false);
	}

	public void changeOpenedBoxVisible() {
		openedBox.setVisible(true);
	}

	/**
	 * Queues the four textures and blocks in finishLoading until all are loaded, so the get calls
	 * in the constructor can succeed right away.
	 */
	private void loadTextures() {
		ZombieQuestGame.getInstance().getManager().load("data/level3/kitchen/1.jpg", Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level3/kitchen/1-1.png", Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level3/kitchen/1-2.png", Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level3/kitchen/1-3.png", Texture.class);
		ZombieQuestGame.getInstance().getManager().finishLoading();
	}

	public MainScene() {
		loadTextures();
		backGround = new Image(
				ZombieQuestGame.getInstance().getManager().get("data/level3/kitchen/1.jpg", Texture.class));
		bucket = new Image(ZombieQuestGame.getInstance().getManager().get(
				"data/level3/kitchen/1-1.png", Texture.class));
		openedBox = new Image(ZombieQuestGame.getInstance().getManager().get(
				"data/level3/kitchen/1-2.png", Texture.class));
		// The opened box and door start hidden; only changeOpenedBoxVisible and a door click with
		// the key turn them on.
		openedBox.setVisible(false);
		openedDoor = new Image(ZombieQuestGame.getInstance().getManager().get(
				"data/level3/kitchen/1-3.png", Texture.class));
		openedDoor.setVisible(false);
		addActor(backGround);
		addActor(bucket);
		addActor(openedBox);
		addActor(openedDoor);
		// FinalLayer is added last, so it is drawn above the images and is hit before them; its
		// rectangles draw nothing and only take input.
		addActor(new FinalLayer());

	}

	private class FinalLayer extends Group {

		private Actor first = new Actor(), sinkArea, tableWithBucketArea,
				sugarArea, jarShelfArea, doorArea, tableArea;
		/**
		 * Carries the door's state between clicks; it is false until the key is used on the door.
		 */
		private boolean doorIsOpened;

		public FinalLayer() {
			// Catch-all covering the whole 800x425 view. Being added first, it sits under every
			// other rectangle, so it only gets clicks that miss them, and it uses them to close an
			// open inventory.
			first.setBounds(0, 0, 800, 425);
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

			// These navigation rectangles do not close the inventory themselves; a hit goes only
			// to the topmost actor, so first never sees these clicks.
			tableArea = new Actor();
			tableArea.setBounds(280, 125, 263, 96);
			tableArea.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					System.out.println("table clicked");
					AllLevel3Items.goFromMainToTable();
					super.clicked(event, x, y);
				}
			});

			tableWithBucketArea = new Actor();
			tableWithBucketArea.setBounds(214, 223, 115, 99);
			tableWithBucketArea.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					System.out.println("table with bucket clicked");
					AllLevel3Items.goFromMainToTableWithBucket();
					super.clicked(event, x, y);
				}
			});

			sinkArea = new Actor();
			sinkArea.setBounds(615, 150, 143, 152);
			sinkArea.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					AllLevel3Items.goFromMainToSink();
					super.clicked(event, x, y);
				}
			});

			jarShelfArea = new Actor();
			jarShelfArea.setBounds(431, 220, 112, 119);
			jarShelfArea.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					AllLevel3Items.goFromMainToJarShelf();
					super.clicked(event, x, y);
				}
			});
			
			sugarArea = new Actor();
			sugarArea.setBounds(337, 222, 89, 104);
			sugarArea.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					AllLevel3Items.goFromMainToSugar();
					super.clicked(event, x, y);
				}
			});
			
			doorArea = new Actor();
			doorArea.setBounds(53, 109, 81, 286);
			doorArea.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (AllLevel3Items.getInventory().isOpen()) {
						AllLevel3Items.getInventory().getAnimatedActor()
								.hide();
						AllLevel3Items.getInventory().setClosed();
					}
					// Case one: the key is selected. The door opens, the key leaves the inventory
					// and doorIsOpened turns true, so the closed-door sound below is skipped.
					if (AllLevel3Items.getInventory().getSelectedItemName()
							.equals("bigKey")) {
						ZombieQuestGame.getSoundManager().playOpenDoor();
						openedDoor.setVisible(true);
						AllLevel3Items.getInventory().clearInventorySlot(
								"bigKey");
						AllLevel3Items.getInventory().clearMainSlot();
						// Progress is only raised: a stored 3 becomes 5 and a stored 7 stays 7. A
						// missing key reads as 0 in libGDX Preferences and is raised to 5; flush
						// writes the change out.
						if (ZombieQuestGame.getPreferences().getInteger(
								"current level") < 5) {
							ZombieQuestGame.getPreferences().putInteger(
									"current level", 5);
							ZombieQuestGame.getPreferences().flush();
						}
						doorIsOpened = true;
					} else if (doorIsOpened) {
						AllLevel3Items.blackOutOn();
						Timer.instance().scheduleTask(new Timer.Task() {
							@Override
							public void run() {
								AllLevel3Items.finishLevel();
							}
						}, 0.5f);						
					}
					// Case three, a click on the still-closed door without the key, is the only
					// case that plays the closed-door sound.
					if (!doorIsOpened) ZombieQuestGame.getSoundManager().playClosedDoor();
					super.clicked(event, x, y);
				}
			});
			
			// Add order sets priority where rectangles overlap, because later ones are hit first.
			// For example, (450, 220.5) lies inside both tableArea and jarShelfArea, and the jar
			// shelf wins.
			addActor(first);
			addActor(tableArea);
			addActor(tableWithBucketArea);
			addActor(sinkArea);
			addActor(jarShelfArea);
			addActor(sugarArea);
			addActor(doorArea);
		}

	}

}
