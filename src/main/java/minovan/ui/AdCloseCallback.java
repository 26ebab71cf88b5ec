package minovan.ui;

import android.util.Log;

import com.zaltevio.stickersforwhatsapp.minovan.CropActivity;

import ads.FullScreenCallback;
import ads.ShowError;
import core.UnitValue;
import functions.OneArgFunction;
import logging.Logger;

/**
 * Full screen callbacks that resume the save flow once the interstitial ends.
 */
public final class AdCloseCallback extends FullScreenCallback {
     public final OneArgFunction<Boolean, UnitValue> callback;

    @Override
    public void onAdFailedToShow(ShowError error) {
         OneArgFunction<Boolean, UnitValue> callback = this.callback;
        // A failed show still continues, so the user is never stuck behind an ad.
        callback.invoke(Boolean.TRUE);
    }

    @Override
    public void onAdDismissedFullScreenView() {
        Logger.log("CalledonAdClosed");
        CropActivity.Companion companion = CropActivity.Companion;
        // The slot is cleared so a dismissed ad is never shown again.
        CropActivity.interstitialAd = null;
        this.callback.invoke(Boolean.TRUE);
    }

    @Override
    public void onAdImpression() {
    }
    @Override
    public void onAdShowed() {

       Log.d("TAG", "onAdDismissedFullScreenContent4: ");
    }

    @SuppressWarnings("unchecked")
    public AdCloseCallback(OneArgFunction<? super Boolean, UnitValue> onFinished) {

        // The cast is unchecked; the callback only ever passes Boolean.TRUE.
        this.callback= (OneArgFunction<Boolean, UnitValue>) onFinished;
    }
}
