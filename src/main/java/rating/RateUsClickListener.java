package rating;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zaltevio.stickersforwhatsapp.views.activities.PackDetailActivity;

import prefs.AppPreferences;

/**
 * The detail screen's rate button: remembers the rating and opens the app's store page. (The
 * pack-detail branch of app.stickers.listeners.DialogClickListener, whose other targets are not
 * built yet.)
 */
public final class RateUsClickListener implements View.OnClickListener {
    private final PackDetailActivity activity;

    public RateUsClickListener(PackDetailActivity activity, int caseId) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            // The rated flag is stored before the store opens, so it stays set even if no
            // activity can handle the link.
            AppPreferences.getInstance(activity).putBoolean("isAlreadyRated", true);
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception ignored) {
        }
    }
}
