package app.ui;

import android.app.Dialog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Adapts a two-argument permission result into the one-argument Boolean callback; the dialog
 * argument is read but not passed on.
 */
public final class BooleanDialogLambda extends Lambda implements Function2 {
    public final Function1<Boolean, Unit> callback;

    public BooleanDialogLambda(Function1<? super Boolean, Unit> callback) {
        super(2);
        this.callback = (Function1<Boolean, Unit>) callback;
    }

    @Override
    public final Object invoke(Object permissionGranted, Object dialog) {
        // Unboxing fails with NullPointerException if the permission result is null.
        boolean mPermissionGranted = (Boolean) permissionGranted;
        Dialog mDialog = (Dialog) dialog;
        this.callback.invoke(mPermissionGranted);
        return Unit.INSTANCE;
    }
}
