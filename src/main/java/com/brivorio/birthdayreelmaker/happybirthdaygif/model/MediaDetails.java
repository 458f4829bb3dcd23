package com.brivorio.birthdayreelmaker.happybirthdaygif.model;

import java.util.Map;

/**
 * The media formats of one GIF search result. mediumgif maps keys such as "url" to their values.
 */
public class MediaDetails {
    public Map<String, Object> mediumgif;

    public Map<String, Object> getMediumgif() {
        return mediumgif;
    }
}
