/*
 * Wraps an already inflated layout root and returns it from getRoot; it exposes no child views,
 * only the root passed to the constructor.
 */
package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/activity_testing.xml: only its root.
 */
public final class ActivityTestingBinding implements ViewBinding {
    public final ConstraintLayout root;

    public ActivityTestingBinding(ConstraintLayout root) {
        this.root = root;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
