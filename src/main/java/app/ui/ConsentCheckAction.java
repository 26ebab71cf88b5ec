package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.google.android.ump.ConsentInformation;
import com.zaltevio.stickersforwhatsapp.views.fragments.FragmentMain;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import prefs.AppPreferences;
import kotlin.Unit;

/**
 * Checks consent after the info update: records consent and continues when ads are allowed,
 * otherwise retries later.
 */
public final class ConsentCheckAction extends Lambda implements Function1 {

    public final FragmentMain fragment;

    public final FragmentActivity fragmentManager;

    public ConsentCheckAction(FragmentMain mainFragment, FragmentActivity fragmentManager) {
        super(1);
        this.fragment = mainFragment;
        this.fragmentManager = fragmentManager;
    }


    @Override // functions.Function1
    public final Object invoke(Object obj) {
        ConsentInformation consentProvider = this.fragment.consentInformation;
        consentProvider.getConsentStatus();
        StringBuilder builder = new StringBuilder("abc-4 ");
        ConsentInformation consentProvider1 = this.fragment.consentInformation;
        builder.append(consentProvider1 != null ? Boolean.valueOf(consentProvider1.canRequestAds()) : null).append(' ');
        builder.append(this.fragment.consentInformation.getConsentStatus() == 2);
        Log.e("abc", builder.toString());
        ConsentInformation consentProvider2 = this.fragment.consentInformation;
        // Allowed ads persist "consentuser" so later launches skip the consent check.
        if (consentProvider2.canRequestAds()) {
            AppPreferences.getInstance(this.fragment.getContext()).putBoolean("consentuser", true);
            this.fragment.showConsentForm(false);
        } else {
            // Not yet allowed: retry on the main thread after 3000 ms.
            new Handler(Looper.getMainLooper()).postDelayed(() -> { if (this.fragment.getActivity() != null) new MainFragmentLauncher(this.fragment, this.fragmentManager).invoke(this.fragment.getActivity()); }, 3000L);
        }
        return Unit.INSTANCE;
    }
}
