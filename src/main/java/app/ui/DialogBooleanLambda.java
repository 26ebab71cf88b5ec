/*
 * Adapts a Boolean callback to the two-argument PermissionCallback shape. invoke forwards only the
 * granted flag, casts and discards the dialog, and always returns Unit.
 */
package app.ui;

import android.app.Dialog;

import functions.Function1;
import functions.PermissionCallback;
import lambdas.LambdaBase;
import lang.Unit;

public final class DialogBooleanLambda extends LambdaBase implements PermissionCallback {
    public final Function1<Boolean, Unit> callback;

    public DialogBooleanLambda(Function1<? super Boolean, Unit> callback) {
        super(2);
        this.callback = (Function1<Boolean, Unit>) callback;
    }

    @Override
    public final Object invoke(Object permissionGranted, Object dialog) {
        boolean mPermissionGranted = (Boolean) permissionGranted;
        // The dialog must still be a Dialog or null, or this cast throws.
        Dialog mDialog = (Dialog) dialog;
        this.callback.invoke(mPermissionGranted);
        return Unit.INSTANCE;
    }
}
