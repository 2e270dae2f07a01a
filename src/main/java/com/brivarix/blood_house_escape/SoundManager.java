/*
 * Plays the game's sound effects and looping main theme, and skips each play call while volumeOff
 * is set. Sounds live in four ways. Five effects and the music are made in the constructor and
 * kept. Several more are built on first play and kept. The floor, bars, lamp and lamp-on sounds
 * are made when absent and disposed by a timer task a few seconds after playing. The glass and fly
 * sounds go through the game's AssetManager, so initGlass or initLvl6Sounds must run before the
 * matching play method, which later unloads the asset. One Timer drives these delays and the short
 * replay lock on the inventory sound.
 */
package com.brivarix.blood_house_escape;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Timer;

public class SoundManager {

	private Sound walk;
	private Sound takeItem;
	private Sound putItemToMainSlot;
	private Sound breakGlass;
	private Sound breakWall;
	private Sound breakFloor;
	private Sound cutBars;
	private Sound water1;
	private Sound water2;
	private Sound openDoor;
	private Sound closedDoor;
	private Sound tik;
	private Sound flyDestroyer;
	private Sound flies;
	private Sound phone1;
	private Sound phone2;
	private Sound putLamp;
	private Sound lampOn;
	private Music music;
	private Timer timer;
	/**
	 * When true every play method returns at once and no lazy sound is built; setting it does not
	 * stop sounds or music already playing.
	 */
	private boolean volumeOff;
	/**
	 * Replay lock for the inventory sound, true for half a second after it plays.
	 */
	private boolean isPlaying;
	
	public void setVolumeOff (boolean volumeOff) {
		this.volumeOff = volumeOff;
	}
	public boolean isVolumeOff() {
		return volumeOff;
	}

	private void setNotPlaying () {
		isPlaying = false;
	}
	
	/**
	 * Calls within half a second of a play are dropped: a play at 0.0 s blocks further calls until
	 * the timer task at 0.5 s clears the lock. With volumeOff set, the lock is neither set nor
	 * cleared.
	 */
	public void playPutItemToMainSlot() {
		if (!volumeOff && !isPlaying) {
			putItemToMainSlot.play();
			isPlaying = true;
		timer.scheduleTask(new Timer.Task() {
		    @Override
		    public void run() {
		    	setNotPlaying();
		    	}
				}, 0.5f);
			}
		}
	
	public void playTakeItem() {
		if (!volumeOff) {
			takeItem.play();
		}
	}
	
	public void playWalk() {
		if (!volumeOff) {
			walk.play();
		}
	}
	
	/**
	 * Blocks on finishLoading until the sound is ready; with volumeOff set nothing is loaded, and
	 * playBreakGlass skips under the same flag.
	 */
	public void initGlass() {
		if (!volumeOff) {
			ZombieQuestGame.getInstance().getManager().load("data/sounds/breakGlass.mp3", Sound.class);
			ZombieQuestGame.getInstance().getManager().finishLoading();
			breakGlass = ZombieQuestGame.getInstance().getManager().get("data/sounds/breakGlass.mp3", Sound.class);
		}
	}
	/**
	 * Needs initGlass first; three seconds after playing, the asset is unloaded from the manager,
	 * so a later play needs another initGlass.
	 */
	public void playBreakGlass() {
		if (!volumeOff) {
			breakGlass.play();
			timer.scheduleTask(new Timer.Task() {
			    @Override
			    public void run() {
			    	ZombieQuestGame.getInstance().getManager().unload("data/sounds/breakGlass.mp3");
			    	}
					}, 3f);
		}
	}
	
	public void playBreakFloor() {
		if (!volumeOff) {
			// A fresh Sound for each call; the final local lets the timer dispose this exact
			// instance after three seconds even if a later call has replaced the field.
			breakFloor = Gdx.audio.newSound(Gdx.files.internal("data/sounds/breakFloor.mp3"));
			breakFloor.play();
			final Sound played = breakFloor;
			timer.scheduleTask(new Timer.Task() {
			    @Override
			    public void run() {
			    	played.dispose();
			    	}
					}, 3f);
		}
	}
	
	public void playCutBars() {
		if (!volumeOff) {
			// Same per-call creation and delayed disposal as playBreakFloor.
			cutBars = Gdx.audio.newSound(Gdx.files.internal("data/sounds/cutBars.mp3"));
			cutBars.play();
			final Sound played = cutBars;
			timer.scheduleTask(new Timer.Task() {
			    @Override
			    public void run() {
			    	played.dispose();
			    	}
					}, 3f);
		}
	}
	
	public void playFlyDestroyer() {
		if (!volumeOff) {
			// Plays at 0, 0.5 and 1.0 seconds, because a repeat count of 2 means two runs after
			// the first; the unload at 2 seconds follows the last play, and initLvl6Sounds must
			// have loaded the sound before.
			timer.scheduleTask(new Timer.Task() {
		    @Override
		    public void run() {
		    	flyDestroyer.play();
		    	}
				}, 0f, 0.5f, 2);
			timer.scheduleTask(new Timer.Task() {
			    @Override
			    public void run() {
			    	ZombieQuestGame.getInstance().getManager().unload("data/sounds/flyDestroyer.mp3");
			    	}
					}, 2f);
		}
	}
	
