/*
 * Decides whether a sticker pack counts as added to the messenger. isWhitelisted uses isInstalled
 * to find which of the two messenger packages are installed and enabled, then asks each one's
 * whitelist provider through isWhitelistedIn. It returns true only when every installed messenger
 * answers 1.
 */
package ralnodor.zaltevio.stickersforwhatsapp.whatsappUsages;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

/**
 * Asks the messenger apps whether they already hold a sticker pack of this app ("Added"). Each
 * installed messenger (consumer and business) answers through its whitelist provider; a messenger
 * that is not installed does not count, and with none installed no pack is added.
 */
public final class WhitelistCheck {
    static final String AUTHORITY = "ralnodor.zaltevio.stickersforwhatsapp.stickercontentprovider";
    static final String CONSUMER_PACKAGE = "com.whatsapp";
    static final String BUSINESS_PACKAGE = "com.whatsapp.w4b";
    private static final String PROVIDER = ".provider.sticker_whitelist_check";

    private WhitelistCheck() {
    }

    public static boolean isWhitelisted(Context context, String identifier) {
        try {
            PackageManager packageManager = context.getPackageManager();
            boolean consumer = isInstalled(packageManager, CONSUMER_PACKAGE);
            boolean business = isInstalled(packageManager, BUSINESS_PACKAGE);
            if (!consumer && !business) {
                return false;
            }
            // Example: only the consumer app installed and answering 1 gives true; both apps
            // installed and the business app answering 0 gives false.
            return (!consumer || isWhitelistedIn(context, identifier, CONSUMER_PACKAGE))
                    && (!business || isWhitelistedIn(context, identifier, BUSINESS_PACKAGE));
        } catch (Exception e) {
            // Any failure, such as a provider throwing during the query or a missing result
            // column, is read as not added.
            return false;
        }
    }

    private static boolean isWhitelistedIn(Context context, String identifier, String messengerPackage) {
        String authority = messengerPackage + PROVIDER;
        // When no installed app publishes this authority, the pack counts as not added for that
        // messenger.
        ProviderInfo providerInfo = context.getPackageManager().resolveContentProvider(authority, PackageManager.GET_META_DATA);
        if (providerInfo == null) {
            return false;
        }
        Uri queryUri = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(authority)
                .appendPath("is_whitelisted")
                .appendQueryParameter("authority", AUTHORITY)
                .appendQueryParameter("identifier", identifier)
                .build();
        try (Cursor cursor = context.getContentResolver().query(queryUri, null, null, null, null)) {
            // A null or empty cursor means no; getColumnIndexOrThrow throws when there is no
            // result column, and isWhitelisted turns that into false.
            return cursor != null && cursor.moveToFirst()
                    && cursor.getInt(cursor.getColumnIndexOrThrow("result")) == 1;
        }
    }

    private static boolean isInstalled(PackageManager packageManager, String packageName) {
        try {
            // A disabled app counts as not installed.
            return packageManager.getApplicationInfo(packageName, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
