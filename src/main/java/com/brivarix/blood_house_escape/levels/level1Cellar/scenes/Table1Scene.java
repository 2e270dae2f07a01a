/*
 * Builds the close-up of the first table, with a background, a hidden opened-locker image, a
 * hidden saw, a back button and a top layer of click areas. Textures load synchronously in the
 * constructor, and the scene starts invisible and transparent. Clicking the lock sends play to the
 * lock view. openLock, called from outside, swaps the lock's click area for the saw's. Taking the
 * saw adds bigSaw to the inventory through a pickup window.
 */
package com.brivarix.blood_house_escape.levels.level1Cellar.scenes;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.actors.BackButtons;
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

public class Table1Scene extends Group {
	private BackButtons backButtons;
	private Image backGround, openedLocker, saw;
	private Actor lockArea, sawArea;
	
	/**
	 * Uses lockArea and sawArea, which FinalLayer's constructor assigns as the last step of this
	 * scene's constructor, so it must run after construction. Hiding lockArea makes the lock
	 * unclickable, and showing sawArea lets the saw be taken.
	 */
	public void openLock() {
		openedLocker.setVisible(true);
		saw.setVisible(true);
		lockArea.setVisible(false);
		sawArea.setVisible(true);
	}

	/**
	 * Blocks until the background, the two overlays and obj3, the saw's pickup picture, are in the
	 * shared asset manager.
	 */
	public void loadTextures() {
		ZombieQuestGame.getInstance().getManager().load("data/level1/cellar/3.jpg", Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level1/cellar/3-1.png", Texture.class); //открытый сейф
		ZombieQuestGame.getInstance().getManager().load("data/level1/cellar/3-2.png", Texture.class); //пила
		ZombieQuestGame.getInstance().getManager().load("data/level1/cellar/obj3.png", Texture.class);
		ZombieQuestGame.getInstance().getManager().finishLoading();
		System.out.println("33");
	}
	
	public Table1Scene() {
		loadTextures();
		
		// Starts hidden and at alpha 0; code outside this class must make it visible and fade it
		// in.
		setVisible(false);
		addAction(Actions.alpha(0f, 0.0f));
		backButtons = new BackButtons();
		// Back returns to the main scene. This relies on BackButtons holding an actor named
		// backArea.
		backButtons.findActor("backArea").addListener(new ClickListener()
		{ 
		      public void clicked(InputEvent event, float x, float y) 
		      {
			    	 AllLevel1Items.backFromTable1ToMain();
		             super.clicked(event, x, y);
		      }
		});

		backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level1/cellar/3.jpg", Texture.class));
		
		openedLocker = new Image(ZombieQuestGame.getInstance().getManager().get("data/level1/cellar/3-1.png", Texture.class));
		openedLocker.setVisible(false);
		
		saw = new Image(ZombieQuestGame.getInstance().getManager().get("data/level1/cellar/3-2.png", Texture.class));
		saw.setVisible(false);

		addActor(backGround);
		addActor(openedLocker);
		addActor(saw);
		addActor(backButtons);
		// FinalLayer sits over backButtons, so the back button gets clicks only where no
		// FinalLayer area covers it.
		addActor(new FinalLayer());
	}	

	private class FinalLayer extends Group
	{
		public FinalLayer() {
			
			Actor first = new Actor();
	        // first covers x 0 to 719, and sec covers x 719 to 800 from y 81 up. The corner right
	        // of x 719 and below y 81 is left to actors beneath. Both areas only close an open
	        // inventory.
	        first.setBounds(0, 0, 719, 425);
	        first.addListener(new ClickListener()
			{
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
	        sec.addListener(new ClickListener()
			{
				public void clicked(InputEvent event, float x, float y) {
					if (AllLevel1Items.getInventory().isOpen()) {
						AllLevel1Items.getInventory().getAnimatedActor().hide();
						AllLevel1Items.getInventory().setClosed();
					}
					super.clicked(event, x, y);
				}
			});
	        
	        lockArea = new Actor();
	        lockArea.setBounds(296, 200, 140, 112);
	        lockArea.addListener(new ClickListener()
			{
				public void clicked(InputEvent event, float x, float y) {
					AllLevel1Items.goFromTable1ToLock();
					super.clicked(event, x, y);
				}
			});

	        sawArea = new Actor();
	        // Starts hidden so the saw can't be taken before openLock reveals it.
	        sawArea.setVisible(false);
	        sawArea.setBounds(105, 218, 219, 154);
	        sawArea.addListener(new ClickListener()
			{
				public void clicked(InputEvent event, float x, float y) {
					if (AllLevel1Items.getInventory().isOpen()) {
						AllLevel1Items.getInventory().getAnimatedActor().hide();
						AllLevel1Items.getInventory().setClosed();
					}
					saw.addAction(Actions.alpha(0f, 0.5f));
					// Hidden after one click, so the saw is offered only once.
					sawArea.setVisible(false);
			Texture texture = ZombieQuestGame.getInstance().getManager().get("data/level1/cellar/obj3.png");
			PickUpItemWindow pickUpItemWindow = new PickUpItemWindow(texture);
			// The saw enters the inventory as bigSaw only when the pickup window is touched, not
			// on this click.
			pickUpItemWindow.addListener(new ClickListener()
			{
				public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
							if (AllLevel1Items.getInventory().isOpen()) {
								AllLevel1Items.getInventory().getAnimatedActor().hide();
								AllLevel1Items.getInventory().setClosed();
							}
							
							Inventory.Slots.addSlot("bigSaw", texture);

						    return super.touchDown (event, x, y, pointer, button);
						}
					});
					addActor(pickUpItemWindow);
					super.clicked(event, x, y);
				}
			});

			addActor(first);
			addActor(sec);
			addActor(lockArea);
			addActor(sawArea);
		}
	}
}
