/*
 * Wraps Gdx.audio in proxies that record every method called on each Sound created, then drives
 * the sound manager directly. One test expects no Sound to be created once the volume is off. The
 * other plays sounds across waits and expects each disposed once and never played after. A later
 * clear of the asset manager must not dispose them again.
 */
package com.brivarix.blood_house_escape;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;

/**
 * The sound manager's sounds, as libGDX hands them out from here on: what each is asked to do,
 * by file and the order they were made in ("water1.mp3#1").
 */
public class SoundsTest extends PhoneTest {

    /**
     * A TreeMap keeps the keys sorted, so the expected string does not depend on which file was
     * loaded first.
     */
    private final Map<String, List<String>> sounds = new TreeMap<>();

    private void recordSounds() {
        final Audio audio = Gdx.audio;
        // Only audio made after this call is recorded; the real Audio is kept so calls can be
        // forwarded to it.
        Gdx.audio = (Audio) Proxy.newProxyInstance(Audio.class.getClassLoader(), new Class<?>[]{Audio.class},
                (proxy, method, args) -> {
                    Object made = method.invoke(audio, args);
                    if (!(made instanceof Sound)) {
                        return made;
                    }
                    String name = ((FileHandle) args[0]).name();
                    // This counts up to the first free key, so a second load of breakGlass.mp3 is
                    // recorded as breakGlass.mp3#2.
                    int count = 1;
                    while (sounds.containsKey(name + "#" + count)) {
                        count++;
                    }
                    List<String> calls = new ArrayList<>();
                    sounds.put(name + "#" + count, calls);
                    return Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[]{Sound.class},
                            (sound, call, callArgs) -> {
                                // The name is logged before forwarding, so a dispose shows in
                                // order with the plays around it.
                                calls.add(call.getName());
                                return call.invoke(made, callArgs);
                            });
                });
    }

    @Test
    public void noSoundPlaysWhileTheVolumeIsOff() throws Exception {
        start(0);
        // The settings toggle at 513,414 turns the volume off before recording starts.
        play("wait 10.5\ntap 708 80\nwait 0.7\ntap 403 330\nwait 0.5\ntap 513 414\nwait 0.2");
        recordSounds();
        SoundManager soundManager = ZombieQuestGame.getSoundManager();
        soundManager.playWater1();
        soundManager.playWater2();
        soundManager.playPhone1();
        soundManager.playPhone2();
        soundManager.playPutLamp();
        soundManager.playLampOn();
        soundManager.playBreakFloor();
        soundManager.playCutBars();
        soundManager.playFlies();
        play("wait 0.2");
        assertEquals("{}", sounds.toString());
    }

    @Test
    public void eachSoundIsDisposedOnceAndNeverPlayedAfter() throws Exception {
        start(0);
        play("wait 4");
        recordSounds();
        SoundManager soundManager = ZombieQuestGame.getSoundManager();
        soundManager.playPutLamp();
        soundManager.playLampOn();
        play("wait 2");
        soundManager.playPutLamp();
        soundManager.playLampOn();
        play("wait 4");
        soundManager.playPutLamp();
        soundManager.playLampOn();
        soundManager.playBreakFloor();
        soundManager.playCutBars();
        play("wait 1");
        soundManager.playBreakFloor();
        soundManager.playCutBars();
        soundManager.playFlies();
        // Glass breaks in the cellar and again in the nursery; flies die in every play of the loft.
        for (int time = 0; time < 2; time++) {
            // Each pass loads fresh glass and level 6 sounds, which gives the #1 and #2 entries
            // for breakGlass and flyDestroyer.
            soundManager.initGlass();
            soundManager.playBreakGlass();
            soundManager.initLvl6Sounds();
            soundManager.playFlyDestroyer();
            play("wait 3.5");
        }
        play("wait 2");
        // The flies sound loops and is never disposed. The putLamp plays at 0 s and 2 s go to
        // putLamp#1, which is then disposed. The play at 6 s makes putLamp#2.
        assertEquals("{breakFloor.mp3#1=[play, dispose], breakFloor.mp3#2=[play, dispose], "
                + "breakGlass.mp3#1=[play, dispose], breakGlass.mp3#2=[play, dispose], "
                + "cutBars.mp3#1=[play, dispose], cutBars.mp3#2=[play, dispose], flies.mp3#1=[loop], "
                + "flyDestroyer.mp3#1=[play, play, play, dispose], flyDestroyer.mp3#2=[play, play, play, dispose], "
                + "lampOn.mp3#1=[play, play, dispose], lampOn.mp3#2=[play, dispose], "
                + "putLamp.mp3#1=[play, play, dispose], putLamp.mp3#2=[play, dispose]}", sounds.toString());
        // Clearing the asset manager must leave breakGlass#2 with its single dispose.
        ZombieQuestGame.getInstance().getManager().clear();
        assertEquals("[play, dispose]", sounds.get("breakGlass.mp3#2").toString());
    }
}
