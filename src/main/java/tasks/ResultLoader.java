package tasks;

import android.content.Context;

import kotlin.jvm.functions.Function0;

/** A piece of work that runs with a context on the main thread. */
public final class ResultLoader {
    public final Function0<?> task;

    public ResultLoader(Function0<?> task) {
        this.task = task;
    }

    public void load(Context context) {
        // The context is not passed on; the task uses whatever it captured.
        task.invoke();
    }
}
