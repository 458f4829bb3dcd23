package com.brivorio.birthdayreelmaker;

/**
 * The horizontal or vertical layout pass of one widget, from its start point to its end point.
 */
public abstract class LayoutRun {
    public final Widget widget;
    public final DependencyPoint start = new DependencyPoint();
    public final DependencyPoint end = new DependencyPoint();

    public LayoutRun(Widget widget) {
        this.widget = widget;
    }

    public abstract void apply(NodeDependency system);

    public abstract void applyResolvedPosition();

    public abstract boolean canSkip();

    public abstract void connectAnchors();

    public abstract void resolveAnchor();
}
