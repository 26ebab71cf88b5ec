/*
 * Inflates activity_picker with no parent and keeps its root and its ViewPager. The constructor is
 * private, so inflate is the only way to get a binding.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import ralnodor.zaltevio.stickersforwhatsapp.R;

/** Views of activity_picker. */
public final class ActivityPickerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ViewPager viewpager;

    private ActivityPickerBinding(ConstraintLayout rootView, ViewPager viewpager) {
        this.rootView = rootView;
        this.viewpager = viewpager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityPickerBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are dropped. The root must be a
        // ConstraintLayout, or the cast below throws.
        View root = inflater.inflate(R.layout.activity_picker, null, false);
        // viewpager is null if the layout has no view with this id.
        return new ActivityPickerBinding((ConstraintLayout) root, root.findViewById(R.id.viewpager));
    }
}
