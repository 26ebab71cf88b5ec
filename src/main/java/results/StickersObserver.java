package results;

import androidx.lifecycle.Observer;

import app.ui.AllStickersFragment;

/**
 * The All tab's loading state: once loading ends (false), the loading dialog closes.
 */
public final class StickersObserver implements Observer<Boolean> {
    public final AllStickersFragment fragment;

    public StickersObserver(AllStickersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean loading) {
        // Both false and null close the dialog; only true leaves it open. A dialog not created yet
        // is skipped.
        if (!Boolean.TRUE.equals(loading) && fragment.loadingDialog != null) {
            fragment.loadingDialog.dismiss();
        }
    }
}
