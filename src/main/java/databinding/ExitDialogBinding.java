/*
 * Inflates the exit sheet layout and keeps the exit control plus a nested binding for its native
 * ad view. Only the static inflate builds it; the private constructor looks the views up once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ralnodor.zaltevio.stickersforwhatsapp.R;

/**
 * View binding of layout/exit_dialog.xml, the exit sheet: the native ad slot and the exit control.
 */
public final class ExitDialogBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ExitNativeAdBinding nativeAdBinding;
    public final TextView tapToExit;

    private ExitDialogBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // The view with id nativeAdLayout gets its own binding, whose bind casts it to
        // NativeAdView.
        nativeAdBinding = ExitNativeAdBinding.bind(rootView.findViewById(R.id.nativeAdLayout));
        tapToExit = rootView.findViewById(R.id.tapToExit);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ExitDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching by hand afterwards keeps the returned root the inflated layout, not the
        // parent.
        View root = inflater.inflate(R.layout.exit_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ExitDialogBinding((LinearLayout) root);
    }
}
