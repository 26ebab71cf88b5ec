/*
 * Wraps a Boolean callback as a Kotlin one-argument function that unboxes its input, forwards it
 * and returns Unit.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BooleanCallbackFunction1 extends Lambda<Unit> implements Function1<Boolean, Unit>
{
    public final Function1<Boolean, Unit> callback;

    public BooleanCallbackFunction1(final Function1<? super Boolean, Unit> callback) {
        super(1);
        this.callback = (Function1<Boolean, Unit>) callback;
    }
    
    @Override
    public final Unit invoke(final Boolean o) {
        // Unboxing throws NullPointerException if a null Boolean is passed.
        final boolean b = o;
        this.callback.invoke(b);
        return Unit.INSTANCE;
    }
}
