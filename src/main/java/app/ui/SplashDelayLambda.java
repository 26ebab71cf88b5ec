/*
 * Runs from SplashStartRunnable through SplashNavigator. It logs the consentForm value, posts a
 * p1.r task on the main looper 500 ms later, then calls fc.h_2.a with a GdprConsentCallback, which
 * leads on to GdprConsentLambda.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zaltevio.stickersforwhatsapp.views.fragments.SplashFragment;

public final class SplashDelayLambda extends ei.g_2 implements di.l_2 {
    public final SplashFragment fragment;
    public final androidx.fragment.app.t_2 activity;

    public SplashDelayLambda(SplashFragment fragment, androidx.fragment.app.t_2 activity) {
        super(1);
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final Object a(Object p1) {
        try {
            z9.j1_2 provider = fragment.consentForm;
            // A null consentForm only makes the logged value null; nothing here unboxes it.
            Boolean consent = provider != null ? Boolean.valueOf(provider.a()) : null;
            Log.e("abc", "abc-5 " + consent);
            (new Handler(Looper.getMainLooper())).postDelayed(new p1.r(fragment, 2), 500L);
            androidx.fragment.app.t_2 actLocal = this.activity;
            SplashFragment self = this.fragment;
            // The whole body sits in a try block, so any failure here or earlier is swallowed and
            // the call still returns normally.
            fc.h_2.a(actLocal, new GdprConsentCallback(self));
        } catch (Exception ignored) {
        }
        return uh.i_2.a;
    }
}
