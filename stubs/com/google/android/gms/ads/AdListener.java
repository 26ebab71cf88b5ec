// Stand-in for the Google Mobile Ads ad listener (play-services-ads is not served here).
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
