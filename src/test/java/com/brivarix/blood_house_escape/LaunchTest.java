/*
 * Starts the phone directly and checks that the menu appears silent, its theme is playing by 3.5
 * s, and no banner shows.
 */
package com.brivarix.blood_house_escape;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LaunchTest extends PhoneTest {

    @Test
    public void theMainMenuComesUpWithItsThemeAndNoBanner() throws Exception {
        phone.start();
        assertEquals("MenuScreen", phone.screen());
        assertFalse(phone.musicPlays);
        phone.waitSeconds(3.5);
        assertTrue(phone.musicPlays);
        assertFalse(phone.bannerShows);
    }
}
