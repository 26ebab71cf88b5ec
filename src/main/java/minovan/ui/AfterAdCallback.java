/*
 * Runs when the interstitial flow ends, with or without an ad, and ignores its Boolean argument.
 * It schedules a DelayedRunnable on the activity for 500 ms later. It saves the sticker only while
 * the save button is enabled.
 */
package minovan.ui;

import android.os.Handler;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zaltevio.stickersforwhatsapp.minovan.sticker.preview.MinoVanActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ralnodor.zaltevio.stickersforwhatsapp.R;

public final class AfterAdCallback extends kotlin.jvm.internal.Lambda implements Function1 {
    public final Handler handler;
    public final MinoVanActivity activity;

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        Handler handler2 = this.handler;
        MinoVanActivity this_ = this.activity;

        handler2.postDelayed(new tasks.DelayedRunnable(this_, 1),500);
        if (this.activity.findViewById(R.id.btn_save).isEnabled()) {
            this.activity.saveSticker();
            BottomSheetBehavior.from(this.activity.findViewById(R.id.emojibottomsheet)).setState(4);
        }
        // The button is disabled whether or not a save happened, so a repeat invocation skips
        // saving until something enables it again.
        this.activity.findViewById(R.id.btn_save).setEnabled(false);
        return Unit.INSTANCE;
    }

    public AfterAdCallback(Handler handler2, MinoVanActivity MinoVanActivity) {
        super(1);
        this.handler = handler2;
        this.activity = MinoVanActivity;
    }
}
