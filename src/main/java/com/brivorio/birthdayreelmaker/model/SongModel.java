/*
 * Mutable holder for one sound entry: an id, a category id, a name, a file reference, a size text
 * and a ViewType, with a getter and a setter for each.
 */
package com.brivorio.birthdayreelmaker.model;

public class SongModel {
    public int Id;
    public String SoundName;
    public String SoundFile;
    /**
     * The size is kept as text, stored exactly as given and never parsed.
     */
    public String SoundSize;
    public int CatId;
    public int ViewType;

    /**
     * The arguments run id, catId, then name, file and size, unlike the field order; the three
     * Strings share a type, so misordered calls still compile.
     */
    public SongModel(int id, int catId, String soundName, String soundFile, String soundSize, int viewType) {
        Id = id;
        CatId = catId;
        SoundName = soundName;
        SoundFile = soundFile;
        SoundSize = soundSize;
        ViewType = viewType;
    }

    /**
     * Empty form: the Strings stay null and the ints stay 0 until the setters fill them.
     */
    public SongModel() {
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getSoundName() {
        return SoundName;
    }

    public void setSoundName(String soundName) {
        SoundName = soundName;
    }

    public String getSoundFile() {
        return SoundFile;
    }

    public void setSoundFile(String soundFile) {
        SoundFile = soundFile;
    }

    public String getSoundSize() {
        return SoundSize;
    }

    public void setSoundSize(String soundSize) {
        SoundSize = soundSize;
    }

    public int getCatId() {
        return CatId;
    }

    public void setCatId(int catId) {
        CatId = catId;
    }

    public int getViewType() {
        return ViewType;
    }

    public void setViewType(int viewType) {
        ViewType = viewType;
    }
}
