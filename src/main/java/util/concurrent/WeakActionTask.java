package util.concurrent;

import di.a_2;
import di.l_2;

import ei.g_2;

import uh.i_2;

public final class WeakActionTask extends g_2 implements a_2 {
    public final l_2 action;
    public final AsyncContext weakRef;
    public final l_2 onError;

    /**
     * Any Throwable from the action goes to onError; with no handler it is dropped and the task
     * still returns.
     */
    @Override
    public final Object c() {
        try {
            action.a(weakRef);
        } catch (Throwable e) {
            if (this.onError != null) {
                this.onError.a(e);
            }
        }
        return i_2.a;
    }



    public WeakActionTask(l_2 action, AsyncContext weakRef, l_2 onError) {
        super(0);
        this.action = action;
        this.weakRef = weakRef;
        this.onError = onError;
    }
}
