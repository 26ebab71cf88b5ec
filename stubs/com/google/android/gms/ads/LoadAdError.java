// Stand-in for the Google Mobile Ads load error (play-services-ads is not served here). Every load
// here ends with NO_FILL: there is no ad network to answer.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill: no ad network is reachable", "com.google.android.gms.ads");
    }
}
