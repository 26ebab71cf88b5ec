/*
 * Ad listener whose close and load-failure callbacks do nothing, so those ad events leave the app
 * unchanged.
 */
package app.ui;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class EmptyAdCallback extends AdListener
{
    @Override
    public final void onAdClosed() {
    }
    
    @Override
    public final void onAdFailedToLoad(final LoadAdError loadAdError) {
    }
}
