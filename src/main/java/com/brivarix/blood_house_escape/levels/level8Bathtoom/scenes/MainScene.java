/*
 * Builds the main bathroom view: a background with overlays for changes made in other scenes, plus
 * an invisible layer of hotspots that hand navigation to AllLevel8Items. The public setters only
 * reveal an overlay, and hideFish only removes the fish; LockerScene, for one, calls
 * setOpenedLocker once its lock opens. The door is a two-step exit: with "bigBobber" selected a
 * click opens it and saves level 9 progress, and a later click blacks out the screen and finishes
 * the level half a second later.
 */
package com.brivarix.blood_house_escape.levels.level8Bathtoom.scenes;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.levels.level8Bathtoom.AllLevel8Items;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Timer;

public class MainScene extends Group {

	/**
	 * Every overlay but fish starts invisible; openedDoor starts visible at alpha 0 so it can fade
	 * in.
	 */
	private Image backGround, emptyTile1, emptyTile2, water, plunger, openedPan, fish, openedLocker, openedDoor;

	/**
	 * Each setter only turns visibility on, so repeated calls change nothing.
	 */
	public void setTile1() {
		emptyTile1.setVisible(true);
	}

	public void setTile2() {
		emptyTile2.setVisible(true);
	}

	public void setWater() {
		water.setVisible(true);
	}

	public void setPlunger() {
		plunger.setVisible(true);
	}

	public void setOpenedPan() {
		openedPan.setVisible(true);
	}

	public void hideFish() {
		fish.setVisible(false);
	}

	public void setOpenedLocker() {
		openedLocker.setVisible(true);
	}

	/**
	 * Synchronous load: finishLoading returns only once all nine textures can be fetched by the
	 * constructor.
	 */
	private void loadTextures() {
		ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/0.jpg", Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/0-1.png", Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/0-2.png", Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/0-3.png", Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/0-4.png", Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/0-5.png", Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/0-6.png", Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/0-7.png", Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level8/bathroom/0-8.png", Texture.class);
		ZombieQuestGame.getInstance().getManager().finishLoading();
	}

