/*
 * Holds mutable reel render options with their defaults and offers two shallow ways to copy them:
 * a constructor that copies each field, and clone().
 */
package com.brivorio.birthdayreelmaker;

public final class RenderSettings implements Cloneable
{
    public int frameRate = 2;

    public int quality = 5;

    public boolean muted = false;

    public int loopCount = 1;

    public boolean autoPlay = true;

    public boolean showWatermark = true;

    public int transitionStyle = 3;

    public int slideDuration = 2;

    public boolean useMusic = true;

    public long totalDuration;

    public String title;

    public String subtitle;

    /**
     * The field initializer runs for both constructors, so a copy first takes the current time and
     * then overwrites it with the original's createdAt.
     */
    public long createdAt = System.currentTimeMillis();

    public long lastModified = -1;

    public boolean enabledEffects = true;

    public boolean saveToGallery = true;

    public String musicPath;

    public String outputPath;

    public int scale = 2;

    public boolean processed;

    public RenderSettings()
    {
    }

    /**
     * Copies each field by hand; any field added to the class must also be added here, or the copy
     * keeps that field's default.
     */
    public RenderSettings(RenderSettings original)
    {
        this.frameRate = original.frameRate;
        this.quality = original.quality;
        this.muted = original.muted;
        this.loopCount = original.loopCount;
        this.autoPlay = original.autoPlay;
        this.showWatermark = original.showWatermark;
        this.transitionStyle = original.transitionStyle;
        this.slideDuration = original.slideDuration;
        this.useMusic = original.useMusic;
        this.totalDuration = original.totalDuration;
        this.title = original.title;
        this.subtitle = original.subtitle;
        this.createdAt = original.createdAt;
        this.lastModified = original.lastModified;
        this.enabledEffects = original.enabledEffects;
        this.saveToGallery = original.saveToGallery;
        this.musicPath = original.musicPath;
        this.outputPath = original.outputPath;
        this.scale = original.scale;
        this.processed = original.processed;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException
    {
        // Object.clone copies every field automatically, which works only because the class
        // implements Cloneable; no list of fields has to be kept up to date.
        return super.clone();
    }
}
