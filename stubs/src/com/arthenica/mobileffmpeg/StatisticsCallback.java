// Stand-in for com.arthenica.mobileffmpeg.StatisticsCallback (mobile-ffmpeg, not available here).
package com.arthenica.mobileffmpeg;

/**
 * Receives the progress statistics of a running FFmpeg command.
 */
public interface StatisticsCallback {

    void apply(Statistics statistics);
}
