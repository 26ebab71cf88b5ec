/*
 * Click handler that shows the interstitial stored in CropActivity's static slot before running
 * AfterAdCallback. When an ad is present, the continuation is wrapped in AdCloseCallback so it
 * runs once the ad is dismissed or fails to show. When no ad is loaded, the click runs the
 * continuation itself.
 */
package minovan.ui;

import android.os.Handler;
import android.view.View;

import com.zaltevio.stickersforwhatsapp.minovan.CropActivity;
import com.zaltevio.stickersforwhatsapp.minovan.sticker.preview.MinoVanActivity;

public final class CropAdClickListener implements View.OnClickListener {
    public final MinoVanActivity activity;
    public final Handler handler;

    @Override
    public void onClick(View view) {
         MinoVanActivity this_ = this.activity;
         Handler handler = this.handler;
         AfterAdCallback callback = new AfterAdCallback(handler, this_);
        com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd = CropActivity.interstitialAd;
        if (interstitialAd != null) {
            // The content callback is set before show so the dismissal or failure event reaches
            // the continuation.
            interstitialAd.setFullScreenContentCallback(new AdCloseCallback(callback));
            com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd2= CropActivity.interstitialAd;
            if (interstitialAd2 != null) {
                interstitialAd2.show(this_);
            }
        } else {
            // No ad loaded: continue right away
            callback.invoke(Boolean.TRUE);
        }
    }

    public CropAdClickListener(MinoVanActivity activity, Handler handler) {

        this.activity= activity;
        this.handler = handler;
    }
}
