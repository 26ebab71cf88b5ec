/*
 * Runnable that performs one of two deferred UI updates, chosen by taskId, on a target of the
 * matching type. Id 0 re-enables text clicks on a MinoVanActivity. Any other id treats the target
 * as a FragmentMain, dims the window's status bar, and paints the selection bottom sheet's close
 * view with the dim color. Each id must be paired with the right target type, or the cast throws
 * ClassCastException.
 */
package minovan.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.zaltevio.stickersforwhatsapp.minovan.sticker.preview.MinoVanActivity;
import com.zaltevio.stickersforwhatsapp.views.fragments.FragmentMain;

import java.util.Objects;

import androidx.core.content.ContextCompat;

import databinding.ActivityHomeBinding;
import databinding.ContentFragmentMainBinding;
import databinding.SelectionBottomSheetBinding;
import ralnodor.zaltevio.stickersforwhatsapp.R;

public final class DeferredUiTask implements Runnable {
    public final int taskId;
    public final Object target;

    public DeferredUiTask(Object obj, int i) {
        this.taskId = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.taskId;
        Object obj = this.target;
        switch (i) {
            case 0:
                MinoVanActivity MinoVanActivity = (MinoVanActivity) obj;
                MinoVanActivity.textClickEnabled = true;
                return;
            default:
                FragmentMain this_ = (FragmentMain) obj;
                Activity activity = this_.getActivity();
                // A fragment with no activity skips the status bar step, but the binding step
                // below still runs.
                Window window = activity == null ? null : activity.getWindow();
                if (window != null) {
                    Context context = this_.getContext();
                    Integer statusBarColor = context == null ? null : Integer.valueOf(ContextCompat.getColor(context, R.color.statusBarColorDim));
                    // With no context the color stays null, and requireNonNull throws
                    // NullPointerException instead of setting a color.
                    Objects.requireNonNull(statusBarColor);
                    window.setStatusBarColor(statusBarColor);
                }
                ActivityHomeBinding binding = this_.binding;
                // Any link in this binding chain may be null, and a missing link ends the task
                // without touching the overlay.
                if (binding != null) {
                    ContentFragmentMainBinding content = binding.include;
                    if (content != null) {
                        SelectionBottomSheetBinding bottomSheet = content.selectionBottomSheet;
                        View overlay = bottomSheet == null ? null : bottomSheet.vClose;
                        if (overlay != null) {
                            Context context2 = this_.getContext();
                            Integer dimColor = context2 == null ? null : Integer.valueOf(ContextCompat.getColor(context2, R.color.dim_color));
                            Objects.requireNonNull(dimColor);
                            overlay.setBackgroundColor(dimColor);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
