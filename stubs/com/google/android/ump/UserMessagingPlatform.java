// Stand-in for Google's User Messaging Platform (consent SDK), which is not served here. No consent
// service can be reached: consent information never updates and no form is ever loaded, and the
// callbacks the app registers are told so.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context);
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(new FormError(FormError.ErrorCode.INTERNET_ERROR,
                "No consent service is reachable"));
    }
}
