/*
 * Registers two observers on the game singleton, notifies, removes the first and notifies again.
 * Only observers still registered should be called, in the order they were registered.
 */
package com.brivarix.blood_house_escape;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import static org.junit.Assert.assertEquals;

public class ObserversTest {

    @Test
    public void onlyRegisteredObserversAreNotified() {
        List<String> calls = new ArrayList<>();
        Observer first = (o, arg) -> calls.add("first");
        Observer second = (o, arg) -> calls.add("second");
        ZombieQuestGame game = ZombieQuestGame.getInstance();
        game.registerObserver(first);
        game.registerObserver(second);
        game.notifyObservers();
        game.removeObserver(first);
        game.notifyObservers();
        // Removing the second as well leaves the shared singleton without these observers for
        // later tests.
        game.removeObserver(second);
        assertEquals(List.of("first", "second", "second"), calls);
    }
}
