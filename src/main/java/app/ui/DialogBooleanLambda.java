package app.ui;

import android.app.Dialog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Same adapter as BooleanDialogLambda: forwards the Boolean and drops the dialog.
 */
public final class DialogBooleanLambda extends Lambda implements Function2 {
    public final Function1<Boolean, Unit> callback;

    public DialogBooleanLambda(Function1<? super Boolean, Unit> callback) {
        super(2);
        this.callback = (Function1<Boolean, Unit>) callback;
    }

    @Override
    public final Object invoke(Object permissionGranted, Object dialog) {
        boolean mPermissionGranted = (Boolean) permissionGranted;
        Dialog mDialog = (Dialog) dialog;
        this.callback.invoke(mPermissionGranted);
        return Unit.INSTANCE;
    }
}
