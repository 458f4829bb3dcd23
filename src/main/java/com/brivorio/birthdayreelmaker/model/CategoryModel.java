/*
 * Mutable holder for a category row: an id, a name, an optional category name and code, a
 * thumbnail and an isTrue flag, with plain getters and setters.
 */
package com.brivorio.birthdayreelmaker.model;

public class CategoryModel {

    public int Cat_Id;
    public String Name;
    public String categoryName;
    public String Code;
    public String Thumbnail;
    public boolean isTrue;

    /**
     * Short form: categoryName and Code stay null, so callers of getCategoryName or getCode must
     * allow for null.
     */
    public CategoryModel(int cat_Id, String name, String thumbnail, boolean isTrue) {
        Cat_Id = cat_Id;
        Name = name;
        Thumbnail = thumbnail;
        this.isTrue = isTrue;
    }

    /**
     * Full form sets every field.
     */
    public CategoryModel(int cat_Id, String name, String categoryName, String code, String thumbnail, boolean isTrue) {
        Cat_Id = cat_Id;
        Name = name;
        this.categoryName = categoryName;
        Code=code;
        Thumbnail=thumbnail;
        this.isTrue = isTrue;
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

    /**
     * The parameter is named icon, but it simply overwrites Name.
     */
    public void setName(String icon) {
        Name = icon;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getThumbnail() {
        return Thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        Thumbnail = thumbnail;
    }

    /**
     * Getter for the isTrue field; setTrue is the matching setter.
     */
    public boolean isTrue() {
        return isTrue;
    }

    public void setTrue(boolean aTrue) {
        isTrue = aTrue;
    }

}
