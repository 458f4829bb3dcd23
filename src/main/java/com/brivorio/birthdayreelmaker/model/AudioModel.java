/*
 * Holds one music track as public fields with plain accessors. The duration is kept as a string,
 * so a caller must parse it before computing with it.
 */
package com.brivorio.birthdayreelmaker.model;

import android.net.Uri;

/**
 * One track of the device's music: title, artist, duration in milliseconds (as text) and file.
 */
public class AudioModel {
    /**
     * None of the setters check their input, so a null or empty value is stored as given.
     */
    public String audioTitle;
    public String audioArtist;
    /**
     * Holds text such as "215000". Nothing here checks that the value is numeric.
     */
    public String audioDuration;
    public Uri audioUri;

    public String getaudioTitle() {
        return audioTitle;
    }

    public void setaudioTitle(String audioTitle) {
        this.audioTitle = audioTitle;
    }

    public void setaudioArtist(String audioArtist) {
        this.audioArtist = audioArtist;
    }

    public String getaudioDuration() {
        return audioDuration;
    }

    public void setaudioDuration(String audioDuration) {
        this.audioDuration = audioDuration;
    }

    public Uri getaudioUri() {
        return audioUri;
    }

    public void setaudioUri(Uri audioUri) {
        this.audioUri = audioUri;
    }
}
