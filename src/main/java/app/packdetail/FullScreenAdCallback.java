package app.packdetail;

import android.util.Log;

import app.ads.CoroutineScopes;

import com.zaltevio.stickersforwhatsapp.views.activities.PackDetailActivity;

public final class FullScreenAdCallback extends p8.j_2 {
    public final PackDetailActivity activity;

    public FullScreenAdCallback(PackDetailActivity packDetailActivity) {
        this.activity = packDetailActivity;
    }


    /**
     * Clears the shared ad so later checks see none loaded, then finishes the activity only if
     * adClosed is set.
     */
    @Override
    public final void a() {
        CoroutineScopes.interstitialAd = null;
        PackDetailActivity activity = this.activity;
        if (activity.adClosed) {
            activity.finish();
        }
    }

    @Override
    public final void b(p8.a_2 adError) {
    }

    @Override
    public final void c() {
    }

    @Override
    public final void d() {
        Log.d("TAG", "onAdDismissedFullScreenContent4: ");
    }
}
