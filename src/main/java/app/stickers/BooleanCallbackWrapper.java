/*
 * Adapts a function that takes a Boolean so it can be called with a plain Object: a casts the
 * argument, forwards it, and returns the unit value.
 */
package app.stickers;

import di.l_2;

public final class BooleanCallbackWrapper extends ei.g_2 implements l_2 {

    public final l_2<Boolean, uh.i_2> callback;

    @Override
    public Object a(Object obj) {
        // Unboxing a null argument throws before the callback runs.
        boolean bool = (Boolean) obj;
        callback.a(bool);
        return uh.i_2.a;
    }

    public BooleanCallbackWrapper(l_2<? super Boolean, uh.i_2> function1) {
        super(1);
        callback = (l_2<Boolean, uh.i_2>) function1;
    }
}
