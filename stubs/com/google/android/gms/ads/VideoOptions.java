// Stand-in for the Google Mobile Ads video options (play-services-ads is not served here).
package com.google.android.gms.ads;

public final class VideoOptions {

    VideoOptions(Builder builder) {
    }

    public static final class Builder {
        /**
         * The flag is dropped here, while the real builder keeps it for getStartMuted.
         */
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(this);
        }
    }
}
