/*
 * Builds the cellar's central view, visible from the start, from a background, four state overlays
 * and a top layer of click areas. The overlays for the opened locker, the opened door and the
 * second bird cage start hidden. DoorScene and LockerScene switch them on through the public
 * methods here as their puzzles advance. Clicking the door, table, bookshelf or locker area asks
 * AllLevel2Items to switch to that close-up. Clicks anywhere else only close an open inventory.
 */
package com.brivarix.blood_house_escape.levels.level2Cellar2;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class MainScene extends Group{

	private Image backGround;
	private Image locker;
	private Image openedDoor;
	private Image birdCage1;
	private Image birdCage2;
	
	/**
	 * Each of these setters changes the visibility of one overlay in one direction only, so the
	 * view keeps the progress made in other scenes.
	 */
	public void hideBirdCage1(){
		birdCage1.setVisible(false);
	}
	public void changeLockerVisible(){
		locker.setVisible(true);
	}
	public void changeOpenedDoorVisible(){
		openedDoor.setVisible(true);
	}
	public void changeBirdCage2Visible(){
		birdCage2.setVisible(true);
	}
	/**
	 * Blocks until all five textures load, so the get calls in the constructor succeed.
	 */
	public void loadTextures(){
		ZombieQuestGame.getInstance().getManager().load("data/level2/cellar2/0.jpg", Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level2/cellar2/0-1.png", Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level2/cellar2/0-2.png", Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level2/cellar2/0-3.png", Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level2/cellar2/0-4.png", Texture.class);
		ZombieQuestGame.getInstance().getManager().finishLoading();
	}
	
	public MainScene() {
		loadTextures();
		backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level2/cellar2/0.jpg", Texture.class));
		locker = new Image(ZombieQuestGame.getInstance().getManager().get("data/level2/cellar2/0-1.png", Texture.class));
		locker.setVisible(false);
		openedDoor = new Image(ZombieQuestGame.getInstance().getManager().get("data/level2/cellar2/0-2.png", Texture.class));
		openedDoor.setVisible(false);
		// birdCage1 is the only overlay shown from the start.
		birdCage1 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level2/cellar2/0-3.png", Texture.class));
		birdCage2 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level2/cellar2/0-4.png", Texture.class));
		birdCage2.setVisible(false);
		addActor(backGround);
		addActor(locker);
		addActor(openedDoor);
		addActor(birdCage1);
		addActor(birdCage2);
		// Added last so scene2d checks its click areas before the images.
		addActor(new FinalLayer());
	}
	
	class FinalLayer extends Group{
		
		private Actor first = new Actor();
		private Actor doorArea;
		private Actor tableArea;
		private Actor booksArea;
		private Actor lockerArea;
		
		public FinalLayer(){
			// Covers the whole 800 by 425 area but is added first, so it takes only clicks that no
			// hotspot claims.
			first.setBounds(0, 0, 800, 425);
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
			
			doorArea = new Actor();
			doorArea.setBounds(293, 210, 123, 156);
			// Unlike first, the hotspots leave an open inventory as it is when switching scenes.
			doorArea.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					Gdx.app.log("door listener", "clicked ");
					AllLevel2Items.goFromMainToDoor();
					super.clicked(event, x, y);
				} 	
			});
			
			tableArea = new Actor();
			// Overlaps doorArea at x 294 to 416, y 210 to 220. Because tableArea is added later it
			// wins there, so a click at (300, 215) opens the table view.
			tableArea.setBounds(294, 94, 231, 126);
			tableArea.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					System.out.println("table clicked");
					AllLevel2Items.goFromMainToTable();
					super.clicked(event, x, y);
				} 	
			});
			
			booksArea = new Actor();
			booksArea.setBounds(672, 299, 112, 50);
			booksArea.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					System.out.println("books area clicked");
					AllLevel2Items.goFromMainToBookshelf();
					super.clicked(event, x, y);
				} 	
			});
			
			lockerArea = new Actor();
			lockerArea.setBounds(640, 23, 131, 95);
			lockerArea.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					System.out.println("locker area clicked");
					AllLevel2Items.goFromMainToLocker();
					super.clicked(event, x, y);
				} 	
			});
			
			addActor(first);
			addActor(doorArea);
			addActor(tableArea);
			addActor(booksArea);
			addActor(lockerArea);
		}
	}
}
