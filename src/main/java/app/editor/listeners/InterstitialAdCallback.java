package app.editor.listeners;

import android.util.Log;

import com.zaltevio.stickersforwhatsapp.videoeditor.ui.ActVideoTrimmer;

import p8.j_2;

/**
 * Interstitial ad callback that reports true through callback whether the ad closes or fails to
 * show.
 */
public final class InterstitialAdCallback extends j_2 {

    public final di.l_2<Boolean, uh.i_2> callback;

    @Override
    public final void a() {
        ak.a_2.a("CalledonAdClosed");
        ActVideoTrimmer.Companion companion = ActVideoTrimmer.companion;
        // Clear the shared ad on close, then continue the flow.
        ActVideoTrimmer.interstitialAd = null;
        this.callback.a(Boolean.TRUE);

    }

    @Override
    public final void b(p8.a_2 error) {

        // A failed ad also reports true, so the flow goes on without the ad.
        this.callback.a(Boolean.TRUE);
    }

    @Override
    public final void c() {
    }

    @Override
    public final void d() {
        Log.d("TAG", "onAdDismissedFullScreenContent4: ");
    }

    public InterstitialAdCallback(di.l_2<? super Boolean, uh.i_2> callback) {
        this.callback = (di.l_2<Boolean, uh.i_2>) callback;
    }
}
