/*
 * Adapts a Boolean callback to the untyped one-argument Function1 shape: invoke unboxes its
 * argument, forwards it and returns Unit.
 */
package app.ui;

import functions.Function1;
import lambdas.LambdaBase;
import lang.Unit;

public final class BooleanCallbackAction extends LambdaBase implements Function1 {
    public final Function1<Boolean, Unit> callback;

    public BooleanCallbackAction(Function1<? super Boolean, Unit> callback) {
        super(1);
        this.callback = (Function1<Boolean, Unit>) callback;
    }

    @Override
    public final Object invoke(Object permissionGranted) {
        // A null or non-Boolean argument fails here, before the callback runs.
        boolean mPermissionGranted = (Boolean) permissionGranted;
        this.callback.invoke(mPermissionGranted);
        return Unit.INSTANCE;
    }
}
