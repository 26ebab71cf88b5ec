package app.ui;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.zaltevio.stickersforwhatsapp.views.fragments.FragmentMain;

/**
 * Receives the consent dialog result and handles it only while an activity is available.
 */
public final class ConsentResultListener implements ConsentForm.OnConsentFormDismissedListener {

    public final FragmentMain fragment;

    public ConsentResultListener(FragmentMain mainFragment) {
        this.fragment = mainFragment;
    }

    @Override // com.google.android.ump.ConsentForm.OnConsentFormDismissedListener
    public final void onConsentFormDismissed(FormError result) {
        FragmentMain mainFragment = this.fragment;
        if (mainFragment.getActivity() != null) new ConsentSaveAction(result, mainFragment).invoke(mainFragment.getActivity());
    }
}
