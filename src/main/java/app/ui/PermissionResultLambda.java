package app.ui;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Adapts a two argument result (granted flag, dialog) to a one argument callback; the dialog is
 * cast but unused.
 */
public final class PermissionResultLambda extends Lambda implements Function2 {
    public final Function1<Boolean, Unit> callback;

    public PermissionResultLambda(Function1<? super Boolean, Unit> callback) {
        super(2);
        this.callback = (Function1<Boolean, Unit>) callback;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        boolean waitResult = ((Boolean) p1).booleanValue();
        Dialog dialog = (Dialog) p2;
        callback.invoke(waitResult);
        return Unit.INSTANCE;
    }
}
