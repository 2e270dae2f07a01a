/*
 * Builds the cellar's main view as a stack of images over a background, with an invisible top
 * layer of click areas that drives play. Textures are loaded synchronously through the game's
 * shared asset manager before any Image is made. Other scenes change this view through the public
 * setters, for example showing the wall print or hiding the stone. The click areas open
 * sub-scenes, hand out the hammer, and open the door with the key, then end the level. Door state
 * lives only in the top layer.
 */
package com.brivarix.blood_house_escape.levels.level1Cellar.scenes;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.actors.Inventory;
import com.brivarix.blood_house_escape.actors.PickUpItemWindow;
import com.brivarix.blood_house_escape.levels.level1Cellar.AllLevel1Items;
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
	 * Only the background, hammer and stone start fully shown; the rest start hidden or
	 * transparent until a setter or the door click reveals them.
	 */
	private Image  backGround, hammer, stone, openedDoor, wallPrint, openedLocker, brokenWindow;


	/**
	 * WallScene calls this after the hammer is used on the wall, so the print also shows in this
	 * view.
	 */
	public void wallPrintOn() {
		wallPrint.setVisible(true);
	}
	
	public void openedLockerOn() {
		openedLocker.setVisible(true);
	}
	
	public void brokenWindowOn() {
		brokenWindow.setVisible(true);
	}
	
	/**
	 * Table2Scene calls this when the stone is taken there, so both views agree.
	 */
	public void stoneOff() {
		stone.setVisible(false);
	}

	/**
	 * Queues every texture this scene uses, then blocks in finishLoading until all are ready, so
	 * the get calls in the constructor find them loaded. obj4 is the hammer's pickup picture and
	 * is not drawn in the scene itself.
	 */
	public void loadTextures(){
		ZombieQuestGame.getInstance().getManager().load("data/level1/cellar/1.jpg", Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level1/cellar/1-1.png", Texture.class); //молоток
		ZombieQuestGame.getInstance().getManager().load("data/level1/cellar/1-2.png", Texture.class); //камень
		ZombieQuestGame.getInstance().getManager().load("data/level1/cellar/1-3.png", Texture.class); //дверь
		ZombieQuestGame.getInstance().getManager().load("data/level1/cellar/1-4.png", Texture.class); //отпечаток
		ZombieQuestGame.getInstance().getManager().load("data/level1/cellar/1-5.png", Texture.class); //открытый шкафчик
		ZombieQuestGame.getInstance().getManager().load("data/level1/cellar/1-6.png", Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level1/cellar/obj4.png", Texture.class);
		ZombieQuestGame.getInstance().getManager().finishLoading();
		System.out.println("11");
	}

	public MainScene() {
		loadTextures();

		backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level1/cellar/1.jpg", Texture.class));
		
		hammer = new Image(ZombieQuestGame.getInstance().getManager().get("data/level1/cellar/1-1.png", Texture.class));
		
		stone = new Image(ZombieQuestGame.getInstance().getManager().get("data/level1/cellar/1-2.png", Texture.class));
		
		openedDoor = new Image(ZombieQuestGame.getInstance().getManager().get("data/level1/cellar/1-3.png", Texture.class));
		// The door stays in the tree at alpha 0 rather than hidden, so the key click can fade it
		// in with an alpha action.
		openedDoor.addAction(Actions.alpha(0f));
		
		wallPrint = new Image(ZombieQuestGame.getInstance().getManager().get("data/level1/cellar/1-4.png", Texture.class));
		wallPrint.setVisible(false);

		openedLocker = new Image(ZombieQuestGame.getInstance().getManager().get("data/level1/cellar/1-5.png", Texture.class));
		openedLocker.setVisible(false);
		
		brokenWindow = new Image(ZombieQuestGame.getInstance().getManager().get("data/level1/cellar/1-6.png", Texture.class));
		brokenWindow.setVisible(false);

		// Adding order is drawing order: later actors are drawn over earlier ones, so the overlays
		// sit above the background.
		addActor(backGround);
		addActor(hammer);
		addActor(stone);
		addActor(openedDoor);
		addActor(wallPrint);
		addActor(openedLocker);
		addActor(brokenWindow);
		
		// Added last, so its click areas are on top and get touches before any image.
		addActor(new FinalLayer());
	}

	
	/**
	 * Invisible hit areas over the scene. Scene2d hit-tests a group's children from last to first,
	 * so the specific areas added after firstLayer take clicks before it.
	 */
	private class FinalLayer extends Group
	{
		
		/**
		 * Set by the first key click. Later door clicks use it to leave the level instead of
		 * playing the locked sound.
		 */
		private boolean doorIsOpened;
		private Actor firstLayer = new Actor();
		private Actor hammerArea, wallArea, table1Area, table2Area, doorArea;

		public FinalLayer() 
		{
			// Covers the whole 800x425 view, so any click outside a hot area just closes an open
			// inventory.
			firstLayer.setBounds(0, 0, 800, 425);
			firstLayer.addListener(new ClickListener()
			{
				public void clicked(InputEvent event, float x, float y) {
					if (AllLevel1Items.getInventory().isOpen()) {
						AllLevel1Items.getInventory().getAnimatedActor().hide();
						AllLevel1Items.getInventory().setClosed();
					}
					super.clicked(event, x, y);
				}
			});
			
			hammerArea = new Actor();
			hammerArea.setBounds(136, 95, 76, 183);
			hammerArea.addListener(new ClickListener()
			{
				public void clicked(InputEvent event, float x, float y) {
					// Hiding the area stops further clicks on it, so the hammer can be taken here
					// only once.
					hammerArea.setVisible(false);
					hammer.addAction(Actions.alpha(0f, 0.5f));
			Texture texture = ZombieQuestGame.getInstance().getManager().get("data/level1/cellar/obj4.png");
			PickUpItemWindow pickUpItemWindow = new PickUpItemWindow(texture);
			// The item enters the inventory only when the pickup window is touched. It goes in as
			// bigHummer, the name WallScene checks for.
			pickUpItemWindow.addListener(new ClickListener()
			{
				public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
							if (AllLevel1Items.getInventory().isOpen()) {
								AllLevel1Items.getInventory().getAnimatedActor().hide();
								AllLevel1Items.getInventory().setClosed();
							}
							Inventory.Slots.addSlot("bigHummer", texture);

						    return super.touchDown (event, x, y, pointer, button);
						}
					});
					addActor(pickUpItemWindow);
					super.clicked(event, x, y);
				}
			});

			wallArea = new Actor();
			wallArea.setBounds(391, 161, 173, 165);
			wallArea.addListener(new ClickListener()
			{
				public void clicked(InputEvent event, float x, float y) {

						AllLevel1Items.goFromMainWall();

					super.clicked(event, x, y);
				}
			});
			
			table1Area = new Actor();
			table1Area.setBounds(565, 108, 65, 90);
			table1Area.addListener(new ClickListener()
			{
				public void clicked(InputEvent event, float x, float y) {
						AllLevel1Items.goFromMainTable1();
					super.clicked(event, x, y);
				}
			});

			table2Area = new Actor();
			table2Area.setBounds(620, 185, 92, 77);
			table2Area.addListener(new ClickListener()
			{
				public void clicked(InputEvent event, float x, float y) {
					AllLevel1Items.goFromMainToTable2();
					super.clicked(event, x, y);
				}
			});

			doorArea = new Actor();
			doorArea.setBounds(258, 105, 127, 226);
			doorArea.addListener(new ClickListener()
			{
				public void clicked(InputEvent event, float x, float y) {
					if (AllLevel1Items.getInventory().isOpen()) {
						AllLevel1Items.getInventory().getAnimatedActor().hide();
						AllLevel1Items.getInventory().setClosed();
					}
					// Trace: with bigKey1 selected, the door fades in, the key is removed and
					// doorIsOpened becomes true. A later click without it falls to the else
					// branch, which ends the level.
					if (AllLevel1Items.getInventory().getSelectedItemName().equals("bigKey1")){
						ZombieQuestGame.getSoundManager().playOpenDoor();
						openedDoor.addAction(Actions.alpha(1f, 0.5f));
						AllLevel1Items.getInventory().clearInventorySlot("bigKey1");
						AllLevel1Items.getInventory().clearMainSlot();
						// Progress only rises: a saved level of 3 stays 3, while a saved 1 becomes
						// 2 and is flushed to storage at once.
						if (ZombieQuestGame.getPreferences().getInteger("current level") < 2){
							ZombieQuestGame.getPreferences().putInteger("current level", 2);
							ZombieQuestGame.getPreferences().flush();
						}

						doorIsOpened = true;
					}
					else {
						if (doorIsOpened){
							AllLevel1Items.blackOutOn();
							// finishLevel runs 0.5 seconds after blackOutOn, on the libGDX Timer,
							// not immediately.
							Timer.instance().scheduleTask(new Timer.Task(){
							@Override
							public void run() {
								AllLevel1Items.finishLevel();	
										}
							} , 0.5f);
						}
					}
					// Still false here only when no key was used and the door was never opened, so
					// the locked-door sound plays.
					if (!doorIsOpened)
						ZombieQuestGame.getSoundManager().playClosedDoor();
					super.clicked(event, x, y);
				}
			});

			addActor(firstLayer);
			addActor(hammerArea);
			addActor(wallArea);
			addActor(table1Area);
			addActor(table2Area);
			addActor(doorArea);
	        
		}
	}
	
}
