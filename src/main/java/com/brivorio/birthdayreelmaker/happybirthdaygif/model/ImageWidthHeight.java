package com.brivorio.birthdayreelmaker.happybirthdaygif.model;

/**
 * One image slot of a theme: the file name of its image inside the theme's images folder.
 */
public class ImageWidthHeight {
    public String fileName;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
