/*
 * When a view is clicked, opens the URL stored under "app_url" in MessagingService's TinyDB in a
 * browser tab whose toolbar uses the theme's colorPrimary. The shared INSTANCE keeps no state, so
 * one object serves every view.
 */
package app.links;

import android.content.Context;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;

import browser.BrowserTabIntent;

import com.notifications.firebase.services.MessagingService;

import runtime.Intrinsics;

import storage.TinyDB;

import ralnodor.zaltevio.stickersforwhatsapp.R;

public final class AppUrlClickListener implements View.OnClickListener {
    public static final AppUrlClickListener INSTANCE = new AppUrlClickListener();

    @Override
    public final void onClick(View view) {
        Context context = view.getContext();
        MessagingService.MessagingConfig messagingConfig = MessagingService.CONFIG;
        TinyDB tinyDB = MessagingService.TINY_DB;
        // TinyDB must be set up on MessagingService before any click; this check sits outside the
        // try, so a null store throws up to the caller.
        Intrinsics.checkNotNull(tinyDB);
        String appUrl = tinyDB.getString("app_url");
        Intrinsics.checkNotNullExpressionValue(appUrl, "tinyDB!!.getString(APP_URL_KEY)");
        try {
            BrowserTabIntent.Builder builder = new BrowserTabIntent.Builder();
            if (context != null) {
                TypedValue typedValue = new TypedValue();
                context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
                // OR-ing with -16777216 (0xFF000000) makes the alpha fully opaque, so a resolved
                // 0x336699 becomes 0xFF336699.
                builder.colorSchemeBuilder.toolbarColor = typedValue.data | -16777216;
            }
            BrowserTabIntent tabIntent = builder.build();
            if (context != null) {
                tabIntent.launchUrl(context, Uri.parse(appUrl));
            }
        } catch (Exception e) {
        }
    }
}
