package com.zaltevio.stickersforwhatsapp;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;

import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Few-frame test videos made with the machine's ffmpeg, and what Robolectric's media retriever
 * reports for them (its retriever reads no files: duration, size and frames are registered here).
 */
public final class TestVideos {

    private TestVideos() {
    }

    /** An mp4 of the given length (5 frames a second) and size, registered with the retriever. */
    public static File make(File dir, double seconds, int width, int height) {
        dir.mkdirs();
        File file = new File(dir, "clip" + (int) (seconds * 1000) + "_" + width + "x" + height + ".mp4");
        // "-v error" limits ffmpeg's output to errors, which run() puts in its failure message.
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i",
                "testsrc=duration=" + seconds + ":size=" + width + "x" + height + ":rate=5",
                "-pix_fmt", "yuv420p", file.getPath());
        // Metadata is keyed by file.getPath(), so the code under test must open exactly this path
        // string to find it.
        register(file.getPath(), (long) (seconds * 1000), width, height);
        return file;
    }

    /** What the retriever reports for path: duration, size and a frame every 200 ms. */
    public static void register(String path, long durationMs, int width, int height) {
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(width));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(height));
        for (long t = 0; t < durationMs; t += 200) {
            Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Red is t/20 mod 256 and blue is 255 minus that, so every frame differs: at 400 ms
            // red is 20 and blue is 235.
            frame.eraseColor(Color.rgb((int) (t / 20) % 256, 128, 255 - (int) (t / 20) % 256));
            ShadowMediaMetadataRetriever.addFrame(path, t * 1000, frame);
        }
    }

    /** ffprobe's view of a media file: "codec width height frames". */
    public static String probe(File file) {
        // Returns only the first output line, or "" if ffprobe printed nothing.
        List<String> lines = run("ffprobe", "-v", "error", "-count_frames", "-select_streams", "v:0",
                "-show_entries", "stream=codec_name,width,height,nb_read_frames", "-of", "csv=p=0", file.getPath());
        return lines.isEmpty() ? "" : lines.get(0);
    }

    /**
     * stderr is merged into stdout so one loop drains all output before waitFor. A non-zero exit,
     * or any exception such as a missing program, becomes an AssertionError.
     */
    public static List<String> run(String... command) {
        try {
            Process process = new ProcessBuilder(Arrays.asList(command)).redirectErrorStream(true).start();
            List<String> lines = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    lines.add(line);
                }
            }
            if (process.waitFor() != 0) {
                throw new AssertionError(command[0] + " failed: " + lines);
            }
            return lines;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
