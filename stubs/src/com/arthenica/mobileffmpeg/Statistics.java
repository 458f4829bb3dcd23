// Stand-in for com.arthenica.mobileffmpeg.Statistics (mobile-ffmpeg, not available here).
package com.arthenica.mobileffmpeg;

/**
 * One progress report of a running command. time is the position reached in the output, in
 * milliseconds, as ffmpeg prints it in its "time=" progress field.
 */
public class Statistics {

    private final int time;

    public Statistics(int time) {
        this.time = time;
    }

    public int getTime() {
        return time;
    }
}
