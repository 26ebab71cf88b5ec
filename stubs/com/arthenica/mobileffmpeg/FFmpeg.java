// Stand-in for mobile-ffmpeg's FFmpeg entry point (com.arthenica:mobile-ffmpeg is not served here).
// It runs the same argument list with the machine's own ffmpeg binary (Debian's `ffmpeg` package) in
// a child process, so the commands the app builds really run and write their output files.
// mobile-ffmpeg's standard packages carry no GPL libraries (no libx264), so an .mp4 output whose
// command names no video encoder is written with ffmpeg's own mpeg4 encoder; the stand-in names that
// encoder for such a command, where Debian's ffmpeg would pick libx264 (which refuses odd sizes).
// The app's command lines stay as they are.
package com.arthenica.mobileffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class FFmpeg {
    private static final AtomicLong executionIds = new AtomicLong(3000);

    /** Runs the command and waits for it; returns ffmpeg's exit code (0 is success). */
    public static int execute(String[] arguments) {
        List<String> command = new ArrayList<>();
        command.add(System.getProperty("stickers.ffmpeg", "ffmpeg"));
        command.add("-nostdin");
        boolean namesVideoCodec = false;
        for (String argument : arguments) {
            command.add(argument);
            namesVideoCodec |= argument.equals("-c:v") || argument.equals("-vcodec");
        }
        int last = command.size() - 1;
        // The pair goes before the last argument: ffmpeg -nostdin -i a.gif out.mp4 becomes ffmpeg
        // -nostdin -i a.gif -c:v mpeg4 out.mp4.
        if (!namesVideoCodec && last > 1 && command.get(last).toLowerCase().endsWith(".mp4")) {
            command.add(last, "-c:v");
            command.add(last + 1, "mpeg4");
        }
        try {
            Process process = new ProcessBuilder(command)
                    .redirectErrorStream(true)
                    .redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")))
                    .start();
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            InputStream in = process.getInputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                output.write(buffer, 0, n);
            }
            int rc = process.waitFor();
            Config.lastCommandOutput = output.toString();
            Config.lastReturnCode = rc;
            return rc;
        } catch (Exception e) {
            Config.lastCommandOutput = String.valueOf(e);
            Config.lastReturnCode = 1;
            return 1;
        }
    }

    /**
     * Runs the command on a background thread and hands its exit code to the callback on the main
     * thread, as mobile-ffmpeg's async task does; returns the execution id.
     */
    public static long executeAsync(final String[] arguments, final ExecuteCallback callback) {
        final long executionId = executionIds.incrementAndGet();
        new Thread(() -> {
            int rc = execute(arguments);
            new Handler(Looper.getMainLooper()).post(() -> callback.apply(executionId, rc));
        }, "ffmpeg-" + executionId).start();
        return executionId;
    }
}
