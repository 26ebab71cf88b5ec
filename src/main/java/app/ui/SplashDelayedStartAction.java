/*
 * When run with an Activity, it posts a SplashDelayedAction for the fragment to the main thread
 * half a second later. It then starts a consent request at once, whose result goes to a
 * SplashConsentCallback for the same fragment.
 */
package app.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.zaltevio.stickersforwhatsapp.views.fragments.SplashFragment;

import consent.ConsentRequester;
import functions.Function1;
import lambdas.LambdaBase;
import lang.Unit;
import support.Intrinsics;
import tasks.SplashDelayedAction;

public final class SplashDelayedStartAction extends LambdaBase implements Function1 {
    /**
     * Holds the activity handed to ConsentRequester, not a fragment manager.
     */
    public final FragmentActivity fragmentManager;
    public final SplashFragment fragment;

    public SplashDelayedStartAction(FragmentActivity fragmentManager, SplashFragment fragment) {
        super(1);
        this.fragmentManager = fragmentManager;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object it) {
        Intrinsics.B((Activity) it, "it");
        final Handler handlerOfLooper = new Handler(Looper.getMainLooper());
        SplashFragment splashFragment = this.fragment;
        // The delayed step is only posted, so the consent request below starts before it runs.
        handlerOfLooper.postDelayed(new SplashDelayedAction(splashFragment, 1), 500L);
        FragmentActivity fragManager = this.fragmentManager;
        SplashFragment splashFragment2 = this.fragment;
        ConsentRequester.requestConsent(fragManager, new SplashConsentCallback(splashFragment2));
        return Unit.INSTANCE;
    }
}
