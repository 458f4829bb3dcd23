/*
 * Pairs a folder name with the list of image paths inside it; the list is stored by reference, not
 * copied.
 */
package com.brivorio.birthdayreelmaker.model;

import java.util.ArrayList;

public class ImagesModel {
    String str_folder;
    ArrayList<String> alImagepath;

    /**
     * No-arg form: both fields stay null until the setters run.
     */
    public ImagesModel() {
    }

    public ImagesModel(String str_folder, ArrayList<String> alImagepath) {
        this.str_folder = str_folder;
        this.alImagepath = alImagepath;
    }

    public String getStr_folder() {
        return str_folder;
    }

    public void setStr_folder(String str_folder) {
        this.str_folder = str_folder;
    }

    public ArrayList<String> getAlImagepath() {
        return alImagepath;
    }

    public void setAlImagepath(ArrayList<String> alImagepath) {
        this.alImagepath = alImagepath;
    }
}
