// Stand-in for the Google Mobile Ads interstitial (play-services-ads is not served here). No ad
// network is reachable, so no instance is ever loaded; the app only holds references to it.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAd {
}
