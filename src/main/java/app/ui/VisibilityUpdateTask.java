/*
 * Applies an added-or-not result to a sticker row's views: true shows the added layout and hides
 * the download button, false does the reverse. It is launched on the main dispatcher by the
 * row-binding task in OfflineStickerFragment once the background check is done. create and invoke
 * each build a new instance carrying the same three values, and invoke runs invokeSuspend at once
 * with Unit. Null views are skipped one by one, so either view can be absent from a row layout
 * without an error.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Objects;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.zaltevio.stickersforwhatsapp.views.fragments.OfflineStickerFragment$onInflateDataItem$1$1", f = "OfflineStickerFragment.kt", l = {}, m = "invokeSuspend")
public final class VisibilityUpdateTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Boolean visible;
    public final ConstraintLayout layout;
    public final AppCompatButton button;

    @Override
    public final Object invoke(Object coroutineScope, Object completion) {
        VisibilityUpdateTask task = new VisibilityUpdateTask(this.visible, this.layout, this.button, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    public VisibilityUpdateTask(Boolean visible, ConstraintLayout constraintLayout, AppCompatButton appCompatButton, kotlin.coroutines.Continuation<? super VisibilityUpdateTask> dVar) {
        super(2, (kotlin.coroutines.Continuation) dVar);
        this.visible = visible;
        this.layout = constraintLayout;
        this.button = appCompatButton;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> dVar) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new VisibilityUpdateTask(this.visible, this.layout, this.button, (kotlin.coroutines.Continuation) dVar);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        Boolean visible = this.visible;
        // A null result, as when the fragment had no context during the check, throws here and
        // neither view changes.
        Objects.requireNonNull(visible);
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

        return kotlin.Unit.INSTANCE;
    }
}
