/*
 * Action that, when run with an Activity, makes the splash Lottie animation play a thousand times
 * faster, so it reaches its end almost at once.
 */
package app.ui;

import android.app.Activity;

import com.airbnb.lottie.LottieAnimationView;
import com.zaltevio.stickersforwhatsapp.views.fragments.SplashFragment;

import databinding.LoadingBinding;
import functions.Function1;
import lambdas.LambdaBase;
import lang.Unit;
import support.Intrinsics;

public final class SplashLottieSpeedAction extends LambdaBase implements Function1 {
    public final SplashFragment fragment;

    public SplashLottieSpeedAction(SplashFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object it) {
        LoadingBinding binding;
        LottieAnimationView lottieView;
        Intrinsics.B((Activity) it, "it");
        binding = this.fragment.binding;
        lottieView = null;
        // A null binding or a missing animation view leaves nothing to change.
        if (binding != null) {
            lottieView = binding.splashAnimation;
        }
        if (lottieView != null) {
            lottieView.setSpeed(1.0E3f);
        }
        return Unit.INSTANCE;
    }
}
