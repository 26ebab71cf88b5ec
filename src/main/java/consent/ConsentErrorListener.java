package consent;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import com.zaltevio.stickersforwhatsapp.views.fragments.FragmentMain;

/**
 * The home's consent update failed: nothing more is asked, the home goes on without consent.
 */
public final class ConsentErrorListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final FragmentMain fragment;

    public ConsentErrorListener(FragmentMain fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        // Only logged. No retry and no form follows this failure.
        Log.e("TAG", "consentInfoUpdateFailure: " + formError.getMessage());
    }
}
