/*
 * Fades a WebView from its current alpha to fully opaque over 300 ms with a decelerating curve,
 * the first time its page reports full progress. fadedIn stops later loads that reach 100 from
 * starting the animation again.
 */
package app.ui.adapters;

import android.view.animation.DecelerateInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;

public final class FadeInChromeClient extends WebChromeClient {
    public boolean fadedIn = false;

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (newProgress == 100 && !fadedIn) {
            fadedIn = true;
            view.animate()
                    .alpha(1f)
                    .setDuration(300)
                    .setInterpolator(new DecelerateInterpolator())
                    .start();
        }
    }
}
