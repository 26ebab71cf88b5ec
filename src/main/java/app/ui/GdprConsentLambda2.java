package app.ui;

import android.app.Activity;
import android.util.Log;

import com.zaltevio.stickersforwhatsapp.views.fragments.FragmentMain;

import consent.ConsentProvider;
import gdpr.GdprResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import utils.AppPreferences;

/**
 * Runs with the activity after consent info loads. If consent is required, it stores "consentuser"
 * as true once ads may be requested, and shows the consent form.
 */
public final class GdprConsentLambda2 extends Lambda implements Function1
{
    public final GdprResult consentInfo;
    public final FragmentMain fragment;
    
    public GdprConsentLambda2(final GdprResult gdprResult, final FragmentMain fragment) {
        super(1);
        this.consentInfo = gdprResult;
        this.fragment = fragment;
    }
    
    @Override
    public final Object invoke(final Object o) {
        Intrinsics.checkNotNullParameter((Activity)o, "it");
        final GdprResult consentInfo = this.consentInfo;
        // Logs the status null-safely, so a null result prints "null".
        Log.e("TAG", "showGDPRScreen: " + (consentInfo != null ? consentInfo.status : null));
        final ConsentProvider consentInformation = this.fragment.consentInformation;
        Boolean b = null;
        if (consentInformation != null) {
            b = consentInformation.isConsentRequired();
        }
        // A null consentInformation leaves b null and this check throws.
        Intrinsics.checkNotNull(b);
        if (b) {
            // The flag is written before the form is shown, so it is set even if showing the form
            // fails.
            // A form the user has not answered yet is no consent, so only a state that already
            // allows ads is stored, as the home screen does.
            if (consentInformation.canRequestAds()) {
                AppPreferences.getInstance(this.fragment.getContext()).putBoolean("consentuser", true);
            }
            this.fragment.showConsentForm(true);
        }
        return Unit.INSTANCE;
    }
}