	public MainScene() {
		loadTextures();
		backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/0.jpg", Texture.class));
		emptyTile1 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/0-1.png", Texture.class));
		emptyTile1.setVisible(false);
		emptyTile2 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/0-2.png", Texture.class));
		emptyTile2.setVisible(false);
		water = new Image(ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/0-3.png", Texture.class));
		water.setVisible(false);
		plunger = new Image(ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/0-4.png", Texture.class));
		plunger.setVisible(false);
		openedPan = new Image(ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/0-5.png", Texture.class));
		openedPan.setVisible(false);
		fish = new Image(ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/0-6.png", Texture.class));
		openedLocker = new Image(ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/0-7.png", Texture.class));
		openedLocker.setVisible(false);
		openedDoor = new Image(ZombieQuestGame.getInstance().getManager().get("data/level8/bathroom/0-8.png", Texture.class));
		// Alpha rather than visibility is used so the door can fade in over 0.5 s later.
		openedDoor.addAction(Actions.alpha(0));

		addActor(backGround);
		addActor(emptyTile1);
		addActor(emptyTile2);
		addActor(water);
		addActor(plunger);
		addActor(openedPan);
		addActor(fish);
		addActor(openedLocker);
		addActor(openedDoor);
		// Hotspot layer added last so it takes clicks before any image.
		addActor(new FinalLayer());
	}

	private class FinalLayer extends Group {

		private Actor panArea, lockerArea, tile1Area, tile2Area, bathArea, shelfArea, sinkArea, floorArea, doorArea;
		/**
		 * Stays false until "bigBobber" is used on the door; nothing here resets it.
		 */
		private boolean doorIsOpened;

		public FinalLayer() {
			Actor firstLayer = new Actor();
			// Spans the full 800x425 view beneath the other hotspots, so a tap outside every
			// hotspot just closes the inventory.
			firstLayer.setBounds(0, 0, 800, 425);
			firstLayer.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (AllLevel8Items.getInventory().isOpen()) {
						AllLevel8Items.getInventory().getAnimatedActor().hide();
						AllLevel8Items.getInventory().setClosed();
					}
					super.clicked(event, x, y);
				}
			});

			// Hotspots added later are hit first where they overlap: floorArea wins over panArea
			// at x 421–505, y 97–112 and over bathArea at x 533–549, y 69–112; sinkArea wins over
			// lockerArea at x 163–218, y 201–218; doorArea wins over tile1Area at x 81–86, y
			// 230–342.
			panArea = new Actor();
			panArea.setBounds(404, 97, 101, 104);
			panArea.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// Navigation hotspots leave an open inventory as it is; only the full-view
					// layer and the door close it.
					AllLevel8Items.goFromMainToPan();
					super.clicked(event, x, y);
				}
			});

			lockerArea = new Actor();
			lockerArea.setBounds(163, 201, 85, 135);
			lockerArea.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					AllLevel8Items.goFromMainToLocker();
					super.clicked(event, x, y);
				}
			});

			tile1Area = new Actor();
			tile1Area.setBounds(81, 230, 48, 112);
			tile1Area.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					AllLevel8Items.goFromMainToTile();
					super.clicked(event, x, y);
				}
			});

			tile2Area = new Actor();
			tile2Area.setBounds(510, 291, 134, 92);
			tile2Area.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					AllLevel8Items.goFromMainToTile2();
					super.clicked(event, x, y);
				}
			});

			bathArea = new Actor();
			bathArea.setBounds(533, 69, 161, 138);
			bathArea.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					AllLevel8Items.goFromMainToBath();
					super.clicked(event, x, y);
				}
			});

			shelfArea = new Actor();
			shelfArea.setBounds(254, 247, 135, 84);
			shelfArea.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					AllLevel8Items.goFromMainToShelf();
					super.clicked(event, x, y);
				}
			});

			sinkArea = new Actor();
			sinkArea.setBounds(92, 139, 126, 79);
			sinkArea.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					AllLevel8Items.goFromMainToSink();
					super.clicked(event, x, y);
				}
			});

			floorArea = new Actor();
			floorArea.setBounds(421, 2, 128, 110);
			floorArea.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					AllLevel8Items.goFromMainToFloor();
					super.clicked(event, x, y);
				}
			});

			doorArea = new Actor();
			doorArea.setBounds(9, 108, 77, 291);
			doorArea.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (AllLevel8Items.getInventory().isOpen()) {
						AllLevel8Items.getInventory().getAnimatedActor().hide();
						AllLevel8Items.getInventory().setClosed();
					}
					// Consumes "bigBobber" from both slots and fades in the opened door.
					if (AllLevel8Items.getInventory().getSelectedItemName().equals("bigBobber")) {
						ZombieQuestGame.getSoundManager().playOpenDoor();
						openedDoor.addAction(Actions.alpha(1, 0.5f));
						AllLevel8Items.getInventory().clearMainSlot();
						AllLevel8Items.getInventory().clearInventorySlot("bigBobber");
						// Only ever raises the saved level: a stored 5 becomes 9 and is flushed,
						// while a stored 12 is left alone.
						if (ZombieQuestGame.getPreferences().getInteger("current level") < 9) {
							ZombieQuestGame.getPreferences().putInteger("current level", 9);
							ZombieQuestGame.getPreferences().flush();
						}
						doorIsOpened = true;
					} else if (doorIsOpened) {
						AllLevel8Items.blackOutOn();
						// Starts the blackout first and runs finishLevel 0.5 s later.
						Timer.instance().scheduleTask(new Timer.Task() {
							@Override
							public void run() {
								AllLevel8Items.finishLevel();
							}
						}, 0.5f);
					}
					// The locked-door sound plays only while the door is still shut; once opened,
					// clicks here make no such sound.
					if (!doorIsOpened) ZombieQuestGame.getSoundManager().playClosedDoor();
					super.clicked(event, x, y);
				}
			});

			addActor(firstLayer);
			addActor(panArea);
			addActor(lockerArea);
			addActor(tile1Area);
			addActor(tile2Area);
			addActor(bathArea);
			addActor(shelfArea);
			addActor(sinkArea);
			addActor(floorArea);
			addActor(doorArea);
		}
	}
}
