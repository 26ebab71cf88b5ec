package listeners;

import android.content.Intent;
import android.view.View;

import com.zaltevio.stickersforwhatsapp.views.activities.PackDetailActivity;

/**
 * The permission dialog's "share" button: shares the app's store page. The pack-detail branch of
 * app.listeners.FragmentClickListener hands its clicks here.
 */
public final class ShareClickListener implements View.OnClickListener {
    private final PackDetailActivity activity;

    public ShareClickListener(PackDetailActivity activity, int caseId) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        try {
            activity.startActivity(Intent.createChooser(intent, null));
        } catch (Exception ignored) {
        }
    }
}
