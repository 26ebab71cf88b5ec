package util.concurrent;

import android.content.Context;

import di.l_2;

/**
 * Holds the context strongly until this runnable is released.
 */
public final class ContextRunnable implements Runnable {
    
    public final Context context;
    public final l_2 action;

    public ContextRunnable(Context context, l_2 action) {
        this.context = context;
        this.action = action;
    }

    @Override
    public final void run() {
        action.a(context);
    }
}
