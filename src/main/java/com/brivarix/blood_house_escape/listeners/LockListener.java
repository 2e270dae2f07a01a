/*
 * Tracks a vertical drag on one lock wheel and, on release, plays a click sound and steps the
 * shown digit image by one. touchDown records the start y, touchDragged the latest y, and touchUp
 * compares them, so the three calls share startY and finishY in that order.
 */
package com.brivarix.blood_house_escape.listeners;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;

/**
 * Turns one lock wheel: line holds the images for digits 0 to 9 in order, and only the one at
 * currentLineIndex is meant to be shown.
 */
public class LockListener extends ClickListener {

    /**
     * Index of the visible image, and so the current digit; it starts at 0 as the int default and
     * stays within 0 to 9.
     */
    private int currentLineIndex;
    private ArrayList<Image> line;
    private int startY;
    private int finishY;

    public int getCurrentLineIndex() {
        return currentLineIndex;
    }

    /**
     * The list needs at least ten images, since indices 0 to 9 are read.
     */
    public LockListener(ArrayList line) {
        this.line = line;
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        finishY = (int) y;
        super.touchDragged(event, x, y, pointer);
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        startY = (int) y;
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        ZombieQuestGame.getSoundManager().playTik();
        // Dragging upward shows the previous digit, anything else the next; digits wrap between 0 and 9.
        if (finishY > startY) {
            if (currentLineIndex == 0) {
                line.get(currentLineIndex).setVisible(false);
                currentLineIndex = 9;
                line.get(currentLineIndex).setVisible(false);
                line.get(currentLineIndex).setVisible(true);
            } else {
                // Post-decrement hides the old image before showing the previous one: index 4
                // hides image 4 and shows image 3.
                line.get(currentLineIndex--).setVisible(false);
                line.get(currentLineIndex).setVisible(true);
            }
        } else {
            if (currentLineIndex == 9) {
                line.get(currentLineIndex).setVisible(false);
                currentLineIndex = 0;
                line.get(currentLineIndex).setVisible(false);
                line.get(currentLineIndex).setVisible(true);
            } else {
                line.get(currentLineIndex++).setVisible(false);
                line.get(currentLineIndex).setVisible(true);
            }
        }
        // Clearing both lets a later tap with no drag see finishY 0, which is not above a
        // non-negative startY, so it advances one digit.
        startY = 0;
        finishY = 0;
        super.touchUp(event, x, y, pointer, button);
    }

}
