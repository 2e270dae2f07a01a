/*
 * Builds the main menu as one group holding three scenes, a blackout image and an exit window,
 * with static methods that switch scenes. The scene references are static, so those methods work
 * only after a constructor has run, and each new instance replaces them. Child order sets drawing
 * order, with the exit window on top.
 */
package com.brivarix.blood_house_escape.levels.mainMenu;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.actors.ExitWindow;
import com.brivarix.blood_house_escape.levels.mainMenu.scenes.LevelSelectScene;
import com.brivarix.blood_house_escape.levels.mainMenu.scenes.LoadingScene;
import com.brivarix.blood_house_escape.levels.mainMenu.scenes.MainScene;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class AllMenuItems extends Group {
	private static MainScene mainScene;
	private static Image blackOut;
	private static LevelSelectScene levelSelectScene;
	private static LoadingScene loadingScene;
	private ExitWindow exitWindow;
	
	public static MainScene getMainScene() {
		return mainScene;
	}

	public ExitWindow getExitWindow() {
		return exitWindow;
	}

	public AllMenuItems() {		
		// blackout
		ZombieQuestGame.getInstance().getManager().load("data/menuItems/zzzz.png", Texture.class);
		// finishLoading blocks until the queued texture is loaded, so the get below can return it
		// at once.
		ZombieQuestGame.getInstance().getManager().finishLoading();
		blackOut = new Image(ZombieQuestGame.getInstance().getManager().get("data/menuItems/zzzz.png", Texture.class));
		blackOut.setVisible(false);
		
		// The subclass runs this group's hook before the scene's own handling, so subclasses of
		// AllMenuItems learn when the splash ends.
		mainScene = new MainScene() {
			@Override
			protected void onSplashFinished() {
				AllMenuItems.this.onSplashFinished();
				super.onSplashFinished();
			}
		};
		levelSelectScene = new LevelSelectScene();
		loadingScene = new LoadingScene();
		exitWindow = new ExitWindow();
		
		addActor(mainScene);		
		addActor(levelSelectScene);
		addActor(loadingScene);
		addActor(blackOut);
		addActor(exitWindow);		
	}

	protected void onSplashFinished() {
		
	}

	/**
	 * The loading scene, exit window and blackout texture are not disposed here.
	 */
	public void dispose() {
		mainScene.dispose();
		levelSelectScene.dispose();
	}

	public static void blackOut() {
		blackOut.setVisible(true);
		// Its callers come from a screen already faded to black, and a new image starts opaque:
		// it stays black for 2 s, fades out over 2 s, then hides.
		blackOut.addAction(new SequenceAction(Actions.alpha(1.0f , 2.0f), Actions.alpha(0.0f , 2.0f), Actions.visible(false)));
	}
	
	public static void goFromMainToLvlSelect() {
		mainScene.setVisible(false);
		levelSelectScene.setVisible(true);
		// The dimmer fades to half opacity over half a second.
		levelSelectScene.getBackgroundDimmer().addAction(Actions.alpha(0.5f , 0.5f));
	}
	
	public static void backFromLvlSelectToMain() {
		mainScene.setVisible(true);
		levelSelectScene.setVisible(false);
		// With no duration the alpha drops to zero at once, so the next visit fades up from clear.
		levelSelectScene.getBackgroundDimmer().addAction(Actions.alpha(0.0f));
	}
}
