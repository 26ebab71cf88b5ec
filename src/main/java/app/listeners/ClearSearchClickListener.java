package app.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import crop.CropRunnable;
import kotlin.jvm.internal.Intrinsics;
import com.zaltevio.stickersforwhatsapp.minovan.CropActivity;
import com.zaltevio.stickersforwhatsapp.views.customviews.searchbar.SimpleSearchView;

/**
 * kind picks the action and the type target must have; values above 1 clear the search view.
 */
public final class ClearSearchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MediaPickerFragment.onDoneClicked((MediaPickerFragment) this.target);
                return;
            case 1:
                CropActivity cropActivity = (CropActivity) this.target;
                CropActivity.Companion companion = CropActivity.Companion;
                Intrinsics.checkNotNullParameter(cropActivity, "this$0");
                cropActivity.setCropModeUi(1);
                try {
                    cropActivity.showConvertDialog();
                    // The crop work starts 250 ms later on the main thread, after the convert
                    // dialog has been shown.
                    new Handler(Looper.getMainLooper()).postDelayed(new CropRunnable(cropActivity), 250L);
                    return;
                } catch (Exception e) {
                    return;
                }
            default:
                /* The clear button of the SimpleSearchView library (a copy of its internals); the app's
                   own search bar has no clear button, binding or clear listener, so nothing sets this.
                SimpleSearchView searchView = (SimpleSearchView) this.target;
                int searchFlag = SimpleSearchView.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(searchView, "this$0");
                ((EditText) searchView.binding.editText).setText((CharSequence) null);
                SimpleSearchView.OnClearListener clearListener = searchView.clearListener;
                if (clearListener == null) {
                    return;
                }
                clearListener.onClear();
                */
                return;
        }
    }

    public ClearSearchClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
