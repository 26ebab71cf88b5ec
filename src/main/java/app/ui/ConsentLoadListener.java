/*
 * Reacts to a successful GDPR consent load by giving SplashNavigator a GdprConsentLambda2 built
 * from the load result and the main fragment.
 */
package app.ui;

import com.zaltevio.stickersforwhatsapp.views.fragments.FragmentMain;

import extensions.SplashNavigator;
import gdpr.GdprManager;
import gdpr.GdprResult;
import kotlin.jvm.internal.Intrinsics;

public final class ConsentLoadListener implements GdprManager.LoadListener
{
    public final FragmentMain fragment;
    
    public ConsentLoadListener(final FragmentMain fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onLoadSuccess(final GdprResult gdprResult) {
        final FragmentMain fragment = this.fragment;
        // The fragment reference must be non-null; the check throws otherwise.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        SplashNavigator.navigate(fragment, new GdprConsentLambda2(gdprResult, fragment));
    }
}
