package com.brivorio.birthdayreelmaker.happybirthdaygif.model;

import java.util.List;

/**
 * One result of the GIF search reply: its description and its media formats. viewType is not in
 * the reply: the list code sets it to 1 for the native ad rows it inserts.
 */
public class Pojo {
    public int viewType;
    public String content_description;
    public List<MediaDetails> media;

    public String getContent_description() {
        return content_description;
    }

    public List<MediaDetails> getMedia() {
        return media;
    }
}
