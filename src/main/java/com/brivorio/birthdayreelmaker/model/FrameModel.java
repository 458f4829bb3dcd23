/*
 * Mutable holder for a frame or card item, with ids, media paths, a lock value and a viewType.
 * Each of the three filling constructors sets a different subset of fields, and any field a
 * constructor skips stays null or 0.
 */
package com.brivorio.birthdayreelmaker.model;

public class FrameModel {

    public int Id;
    public int Cat_Id;
    public String img;
    public String VideoFile;
    public String Name;
    public String ZipFile;
    public String Thumbnail;
    public String txt;
    public String CardType;
    public int Lock;
    public int viewType;

    /**
     * Card form: sets the thumbnail, zip, card type, viewType and lock; Name, VideoFile, txt and
     * img stay null.
     */
    public FrameModel(int id, int cat_Id, String thumbnail, String zipFile, String cardType, int viewType, int lock) {
        Id = id;
        Cat_Id = cat_Id;
        Thumbnail = thumbnail;
        ZipFile = zipFile;
        CardType = cardType;
        this.viewType =viewType;
        Lock = lock;
    }

    /**
     * Named form: sets the id, category, name, thumbnail and viewType; Lock stays 0 and every file
     * path stays null.
     */
    public FrameModel(int id, int cat_Id, String name, String thumbnail, int viewType) {
        Id = id;
        Cat_Id = cat_Id;
        Name = name;
        Thumbnail = thumbnail;
        this.viewType = viewType;
    }

    /**
     * Empty form: every field keeps its default until it is assigned directly or through a setter.
     */
    public FrameModel() {

    }

    /**
     * Story form: the parameters run thumbnail, video, zip, txt, img, which is not the field
     * order, and all five are Strings, so swapped arguments still compile but store the wrong
     * values.
     */
    public FrameModel(int id, int cat_Id, String thumbnail, String video, String zip, String txt, String img, int viewType, int lock) {
        Id = id;
        Cat_Id = cat_Id;
        VideoFile = video;
        ZipFile = zip;
        Thumbnail = thumbnail;
        this.txt = txt;
        this.img = img;
        this.viewType = viewType;
        Lock = lock;
    }

    public String getCardType() {
        return CardType;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getImg() {
        return img;
    }

    public String getTxt() {
        return txt;
    }

    public String getVideoFile() {
        return VideoFile;
    }

    public String getZipFile() {
        return ZipFile;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getCat_Id() {
        return Cat_Id;
    }

    public void setCat_Id(int cat_Id) {
        Cat_Id = cat_Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getThumbnail() {
        return Thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        Thumbnail = thumbnail;
    }

    public int getLock() {
        return Lock;
    }

}
