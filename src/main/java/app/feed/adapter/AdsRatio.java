/*
 * Immutable value holding the feed's ad mix settings: counts for admob and fb, whether admob is
 * placed on top, and optional caps for each network. The only constructor takes just the admob
 * count and its cap, so fb is always 0, isAdmobOnTop always true and fbAdsMaxLimit always null for
 * instances built here. equals and hashCode cover all five fields, so two instances match only
 * when every field matches.
 */
package app.feed.adapter;

import kotlin.jvm.internal.Intrinsics;

public final class AdsRatio {
    public final int admob;
    public final int fb;

    public final Integer fbAdsMaxLimit;

    public final Integer admobAdsMaxLimit;


    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AdsRatio(admob=");
        sb.append(this.admob);
        sb.append(", fb=");
        sb.append(this.fb);
        sb.append(", isAdmobOnTop=");
        sb.append(this.isAdmobOnTop);
        sb.append(", fbAdsMaxLimit=");
        sb.append(this.fbAdsMaxLimit);
        sb.append(", admobAdsMaxLimit=");
        sb.append(this.admobAdsMaxLimit);
        sb.append(')');
        return sb.toString();
    }

    /**
     * A null admobAdsMaxLimit is stored as is and treated as a value of its own by equals and
     * hashCode.
     */
    public AdsRatio(
            int admob,
            Integer admobAdsMaxLimit
    ) {
        this.admob = admob;
        this.fb = 0;
        this.isAdmobOnTop = true;
        this.fbAdsMaxLimit = null;
        this.admobAdsMaxLimit = admobAdsMaxLimit;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdsRatio)) {
            return false;
        }
        AdsRatio adsRatio = (AdsRatio) obj;
        if (this.admob != adsRatio.admob) {
            return false;
        }
        if (this.fb != adsRatio.fb) {
            return false;
        }
        if (this.isAdmobOnTop != adsRatio.isAdmobOnTop) {
            return false;
        }
        // Intrinsics.areEqual is null-safe, so two null limits count as equal.
        if (!Intrinsics.areEqual(this.fbAdsMaxLimit, adsRatio.fbAdsMaxLimit)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.admobAdsMaxLimit, adsRatio.admobAdsMaxLimit)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Standard 31-multiplier chain, where the flag adds 1 or 0 and a null limit adds 0. For
        // admob=2 with a null cap: 62*31=1922, (1922+1)*31=59613, 59613*31=1848003, plus 0 gives
        // 1848003.
        int result = ((this.admob * 31) + this.fb) * 31;
        boolean onTop = this.isAdmobOnTop;
        int withOnTop = (result + (onTop ? 1 : 0)) * 31;
        Integer fbLimit = this.fbAdsMaxLimit;
        int admobLimitHash = 0;
        int withFbLimit = (withOnTop + (fbLimit == null ? 0 : fbLimit.hashCode())) * 31;
        Integer admobLimit = this.admobAdsMaxLimit;
        if (admobLimit != null) {
            admobLimitHash = admobLimit.hashCode();
        }
        return withFbLimit + admobLimitHash;
    }

    public final boolean isAdmobOnTop;
}
