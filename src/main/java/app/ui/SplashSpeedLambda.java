package app.ui;

import com.airbnb.lottie.LottieAnimationView;
import com.zaltevio.stickersforwhatsapp.views.fragments.SplashFragment;

import databinding.LoadingBinding;

/**
 * Sets the playback speed of the splash fragment's Lottie animation to a 1000× multiplier, which
 * in effect makes it finish almost at once.
 */
public final class SplashSpeedLambda extends ei.g_2 implements di.l_2 {
    public final SplashFragment fragment;

    public SplashSpeedLambda(SplashFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object a(Object p1) {
        LottieAnimationView anim = null;
        LoadingBinding binding = this.fragment.binding;
        // Nothing happens when the binding is null, as it is before the view exists or after it is
        // destroyed.
        if (binding != null) {
            anim = binding.animationView;
        }
        if (anim != null) {
            anim.setSpeed(1000.0F);
        }
        return uh.i_2.a;
    }
}