	public void playWater1() {
		if (!volumeOff) {
			// Built on first play and kept for the life of this object, as with the other lazily
			// built sounds below.
			if (water1 == null) {
				water1 = Gdx.audio.newSound(Gdx.files.internal("data/sounds/water1.mp3"));
			}
			water1.play();
		}
	}
	
	public void playTik() {
		if (!volumeOff) {
			if (tik == null) {
				tik = Gdx.audio.newSound(Gdx.files.internal("data/sounds/tik.mp3"));
			}
			tik.play();
		}
	}

	public void playPhone1() {
		if (!volumeOff) {
			if (phone1 == null) {
				phone1 = Gdx.audio.newSound(Gdx.files.internal("data/sounds/phone1.mp3"));
			}
			phone1.play();
		}
	}
	
	public void playPhone2() {
		if (!volumeOff) {
			if (phone2 == null) {
				phone2 = Gdx.audio.newSound(Gdx.files.internal("data/sounds/phone2.mp3"));
			}
			phone2.play();
		}
	}
	
	public void playPutLamp() {
		if (!volumeOff) {
			// Made when absent; the task below releases it five seconds later and clears the
			// field, so the next call after that builds a fresh one.
			if (putLamp == null) {
				putLamp = Gdx.audio.newSound(Gdx.files.internal("data/sounds/putLamp.mp3"));
			}
			putLamp.play();
			final Sound played = putLamp;
			timer.scheduleTask(new Timer.Task() {
			    @Override
			    public void run() {
			    	// A later call may have made a new sound; only the one played here goes.
			    	if (putLamp == played) {
			    		putLamp.dispose();
			    		putLamp = null;
			    	}
			    	}
					}, 5f);
		}
	}
	
	public void playLampOn() {
		if (!volumeOff) {
			if (lampOn == null) {
				lampOn = Gdx.audio.newSound(Gdx.files.internal("data/sounds/lampOn.mp3"));
			}
			lampOn.play();
			final Sound played = lampOn;
			timer.scheduleTask(new Timer.Task() {
			    @Override
			    public void run() {
			    	// A later call may have made a new sound; only the one played here goes.
			    	if (lampOn == played) {
			    		lampOn.dispose();
			    		lampOn = null;
			    	}
			    	}
					}, 5f);
		}
	}
	
	/**
	 * Blocks until the fly sound is loaded; call before playFlyDestroyer, which unloads it two
	 * seconds after it starts.
	 */
	public void initLvl6Sounds() {
		if (!volumeOff) {
			ZombieQuestGame.getInstance().getManager().load("data/sounds/flyDestroyer.mp3", Sound.class);
			ZombieQuestGame.getInstance().getManager().finishLoading();
			flyDestroyer = ZombieQuestGame.getInstance().getManager().get("data/sounds/flyDestroyer.mp3", Sound.class);
		}
	}

	public void playFlies() {
		if (!volumeOff) {
			if (flies == null) {
				flies = Gdx.audio.newSound(Gdx.files.internal("data/sounds/flies.mp3"));
			}
			// Loops without end; nothing in this class stops it, and volumeOff has no effect on a
			// loop already running.
			flies.loop();
		}
	}

	public void playWater2() {
		if (!volumeOff) {
			if (water2 == null) {
				water2 = Gdx.audio.newSound(Gdx.files.internal("data/sounds/water2.mp3"));
			}
			water2.play();
		}
	}
	
	public void playOpenDoor() {
		if (!volumeOff) {
			openDoor.play();
		}
	}
	
	public void playClosedDoor() {
		if (!volumeOff) {
			closedDoor.play();
		}
	}
	
	public void playMainTheme() {
		if (!volumeOff) {
			music.play();
		}
	}
	
	/**
	 * Unlike the play methods, this runs whatever volumeOff holds.
	 */
	public void pauseMainTheme() {
		music.pause();
	}

	/**
	 * Uses Gdx.audio and Gdx.files, so it must be built after libGDX has started, as the game's
	 * create does; the music is set to loop and the replay lock starts clear.
	 */
	public SoundManager () {
		
		walk = Gdx.audio.newSound(Gdx.files.internal("data/sounds/footsteps.mp3"));
		takeItem = Gdx.audio.newSound(Gdx.files.internal("data/sounds/pushToInventory.mp3"));
		putItemToMainSlot = Gdx.audio.newSound(Gdx.files.internal("data/sounds/inventar.mp3"));
		openDoor = Gdx.audio.newSound(Gdx.files.internal("data/sounds/openDoor.mp3"));
		closedDoor = Gdx.audio.newSound(Gdx.files.internal("data/sounds/closedDoor.mp3"));
		music = Gdx.audio.newMusic(Gdx.files.internal("data/sounds/mainTheme.mp3"));
		music.setLooping(true);
		timer = new Timer();
		isPlaying = false;
	}
}
