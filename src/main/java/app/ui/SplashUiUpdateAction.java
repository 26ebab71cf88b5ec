/*
 * Sets up the splash screen's panels according to the stored FirstTimeDisplayedNew flag. On a
 * first display it renders the policy text with working links, shows the start panel, runs a
 * SplashConsentAction with false through SplashNavigator, hides the consent panel and sets the
 * start button's label. On later displays it may hide the consent panel, runs SplashConsentAction
 * with true, and shows the loading panel and its animation. Any exception in this work is
 * swallowed and the action still returns Unit.
 */
package app.ui;

import android.app.Activity;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.zaltevio.stickersforwhatsapp.views.fragments.SplashFragment;

import databinding.LoadingBinding;
import functions.Function1;
import lambdas.LambdaBase;
import lang.Unit;
import navigation.SplashNavigator;
import prefs.AppPreferences;
import support.ConsentProvider;
import support.Intrinsics;

import ralnodor.zaltevio.stickersforwhatsapp.R;

public final class SplashUiUpdateAction extends LambdaBase implements Function1 {
    public final SplashFragment fragment;
    /**
     * Always true, because the constructor sets it whatever its arguments, so only showSkip varies
     * between instances.
     */
    public final boolean showTerms;
    public final boolean showSkip;

    public SplashUiUpdateAction(SplashFragment fragment, boolean showSkip) {
        super(1);
        this.fragment = fragment;
        this.showTerms = true;
        this.showSkip = showSkip;
    }

    @Override
    public final Object invoke(Object it) {
        Intrinsics.B((Activity) it, "it");
        SplashFragment splashFragment = this.fragment;
        LoadingBinding loadingBinding = splashFragment.binding;
        // Without a binding the whole update is skipped.
        if (loadingBinding != null) {
            boolean showTerms = this.showTerms;
            boolean showSkip = this.showSkip;
            try {
                boolean displayedBefore =
                        AppPreferences.getInstance(splashFragment.y()).getBoolean("FirstTimeDisplayedNew");
                View view = null;
                // The flag is only read here; this action never sets it.
                if (!displayedBefore) {
                    String string = splashFragment.getResources().getString(R.string.agree_policy_link);
                    Intrinsics.A(string, "resources.getString(R.string.agree_policy_link)");
                    // The two-argument Html.fromHtml needs API 24, so older versions use the
                    // single-argument form.
                    if (Build.VERSION.SDK_INT >= 24) {
                        loadingBinding.policyText.setText(Html.fromHtml(string, 0));
                    } else {
                        loadingBinding.policyText.setText(Html.fromHtml(string));
                    }
                    // LinkMovementMethod makes the links in the rendered HTML respond to taps.
                    loadingBinding.policyText.setMovementMethod(LinkMovementMethod.getInstance());
                    loadingBinding.startLayout.setVisibility(View.VISIBLE);
                    loadingBinding.loadingLayout.setVisibility(View.INVISIBLE);
                    SplashNavigator.navigate(splashFragment, new SplashConsentAction(splashFragment, false));
                    loadingBinding.consentLayout.setVisibility(View.GONE);
                    StringBuilder sb = new StringBuilder().append("updateSplashUI: ");
                    ConsentProvider consentProvider = splashFragment.consentForm;
                    Log.d("TAG", sb.append(consentProvider != null ? Boolean.valueOf(consentProvider.canRequestAds()) : null).toString());
                    // showTerms is always true, so this block runs on every first display.
                    if (showTerms) {
                        // With showTerms true this reduces to showSkip; consentLayout was already
                        // set to GONE a few steps earlier in this branch, so this sets it again.
                        if (showTerms && showSkip) {
                            LoadingBinding loadingBinding2 = splashFragment.binding;
                            if (loadingBinding2 != null) {
                                view = loadingBinding2.consentLayout;
                            }
                            if (view != null) {
                                view.setVisibility(View.GONE);
                            }
                        }
                        LoadingBinding loadingBinding3 = splashFragment.binding;
                        if (loadingBinding3 != null) {
                            TextView startButton = loadingBinding3.startButton;
                            if (startButton != null) {
                                startButton.setText(splashFragment.I(R.string.txt_get_started));
                            }
                        }
                    }
                } else {
                    // On later displays the consent panel is hidden only when showSkip is true.
                    if (showTerms && showSkip) {
                        LoadingBinding loadingBinding2 = splashFragment.binding;
                        if (loadingBinding2 != null) {
                            view = loadingBinding2.consentLayout;
                        }
                        if (view != null) {
                            view.setVisibility(View.GONE);
                        }
                    }
                    SplashNavigator.navigate(splashFragment, new SplashConsentAction(splashFragment, true));
                    // The loading panel is set invisible and then visible; the last call wins, so
                    // it ends visible while the start panel stays invisible.
                    loadingBinding.startLayout.setVisibility(View.INVISIBLE);
                    loadingBinding.loadingLayout.setVisibility(View.INVISIBLE);
                    loadingBinding.loadingLayout.setVisibility(View.VISIBLE);
                    loadingBinding.loadingAnimation.d();
                }
            } catch (Exception ignored) {
            }
        }

        return Unit.INSTANCE;
    }
}
