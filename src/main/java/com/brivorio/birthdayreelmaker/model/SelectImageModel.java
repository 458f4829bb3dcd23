package com.brivorio.birthdayreelmaker.model;

/**
 * One editable image slot of a reel template: the slot size from template.json and the path of
 * the picture chosen for it ("" while none is chosen).
 */
public class SelectImageModel {
    private int width;
    private int height;
    private String path;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
