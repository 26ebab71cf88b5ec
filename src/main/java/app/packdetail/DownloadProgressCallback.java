/*
 * Reports a PackDetailActivity download through AppRepository.FirebaseCallback: each progress
 * value becomes a rounded "Downloading... N%" label in tvProgress plus a log line, a failure
 * becomes a short toast, and success does nothing here.
 */
package app.packdetail;

import android.widget.TextView;
import android.widget.Toast;

import databinding.ActivityPackDetailBinding;
import kotlin.jvm.internal.Intrinsics;
import app.logging.Logger;

import com.zaltevio.stickersforwhatsapp.respository.AppRepository;
import com.zaltevio.stickersforwhatsapp.views.activities.PackDetailActivity;

public final class DownloadProgressCallback implements AppRepository.FirebaseCallback {

    public final PackDetailActivity activity;

    public DownloadProgressCallback(PackDetailActivity packDetailActivity) {
        this.activity = packDetailActivity;
    }

    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onFailure(Exception exc) {
        // Duration 0 is Toast.LENGTH_SHORT; the message is appended to Error with no separator.
        Toast.makeText(activity, "Error" + (exc != null ? exc.getMessage() : null), 0).show();
    }

    @Override
    public final void onProgress(Double d) {
        // A null progress throws here, before any text changes.
        Intrinsics.checkNotNull(d);
        double progress = d.doubleValue();
        // NaN is rejected with IllegalArgumentException instead of being shown.
        if (Double.isNaN(progress)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        // Rounds to the nearest int, clamped to the int range
        int percent = progress > 2.147483647E9 ? Integer.MAX_VALUE
                : progress < -2.147483648E9 ? Integer.MIN_VALUE : (int) Math.round(progress);
        // Example: 42.5 rounds to 43, giving Downloading... 43%.
        String str = "Downloading... " + percent + '%';
        ActivityPackDetailBinding binding = this.activity.binding;
        TextView textView = binding != null ? binding.tvProgress : null;
        // With no binding or view the label is skipped, but the log line below is still written.
        if (textView != null) {
            textView.setText(str);
        }
        Logger.log("DownloadingProgress " + str);
    }
}
