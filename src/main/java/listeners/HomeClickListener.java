package listeners;

import android.view.View;

import com.zaltevio.stickersforwhatsapp.views.activities.PackDetailActivity;

/**
 * The detail screen's home button: leaves the screen the way back does. (The pack-detail branch of
 * app.listeners.DialogDismissClickListener, whose other targets are not built yet.)
 */
public final class HomeClickListener implements View.OnClickListener {
    private final PackDetailActivity activity;

    public HomeClickListener(PackDetailActivity activity, int caseId) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
