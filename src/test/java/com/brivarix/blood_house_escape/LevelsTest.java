package com.brivarix.blood_house_escape;

import com.brivarix.blood_house_escape.actors.Inventory;
import com.brivarix.blood_house_escape.levels.level1Cellar.Level1Screen;
import com.brivarix.blood_house_escape.levels.level1Cellar.scenes.Table2Scene;
import com.brivarix.blood_house_escape.levels.level1Cellar.scenes.WindowScene;
import com.brivarix.blood_house_escape.levels.level5Nursery.AllLevel5Items;
import com.brivarix.blood_house_escape.levels.level5Nursery.Scenes.LoftScene;
import com.brivarix.blood_house_escape.levels.level5Nursery.Scenes.WindowsillScene;
import com.brivarix.blood_house_escape.levels.mainMenu.AllMenuItems;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Each level played from the menu to its end, in real time, by the input in
 * src/test/resources/walkthroughs; each raises "current level" and leaves for level select.
 * Where a walkthrough has a line "# check", the test looks at the level there.
 */
public class LevelsTest extends PhoneTest {

    /** Starts the level and plays its walkthrough up to the check; returns the rest. */
    private String startLevel(int savedLevel, String level) throws Exception {
        start(savedLevel);
        byte[] input = getClass().getResourceAsStream("/walkthroughs/" + level + ".taps").readAllBytes();
        String[] parts = new String(input, StandardCharsets.UTF_8).split("\n# check.*\n");
        play(parts[0]);
        return parts.length > 1 ? parts[1] : "";
    }

    private void playLevel(int savedLevel, String level, int raisedLevel) throws Exception {
        finishLevel(startLevel(savedLevel, level), raisedLevel);
    }

    private void finishLevel(String rest, int raisedLevel) throws Exception {
        play(rest);
        assertEquals("MenuScreen", phone.screen());
        assertEquals(raisedLevel, currentLevel());
        assertFalse(AllMenuItems.getMainScene().isVisible());
        assertFalse(phone.bannerShows);
    }

    @Test
    public void level1Cellar() throws Exception {
        String rest = startLevel(0, "level1");
        // The window hotspot of the cellar, tapped over the table, leaves the table.
        assertTrue(shows(Level1Screen.getStage().getRoot(), Table2Scene.class));
        assertFalse(shows(Level1Screen.getStage().getRoot(), WindowScene.class));
        finishLevel(rest, 2);
    }

    @Test
    public void level2Cellar2() throws Exception {
        playLevel(2, "level2", 3);
    }

    @Test
    public void level4Bedroom() throws Exception {
        playLevel(3, "level4", 4);
    }

    @Test
    public void level3Kitchen() throws Exception {
        playLevel(4, "level3", 5);
    }

    @Test
    public void level5Nursery() throws Exception {
        String rest = startLevel(5, "level5");
        // The loft strips work over the nursery only, not over the windowsill.
        assertTrue(shows(AllLevel5Items.getMainScene().getParent(), WindowsillScene.class));
        assertFalse(shows(AllLevel5Items.getMainScene().getParent(), LoftScene.class));
        // A drag outside the rings of the box turns none, so the puzzle still opens.
        finishLevel(rest, 6);
    }

    @Test
    public void level6Loft() throws Exception {
        playLevel(6, "level6", 8);
    }

    @Test
    public void level8Bathroom() throws Exception {
        String rest = startLevel(8, "level8");
        // The aquarium does nothing on the floor before the plunger is worked there.
        assertEquals("bigAquarium", Inventory.Slots.list.get(1).getName());
        finishLevel(rest, 9);
    }

    @Test
    public void level9Hallway() throws Exception {
        playLevel(9, "level9", 9);
    }
}
