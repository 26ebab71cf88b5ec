/*
 * Coroutine body that sets one list row to either its added indicator or its download button,
 * based on a whitelist-check result. The row binder in AnimatedStickersActivity launches it on the
 * main dispatcher. It carries the result and both views in final fields, and create and invoke
 * each copy them into a new instance before running.
 */
package com.zaltevio.stickersforwhatsapp.views.activities;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.zaltevio.stickersforwhatsapp.views.activities.AnimatedStickersActivity$onInflateDataItem$1$1", f = "AnimatedStickersActivity.kt", l = {}, m = "invokeSuspend")
public final class SetAdVisibilityTask extends SuspendLambda implements Function2<Object, Object, Object> {
    // Result of WhitelistCheck for the row's pack; true means the pack is already added.
    public final boolean isAdded;

    // May be null when the row lookup misses. It is null-checked before use.
    public final ConstraintLayout addedLayout;

    // May be null for the same reason, and is also null-checked.
    public final AppCompatButton downloadButton;

    public SetAdVisibilityTask(boolean isAdded, ConstraintLayout addedLayout, AppCompatButton downloadButton, Continuation<? super SetAdVisibilityTask> continuation) {
        super(2, (Continuation) continuation);
        this.isAdded = isAdded;
        this.addedLayout = addedLayout;
        this.downloadButton = downloadButton;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Copies the captured result and views into the new instance, so each start works on the
        // same row.
        return (Continuation<Unit>) (Continuation) (new SetAdVisibilityTask(this.isAdded, this.addedLayout, this.downloadButton, (Continuation) continuation));
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs the body at once on a copy instead of suspending, and returns Unit.
        SetAdVisibilityTask task = new SetAdVisibilityTask(this.isAdded, this.addedLayout, this.downloadButton, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        // Exactly one of the two views ends up visible: 0 shows a view and 8 removes it from
        // layout. An added pack therefore shows the added layout in place of the download button.
        boolean added = isAdded;
        if (added) {
            ConstraintLayout layout = addedLayout;
            if (layout != null) {
                layout.setVisibility(0);
            }

            AppCompatButton button = downloadButton;
            if (button != null) {
                button.setVisibility(8);
            }
        } else {
            ConstraintLayout layout = addedLayout;
            if (layout != null) {
                layout.setVisibility(8);
            }

            AppCompatButton button = downloadButton;
            if (button != null) {
                button.setVisibility(0);
            }
        }

        return Unit.INSTANCE;
    }
}
