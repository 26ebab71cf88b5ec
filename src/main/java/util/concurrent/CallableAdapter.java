/*
 * Lets a no-argument Kotlin function run as a Callable, returning its result from call so
 * ExecutorService.submit can take it.
 */
package util.concurrent;

import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function0;

public final class CallableAdapter implements Callable {
    public final Function0 task;

    @Override
    public final Object call() {
        return task.invoke();
    }

    public CallableAdapter(Function0 task) {
        this.task = task;
    }

}
