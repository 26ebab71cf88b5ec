package app.ui;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.zaltevio.stickersforwhatsapp.views.fragments.FragmentMain;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Callback that logs whether ads may be requested, then opens the consent dialog with a listener
 * bound to the main fragment.
 */
public final class MainFragmentLauncher extends Lambda implements Function1 {

    public final FragmentMain fragment;

    public final FragmentActivity fragmentManager;

    public MainFragmentLauncher(FragmentMain mainFragment, FragmentActivity fragmentManager) {
        super(1);
        this.fragment = mainFragment;
        this.fragmentManager = fragmentManager;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        // Any exception from logging or showing the dialog is swallowed, so a failed dialog leaves
        // consent unresolved without crashing.
        try {
            FragmentMain mainFragment = this.fragment;
            StringBuilder builder = new StringBuilder("abc-5 ");
            ConsentInformation consentProvider = mainFragment.consentInformation;
            // A null provider logs "null" rather than throwing.
            builder.append(consentProvider != null ? Boolean.valueOf(consentProvider.canRequestAds()) : null);
            Log.e("abc", builder.toString());
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(this.fragmentManager, new ConsentResultListener(mainFragment));

        } catch (Exception e) {

        }
        return Unit.INSTANCE;
    }
}
