/*
 * Decides how the splash screen continues, based on the fragment's consent provider. When its
 * consent status is 2 the consent panel is shown and the start panel hidden. Then, if ads may be
 * requested, consent is stored and the flow goes on at once; otherwise a SplashStartRunnable is
 * posted to run three seconds later. A log line records canRequestAds and whether the status is 2.
 */
package app.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zaltevio.stickersforwhatsapp.views.fragments.SplashFragment;

import databinding.LoadingBinding;
import functions.Function1;
import lambdas.LambdaBase;
import lang.Unit;
import prefs.AppPreferences;
import support.ConsentProvider;
import support.Intrinsics;

public final class SplashStartAction extends LambdaBase implements Function1 {
    public final SplashFragment fragment;
    /**
     * Holds an activity, passed on to SplashStartRunnable.
     */
    public final FragmentActivity fragmentManager;

    public SplashStartAction(SplashFragment fragment, FragmentActivity fragmentManager) {
        super(1);
        this.fragment = fragment;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final Object invoke(Object it) {
        View view;
        Intrinsics.B((Activity) it, "it");
        ConsentProvider consentProvider = this.fragment.consentForm;
        Intrinsics.y(consentProvider);
        // Status 2 swaps the panels; any other status leaves their visibility as it was.
        if (consentProvider.getConsentStatus() == 2) {
            LoadingBinding loadingBinding = this.fragment.binding;
            View mBtnSkip = null;
            if (loadingBinding != null) {
                view = loadingBinding.consentLayout;
            } else {
                view = null;
            }
            if (view != null) {
                // 0 is View.VISIBLE.
                view.setVisibility(0);
            }
            LoadingBinding loadingBinding2 = this.fragment.binding;
            if (loadingBinding2 != null) {
                mBtnSkip = loadingBinding2.startLayout;
            }
            if (mBtnSkip != null) {
                // 8 is View.GONE.
                mBtnSkip.setVisibility(8);
            }
        }
        StringBuilder allStateMessage = android.support.v4.media.b_2.c("abc-4 ");
        ConsentProvider consentProvider2 = this.fragment.consentForm;
        allStateMessage
                .append((consentProvider2 != null) ? Boolean.valueOf(consentProvider2.canRequestAds()) : null)
                .append(' ');
        ConsentProvider consentProvider3 = this.fragment.consentForm;
        Intrinsics.y(consentProvider3);
        Log.e("abc", allStateMessage.append(consentProvider3.getConsentStatus() == 2).toString());
        ConsentProvider consentProvider4 = this.fragment.consentForm;
        // canRequestAds is read again here rather than reused from the log line, so the branch
        // uses the value at this moment.
        Boolean a2 = consentProvider4 != null ? Boolean.valueOf(consentProvider4.canRequestAds()) : null;
        Intrinsics.y(a2);
        // Unboxing requires a2 to be non-null by this point.
        if (a2) {
            AppPreferences.getInstance(this.fragment.y()).putBoolean("consentuser", true);
            // false marks this direct path; SplashConsentUpdateAction passes true after a consent
            // result.
            this.fragment.processAfterConsent(false);
        } else {
            final Handler handlerOfLooper = new Handler(Looper.getMainLooper());
            final SplashFragment splashFragment = this.fragment;
            final FragmentActivity fragmentManager = this.fragmentManager;
            // The runnable gets the fragment and activity captured now and runs three seconds
            // later on the main thread.
            handlerOfLooper.postDelayed(new SplashStartRunnable(splashFragment, fragmentManager), 3000L);
        }
        return Unit.INSTANCE;
    }
}
