/*
 * Shows the locker close-up as a hidden, transparent group whose puzzle runs in three clicks in a
 * fixed order. Clicking the closed locker opens it and reveals the key and a spot for the cage.
 * Placing the selected big cage there shows the mouse in the cage and exposes the key. Clicking
 * the key opens a pick-up window, and clicking that window adds bigSecondKey to the inventory.
 * Each step also turns on the matching overlay on the main scene through AllLevel2Items, and each
 * later click area stays hidden until the step before it enables it.
 */
package com.brivarix.blood_house_escape.levels.level2Cellar2;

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

public class LockerScene extends Group {

    private Image backGround;
    private Image openedLocker;
    private Image key;
    private Image mouseInCage;
    private BackButtons buttons;

    /**
     * Blocks until all five textures are loaded; obj3.png is fetched later for the key pick-up
     * window.
     */
    public void loadTextures() {
        ZombieQuestGame.getInstance().getManager().load("data/level2/cellar2/4.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level2/cellar2/4-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level2/cellar2/4-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level2/cellar2/4-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level2/cellar2/obj3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().finishLoading();
    }

    public LockerScene() {
        loadTextures();
        setVisible(false);
        addAction(Actions.alpha(0, 0));
        backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level2/cellar2/4.jpg", Texture.class));
        // The three overlays start hidden and are revealed only by the click areas in FinalLayer.
        openedLocker = new Image(ZombieQuestGame.getInstance().getManager().get("data/level2/cellar2/4-1.png", Texture.class));
        openedLocker.setVisible(false);
        key = new Image(ZombieQuestGame.getInstance().getManager().get("data/level2/cellar2/4-2.png", Texture.class));
        key.setVisible(false);
        mouseInCage = new Image(ZombieQuestGame.getInstance().getManager().get("data/level2/cellar2/4-3.png", Texture.class));
        mouseInCage.setVisible(false);
        buttons = new BackButtons();
        buttons.findActor("backArea").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AllLevel2Items.backFromLockerToMain();
                super.clicked(event, x, y);
            }
        });
        addActor(backGround);
        addActor(openedLocker);
        addActor(key);
        addActor(mouseInCage);
        addActor(buttons);
        // Added last so its click areas are hit-tested before the images and back buttons beneath
        // it.
        addActor(new FinalLayer());
    }
	
	class FinalLayer extends Group{

		private Actor first = new Actor();
		private Actor sec;
		private Actor lockerArea;
		private Actor putCageArea;
		private Actor keyArea;
		
		public FinalLayer(){
			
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
			
			lockerArea = new Actor();
			lockerArea.setBounds(450, 84, 222, 195);
			lockerArea.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (AllLevel2Items.getInventory().isOpen()){
						AllLevel2Items.getInventory().getAnimatedActor().hide();
						AllLevel2Items.getInventory().setClosed();
					}
					System.out.println("locker area listener");
					// Hiding this area removes it from hit testing, so the opening steps run only
					// once.
					lockerArea.setVisible(false);
					openedLocker.setVisible(true);
					key.setVisible(true);
					putCageArea.setVisible(true);
					AllLevel2Items.getMainScene().changeLockerVisible();
					super.clicked(event, x, y);
				}	
			});
			
			putCageArea = new Actor();
			putCageArea.setBounds(443, 72, 148, 184);
			// Hidden until the locker is opened, and hidden actors are skipped by hit testing.
			putCageArea.setVisible(false);
			putCageArea.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (AllLevel2Items.getInventory().isOpen()){
						AllLevel2Items.getInventory().getAnimatedActor().hide();
						AllLevel2Items.getInventory().setClosed();
					}
					System.out.println("put big cage");
					// Any other selected item name leaves the area active and nothing changes, so
					// the player can try again.
					if (AllLevel2Items.getInventory().getSelectedItemName().equals("bigCage")){
						putCageArea.setVisible(false);
						mouseInCage.setVisible(true);
						keyArea.setVisible(true);
						// Both the main slot and the inventory slot are cleared, so the cage is
						// used up.
						AllLevel2Items.getInventory().clearMainSlot();
						AllLevel2Items.getInventory().clearInventorySlot("bigCage");
						AllLevel2Items.getMainScene().changeBirdCage2Visible();
					}
					super.clicked(event, x, y);
				}	
			});
			
			keyArea = new Actor();
			// Partly overlaps putCageArea (x 443 to 453, y 149 to 208), but it is enabled only
			// after putCageArea has been hidden.
			keyArea.setBounds(411, 149, 42, 59);
			keyArea.setVisible(false);
			keyArea.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					
					// Hidden first so the key can be taken from this area only once.
					keyArea.setVisible(false);
					key.setVisible(false);
					
					if (AllLevel2Items.getInventory().isOpen()){
						AllLevel2Items.getInventory().getAnimatedActor().hide();
						AllLevel2Items.getInventory().setClosed();
					}
					// Uses the texture queued in loadTextures; the same texture goes both to the
					// window and to the new inventory slot.
					Texture texture = ZombieQuestGame.getInstance().getManager().get("data/level2/cellar2/obj3.png");
					PickUpItemWindow pickUpItemWindow = new PickUpItemWindow(texture);
					pickUpItemWindow.addListener(new ClickListener(){
						@Override
						public void clicked(InputEvent event, float x, float y) {
							if (AllLevel2Items.getInventory().isOpen()){
								AllLevel2Items.getInventory().getAnimatedActor().hide();
								AllLevel2Items.getInventory().setClosed();
							}
							// The key enters the inventory only when the window itself is clicked,
							// not when keyArea is; this is the item the lock in DoorScene checks
							// for.
							Inventory.Slots.addSlot("bigSecondKey", texture);
							super.clicked(event, x, y);
						}	
					});
					// This resolves to FinalLayer's addActor, so the window sits on top of all of
					// its click areas.
					addActor(pickUpItemWindow);
					 super.clicked(event, x, y);
				}	
			});
			
			addActor(first);
			addActor(sec);
			addActor(lockerArea);
			addActor(putCageArea);
			addActor(keyArea);
		}
	}
}
