package app.ui;

import android.util.Log;

import com.google.android.ump.FormError;
import com.zaltevio.stickersforwhatsapp.views.fragments.FragmentMain;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import prefs.AppPreferences;
import kotlin.Unit;

/**
 * Saves consent after the dialog returns a result and tells the main fragment it was resolved.
 */
public final class ConsentSaveAction extends Lambda implements Function1 {

    public final FormError result;

    public final FragmentMain fragment;

    public ConsentSaveAction(FormError gdprResult, FragmentMain mainFragment) {
        super(1);
        this.result = gdprResult;
        this.fragment = mainFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        FormError gdprResult = this.result;
        // A null result is ignored: nothing is saved and the fragment is not notified.
        if (gdprResult != null) {
            FragmentMain mainFragment = this.fragment;
            AppPreferences.getInstance(mainFragment.getContext()).putBoolean("consentuser", true);
            Log.e("abc", "abc-3 " + gdprResult.getMessage());
            mainFragment.showConsentForm(true);
        }
        return Unit.INSTANCE;
    }
}
