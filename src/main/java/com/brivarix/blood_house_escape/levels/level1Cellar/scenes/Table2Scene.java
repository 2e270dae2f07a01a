/*
 * Builds the close-up of the second table, where the stone can be taken. Textures load
 * synchronously, and the scene starts hidden and transparent. A top layer of click areas sits over
 * the background, the stone and the back button. Taking the stone fades it here and hides it in
 * the main scene through stoneOff. It also opens a pickup window that adds bigStone to the
 * inventory.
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

public class Table2Scene extends Group {
	private BackButtons backButtons;
	private Image backGround, stone;

	/**
	 * finishLoading blocks until all three textures are in the shared asset manager. obj1 is the
	 * stone's pickup picture.
	 */
	public void loadTextures() {
		ZombieQuestGame.getInstance().getManager().load("data/level1/cellar/5.jpg", Texture.class); 
		ZombieQuestGame.getInstance().getManager().load("data/level1/cellar/5-1.png", Texture.class); //камень
		ZombieQuestGame.getInstance().getManager().load("data/level1/cellar/obj1.png", Texture.class);
		ZombieQuestGame.getInstance().getManager().finishLoading();
		System.out.println("55");
	}
	public Table2Scene() {
		loadTextures();
		
		// Hidden and at alpha 0 until code outside this class shows it.
		setVisible(false);
		addAction(Actions.alpha(0f, 0.0f));
		backButtons = new BackButtons();
		backButtons.findActor("backArea").addListener(new ClickListener()
		{ 
		      public void clicked(InputEvent event, float x, float y) 
		      {
			    	 // Back returns to the main scene through the actor named backArea inside
			    	 // BackButtons.
			    	 AllLevel1Items.backFromTable2ToMain();
		             super.clicked(event, x, y);
		      }
		});

		backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level1/cellar/5.jpg", Texture.class));
		
		stone = new Image(ZombieQuestGame.getInstance().getManager().get("data/level1/cellar/5-1.png", Texture.class));

		addActor(backGround);
		addActor(stone);

		addActor(backButtons);
		// Added last so its areas take clicks before the stone or back button beneath.
		addActor(new FinalLayer());
	}

	private class FinalLayer extends Group
	{
		/**
		 * Kept as a field so its own click handler can hide it, which stops a second pickup.
		 */
		private Actor stoneArea;
		public FinalLayer() {
			
			Actor first = new Actor();
	        // first and sec cover everything except the corner right of x 719 and below y 81. Both
	        // only close an open inventory.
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
	        
	        stoneArea = new Actor();
	        stoneArea.setBounds(277, 200, 119, 105);
	        stoneArea.addListener(new ClickListener()
			{
				public void clicked(InputEvent event, float x, float y) {
					if (AllLevel1Items.getInventory().isOpen()) {
						AllLevel1Items.getInventory().getAnimatedActor().hide();
						AllLevel1Items.getInventory().setClosed();
					}
					stoneArea.setVisible(false);
					stone.addAction(Actions.alpha(0f, 0.5f));
		        	// Keeps the main view in step, so the stone vanishes there too. This relies on
		        	// AllLevel1Items already holding a built MainScene.
		        	AllLevel1Items.getMainScene().stoneOff();
			Texture texture = ZombieQuestGame.getInstance().getManager().get("data/level1/cellar/obj1.png");
			PickUpItemWindow pickUpItemWindow = new PickUpItemWindow(texture);
			// bigStone is added when the window is touched, not on this click.
			pickUpItemWindow.addListener(new ClickListener()
			{
				public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
							if (AllLevel1Items.getInventory().isOpen()) {
								AllLevel1Items.getInventory().getAnimatedActor().hide();
								AllLevel1Items.getInventory().setClosed();
							}							
							Inventory.Slots.addSlot("bigStone", texture);

						    return super.touchDown (event, x, y, pointer, button);
						}
					});
					addActor(pickUpItemWindow);
					super.clicked(event, x, y);
				}
			});

			addActor(first);
			addActor(sec);
			addActor(stoneArea);
		}
	}
}
