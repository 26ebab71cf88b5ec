/*
 * Dismisses the fragment's exit dialog and leaves the fragment and its activity as they are.
 */
package exit;

import android.app.Dialog;
import android.view.View;

import com.zaltevio.stickersforwhatsapp.views.fragments.FragmentMain;

/**
 * "Later" in the home's rating dialog: closes the dialog and stays.
 */
public final class LaterClickListener implements View.OnClickListener {
    public final FragmentMain fragment;
    public final int kind;

    public LaterClickListener(FragmentMain fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The dialog is read from the fragment at click time and may be null; the check keeps a
        // click with no dialog from throwing.
        Dialog dialog = fragment.exitDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
