/*
 * Stand-in for the phone that runs the game: Robolectric is the Android host, a GL20 that draws
 * nothing is the GPU, and an 800x480 touch screen and a BACK key deliver MotionEvents and KeyEvents
 * to libGDX's view. Frames run every 16 ms of real time, with Robolectric's clock moved along.
 * It keeps the app's saved data (shared_prefs) between runs in the folder that -Ddata names.
 * Run: main (input file in -Dinput, one step a line: wait S, tap X Y, drag X1 Y1 X2 Y2, key back).
 */
package com.brivarix.blood_house_escape.phone;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.brivarix.blood_house_escape.AndroidLauncher;
import com.brivarix.blood_house_escape.ZombieQuestGame;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Phone {

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(Phone.class).wasSuccessful() ? 0 : 1);
    }

    /** The start command: plays the input file, or runs 15 seconds without one. */
    @Test
    public void run() throws Exception {
        String input = System.getProperty("input", "");
        File data = new File(System.getProperty("data", "phone-data"), "shared_prefs");
        File prefs = RuntimeEnvironment.getApplication().getSharedPreferencesPath("x").getParentFile();
        if (data.isDirectory()) {
            copy(data, prefs);
        }
        start();
        if (input.isEmpty()) {
            waitSeconds(15);
        } else {
            play(Files.readAllLines(new File(input).toPath()));
        }
        say("screen on show: " + screen());
        say("saved current level: " + ZombieQuestGame.getPreferences().getInteger("current level"));
        Class.forName("android.app.QueuedWork").getMethod("waitToFinish").invoke(null);
        copy(prefs, data);
    }

    private static void copy(File from, File to) throws Exception {
        to.mkdirs();
        for (File f : from.exists() ? from.listFiles() : new File[0]) {
            Files.copy(f.toPath(), new File(to, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    public AndroidLauncher activity;
    public final List<String> links = new ArrayList<>();
    public Boolean bannerShows, musicPlays;
    public boolean closed;
    private long started;
    private String screen;
    private AndroidGraphics graphics;
    private javax.microedition.khronos.opengles.GL10 gl;
    private long last;
    private Field banner, musics;

    /** Starts the app as the launcher would: a new process, the activity, its surface. */
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        // Every media source is given a duration of 3600000 ms and a preparation delay of 0,
        // whatever the file holds, unlike a real MediaPlayer, which reads the length from the
        // data.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        Constructor<ZombieQuestGame> fresh = ZombieQuestGame.class.getDeclaredConstructor();
        fresh.setAccessible(true);
        Field game = ZombieQuestGame.class.getDeclaredField("game");
        game.setAccessible(true);
        game.set(null, fresh.newInstance());
        activity = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        graphics = (AndroidGraphics) Gdx.graphics;
        banner = AndroidLauncher.class.getDeclaredField("banner");
        banner.setAccessible(true);
        musics = Class.forName("com.badlogic.gdx.backends.android.DefaultAndroidAudio").getDeclaredField("musics");
        musics.setAccessible(true);
        int[] ids = {1};
        // This proxy stands in for the GPU and draws nothing. glGetString always answers "OpenGL
        // ES 2.0", and other string queries give an empty string. glGen and glCreate calls hand
        // out a rising counter starting at 1. Other calls give 0, false or null. A real OpenGL ES
        // driver reports its own strings, names and values.
        Object gpu = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{GL20.class, javax.microedition.khronos.opengles.GL10.class}, (proxy, method, args) -> {
                    String name = method.getName();
                    Class<?> type = method.getReturnType();
                    if (name.equals("glGetString")) return "OpenGL ES 2.0";
                    if (type == String.class) return "";
                    if (name.startsWith("glGen") || name.startsWith("glCreate")) {
                        if (args != null && args.length > 0 && args[args.length - 1] instanceof java.nio.IntBuffer) {
                            java.nio.IntBuffer buffer = (java.nio.IntBuffer) args[args.length - 1];
                            buffer.put(buffer.position(), ids[0]++);
                        }
                        if (type == int.class) return ids[0]++;
                    }
                    // Compile and link status are always reported as 1 (success), so a faulty
                    // shader or program never fails here as it would on a real driver. Any other
                    // parameter asked of these two calls, such as an info log length, reads 0.
                    if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                        java.nio.IntBuffer buffer = (java.nio.IntBuffer) args[2];
                        int pname = (Integer) args[1];
                        buffer.put(buffer.position(), pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
                        return null;
                    }
                    if (type == boolean.class) return false;
                    if (type == int.class) return 0;
                    if (type == float.class) return 0f;
                    return null;
                });
        graphics.setGL20((GL20) gpu);
        gl = (javax.microedition.khronos.opengles.GL10) gpu;
        last = started = System.nanoTime();
        // The surface size is fixed at 800x480, not the size a device's display would report.
        graphics.onSurfaceChanged(gl, 800, 480);
        frame();
    }

    /** One frame: the clock moves with real time, the main thread's work runs, libGDX renders. */
    public void frame() throws Exception {
        long next = last + 16_000_000L;
        long now = System.nanoTime();
        if (now < next) {
            Thread.sleep((next - now) / 1_000_000L);
            now = System.nanoTime();
        }
        ShadowLooper.idleMainLooper((now - last) / 1_000_000L, TimeUnit.MILLISECONDS);
        last = now;
        if (closed) {
            return;
        }
        graphics.onDrawFrame(gl);
        ShadowLooper.idleMainLooper();
        report();
    }

    private void report() throws Exception {
        if (!screen().equals(screen)) {
            screen = screen();
            say("screen " + screen);
        }
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            links.add(String.valueOf(intent.getData()));
            say("link opened: " + intent.getData());
        }
        View view = (View) banner.get(activity);
        boolean shows = view != null && view.getVisibility() == View.VISIBLE;
        if (!Boolean.valueOf(shows).equals(bannerShows)) {
            bannerShows = shows;
            say("banner " + (shows ? "shows" : "hidden"));
        }
        boolean plays = false;
        for (Object music : (List<?>) musics.get(activity.getAudio())) {
            plays |= ((Music) music).isPlaying();
        }
        if (!Boolean.valueOf(plays).equals(musicPlays)) {
            musicPlays = plays;
            say("music " + (plays ? "plays" : "stopped"));
        }
        if (activity.isFinishing() && !closed) {
            closed = true;
            say("app closed");
        }
    }

    /** How many full-screen ads the ad SDK has shown. */
    public long fullScreenAds() {
        return ShadowLog.getLogsForTag("DirectTap").stream().filter(item -> item.msg.contains("full-screen")).count();
    }

    private void say(String what) {
        System.out.printf("phone [%.1f s]: %s%n", (System.nanoTime() - started) / 1e9, what);
    }

    public void waitSeconds(double seconds) throws Exception {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        while (System.nanoTime() < end) {
            frame();
        }
    }

    private void touch(int action, float x, float y, long down) throws Exception {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
        frame();
    }

    public void tap(float x, float y) throws Exception {
        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, x, y, down);
        touch(MotionEvent.ACTION_UP, x, y, down);
    }

    public void drag(float x1, float y1, float x2, float y2) throws Exception {
        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, x1, y1, down);
        for (int i = 1; i <= 20; i++) {
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 20, y1 + (y2 - y1) * i / 20, down);
        }
        touch(MotionEvent.ACTION_UP, x2, y2, down);
    }

    public void keyBack() throws Exception {
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        frame();
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frame();
    }

    /** Plays input lines: wait S, tap X Y, drag X1 Y1 X2 Y2, key back; '#' starts a comment. */
    public void play(List<String> lines) throws Exception {
        for (String line : lines) {
            String[] step = line.replaceAll("#.*", "").trim().split("\\s+");
            if (closed) {
                return;
            }
            switch (step[0]) {
                case "wait":
                    waitSeconds(Double.parseDouble(step[1]));
                    break;
                case "tap":
                    say(line.trim());
                    tap(Float.parseFloat(step[1]), Float.parseFloat(step[2]));
                    break;
                case "drag":
                    drag(Float.parseFloat(step[1]), Float.parseFloat(step[2]), Float.parseFloat(step[3]), Float.parseFloat(step[4]));
                    break;
                case "key":
                    keyBack();
                    break;
            }
        }
    }

    public String screen() {
        return ZombieQuestGame.getInstance().getScreen().getClass().getSimpleName();
    }
}
