package app.stickers;

import di.l_2;

public final class StringCallbackWrapper extends ei.g_2 implements l_2 {

    public final l_2<String, uh.i_2> callback;

    @Override
    public Object a(Object obj) {
        // A non-String argument fails this cast. A null one passes it and reaches z9.i_2.B.
        String str = (String) obj;
        z9.i_2.B(str, "it");
        callback.a(str);
        return uh.i_2.a;
    }

    public StringCallbackWrapper(l_2<? super String, uh.i_2> function1) {
        super(1);
        callback = (l_2<String, uh.i_2>) function1;
    }
}
