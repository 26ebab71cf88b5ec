/*
 * Relays the end of a full-screen ad to a one-argument continuation, which gets true whether the
 * ad was dismissed or failed to show. Only dismissal also clears CropActivity's static
 * interstitial slot, so later clicks continue without an ad until another load fills it.
 */
package minovan.ui;

import android.util.Log;

import com.zaltevio.stickersforwhatsapp.minovan.CropActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.logging.Logger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AdCloseCallback extends FullScreenContentCallback {
     public final Function1<Boolean, Unit> callback;

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
         Function1<Boolean, Unit> callback = this.callback;
        // Both outcomes pass the same value, so the continuation cannot tell a failed show from a
        // dismissal.
        callback.invoke(Boolean.TRUE);
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Logger.log("CalledonAdClosed");
        CropActivity.Companion companion = CropActivity.Companion;
        CropActivity.interstitialAd = null;
        this.callback.invoke(Boolean.TRUE);
    }

    @Override
    public void onAdImpression() {
    }
    @Override
    public void onAdShowedFullScreenContent() {

       Log.d("TAG", "onAdDismissedFullScreenContent4: ");
    }

    @SuppressWarnings("unchecked")
    public AdCloseCallback(Function1<? super Boolean, Unit> onFinished) {

        this.callback= (Function1<Boolean, Unit>) onFinished;
    }
}
