package async;

import android.os.Handler;
import android.os.Looper;

/** The main thread's handler, for work posted back from background tasks. */
public final class MainThreadExecutor {
    public static final MainThreadExecutor INSTANCE = new MainThreadExecutor();
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private MainThreadExecutor() {
    }
}
