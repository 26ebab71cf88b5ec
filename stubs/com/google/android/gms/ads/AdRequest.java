// Stand-in for Google Mobile Ads' AdRequest (play-services-ads is not served here): an empty
// request; no ad network is reachable, so no request is ever sent.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
