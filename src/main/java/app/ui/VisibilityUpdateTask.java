package app.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Objects;

/**
 * Main-thread step that shows either the "added" view or the download button, based on the status
 * found in the background.
 */
@yh.e_2(c = "com.zaltevio.stickersforwhatsapp.views.fragments.OfflineStickerFragment$onInflateDataItem$1$1", f = "OfflineStickerFragment.kt", l = {}, m = "invokeSuspend")
public final class VisibilityUpdateTask extends yh.g_2 implements di.p {
    public final Boolean visible;
    public final ConstraintLayout layout;
    public final AppCompatButton button;

    @Override
    public final Object g(Object coroutineScope, Object completion) {
        VisibilityUpdateTask task = new VisibilityUpdateTask(this.visible, this.layout, this.button, (wh.d_2) completion);
        uh.i_2 unit = uh.i_2.a;
        task.i(unit);
        return unit;
    }

    public VisibilityUpdateTask(Boolean visible, ConstraintLayout constraintLayout, AppCompatButton appCompatButton, wh.d_2<? super VisibilityUpdateTask> dVar) {
        super(dVar);
        this.visible = visible;
        this.layout = constraintLayout;
        this.button = appCompatButton;
    }

    @Override
    public final wh.d_2<uh.i_2> b(Object obj, wh.d_2<?> dVar) {
        return (wh.d_2<uh.i_2>) (wh.d_2) new VisibilityUpdateTask(this.visible, this.layout, this.button, (wh.d_2) dVar);
    }

    @Override
    public final Object i(Object obj) {
        j4.d_2.p(obj);
        Boolean visible = this.visible;
        // A null status, seen when there was no context, throws here instead of choosing a state.
        Objects.requireNonNull(visible);
        // The two views are always set to opposite states, so exactly one of them is visible.
        if (visible) {
            if (layout != null) {
                layout.setVisibility(View.VISIBLE);
            }

            if (button != null) {
                button.setVisibility(View.GONE);
            }
        } else {
            if (layout != null) {
                layout.setVisibility(View.GONE);
            }

            if (button != null) {
                button.setVisibility(View.VISIBLE);
            }
        }

        return uh.i_2.a;
    }
}
