/*
 * Turns GIF encoding progress into local broadcasts, one for each frame that GifMaker reports.
 */
package com.zaltevio.stickersforwhatsapp.services;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class GifProgressReporter implements GifMaker.ProgressListener {

    public final GifMakeService service;

    public GifProgressReporter(GifMakeService service) {
        this.service = service;

    }

    public final void reportProgress(int current, int max) {
        final Intent broadcastIntent = new Intent("com.beak.gifmaker.action.MAKE_GIF")
                .putExtra("log", "executing " + current + "/" + max);
        LocalBroadcastManager.getInstance(service).sendBroadcast(broadcastIntent);
    }
}
