/*
 * Drives the menu through scripted taps, drags, key presses and waits on the phone. It then checks
 * the screen showing, banner and full-screen ads, music, opened links, log lines and closing. Each
 * test starts from a stored saved level.
 */
package com.brivarix.blood_house_escape;

import com.brivarix.blood_house_escape.actors.Inventory;
import com.brivarix.blood_house_escape.actors.PickUpItemWindow;
import com.brivarix.blood_house_escape.levels.level1Cellar.AllLevel1Items;
import com.brivarix.blood_house_escape.levels.level1Cellar.Level1Screen;
import com.brivarix.blood_house_escape.levels.mainMenu.AllMenuItems;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** What the menu does, and what every level shares, each from the start. Screen pixels, y down. */
public class MenuTest extends PhoneTest {

    /**
     * Play at 400,164 is tapped at 4 s, before the splash ends, and level 1 gets 9 s to come up.
     */
    private static final String PLAY_LEVEL_1 = "wait 4\ntap 400 164\nwait 9";
    /** The splash covers the menu's bottom till 10 s; then the ad dialog comes, and its X closes it. */
    private static final String AFTER_SPLASH = "wait 10.5\ntap 708 80\nwait 0.7\n";

    @Test
    public void playStartsTheSavedLevelWithBannerAndFullScreenAd() throws Exception {
        start(3);
        play("wait 4\ntap 400 164\nwait 1.5");
        assertEquals("Level4Screen", phone.screen());
        assertTrue(phone.bannerShows);
        assertEquals(1, phone.fullScreenAds());
    }

    @Test
    public void levelSelectStartsOnlyUnlockedSlidesAndBackReturns() throws Exception {
        start(2);
        play(AFTER_SPLASH + "tap 397 245\nwait 1\ntap 684 53\nwait 1");
        assertTrue(AllMenuItems.getMainScene().isVisible());
        // Swiping left reaches a slide past the saved level, and tapping it keeps the menu.
        // Swiping back right and tapping starts Level2Screen.
        play("tap 397 245\nwait 1\ndrag 400 240 250 240\nwait 1\ntap 400 240\nwait 1.5");
        assertEquals("MenuScreen", phone.screen());
        play("drag 400 240 550 240\nwait 1\ntap 400 240\nwait 1.5");
        assertEquals("Level2Screen", phone.screen());
    }

    @Test
    public void settingsTogglesTheThemeAndOpensLinksOnlyWhileOpen() throws Exception {
        start(0);
        // Settings opens at 403,330, and each tap on 513,414 toggles the theme: the first turns it
        // off, the second turns it on again.
        play(AFTER_SPLASH + "tap 403 330\nwait 0.5\ntap 513 414\nwait 0.2");
        assertFalse(phone.musicPlays);
        play("tap 513 414\nwait 0.2");
        assertTrue(phone.musicPlays);
        // Each of the three link buttons opens a link while settings is open. After settings
        // closes, a tap on 289,414 adds none, so exactly three links are expected.
        play("tap 289 414\ntap 364 414\ntap 439 414\ntap 403 330\nwait 0.5\ntap 289 414\nwait 0.2");
        assertEquals(List.of("https://www.facebook.com/pages/Example-Studio/000000000000000?ref=hl",
                "https://www.facebook.com/pages/Example-Studio/000000000000000?ref=hl",
                "market://search?q=pub:\"Example Studio\""), phone.links);
    }

    @Test
    public void exitWindowCancelsRatesAndExits() throws Exception {
        start(0);
        // Back at 4 s fades the exit window in; 239,310 dismisses it, and Play still works.
        play("wait 4\nkey back\nwait 0.6\ntap 239 310\nwait 0.6\ntap 400 164\nwait 1.5");
        assertEquals("Level1Screen", phone.screen());
        // Inside level 1, the exit window's 584,255 opens the game's store page, and 413,255 then
        // closes the app.
        play("wait 8\nkey back\nwait 0.6\ntap 584 255\nwait 0.2");
        assertEquals(1, phone.links.size());
        assertTrue(phone.links.get(0).contains("details?id=com.brivarix.blood_house_escape"));
        play("tap 413 255\nwait 0.3");
        assertTrue(phone.closed);
    }

