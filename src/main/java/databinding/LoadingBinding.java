/*
 * Inflates the splash layout and keeps references to its logo, loading view, get-started group and
 * button, and Lottie animation. Only the static inflate builds it; the private constructor looks
 * each view up once by id, and ids missing from the layout leave their fields null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import ralnodor.zaltevio.stickersforwhatsapp.R;

/**
 * View binding of layout/loading.xml, the splash screen.
 */
public final class LoadingBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView splashLogo;
    public final View concentLoading;
    public final ConstraintLayout layoutGetStarted;
    public final TextView textView110;
    public final Button btnGetStarted;
    public final LottieAnimationView loadingAnimationSplash;

    private LoadingBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        splashLogo = rootView.findViewById(R.id.splash_logo);
        concentLoading = rootView.findViewById(R.id.concent_loading);
        layoutGetStarted = rootView.findViewById(R.id.layout_get_started);
        textView110 = rootView.findViewById(R.id.textView110);
        btnGetStarted = rootView.findViewById(R.id.btn_get_started);
        loadingAnimationSplash = rootView.findViewById(R.id.loading_animation_splash);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and adding afterwards returns the layout root itself rather than
        // the parent; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast requires the layout's root to be a ConstraintLayout.
        return new LoadingBinding((ConstraintLayout) root);
    }
}
