// Stand-in for the Google Mobile Ads load callback (play-services-ads is not served here). Loads
// here always fail, so only onAdFailedToLoad is ever called.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
