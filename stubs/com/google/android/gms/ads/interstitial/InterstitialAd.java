// Stand-in for the Google Mobile Ads interstitial (play-services-ads is not served here). No ad
// network is reachable, so no instance is ever loaded; the app only holds references to it and would
// show a loaded one.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenContentCallback;

public abstract class InterstitialAd {

    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);
}
