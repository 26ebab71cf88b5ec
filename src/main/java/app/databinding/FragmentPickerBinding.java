/*
 * Inflates fragment_picker and keeps a reference to each of its views, so the picker reads them as
 * fields and does not search the view tree again. The constructor is private, so inflate is the
 * only way to get a binding. The constructor looks up every view once, by id, under the root. The
 * fields are final, so a binding always points at the views of the one layout it inflated.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zaltevio.stickersforwhatsapp.gallery.utils.scroll.FastScrollRecyclerView;

import ralnodor.zaltevio.stickersforwhatsapp.R;

/** Views of fragment_picker: the photo grid, the album drop-down and the top bar's buttons. */
public final class FragmentPickerBinding implements ViewBinding {
    /**
     * The root is cast to ConstraintLayout, so the layout's top element must be one, or building
     * the binding throws ClassCastException.
     */
    public final ConstraintLayout rootView;
    public final FastScrollRecyclerView photoRecycler;
    public final RecyclerView albumRecycler;
    public final View backButton;
    public final View viewPagerButton;
    public final View dismissButton;
    public final View albumButton;
    public final ImageView albumArrow;
    public final View doneButton;
    public final View emptyView;
    public final android.widget.TextView titleText;
    public final View searchIcon;
    public final View albumDropdownLabel;

    /**
     * Android's findViewById returns null for an id that is not in the layout. Such a field stays
     * null, and the error only shows where the field is used.
     */
    private FragmentPickerBinding(View root) {
        this.rootView = (ConstraintLayout) root;
        // The type of this field fixes the cast for this lookup. If the view with this id is of
        // another class, the constructor throws ClassCastException.
        this.photoRecycler = root.findViewById(R.id.photoRecycler);
        this.albumRecycler = root.findViewById(R.id.albumRecycler);
        this.backButton = root.findViewById(R.id.backButton);
        this.viewPagerButton = root.findViewById(R.id.viewPagerButton);
        this.dismissButton = root.findViewById(R.id.dismissButton);
        this.albumButton = root.findViewById(R.id.albumButton);
        this.albumArrow = root.findViewById(R.id.albumArrow);
        this.doneButton = root.findViewById(R.id.doneButton);
        this.emptyView = root.findViewById(R.id.emptyView);
        this.titleText = root.findViewById(R.id.titleText);
        this.searchIcon = root.findViewById(R.id.searchIcon);
        this.albumDropdownLabel = root.findViewById(R.id.albumDropdownLabel);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The parent only supplies layout params for the root. With attachToRoot false, the caller
     * must add the view itself, for example by returning getRoot() from onCreateView.
     */
    public static FragmentPickerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new FragmentPickerBinding(inflater.inflate(R.layout.fragment_picker, parent, false));
    }
}
