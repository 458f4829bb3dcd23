package com.brivorio.birthdayreelmaker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

/**
 * Calls to newer EdgeEffect methods, with a fallback where such a call fails.
 */
public abstract class EdgeEffectHelper {

    /**
     * Returns the current pull distance of the effect, or 0 where that call fails.
     */
    public static float getDistance(EdgeEffect edgeEffect) {
        // Catching Throwable also catches NoSuchMethodError, which is thrown where the platform
        // lacks the newer method.
        try {
            return edgeEffect.getDistance();
        } catch (Throwable t) {
            return 0.0F;
        }
    }

    /**
     * Pulls the effect and returns the leftover distance; where onPullDistance fails,
     * calls onPull instead and returns 0.
     */
    public static float pullDistance(
            EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        try {
            return edgeEffect.onPullDistance(deltaDistance, displacement);
        } catch (Throwable t) {
            // The fallback still pulls the effect but reports no leftover distance.
            edgeEffect.onPull(deltaDistance, displacement);
            return 0.0F;
        }
    }

    /**
     * Creates an effect with the given attributes, or without them where that constructor fails.
     */
    public static EdgeEffect create(Context context, AttributeSet attrs) {
        try {
            return new EdgeEffect(context, attrs);
        } catch (Throwable t) {
            // This fallback loses the given attributes.
            return new EdgeEffect(context);
        }
    }
}
