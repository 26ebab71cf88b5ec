// Stand-in for the Google Mobile Ads interstitial load callback (play-services-ads is not served
// here): no interstitial ever loads, so only onAdFailedToLoad is called.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
