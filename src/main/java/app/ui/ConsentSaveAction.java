/*
 * Stores the outcome of the consent dialog. For a non-null result it sets the 'consentuser'
 * preference, logs the result status and tells the fragment consent is resolved.
 */
package app.ui;

import android.util.Log;

import com.zaltevio.stickersforwhatsapp.views.fragments.FragmentMain;

import functions.Function1;
import gdpr.GdprResult;
import lambdas.LambdaBase;
import prefs.AppPreferences;
import units.Unit;

public final class ConsentSaveAction extends LambdaBase implements Function1 {

    public final GdprResult result;

    public final FragmentMain fragment;

    public ConsentSaveAction(GdprResult gdprResult, FragmentMain mainFragment) {
        super(1);
        this.result = gdprResult;
        this.fragment = mainFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        GdprResult gdprResult = this.result;
        // A null result leaves the preference unset and the fragment un-notified. When a result is
        // present, true is passed to onConsentResolved, unlike the false passed from
        // ConsentCheckAction.
        if (gdprResult != null) {
            FragmentMain mainFragment = this.fragment;
            AppPreferences.getInstance(mainFragment.getContext()).putBoolean("consentuser", true);
            Log.e("abc", "abc-3 " + gdprResult.status);
            mainFragment.onConsentResolved(true);
        }
        return Unit.INSTANCE;
    }
}
