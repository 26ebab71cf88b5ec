package com.zaltevio.stickersforwhatsapp.services;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.util.Log;

import gifencoder.AnimatedGifEncoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final public class GifMaker {
    /**
     * Each frame side is divided by this value before encoding, so 640x480 becomes 320x240; it
     * must not be zero.
     */
    public int scaleDivisor = 2;
    public ProgressListener listener = null;

    //write byte to gif with path

    public final boolean writeGifFile(List<Bitmap> frames, String gifFileName) throws IOException {
        Log.d("TAG", "makeGifCalledCheck: 2" + frames.size());
        AnimatedGifEncoder animatedGifEncoder = new AnimatedGifEncoder();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        animatedGifEncoder.start(bos);
        // A repeat count of 0 makes the GIF loop forever.
        animatedGifEncoder.setRepeat(0);
        int framesSize = frames.size();
        for (int i = 0; i < framesSize; i++) {
            Bitmap f = frames.get(i);
            if (f != null) {
                // OPTIONS_RECYCLE_INPUT recycles the full-size source bitmap, so the frames list
                // must not be reused afterwards.
                f = ThumbnailUtils.extractThumbnail(f, f.getWidth() / scaleDivisor, f.getHeight() / scaleDivisor, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                try {
                    animatedGifEncoder.addFrame(f);
                    if (listener != null) {
                        ((GifProgressReporter) listener).reportProgress(i, framesSize);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    System.gc();
                    // When a frame fails, encoding stops, and the frames already added are still
                    // written as a shorter GIF.
                    break;
                }
            }
        }
        animatedGifEncoder.finish();
        // The caller's list is emptied whether or not encoding succeeded.
        frames.clear();
        byte[] animated = bos.toByteArray();
        File file = new File(gifFileName);
        // Missing parent directories are created first; a path with no parent would throw here.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream outStream = new FileOutputStream(file);
        outStream.write(animated);
        outStream.flush();
        outStream.close();
        return file.exists();
    }

    /**
     * Makes a GIF from frames of the video read by the given retriever and saves it.
     *
     * @param media    Retriever of the source video, released after the frames are read
     * @param start    Gif 1st frame start， millseconds
     * @param end      Gif last frame end， millseconds
     * @param interval Time interval to capture frames， millseconds
     * @param outPath  Output path of Gif
     * @return whether the GIF file exists after writing, false on failure
     */
    public final boolean createGifFromVideo(MediaMetadataRetriever media, long start, long end, long interval,
                                      String outPath) {

        // Bad arguments throw instead of returning false, because the check runs outside the try
        // block.
        if (start < 0 || end <= 0 || interval <= 0 || end <= start) {
            throw new IllegalArgumentException(
                    "startMillSecodes may < 0 or endMillSeconds or periodMillSeconds may <= 0, or endMillSeconds <= startMillSeconds");
        }

        try {
            List<Bitmap> frames = new ArrayList<Bitmap>();
            // can get the max length of video
            long maxEnd = Long.parseLong(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            // Capture stops at whichever comes first, the video's end or the requested end. For
            // example, start 0, end 1000 and interval 250 give frames at 0, 250, 500 and 750.
            maxEnd = Math.min(maxEnd, end);
            for (long timeMill = start; timeMill < maxEnd; timeMill += interval) {
                // getFrameAtTime takes microseconds, while the loop counts in milliseconds.
                long timeUs = timeMill * 1000;
                Bitmap bmp = media.getFrameAtTime(timeUs);
                frames.add(bmp);
            }
            // The retriever is released only on success; if an exception is thrown earlier, it is
            // left open.
            media.release();

            boolean flag = writeGifFile(frames, outPath);
            Log.d("TAG", "makeGifCalledCheck: 1 " + flag);
            return flag;
        } catch (Exception e) {
            Log.d("TAG", "makeGifWithMediaMetadataRetrieverException: " + e.getMessage());
            e.printStackTrace();
            return false;
        }
    }

    public interface ProgressListener {
    }
}
