/*
 * Runs the game as one libGDX Game reached through getInstance. create builds the shared asset
 * manager, sound manager, preferences and sprite batch, then opens the menu. Each level-start
 * method builds a new level screen with that batch, records the level number, shows the screen and
 * starts the ad cycle. startMenu hides the banner and stops the interstitial timer. currentLevel
 * tells disposeLevel which screen to free, and an observer list lets other objects be told to
 * update.
 */
package com.brivarix.blood_house_escape;

import com.brivarix.blood_house_escape.levels.level1Cellar.Level1Screen;
import com.brivarix.blood_house_escape.levels.level2Cellar2.Level2Screen;
import com.brivarix.blood_house_escape.levels.level3Kitchen.Level3Screen;
import com.brivarix.blood_house_escape.levels.level4Bedroom.Level4Screen;
import com.brivarix.blood_house_escape.levels.level5Nursery.Level5Screen;
import com.brivarix.blood_house_escape.levels.level6Loft1.Level6Screen;
import com.brivarix.blood_house_escape.levels.level8Bathtoom.Level8Screen;
import com.brivarix.blood_house_escape.levels.level9Hallway.Level9Screen;
import com.brivarix.blood_house_escape.levels.mainMenu.AllMenuItems;
import com.brivarix.blood_house_escape.levels.mainMenu.MenuScreen;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Timer;

import java.util.ArrayList;
import java.util.Observer;

public class ZombieQuestGame extends Game {

	/**
	 * Last level started, read by disposeLevel; it is 0 before any level, when nothing gets freed.
	 */
	private int currentLevel;
	private Timer timerAds;
	private SpriteBatch batch;

	private Level1Screen level1Screen;
	private Level2Screen level2Screen;
	private Level3Screen level3Screen;
	private Level4Screen level4Screen;
	private Level5Screen level5Screen;
	private Level6Screen level6Screen;
	private Level8Screen level8Screen;
	private Level9Screen level9Screen;
	private MenuScreen menuScreen;

    /**
     * Notified in registration order with null arguments; duplicates are kept and each is called.
     */
    private ArrayList<Observer> observers = new ArrayList<>();
    
	private boolean notFirstLaunch;
	public boolean isNotFirstLaunch() {
		return notFirstLaunch;
	}

	public void setNotFirstLaunch(boolean notFirstLaunch) {
		this.notFirstLaunch = notFirstLaunch;
	}

	private static SoundManager soundManager;
	public static SoundManager getSoundManager() {
		return soundManager;
	}

    public static Preferences preferences;
    public static Preferences getPreferences () {
        return preferences;
    }

    private AssetManager manager;
    public AssetManager getManager () {
        return manager;
    }
	
	public void start1Lvl(){
		currentLevel = 1;
		level1Screen = new Level1Screen(batch);
		setScreen(level1Screen);
		onStartGame(currentLevel);
	}
	
	public void start2Lvl(){
		currentLevel = 2;
		level2Screen = new Level2Screen(batch);
		setScreen(level2Screen);
		onStartGame(currentLevel);
	}
	
	public void start3Lvl(){
		currentLevel = 3;
		level3Screen = new Level3Screen(batch);
		setScreen(level3Screen);
		onStartGame(currentLevel);
	}
	
	public void start4Lvl(){
		level4Screen = new Level4Screen(batch);
		setScreen(level4Screen);
		currentLevel = 4;
		onStartGame(currentLevel);
	}
	
	public void start5Lvl(){
		currentLevel = 5;
		level5Screen = new Level5Screen(batch);
		setScreen(level5Screen);
		onStartGame(currentLevel);
	}
	
	public void start6Lvl(){
		level6Screen = new Level6Screen(batch);
		setScreen(level6Screen);
		currentLevel = 6;
		onStartGame(currentLevel);
	}
	
	public void start8Lvl(){
		level8Screen = new Level8Screen(batch);
		currentLevel = 8;
		setScreen(level8Screen);
		onStartGame(currentLevel);
	}

    public void start9Lvl(){
        level9Screen = new Level9Screen(batch);
        currentLevel = 9;
        setScreen(level9Screen);
        onStartGame(currentLevel);
    }

	/**
	 * showBlockAds needs adsHelper set; the new timer fires an interstitial at once and then again
	 * every 48 seconds until startMenu clears it.
	 */
	protected void onStartGame(int index) {

		adsHelper.showBlockAds();

		timerAds = new Timer();
        // A delay of 0 and an interval of 48 with no repeat count make the task repeat until the
        // timer is cleared.
        timerAds.scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                adsHelper.displayInterstitial();
            }
        }, 0f, 48f);
    }
	
	/**
	 * Called from create, so adsHelper must already be set then; the null check covers a menu
	 * opened before any level started a timer.
	 */
	public void startMenu(){
		adsHelper.hideBlockAds();
		if (timerAds != null) {
		timerAds.clear();
		}
		menuScreen = new MenuScreen(batch);
		setScreen(menuScreen);
	}
	public void disposeLevel(){
		// Frees only the screen for currentLevel; 0, or a number with no case such as 7, does
		// nothing.
		switch (currentLevel) {
	    case 1: level1Screen.dispose();
	        break;
	    case 2: level2Screen.dispose();
	        break;
	    case 3: level3Screen.dispose();
	    	break;
	    case 4: level4Screen.dispose();
	    	break;
	    case 5: level5Screen.dispose();
	    	break;
	    case 6: level6Screen.dispose();
	    	break;
	    case 8: level8Screen.dispose();
	    	break;
        case 9: level9Screen.dispose();
            break;
		}
	}
	
	/**
	 * Opens a new menu, then switches it to level select and starts a blackout.
	 */
	public void startMenuLevelSelect(){
		startMenu();
		AllMenuItems.goFromMainToLvlSelect();
		AllMenuItems.blackOut();
	}

	/**
	 * clear unloads every asset the manager holds, including sounds SoundManager loaded through
	 * it, such as the glass or fly sounds.
	 */
	public void disposeMenu() {
		menuScreen.dispose();
        manager.clear();
        System.out.println("manager cleared");
	}
	
	/**
	 * Private, so the static field below holds the only instance.
	 */
	private ZombieQuestGame () {
        
	}

    /**
     * Made when the class loads, before libGDX calls create, so the fields that create sets are
     * null until then.
     */
    private static ZombieQuestGame game = new ZombieQuestGame();

    public static ZombieQuestGame getInstance () {
        return game;
    }

    /**
     * Set by the launcher; onStartGame and startMenu call it with no null check.
     */
    public IAdsHelper adsHelper;

    @Override
    public void create () {
    	manager = new AssetManager();
    	soundManager = new SoundManager();
    	preferences = Gdx.app.getPreferences("current level");
        // Catching the back key stops the system from handling it, so the game can react to it
        // itself.
        Gdx.input.setCatchBackKey(true);
        batch = new SpriteBatch();
        startMenu();
        // Set after startMenu, so code run while create builds the first menu still reads false.
        notFirstLaunch = true;
    }

    public void registerObserver(final Observer observer) {
        observers.add(observer);
    }

    public void removeObserver(final Observer observer) {
        observers.remove(observer);
    }

    public void notifyObservers() {
        for (final Observer observer : observers)
            observer.update(null, null);
    }
}
