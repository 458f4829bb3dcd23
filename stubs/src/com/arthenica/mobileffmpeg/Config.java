// Stand-in for com.arthenica.mobileffmpeg.Config (mobile-ffmpeg, not available here).
package com.arthenica.mobileffmpeg;

/**
 * Global settings of the FFmpeg stand-in. The statistics callback set here receives the progress
 * of every command FFmpeg runs afterwards.
 */
public class Config {

    static volatile StatisticsCallback statisticsCallback;

    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }
}
