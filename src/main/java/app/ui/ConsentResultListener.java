/*
 * Receives the consent dialog's result and passes it, with the fragment, in a ConsentSaveAction to
 * SplashNavigator.withActivity.
 */
package app.ui;

import com.zaltevio.stickersforwhatsapp.views.fragments.FragmentMain;

import gdpr.GdprConsent;
import gdpr.GdprResult;
import navigation.SplashNavigator;

public final class ConsentResultListener implements GdprConsent.Listener {

    public final FragmentMain fragment;

    public ConsentResultListener(FragmentMain mainFragment) {
        this.fragment = mainFragment;
    }

    @Override // gdpr.GdprConsent.Listener
    public final void onResult(GdprResult result) {
        FragmentMain mainFragment = this.fragment;
        SplashNavigator.withActivity(mainFragment, new ConsentSaveAction(result, mainFragment));
    }
}
