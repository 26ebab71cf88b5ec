/*
 * Wraps a Boolean callback as a two-argument Kotlin function that takes a Boolean and a Dialog.
 * Only the Boolean reaches the callback, and Unit is returned.
 */
package app.ui;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BooleanCallbackFunction2 extends Lambda<Unit> implements Function2<Boolean, Dialog, Unit>
{
    public final Function1<Boolean, Unit> callback;

    public BooleanCallbackFunction2(final Function1<? super Boolean, Unit> callback) {
        // The arity 2 given to Lambda matches the two invoke parameters.
        super(2);
        this.callback = (Function1<Boolean, Unit>) callback;
    }
    
    @Override
    public final Unit invoke(final Boolean o, final Dialog o2) {
        final boolean b = o;
        // The dialog is read but never forwarded, so the callback cannot act on it from here.
        final Dialog dialog = o2;
        this.callback.invoke(b);
        return Unit.INSTANCE;
    }
}
