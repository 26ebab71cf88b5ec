package preview;

import com.zaltevio.stickersforwhatsapp.minovan.CropActivity;

import kotlin.jvm.internal.Ref;

import results.ResultRunnable;

/** Runs once the automatic cut-out is written: hands the cut-out image on as a crop would be. */
public final class PreviewRunnable implements Runnable {
    public final CropActivity activity;
    public final Ref.ObjectRef<String> path;
    public final int kind;

    public PreviewRunnable(CropActivity activity, Ref.ObjectRef<String> path, int kind) {
        this.activity = activity;
        this.path = path;
        this.kind = kind;
    }

    @Override
    public void run() {
        // path.element is read when the runnable runs, not when it was made, so a path set after
        // posting is the one handed on.
        ResultRunnable.handOn(activity, path.element);
    }
}
