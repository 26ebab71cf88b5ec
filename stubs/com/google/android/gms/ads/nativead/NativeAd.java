// Stand-in for the Google Mobile Ads native ad (play-services-ads is not served here). No ad network
// is reachable, so no instance is ever loaded; the app only holds and checks references to it.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
}
