// Stand-in for the User Messaging Platform's request parameters (not served here): holds what the
// app sets.
package com.google.android.ump;

/**
 * Values are only held: ConsentInformation here fails every update without reading them, where UMP
 * sends them with the request.
 */
public final class ConsentRequestParameters {

    private final String adMobAppId;
    private final boolean tagForUnderAgeOfConsent;

    private ConsentRequestParameters(Builder builder) {
        adMobAppId = builder.adMobAppId;
        tagForUnderAgeOfConsent = builder.tagForUnderAgeOfConsent;
    }

    public String getAdMobAppId() {
        return adMobAppId;
    }

    public boolean isTagForUnderAgeOfConsent() {
        return tagForUnderAgeOfConsent;
    }

    public static final class Builder {
        private String adMobAppId;
        private boolean tagForUnderAgeOfConsent;

        public Builder setAdMobAppId(String adMobAppId) {
            this.adMobAppId = adMobAppId;
            return this;
        }

        public Builder setTagForUnderAgeOfConsent(boolean tagForUnderAgeOfConsent) {
            this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(this);
        }
    }
}
