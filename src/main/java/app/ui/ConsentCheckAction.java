/*
 * Decides whether ads may be requested. It logs the consent provider's state, then either records
 * consent and notifies the fragment, or schedules a retry on the main thread.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zaltevio.stickersforwhatsapp.views.fragments.FragmentMain;

import app.core2.ConsentRetryRunnable;
import consent.ConsentProvider;
import functions.Function1;
import lambdas.LambdaBase;
import prefs.AppPreferences;
import units.Unit;

public final class ConsentCheckAction extends LambdaBase implements Function1 {

    public final FragmentMain fragment;

    public final androidx.fragment.app.t_2 fragmentManager;

    public ConsentCheckAction(FragmentMain mainFragment, androidx.fragment.app.t_2 fragmentManager) {
        super(1);
        this.fragment = mainFragment;
        this.fragmentManager = fragmentManager;
    }


    @Override // functions.Function1
    public final Object invoke(Object obj) {
        ConsentProvider consentProvider = this.fragment.consentInformation;
        consentProvider.getConsentStatus();
        StringBuilder builder = new StringBuilder("abc-4 ");
        ConsentProvider consentProvider1 = this.fragment.consentInformation;
        // The log line holds the result of canRequestAds, or null when no provider is set,
        // followed by whether the consent status equals 2.
        builder.append(consentProvider1 != null ? Boolean.valueOf(consentProvider1.canRequestAds()) : null).append(' ');
        builder.append(this.fragment.consentInformation.getConsentStatus() == 2);
        Log.e("abc", builder.toString());
        ConsentProvider consentProvider2 = this.fragment.consentInformation;
        // When ads are allowed, the 'consentuser' flag is saved before the fragment is notified,
        // so the preference is already set when onConsentResolved runs. Here false is passed,
        // whereas ConsentSaveAction passes true.
        if (consentProvider2.canRequestAds()) {
            AppPreferences.getInstance(this.fragment.getContext()).putBoolean("consentuser", true);
            this.fragment.onConsentResolved(false);
        } else {
            // Otherwise a ConsentRetryRunnable carrying the same fragment, the same manager and
            // the argument 2 is posted to the main looper after 3000 ms.
            new Handler(Looper.getMainLooper()).postDelayed(new ConsentRetryRunnable(this.fragment, this.fragmentManager, 2), 3000L);
        }
        return Unit.INSTANCE;
    }
}
