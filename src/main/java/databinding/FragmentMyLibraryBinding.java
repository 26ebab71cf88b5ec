/*
 * Stores the library tab's views, already looked up, and returns the first constructor argument
 * from getRoot; it does no inflation or lookup itself.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/fragment_my_library.xml (the Mine tab); LibraryFragment finds the views.
 */
public final class FragmentMyLibraryBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final FrameLayout btnCreateNewPack;
    public final RecyclerView listCreatedPacks;
    public final TextView textView22;

    /**
     * Arguments are stored unchecked; the create control is typed FrameLayout here, while
     * MyLibraryBinding's btnCreateNewPack is a plain View.
     */
    public FragmentMyLibraryBinding(ConstraintLayout rootView, FrameLayout btnCreateNewPack, RecyclerView listCreatedPacks, TextView textView22) {
        this.rootView = rootView;
        this.btnCreateNewPack = btnCreateNewPack;
        this.listCreatedPacks = listCreatedPacks;
        this.textView22 = textView22;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
