/*
 * Writes each native ad load outcome to the app Logger, adding the error message on failure;
 * nothing else is changed.
 */
package app.packdetail;

import app.logging.Logger;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class NativeAdLogger extends AdListener {
    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        Logger.log("NativeFailedtoLoad " + error.getMessage());
    }

    @Override
    public final void onAdLoaded() {
        Logger.log("NativeLoaded ");
    }
}
