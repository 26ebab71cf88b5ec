// Stand-in for the User Messaging Platform's consent information (not served here). With no consent
// service to ask, the status stays UNKNOWN, ads may not be requested, and every update request is
// answered through the failure listener.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class ConsentInformation {

    public static final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;

        private ConsentStatus() {
        }
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    ConsentInformation(Context context) {
    }

    public int getConsentStatus() {
        return ConsentStatus.UNKNOWN;
    }

    public boolean canRequestAds() {
        return false;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        // This fails before requestConsentInfoUpdate returns, while the real SDK answers
        // asynchronously.
        onFailure.onConsentInfoUpdateFailure(new FormError(FormError.ErrorCode.INTERNET_ERROR,
                "No consent service is reachable"));
    }
}
