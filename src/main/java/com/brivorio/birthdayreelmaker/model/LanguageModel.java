/*
 * Mutable holder for a language entry: a code, a name, a title and an isTrue flag, all four set by
 * the one constructor.
 */
package com.brivorio.birthdayreelmaker.model;

public class LanguageModel {
    public String Code;
    public String Name;
    public String Title;
    public boolean isTrue;

    public LanguageModel(String code, String name, String title, boolean isTrue) {
        Code = code;
        Name = name;
        Title = title;
        this.isTrue = isTrue;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    /**
     * Getter for the isTrue field; setTrue writes it.
     */
    public boolean isTrue() {
        return isTrue;
    }

    public void setTrue(boolean aTrue) {
        isTrue = aTrue;
    }
}
