/*
 * Stands in for com.google.android.gms.ads.nativead.NativeAd (Google Mobile Ads,
 * com.google.android.gms:play-services-ads), which no registry here serves. The repository only
 * holds a loaded ad in a field; an ad comes from the ad loader, never from app code.
 */
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
}
