/*
 * Pairs a shape appearance style resource with an overlay resource and a default corner size in an
 * immutable value. The static builder method wraps the same three values in a Builder, and its
 * build() copies them into a new ShapeAppearance.
 */
package com.brivorio.birthdayreelmaker;

import android.content.Context;

/**
 * Shape of a calendar item: the shape appearance style and its overlay, with a default corner size.
 */
public class ShapeAppearance {
    public final int shapeAppearanceRes;
    public final int overlayRes;
    public final FixedCornerSize defaultCornerSize;

    public ShapeAppearance(int shapeAppearanceRes, int overlayRes, FixedCornerSize defaultCornerSize) {
        this.shapeAppearanceRes = shapeAppearanceRes;
        this.overlayRes = overlayRes;
        this.defaultCornerSize = defaultCornerSize;
    }

    /**
     * Returns a Builder holding the given values, and nothing else is applied before build().
     */
    public static Builder builder(Context context, int shapeAppearanceRes, int overlayRes, FixedCornerSize defaultCornerSize) {
        return new Builder(shapeAppearanceRes, overlayRes, defaultCornerSize);
    }

    public static class Builder {
        public final int shapeAppearanceRes;
        public final int overlayRes;
        public final FixedCornerSize defaultCornerSize;

        public Builder(int shapeAppearanceRes, int overlayRes, FixedCornerSize defaultCornerSize) {
            this.shapeAppearanceRes = shapeAppearanceRes;
            this.overlayRes = overlayRes;
            this.defaultCornerSize = defaultCornerSize;
        }

        /**
         * Each call makes a fresh instance from the same fields, so repeated builds give separate
         * objects with equal values.
         */
        public ShapeAppearance build() {
            return new ShapeAppearance(shapeAppearanceRes, overlayRes, defaultCornerSize);
        }
    }
}
