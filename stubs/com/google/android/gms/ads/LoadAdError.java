// Stand-in for the Google Mobile Ads load error (play-services-ads is not served here).
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
