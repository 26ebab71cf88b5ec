/*
 * Wraps the exit sheet's native ad view; bind casts the given view to NativeAdView, and root and
 * adView then name that same object.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * View binding of layout/exit_native_ad.xml, the native ad view of the exit sheet.
 */
public final class ExitNativeAdBinding implements ViewBinding {
    public final NativeAdView root;
    public final NativeAdView adView;

    private ExitNativeAdBinding(NativeAdView root) {
        this.root = root;
        adView = root;
    }

    @Override
    public NativeAdView getRoot() {
        return root;
    }

    /**
     * A view of any other type fails the cast with ClassCastException.
     */
    public static ExitNativeAdBinding bind(View root) {
        return new ExitNativeAdBinding((NativeAdView) root);
    }
}
