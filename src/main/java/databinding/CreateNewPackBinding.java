/*
 * Inflates the new pack form and keeps references to its two text fields and two controls, each
 * looked up once by id. The static inflate uses no parent; the public constructor also accepts a
 * root inflated elsewhere.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ralnodor.zaltevio.stickersforwhatsapp.R;

/**
 * View binding of layout/create_new_pack.xml.
 */
public final class CreateNewPackBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final EditText edtPackName;
    public final EditText creatorEditText;
    public final View btnBack;
    public final View btnCreate;

    public CreateNewPackBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        edtPackName = rootView.findViewById(R.id.edtPackName);
        // The field creatorEditText takes the view with id edtCreatorName, so the field and id
        // names differ.
        creatorEditText = rootView.findViewById(R.id.edtCreatorName);
        btnBack = rootView.findViewById(R.id.btnBack);
        btnCreate = rootView.findViewById(R.id.btnCreate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CreateNewPackBinding inflate(LayoutInflater inflater) {
        return new CreateNewPackBinding((ConstraintLayout) inflater.inflate(R.layout.create_new_pack, null, false));
    }
}
