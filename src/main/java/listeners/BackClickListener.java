package listeners;

import android.app.Activity;
import android.view.View;

/** A screen's back arrow: behaves as the system back key. */
public final class BackClickListener implements View.OnClickListener {
    public final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Goes through onBackPressed so whatever back handling the activity overrides runs too.
        activity.onBackPressed();
    }
}
