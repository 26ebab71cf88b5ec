package com.zaltevio.stickersforwhatsapp.views.activities;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import continuations.TaskContinuation;

import core.Unit;

import functions.PermissionCallback;

import results.ResultChecks;

import suspend.CoroutineMetadata;
import suspend.SuspendBlock;

/**
 * Runs on the main dispatcher. It shows either the "added" marker or the download button for a
 * row, never both.
 */
@CoroutineMetadata(className = "com.zaltevio.stickersforwhatsapp.views.activities.AnimatedStickersActivity$onInflateDataItem$1$1", sourceFile = "AnimatedStickersActivity.kt", lineNumbers = {}, methodName = "invokeSuspend")
public final class SetAdVisibilityTask extends SuspendBlock implements PermissionCallback {
    public final boolean isAdded;

    public final ConstraintLayout addedLayout;

    public final AppCompatButton downloadButton;

    // The views are held as fields, so a recycled row may receive the state of the pack it showed
    // earlier if the check completes late.
    public SetAdVisibilityTask(boolean isAdded, ConstraintLayout addedLayout, AppCompatButton downloadButton, TaskContinuation<? super SetAdVisibilityTask> continuation) {
        super(continuation);
        this.isAdded = isAdded;
        this.addedLayout = addedLayout;
        this.downloadButton = downloadButton;
    }

    @Override
    public final TaskContinuation<Unit> create(Object value, TaskContinuation<?> continuation) {
        // Copies the captured state into a new instance for each coroutine start, so one task
        // object can be launched again.
        return (TaskContinuation<Unit>) (TaskContinuation) (new SetAdVisibilityTask(this.isAdded, this.addedLayout, this.downloadButton, (TaskContinuation) continuation));
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SetAdVisibilityTask task = new SetAdVisibilityTask(this.isAdded, this.addedLayout, this.downloadButton, (TaskContinuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultChecks.throwOnFailure(result);

        boolean added = isAdded;
        // Added packs hide the download button. Any other result, including a failed check, shows
        // it.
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
