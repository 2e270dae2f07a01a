package com.brivarix.blood_house_escape.levels.level6Loft1;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * Moves its actor once round an ellipse in the given time. A direction of 1 runs counter-clockwise,
 * -1 clockwise.
 */
public class ActionMoveCircular extends TemporalAction {

    private float x, y, a, b;
    private int direction;
    private boolean rotate;

    public static ActionMoveCircular actionCircle(float x, float y, float radius, int direction, boolean rotate, float duration) {
        return actionEllipse(x, y, radius, radius, direction, rotate, duration);
    }

    /**
     * The path has its centre at x, y and half-axes a and b, and starts at its right-hand point. With
     * rotate set, the actor also turns to face along the path.
     */
    public static ActionMoveCircular actionEllipse(float x, float y, float a, float b, int direction, boolean rotate, float duration) {
        ActionMoveCircular action = Actions.action(ActionMoveCircular.class);
        action.x = x;
        action.y = y;
        action.a = a;
        action.b = b;
        action.direction = direction;
        action.rotate = rotate;
        action.setDuration(duration);
        return action;
    }

    @Override
    protected void update(float percent) {
        float angle = direction * percent * MathUtils.PI2;
        actor.setPosition(x + a * MathUtils.cos(angle), y + b * MathUtils.sin(angle));
        if (rotate) {
            actor.setRotation(angle * MathUtils.radiansToDegrees + direction * 90);
        }
    }
}
