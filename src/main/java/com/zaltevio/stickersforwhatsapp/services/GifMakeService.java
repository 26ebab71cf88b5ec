package com.zaltevio.stickersforwhatsapp.services;

import android.app.IntentService;
import android.content.Intent;
import android.media.MediaMetadataRetriever;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Makes a GIF from a video file on its worker thread: the editor starts it with the MAKE_GIF action
 * and the extras below, and gets a local MAKE_GIF broadcast back with "success" and "file" (the GIF
 * path). Each encoded frame is reported through GifProgressReporter under the same action.
 */
public class GifMakeService extends IntentService {
    public static final String ACTION_MAKE_GIF = "com.beak.gifmaker.action.MAKE_GIF";
    public static final String EXTRA_FROM_FILE = "com.beak.gifmaker.extra.FROM_FILE";
    public static final String EXTRA_TO_FILE = "com.beak.gifmaker.extra.TO_FILE";
    public static final String EXTRA_FROM_POSITION = "com.beak.gifmaker.extra.FROM_POSITION";
    public static final String EXTRA_TO_POSITION = "com.beak.gifmaker.extra.TO_POSITION";
    public static final String EXTRA_PERIOD = "com.beak.gifmaker.extra.PERIOD";

    public GifMakeService() {
        super("GifMakeService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || !ACTION_MAKE_GIF.equals(intent.getAction())) {
            return;
        }
        String toFile = intent.getStringExtra(EXTRA_TO_FILE);
        boolean success;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(intent.getStringExtra(EXTRA_FROM_FILE));
            GifMaker gifMaker = new GifMaker();
            gifMaker.listener = new GifProgressReporter(this);
            // Positions and period are in milliseconds.
            success = gifMaker.createGifFromVideo(retriever, intent.getIntExtra(EXTRA_FROM_POSITION, 0),
                    intent.getIntExtra(EXTRA_TO_POSITION, 0), intent.getIntExtra(EXTRA_PERIOD, 0), toFile);
        } catch (Exception e) {
            success = false;
        }
        Intent result = new Intent(ACTION_MAKE_GIF)
                .putExtra("success", success)
                .putExtra("file", toFile);
        LocalBroadcastManager.getInstance(this).sendBroadcast(result);
    }
}
