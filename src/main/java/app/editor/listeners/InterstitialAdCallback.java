/*
 * Reports the end of a full-screen ad to a callback: true after the ad is dismissed, false after
 * it fails to show. Both paths first clear ActVideoTrimmer's static interstitialAd, so that field
 * no longer refers to the ad that just ended.
 */
package app.editor.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.zaltevio.stickersforwhatsapp.videoeditor.ui.ActVideoTrimmer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InterstitialAdCallback extends FullScreenContentCallback {
    public final Function1<Boolean, Unit> callback;

    public InterstitialAdCallback(Function1<? super Boolean, Unit> callback) {
        this.callback = (Function1<Boolean, Unit>) callback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        ActVideoTrimmer.interstitialAd = null;
        callback.invoke(Boolean.TRUE);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        ActVideoTrimmer.interstitialAd = null;
        callback.invoke(Boolean.FALSE);
    }
}
