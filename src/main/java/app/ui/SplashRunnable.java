/*
 * Runnable that asks SplashNavigator to run SplashNavigationLambda with the splash fragment,
 * unless the fragment is marked as paused.
 */
package app.ui;

import com.zaltevio.stickersforwhatsapp.views.fragments.SplashFragment;

import extensions.SplashNavigator;
import kotlin.jvm.internal.Intrinsics;

public final class SplashRunnable implements Runnable
{
    public final SplashFragment fragment;
    
    public SplashRunnable(final SplashFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void run() {
        final SplashFragment fragment = this.fragment;
        final int default_STATE = SplashFragment.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // When wasPaused is true, nothing is scheduled at all.
        if (!fragment.wasPaused) {
            SplashNavigator.navigate(fragment, new SplashNavigationLambda(fragment));
        }
    }
}
