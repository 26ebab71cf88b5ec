package bottomsheet;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.zaltevio.stickersforwhatsapp.views.fragments.FragmentMain;

import databinding.ActivityHomeBinding;
import ralnodor.zaltevio.stickersforwhatsapp.R;

/**
 * Runs once the home's create sheet has slid in: dims the status bar and the area around the sheet
 * (its close area). toggleBottomSheet(false) sets both back.
 */
public final class ShowSheetRunnable implements Runnable {
    public final FragmentMain fragment;
    public final int kind;

    public ShowSheetRunnable(FragmentMain fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        FragmentActivity activity = fragment.getActivity();
        // A detached fragment has nothing left to dim.
        if (activity == null) {
            return;
        }
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.statusBarColorDim));
        ActivityHomeBinding binding = fragment.binding;
        View overlay = binding == null ? null : binding.include.selectionBottomSheet.vClose;
        if (overlay != null) {
            overlay.setBackgroundColor(ContextCompat.getColor(activity, R.color.dim_color));
        }
    }
}
