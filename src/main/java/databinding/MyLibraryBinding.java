/*
 * Inflates the library layout and keeps references to its title text, back and create controls and
 * the list of created packs, each looked up once by id. The static inflate uses no parent, so the
 * caller attaches the root; the public constructor also accepts a root inflated elsewhere.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ralnodor.zaltevio.stickersforwhatsapp.R;

/**
 * View binding of layout/my_library.xml.
 */
public final class MyLibraryBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView textView13;
    public final View btnBack;
    public final View btnCreateNewPack;
    public final RecyclerView listCreatedPacks;

    public MyLibraryBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        textView13 = rootView.findViewById(R.id.textView13);
        btnBack = rootView.findViewById(R.id.btnBack);
        btnCreateNewPack = rootView.findViewById(R.id.btnCreateNewPack);
        listCreatedPacks = rootView.findViewById(R.id.listCreatedPacks);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MyLibraryBinding inflate(LayoutInflater inflater) {
        // With no parent given, the caller must attach getRoot before it is shown.
        return new MyLibraryBinding((ConstraintLayout) inflater.inflate(R.layout.my_library, null, false));
    }
}
