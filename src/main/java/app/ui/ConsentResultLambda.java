/*
 * Turns a two-argument call of (Boolean, Dialog) into a one-argument Boolean callback: g unboxes
 * the flag, casts but ignores the dialog, and forwards the flag.
 */
package app.ui;

import android.app.Dialog;

public final class ConsentResultLambda extends ei.g_2 implements di.p {
    public final di.l_2<Boolean, uh.i_2> callback;

    public ConsentResultLambda(di.l_2<? super Boolean, uh.i_2> callback) {
        super(2);
        this.callback = (di.l_2<Boolean, uh.i_2>) callback;
    }

    @Override
    public final Object g(Object p1, Object p2) {
        // A null p1 throws on unboxing, and a p1 that is not a Boolean throws ClassCastException.
        boolean continueProcessingBool = ((Boolean) p1).booleanValue();
        Dialog dialog = (Dialog) p2;
        callback.a(continueProcessingBool);
        return uh.i_2.a;
    }
}
