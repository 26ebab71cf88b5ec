package app.ui;

import androidx.fragment.app.FragmentActivity;

import com.google.android.ump.UserMessagingPlatform;
import com.zaltevio.stickersforwhatsapp.views.fragments.FragmentMain;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Opens the consent dialog; its result goes to ConsentResultListener, which saves consent.
 */
public final class FragmentConsentAction extends Lambda implements Function1 {

    public final FragmentActivity fragmentManager;

    public final FragmentMain fragment;

    public FragmentConsentAction(FragmentActivity fragmentManager, FragmentMain mainFragment) {
        super(1);
        this.fragmentManager = fragmentManager;
        this.fragment = mainFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        FragmentActivity fragmentManager = this.fragmentManager;
        FragmentMain mainFragment = this.fragment;
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(fragmentManager, new ConsentResultListener(mainFragment));
        return Unit.INSTANCE;
    }
}
