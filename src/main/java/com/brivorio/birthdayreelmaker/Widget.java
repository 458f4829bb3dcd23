package com.brivorio.birthdayreelmaker;

/**
 * A laid-out element: its position, its parent and its two layout runs.
 */
public class Widget {
    public int posX;
    public int posY;
    public Widget parent;
    public LayoutRun horizontalRun;
    public LayoutRun verticalRun;
}
