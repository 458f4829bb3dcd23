// Stand-in for com.arthenica.mobileffmpeg.ExecuteCallback (mobile-ffmpeg, not available here).
package com.arthenica.mobileffmpeg;

/**
 * Receives the end of an asynchronous FFmpeg run: its execution id and ffmpeg's exit code.
 */
public interface ExecuteCallback {

    void apply(long executionId, int returnCode);
}
