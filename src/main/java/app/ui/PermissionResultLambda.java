/*
 * Adapts a (Boolean, Dialog) call into a one-argument Boolean callback: g unboxes the first
 * argument, casts but ignores the dialog, and forwards the flag.
 */
package app.ui;

import android.app.Dialog;

public final class PermissionResultLambda extends ei.g_2 implements di.p {
    public final di.l_2<Boolean, uh.i_2> callback;

    public PermissionResultLambda(di.l_2<? super Boolean, uh.i_2> callback) {
        super(2);
        this.callback = (di.l_2<Boolean, uh.i_2>) callback;
    }

    @Override
    public final Object g(Object p1, Object p2) {
        boolean waitResult = ((Boolean) p1).booleanValue();
        Dialog dialog = (Dialog) p2;
        callback.a(waitResult);
        return uh.i_2.a;
    }
}
