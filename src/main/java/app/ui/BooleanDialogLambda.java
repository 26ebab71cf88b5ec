/*
 * Adapts a Boolean callback to the two-argument PermissionCallback shape. Only the granted flag is
 * passed on; the dialog argument is cast and then ignored, and invoke always returns Unit.
 */
package app.ui;

import android.app.Dialog;

import functions.Function1;
import functions.PermissionCallback;
import lambdas.LambdaBase;
import lang.Unit;

public final class BooleanDialogLambda extends LambdaBase implements PermissionCallback {
    public final Function1<Boolean, Unit> callback;

    public BooleanDialogLambda(Function1<? super Boolean, Unit> callback) {
        super(2);
        this.callback = (Function1<Boolean, Unit>) callback;
    }

    @Override
    public final Object invoke(Object permissionGranted, Object dialog) {
        boolean mPermissionGranted = (Boolean) permissionGranted;
        // The cast still requires the second argument to be a Dialog or null.
        Dialog mDialog = (Dialog) dialog;
        this.callback.invoke(mPermissionGranted);
        return Unit.INSTANCE;
    }
}
