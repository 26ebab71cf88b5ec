/*
 * Stops a WebView from navigating inside itself: each link it would follow is sent out as a view
 * intent to whatever app handles it, and a load error hides the view.
 */
package app.ui.adapters;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.logging.Logger;

import kotlin.jvm.internal.Intrinsics;

public final class LinkWebViewClient extends WebViewClient {
    public final WebView webView;

    public LinkWebViewClient(WebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(failingUrl, "failingUrl");
        Logger.log("ErrorForTelegram");
        // GONE also frees the view's space in the layout, so a failed page leaves no empty gap.
        this.webView.setVisibility(View.GONE);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        try {
            view.getContext().startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(url))
            );
        } catch (ActivityNotFoundException e) {
            Logger.log("No app handles link");
        }
        // Returning true tells the WebView the URL was handled, even when no app took the intent,
        // so the page itself never changes.
        return true;
    }
}
