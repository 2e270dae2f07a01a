package com.brivarix.blood_house_escape;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.brivarix.blood_house_escape.phone.Phone;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Starts the game on the stand-in phone, as a player who has reached a level would. */
@RunWith(RobolectricTestRunner.class)
public abstract class PhoneTest {

    protected final Phone phone = new Phone();

    protected void start(int currentLevel) throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("current level", 0).edit()
                .putInt("current level", currentLevel).commit();
        phone.start();
    }

    protected void play(String steps) throws Exception {
        phone.play(Arrays.asList(steps.split("\n")));
    }

    protected int currentLevel() {
        return ZombieQuestGame.getPreferences().getInteger("current level");
    }

    /** Whether an actor of this type shows anywhere under the group. */
    protected static boolean shows(Group group, Class<?> type) {
        for (Actor actor : group.getChildren()) {
            if (actor.isVisible() && (type.isInstance(actor) || actor instanceof Group && shows((Group) actor, type))) {
                return true;
            }
        }
        return false;
    }
}
