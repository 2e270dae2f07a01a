/*
 * Builds the close-up of the cellar wall, where the hammer reveals a print. It loads its textures
 * and a breaking sound synchronously and starts hidden and transparent. It stacks the background,
 * print, back button and a top layer of click areas. Using the selected hammer on the wall plays
 * the sound, fades the print in here and shows it in the main scene through wallPrintOn. It then
 * removes the hammer from the inventory.
 */
package com.brivarix.blood_house_escape.levels.level1Cellar.scenes;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.actors.BackButtons;
import com.brivarix.blood_house_escape.levels.level1Cellar.AllLevel1Items;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class WallScene extends Group {
	private BackButtons backButtons;
	private Image backGround, print;
	private Sound sound;
	
	/**
	 * The sound loads through the same asset manager as the textures, so finishLoading waits for
	 * it too.
	 */
	public void loadTextures() {
		ZombieQuestGame.getInstance().getManager().load("data/level1/cellar/4.jpg", Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level1/cellar/4-1.png", Texture.class); //отпечаток
		ZombieQuestGame.getInstance().getManager().load("data/sounds/breakWall.mp3", Sound.class);
		ZombieQuestGame.getInstance().getManager().finishLoading();
		System.out.println("22");
	}
	
	public WallScene() {
		loadTextures();
		
		// Hidden and at alpha 0 until code outside this class shows it.
		setVisible(false);
		addAction(Actions.alpha(0f, 0.0f));
		
		
		sound = ZombieQuestGame.getInstance().getManager().get("data/sounds/breakWall.mp3", Sound.class);
		
		backButtons = new BackButtons();
		backButtons.findActor("backArea").addListener(new ClickListener()
		{ 
		      public void clicked(InputEvent event, float x, float y) 
		      {
			    	 AllLevel1Items.backFromWallToMain();
		             super.clicked(event, x, y);
		      }
		});

		backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level1/cellar/4.jpg", Texture.class));
		
		print = new Image(ZombieQuestGame.getInstance().getManager().get("data/level1/cellar/4-1.png", Texture.class));
		// The print stays in the tree at alpha 0 so fades can bring it back; togglePrint reads
		// this alpha.
		print.addAction(Actions.alpha(0f));

		addActor(backGround);
		addActor(print);
		addActor(backButtons);
		addActor(new FinalLayer());
	}
	
	/**
	 * Picks by current alpha: any alpha above 0, even midway through a fade such as 0.3, fades out
	 * over 0.5 seconds, and exactly 0 fades in.
	 */
	public void togglePrint() {
		if (print.getColor().a > 0)
		print.addAction(Actions.alpha(0f, 0.5f));
		else
			print.addAction(Actions.alpha(1f, 0.5f));		
	}


	private class FinalLayer extends Group
	{
		private Actor first = new Actor(), sec, printArea;
		
		public FinalLayer() {
		       
	        // first and sec leave the corner right of x 719 and below y 81 to actors beneath. Both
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
	        
	        sec = new Actor();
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
	        
	        printArea = new Actor();
	        printArea.setBounds(210, 45, 459, 323);
	        printArea.addListener(new ClickListener()
			{
				public void clicked(InputEvent event, float x, float y) {
					if (AllLevel1Items.getInventory().isOpen()) {
						AllLevel1Items.getInventory().getAnimatedActor().hide();
						AllLevel1Items.getInventory().setClosed();
					}
					// bigHummer is the name MainScene gives the hammer on pickup; any other
					// selection changes nothing here.
					if (AllLevel1Items.getInventory().getSelectedItemName().equals("bigHummer")){
		      		  // The sound plays only when the sound manager reports volume on; the visual
		      		  // change happens either way.
		      		  if (!ZombieQuestGame.getSoundManager().isVolumeOff())
		      	    	sound.play();
		      		  // Hiding the area means the wall can be broken only once.
		      		  printArea.setVisible(false);
		      		print.addAction(Actions.alpha(1f, 0.5f));
		        	AllLevel1Items.getMainScene().wallPrintOn();
		        	AllLevel1Items.getInventory().clearInventorySlot("bigHummer");
		        	AllLevel1Items.getInventory().clearMainSlot();
					}
					super.clicked(event, x, y);
				}
			});

			addActor(first);
			addActor(sec);
			addActor(printArea);
		}
	}
}
