/*
 * Builds the cellar door close-up as a scene2d group that starts hidden and fully transparent. It
 * stacks a background, an opened-door overlay, back buttons and a top layer of click areas. The
 * constructor loads its two textures synchronously before building images from them. Clicking the
 * lock with bigSecondKey selected opens the door here and on the main scene and raises the saved
 * level. Clicking the lock again once it is open blacks out the screen and finishes the level half
 * a second later.
 */
package com.brivarix.blood_house_escape.levels.level2Cellar2;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.actors.BackButtons;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Timer;

public class DoorScene extends Group{
	
	private Image backGround;
	private Image openedDoor;
	private BackButtons buttons;

	/**
	 * Queues both textures and blocks in finishLoading, so the get calls in the constructor find
	 * them already loaded.
	 */
	public void loadTextures(){
		ZombieQuestGame.getInstance().getManager().load("data/level2/cellar2/1.jpg", Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level2/cellar2/1-1.png", Texture.class);
		ZombieQuestGame.getInstance().getManager().finishLoading();
	}
	
	public DoorScene(){
		loadTextures();
		setVisible(false);
		// Alpha is set to zero at once, so the group stays unseen even after setVisible(true)
		// until its alpha is raised.
		addAction(Actions.alpha(0, 0));
		backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level2/cellar2/1.jpg", Texture.class));
		openedDoor = new Image(ZombieQuestGame.getInstance().getManager().get("data/level2/cellar2/1-1.png", Texture.class));
		openedDoor.setVisible(false);
		buttons = new BackButtons();
		buttons.findActor("backArea").addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				System.out.println("back");
				AllLevel2Items.backFromDoorToMain();
				super.clicked(event, x, y);
			} 	
		});
		addActor(backGround);
		addActor(openedDoor);
		addActor(buttons);
		// Added last because scene2d hit testing checks children from last to first, which gives
		// the click areas priority over the images and buttons.
		addActor(new FinalLayer());
		
	}

	private class FinalLayer extends Group{
		
		/**
		 * Held only by this layer instance and never read back from preferences.
		 */
		private boolean doorIsOpened;
		private Actor first = new Actor();
		private Actor sec;
		private Actor lockArea;
		
		public FinalLayer(){
			// Together with sec this covers x from 0 to 800, except the region x ≥ 719, y < 81,
			// where clicks fall through to the actors underneath.
			first.setBounds(0, 0, 719, 425);
			first.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (AllLevel2Items.getInventory().isOpen()){
						AllLevel2Items.getInventory().getAnimatedActor().hide();
						AllLevel2Items.getInventory().setClosed();
					}
					super.clicked(event, x, y);
				} 	
			});
			
			sec = new Actor();
			sec.setBounds(719, 81, 81, 344);
			sec.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (AllLevel2Items.getInventory().isOpen()){
						AllLevel2Items.getInventory().getAnimatedActor().hide();
						AllLevel2Items.getInventory().setClosed();
					}
					super.clicked(event, x, y);
				} 	
			});
			
			lockArea = new Actor();
			// Added after first, so inside these bounds it takes the click instead of first.
			lockArea.setBounds(352, 116, 141, 192);
			lockArea.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (AllLevel2Items.getInventory().isOpen()){
						AllLevel2Items.getInventory().getAnimatedActor().hide();
						AllLevel2Items.getInventory().setClosed();
					}
					if (AllLevel2Items.getInventory().getSelectedItemName().equals("bigSecondKey")){
						ZombieQuestGame.getSoundManager().playOpenDoor();
						openedDoor.setVisible(true);
						AllLevel2Items.getInventory().clearMainSlot();
						AllLevel2Items.getInventory().clearInventorySlot("bigSecondKey");
						AllLevel2Items.getMainScene().changeOpenedDoorVisible();
						// Only ever raises the saved level: a stored 2 becomes 3, while a stored 4
						// stays 4.
						if (ZombieQuestGame.getPreferences().getInteger("current level") < 3){
							ZombieQuestGame.getPreferences().putInteger("current level", 3);
							ZombieQuestGame.getPreferences().flush();
						}
						doorIsOpened = true;
						
					}else if (doorIsOpened == true){
						AllLevel2Items.blackOutOn();
						Timer.instance().scheduleTask(new Timer.Task() {
							@Override
							public void run() {
								AllLevel2Items.finishLevel();
							}
						}, 0.5f);
					}
					// Checked after both branches, so the click that opens the door has already
					// set doorIsOpened and plays no closed-door sound.
					if (doorIsOpened != true){
						ZombieQuestGame.getSoundManager().playClosedDoor();
					}
                    super.clicked(event, x, y);
				}    	
			});
			
			addActor(first);
			addActor(sec);
			addActor(lockArea);
		}
	}
}
