package packs;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Asks the messenger app whether it has already added the pack with this identifier from this
 * app's sticker provider; false when the messenger app is not there or cannot tell.
 */
public final class WhitelistCheck {
    public static final String AUTHORITY = "ralnodor.zaltevio.stickersforwhatsapp.stickercontentprovider";

    public static boolean isWhitelisted(Context context, String identifier) {
        Uri uri = new Uri.Builder().scheme("content").authority("com.whatsapp.provider.sticker_whitelist_check")
                .appendPath("is_whitelisted").appendQueryParameter("authority", AUTHORITY)
                .appendQueryParameter("identifier", identifier).build();
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            return cursor != null && cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndexOrThrow("result")) == 1;
        } catch (Exception e) {
            return false;
        }
    }
}
