package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zaltevio.stickersforwhatsapp.views.activities.PackDetailActivity;

/**
 * The permission dialog's "get WhatsApp" button: opens WhatsApp's download page in a browser. (The
 * pack-detail branch of app.listeners.MiscClickListener, whose other targets are not built yet.)
 */
public final class StoreClickListener implements View.OnClickListener {
    private final PackDetailActivity activity;

    public StoreClickListener(PackDetailActivity activity, int caseId) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse("https://www.whatsapp.com/android/"));
            activity.startActivity(intent);
        } catch (Exception ignored) {
        }
    }
}
