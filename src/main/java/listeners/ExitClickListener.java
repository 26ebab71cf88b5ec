/*
 * Closes the fragment's exit dialog and finishes its activity, doing nothing when the fragment has
 * no activity or that activity is already finishing.
 */
package listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.zaltevio.stickersforwhatsapp.views.fragments.FragmentMain;

/**
 * "Exit" in the home's rating dialog: closes the dialog and finishes the activity.
 */
public final class ExitClickListener implements View.OnClickListener {
    public final FragmentMain fragment;
    public final int kind;

    public ExitClickListener(FragmentMain fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // getActivity() is null once the fragment is detached; returning then, or while finishing,
        // leaves the dialog as it is and skips a second finish.
        Activity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Dialog dialog = fragment.exitDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        activity.finish();
    }
}
