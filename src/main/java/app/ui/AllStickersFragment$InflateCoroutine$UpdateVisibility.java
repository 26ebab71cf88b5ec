package app.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Main-thread step that shows either the added marker or the download button for one row.
 */
public final class AllStickersFragment$InflateCoroutine$UpdateVisibility extends yh.g_2 implements di.p {
    public final ConstraintLayout $itemBtnAdded;
    public final AppCompatButton $itemBtnDownload;
    /**
     * Result of the added-state lookup; null when the fragment had no context, which makes the
     * unboxing below throw.
     */
    public final Boolean $isAnimatedAdded;
    public final AllStickersFragment this$0;

    public AllStickersFragment$InflateCoroutine$UpdateVisibility(AllStickersFragment allStickersFragment, Boolean isAdded, ConstraintLayout addedLayout, AppCompatButton downloadButton, wh.d_2<? super AllStickersFragment$InflateCoroutine$UpdateVisibility> completion) {
        super(completion);
        this.this$0 = allStickersFragment;
        this.$isAnimatedAdded = isAdded;
        this.$itemBtnAdded = addedLayout;
        this.$itemBtnDownload = downloadButton;
    }

    @Override
    public final wh.d_2<uh.i_2> b(Object obj, wh.d_2<?> completion) {
        return (wh.d_2<uh.i_2>) (wh.d_2) new AllStickersFragment$InflateCoroutine$UpdateVisibility(this.this$0, this.$isAnimatedAdded, this.$itemBtnAdded, this.$itemBtnDownload, (wh.d_2) completion);
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        wh.d_2 completion = (wh.d_2) obj2;
        AllStickersFragment$InflateCoroutine$UpdateVisibility coroutine = new AllStickersFragment$InflateCoroutine$UpdateVisibility(this.this$0, this.$isAnimatedAdded, this.$itemBtnAdded, this.$itemBtnDownload, completion);
        uh.i_2 unit = uh.i_2.a;
        coroutine.i(unit);
        return unit;
    }

    @Override
    public final Object i(Object obj) {
        j4.d_2.p(obj);
        // Skips the change once the fragment is detached, since the row may belong to a discarded
        // view.
        if (this.this$0.getContext() != null) {
            Boolean bool = this.$isAnimatedAdded;
            // Added packs hide the download button so a pack cannot be offered twice.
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
        return uh.i_2.a;
    }
}
