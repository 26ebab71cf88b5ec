/*
 * Logs whether the fragment's consent provider allows ads, then shows the consent dialog. Unlike
 * FragmentConsentAction, it attaches a ConsentFormListener rather than a ConsentResultListener.
 */
package app.ui;

import android.util.Log;

import com.zaltevio.stickersforwhatsapp.views.fragments.FragmentMain;

import consent.ConsentProvider;
import functions.Function1;
import gdpr.ConsentDialogLauncher;
import lambdas.LambdaBase;
import units.Unit;

public final class MainFragmentLauncher extends LambdaBase implements Function1 {

    public final FragmentMain fragment;

    public final androidx.fragment.app.t_2 fragmentManager;

    public MainFragmentLauncher(FragmentMain mainFragment, androidx.fragment.app.t_2 fragmentManager) {
        super(1);
        this.fragment = mainFragment;
        this.fragmentManager = fragmentManager;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        // Any exception thrown while logging or showing the dialog is caught and ignored, and
        // invoke still returns Unit.INSTANCE.
        try {
            FragmentMain mainFragment = this.fragment;
            StringBuilder builder = new StringBuilder("abc-5 ");
            ConsentProvider consentProvider = mainFragment.consentInformation;
            // null is logged when the fragment has no consent provider, so this step does not
            // dereference a missing provider.
            builder.append(consentProvider != null ? Boolean.valueOf(consentProvider.canRequestAds()) : null);
            Log.e("abc", builder.toString());
            ConsentDialogLauncher.show(this.fragmentManager, new ConsentFormListener(mainFragment));

        } catch (Exception e) {

        }
        return Unit.INSTANCE;
    }
}
