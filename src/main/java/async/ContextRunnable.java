package async;

import android.content.Context;

import tasks.ResultLoader;

/** Runs a loader with a context, when posted to the main thread. */
public final class ContextRunnable implements Runnable {
    public final Context context;
    public final ResultLoader loader;

    public ContextRunnable(Context context, ResultLoader loader) {
        this.context = context;
        this.loader = loader;
    }

    @Override
    public void run() {
        // This runs on whichever thread the runnable is posted to. The context is held strongly
        // until then.
        loader.load(context);
    }
}
