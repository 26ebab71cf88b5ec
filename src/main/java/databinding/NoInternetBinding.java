/*
 * Wraps an already inflated offline panel and keeps its retry button, looked up once by id. Only
 * bind builds it, and three tab bindings hold it as a nested field.
 */
package databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ralnodor.zaltevio.stickersforwhatsapp.R;

/**
 * View binding of layout/no_internet_view.xml, the offline panel of the home tabs.
 */
public final class NoInternetBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final Button btnTryAgain;

    private NoInternetBinding(ConstraintLayout root) {
        this.root = root;
        btnTryAgain = root.findViewById(R.id.btnTryAgain);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static NoInternetBinding bind(View root) {
        // The given view must be a ConstraintLayout or the cast throws.
        return new NoInternetBinding((ConstraintLayout) root);
    }
}
