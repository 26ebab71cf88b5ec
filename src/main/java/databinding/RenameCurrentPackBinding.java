/*
 * Inflates the rename form and keeps references to its pack and creator name fields and its done
 * and back controls, each looked up once by id. The static inflate uses no parent, so the caller
 * attaches getRoot; the public constructor also accepts a root inflated elsewhere.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ralnodor.zaltevio.stickersforwhatsapp.R;

/**
 * View binding of layout/rename_current_pack.xml.
 */
public final class RenameCurrentPackBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final EditText edtPackName;
    public final EditText edtCreatorName;
    public final FrameLayout btnDone;
    public final ImageView btnBack;

    /**
     * Each lookup searches the whole tree under the root; an id missing from the layout leaves its
     * field null.
     */
    public RenameCurrentPackBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        edtPackName = rootView.findViewById(R.id.edtPackName);
        edtCreatorName = rootView.findViewById(R.id.edtCreatorName);
        btnDone = rootView.findViewById(R.id.btnDone);
        btnBack = rootView.findViewById(R.id.btnBack);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RenameCurrentPackBinding inflate(LayoutInflater inflater) {
        return new RenameCurrentPackBinding((ConstraintLayout) inflater.inflate(R.layout.rename_current_pack, null, false));
    }
}
