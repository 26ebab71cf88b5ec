package util.concurrent;

import java.util.concurrent.Callable;

import di.a_2;

/**
 * Wraps the task so it can be passed to ExecutorService.submit; the Future gets the task's return
 * value.
 */
public final class CallableAdapter implements Callable {
    public final a_2 task;

    @Override
    public final Object call() {
        return task.c();
    }

    public CallableAdapter(a_2 task) {
        this.task = task;
    }

}