    @Test
    public void pauseMenuOpensClosesAndSavesToTheMenu() throws Exception {
        start(0);
        // Here 401,297 shuts the pause menu, so the later tap at 400,127 does nothing. With the
        // pause menu open, the same spot returns to the menu.
        play(PLAY_LEVEL_1 + "\ntap 401 21\nwait 0.8\ntap 401 297\nwait 0.8\ntap 400 127\nwait 1");
        assertEquals("Level1Screen", phone.screen());
        play("tap 401 21\nwait 0.8\ntap 400 127\nwait 1.5");
        assertEquals("MenuScreen", phone.screen());
        assertFalse(phone.bannerShows);
    }

    @Test
    public void adDialogComesWhenTheSplashEndsAndOpensTheStore() throws Exception {
        start(0);
        // A tap inside the ad dialog opens its store link, and the dialog no longer blocks Play.
        play("wait 10.5\ntap 400 240\nwait 1\ntap 400 164\nwait 1.5");
        assertEquals(List.of("market://details?id=com.example.game.free.android"), phone.links);
        assertEquals("Level1Screen", phone.screen());
    }

    @Test
    public void adDialogCloses() throws Exception {
        start(0);
        play("wait 10.5\ntap 708 80\nwait 1\ntap 400 240\nwait 0.5");
        assertTrue(phone.links.isEmpty());
    }

    @Test
    public void removeAdsStaysUnpaidWithoutAStore() throws Exception {
        start(0);
        // With no store to buy from, the purchase never completes, so level 1 still shows the
        // banner.
        play("wait 4\ntap 680 330\nwait 0.5");
        assertEquals("BUTTON UP", ShadowLog.getLogsForTag("DebugTag").get(1).msg);
        assertFalse(phone.activity.isUnlocked());
        play("tap 400 164\nwait 1.5");
        assertTrue(phone.bannerShows);
    }

    @Test
    public void aCompletedPurchaseRemovesEveryAd() throws Exception {
        start(0);
        phone.activity.setAdFree();
        play(PLAY_LEVEL_1);
        assertFalse(phone.bannerShows);
        assertEquals(0, phone.fullScreenAds());
        // After 11 s back in the menu, remove-ads logs nothing and no ad dialog appears to open a
        // link.
        play("tap 401 21\nwait 0.8\ntap 400 127\nwait 11");
        ShadowLog.clear();
        play("tap 680 330\nwait 0.5\ntap 400 240\nwait 0.5");
        assertTrue(ShadowLog.getLogsForTag("DebugTag").isEmpty());
        assertTrue(phone.links.isEmpty());
    }

    @Test
    public void inventoryTakesSelectsAndShowsItems() throws Exception {
        start(0);
        play(PLAY_LEVEL_1 + "\ntap 666 202\nwait 0.6\ntap 336 173\ntap 400 195\nwait 0.3");
        Inventory inventory = AllLevel1Items.getInventory();
        assertEquals("bigStone", Inventory.Slots.getSlot1().getName());
        play("tap 57 370\nwait 0.5");
        assertTrue(inventory.isOpen());
        play("tap 150 371\nwait 0.5");
        assertEquals("bigStone", inventory.getSelectedItemName());
        assertFalse(shows(Level1Screen.getStage().getRoot(), PickUpItemWindow.class));
        // Two further taps on the first slot bring up the pick-up window.
        play("tap 150 371\ntap 150 371\nwait 0.2");
        assertTrue(shows(Level1Screen.getStage().getRoot(), PickUpItemWindow.class));
        play("tap 57 370\nwait 0.5");
        assertTrue(inventory.isOpen());
        // Only the second tap on 57,370 after the window appeared closes the inventory.
        play("tap 57 370\nwait 0.5");
        assertFalse(inventory.isOpen());
    }
}
