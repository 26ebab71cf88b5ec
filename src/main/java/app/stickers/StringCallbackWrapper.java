package app.stickers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StringCallbackWrapper extends Lambda implements Function1 {

    public final Function1<String, Unit> callback;

    @Override
    public Object invoke(Object obj) {
        // A non-String argument fails this cast. A null one passes it and reaches the parameter check.
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "it");
        callback.invoke(str);
        return Unit.INSTANCE;
    }

    public StringCallbackWrapper(Function1<? super String, Unit> function1) {
        super(1);
        callback = (Function1<String, Unit>) function1;
    }
}
