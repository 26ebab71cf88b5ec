/*
 * When run, starts the splash chain by giving SplashNavigator.runWithActivity a SplashDelayLambda
 * built from the stored fragment and activity.
 */
package app.ui;

import com.zaltevio.stickersforwhatsapp.views.fragments.SplashFragment;

import navigation.SplashNavigator;

public final class SplashStartRunnable implements Runnable {
    public final SplashFragment fragment;
    public final androidx.fragment.app.t_2 act;

    public SplashStartRunnable(SplashFragment fragment, androidx.fragment.app.t_2 act) {
        this.fragment = fragment;
        this.act = act;
    }

    @Override
    public final void run() {
        final SplashFragment self = fragment;
        final androidx.fragment.app.t_2 actLocal = act;
        SplashNavigator.runWithActivity(self, new SplashDelayLambda(self, actLocal));
    }
}
