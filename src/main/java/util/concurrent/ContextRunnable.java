/*
 * Binds a Context to a one-argument function so the pair can run as a Runnable; each run passes
 * the stored context to the action.
 */
package util.concurrent;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class ContextRunnable implements Runnable {
    
    public final Context context;
    public final Function1 action;

    public ContextRunnable(Context context, Function1 action) {
        this.context = context;
        this.action = action;
    }

    @Override
    public final void run() {
        action.invoke(context);
    }
}
