// Stand-in for com.arthenica.mobileffmpeg.FFmpeg (mobile-ffmpeg, not available here). It runs
// Debian's ffmpeg binary (/usr/bin/ffmpeg) with the same arguments and returns its exit code.
package com.arthenica.mobileffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs ffmpeg commands. Progress lines of ffmpeg ("time=hh:mm:ss.xx") are passed to the
 * statistics callback of Config as milliseconds. Asynchronous runs report their exit code to the
 * callback on the main thread.
 */
public class FFmpeg {

    public static final String BINARY = "/usr/bin/ffmpeg";
    private static final Pattern TIME = Pattern.compile("time=\\s*(-?)(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final AtomicLong lastExecutionId = new AtomicLong(3000);
    private static final Map<Long, Process> running = new ConcurrentHashMap<>();

    public static int execute(String[] arguments) {
        return run(lastExecutionId.incrementAndGet(), arguments);
    }

    public static long executeAsync(final String[] arguments, final ExecuteCallback callback) {
        final long executionId = lastExecutionId.incrementAndGet();
        new Thread(() -> {
            final int returnCode = run(executionId, arguments);
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(() -> callback.apply(executionId, returnCode));
            }
        }).start();
        return executionId;
    }

    /**
     * Stops every running command. A cancelled command ends with exit code 255, as in mobile-ffmpeg.
     */
    public static void cancel() {
        for (Process process : running.values()) {
            process.destroy();
        }
    }

    public static void cancel(long executionId) {
        Process process = running.get(executionId);
        if (process != null) {
            process.destroy();
        }
    }

    static int run(long executionId, String[] arguments) {
        List<String> command = new ArrayList<>();
        command.add(BINARY);
        // ffmpeg on Android has no terminal: it never reads keys from stdin.
        command.add("-nostdin");
        for (String argument : arguments) {
            command.add(argument);
        }
        Process process;
        try {
            process = new ProcessBuilder(command).redirectErrorStream(true).start();
        } catch (IOException e) {
            e.printStackTrace();
            return 1;
        }
        running.put(executionId, process);
        try {
            process.getOutputStream().close();
            readProgress(process.getInputStream());
            int returnCode = process.waitFor();
            // A destroyed process is reported as cancelled.
            return returnCode == 143 || returnCode == 137 ? 255 : returnCode;
        } catch (IOException | InterruptedException e) {
            process.destroy();
            return 255;
        } finally {
            running.remove(executionId);
        }
    }

    /**
     * ffmpeg ends its progress lines with '\r', so the output is split on both line ends.
     */
    private static void readProgress(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\r' || c == '\n') {
                report(line.toString());
                line.setLength(0);
            } else {
                line.append((char) c);
            }
        }
        report(line.toString());
    }

    private static void report(String line) {
        StatisticsCallback callback = Config.statisticsCallback;
        Matcher matcher = TIME.matcher(line);
        if (callback == null || !matcher.find() || !matcher.group(1).isEmpty()) {
            return;
        }
        double seconds = Integer.parseInt(matcher.group(2)) * 3600 + Integer.parseInt(matcher.group(3)) * 60
                + Double.parseDouble(matcher.group(4));
        callback.apply(new Statistics((int) Math.round(seconds * 1000)));
    }
}
