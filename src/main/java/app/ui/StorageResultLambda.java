package app.ui;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Adapts a write permission result to a one argument callback; the dialog argument is cast but not
 * used.
 */
public final class StorageResultLambda extends Lambda implements Function2 {
    public final Function1<Boolean, Unit> callback;

    public StorageResultLambda(Function1<? super Boolean, Unit> callback) {
        super(2);
        this.callback = (Function1<Boolean, Unit>) callback;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        boolean writeResult = ((Boolean) p1).booleanValue();
        Dialog dialog = (Dialog) p2;
        callback.invoke(writeResult);
        return Unit.INSTANCE;
    }
}
