package app.packdetail;

import aa.uc_2;

import android.util.Log;

import app.ads.CoroutineScopes;
import app.logging.Logger;

public final class AdLoadCallback extends uc_2 {
    @Override
    public final void c(p8.k_2 error) {
        Log.d("AdFailedToLoad :", "" + ' ' + error.b);
        Logger.log("AdFailedToLoad : " + error.b);
    }

    @Override
    public final void d(Object o) {
        x8.a_2 interstitialAd = (x8.a_2) o;
        Log.d("AdLoaded :", "" + ' ');
        // Stores the ad in a shared static field and replaces any earlier one.
        // FullScreenAdCallback sets it back to null.
        CoroutineScopes.interstitialAd = interstitialAd;
    }
}
