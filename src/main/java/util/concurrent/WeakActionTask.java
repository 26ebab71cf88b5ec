/*
 * Runs a one-argument action with its AsyncContext as a no-argument function, so CallableAdapter
 * can submit it, returning Unit when the action or its error handler completes.
 */
package util.concurrent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class WeakActionTask extends Lambda implements Function0 {
    public final Function1 action;
    public final AsyncContext weakRef;
    public final Function1 onError;

    @Override
    public final Object invoke() {
        try {
            action.invoke(weakRef);
        } catch (Throwable e) {
            if (this.onError != null) {
                this.onError.invoke(e);
            }
        }
        return Unit.INSTANCE;
    }



    public WeakActionTask(Function1 action, AsyncContext weakRef, Function1 onError) {
        super(0);
        this.action = action;
        this.weakRef = weakRef;
        this.onError = onError;
    }
}
