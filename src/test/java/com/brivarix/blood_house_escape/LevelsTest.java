package com.brivarix.blood_house_escape;

import com.brivarix.blood_house_escape.levels.mainMenu.AllMenuItems;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Each level played from the menu to its end, in real time, by the input in
 * src/test/resources/walkthroughs; each raises "current level" and leaves for level select.
 */
public class LevelsTest extends PhoneTest {

    private void playLevel(int savedLevel, String level, int raisedLevel) throws Exception {
        start(savedLevel);
        byte[] input = getClass().getResourceAsStream("/walkthroughs/" + level + ".taps").readAllBytes();
        play(new String(input, StandardCharsets.UTF_8));
        assertEquals("MenuScreen", phone.screen());
        assertEquals(raisedLevel, currentLevel());
        assertFalse(AllMenuItems.getMainScene().isVisible());
        assertFalse(phone.bannerShows);
    }

    @Test
    public void level1Cellar() throws Exception {
        playLevel(0, "level1", 2);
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
        playLevel(5, "level5", 6);
    }

    @Test
    public void level6Loft() throws Exception {
        playLevel(6, "level6", 8);
    }

    @Test
    public void level8Bathroom() throws Exception {
        playLevel(8, "level8", 9);
    }

    @Test
    public void level9Hallway() throws Exception {
        playLevel(9, "level9", 9);
    }
}
