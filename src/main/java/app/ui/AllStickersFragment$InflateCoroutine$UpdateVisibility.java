/*
 * Coroutine body that takes a yes or no on whether a sticker pack row is already added, then shows
 * one of two row views and hides the other. The background lookup in the fragment's row binding
 * launches it on the main dispatcher with that answer. create and invoke both rebuild it from the
 * same captured fields, so each run starts on a fresh instance. Views are touched only while the
 * fragment still has a context.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class AllStickersFragment$InflateCoroutine$UpdateVisibility extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ConstraintLayout $itemBtnAdded;
    public final AppCompatButton $itemBtnDownload;
    /**
     * Result of the whitelist lookup, or null when the fragment had no context at lookup time. It
     * is unboxed below only after the context check passes.
     */
    public final Boolean $isAnimatedAdded;
    public final AllStickersFragment this$0;

    public AllStickersFragment$InflateCoroutine$UpdateVisibility(AllStickersFragment allStickersFragment, Boolean isAdded, ConstraintLayout addedLayout, AppCompatButton downloadButton, kotlin.coroutines.Continuation<? super AllStickersFragment$InflateCoroutine$UpdateVisibility> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.this$0 = allStickersFragment;
        this.$isAnimatedAdded = isAdded;
        this.$itemBtnAdded = addedLayout;
        this.$itemBtnDownload = downloadButton;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new AllStickersFragment$InflateCoroutine$UpdateVisibility(this.this$0, this.$isAnimatedAdded, this.$itemBtnAdded, this.$itemBtnDownload, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) obj2;
        // The body has no suspension points, so invoke runs invokeSuspend on the fresh copy in one
        // call and returns Unit.
        AllStickersFragment$InflateCoroutine$UpdateVisibility coroutine = new AllStickersFragment$InflateCoroutine$UpdateVisibility(this.this$0, this.$isAnimatedAdded, this.$itemBtnAdded, this.$itemBtnDownload, completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // This can run after the fragment has lost its context, for example after detaching, so
        // without a context no view is changed.
        if (this.this$0.getContext() != null) {
            Boolean bool = this.$isAnimatedAdded;
            // true shows the added layout and hides the download button, and false does the
            // reverse. Each view is null-checked because the row's findViewById may not have found
            // it.
            if (bool.booleanValue()) {
                View addedView = this.$itemBtnAdded;
                if (addedView != null) {
                    addedView.setVisibility(View.VISIBLE);
                }
                View downloadView = this.$itemBtnDownload;
                if (downloadView != null) {
                    downloadView.setVisibility(View.GONE);
                }
            } else {
                View addedView = this.$itemBtnAdded;
                if (addedView != null) {
                    addedView.setVisibility(View.GONE);
                }
                View downloadView = this.$itemBtnDownload;
                if (downloadView != null) {
                    downloadView.setVisibility(View.VISIBLE);
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
