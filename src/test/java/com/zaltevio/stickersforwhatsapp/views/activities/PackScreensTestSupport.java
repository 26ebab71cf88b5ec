/*
 * Fakes the messenger's side for the pack screens and provides small test helpers.
 * installMessenger registers an enabled messenger package, plus its sticker whitelist content
 * provider, with the shadow package manager. setOffline removes the active network, and waitFor
 * pumps the main looper until a condition holds. WhitelistProvider answers from the static added
 * set; installMessenger clears and refills that set, so each call replaces what an earlier test
 * reported as added.
 */
package com.zaltevio.stickersforwhatsapp.views.activities;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

/** The messenger's side (installed app, whitelist provider) and waiting for background work. */
final class PackScreensTestSupport {

    private PackScreensTestSupport() {
    }

    /**
     * Gives the Robolectric application of the running test.
     */
    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static void setOffline() {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active NetworkInfo is how the connectivity shadow reports no connection.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** Installs the messenger, whose whitelist provider reports the given pack identifiers as added. */
    static void installMessenger(String... addedIdentifiers) {
        // Registers the messenger package as installed and enabled in the shadow package manager.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.whatsapp";
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = "com.whatsapp";
        info.applicationInfo.enabled = true;
        shadowOf(app().getPackageManager()).installPackage(info);
        // Clearing first keeps identifiers from an earlier call out of the provider's answers.
        WhitelistProvider.added.clear();
        for (String id : addedIdentifiers) {
            WhitelistProvider.added.add(id);
        }
        // Declares the provider under the messenger's whitelist authority, owned by the messenger
        // package.
        android.content.pm.ProviderInfo provider = new android.content.pm.ProviderInfo();
        provider.authority = "com.whatsapp.provider.sticker_whitelist_check";
        provider.name = WhitelistProvider.class.getName();
        provider.packageName = "com.whatsapp";
        provider.applicationInfo = info.applicationInfo;
        shadowOf(app().getPackageManager()).addOrUpdateProvider(provider);
        // Instantiates WhitelistProvider with this ProviderInfo, so that queries to the whitelist
        // authority reach its query method.
        Robolectric.buildContentProvider(WhitelistProvider.class).create(provider);
    }

    /** Runs the main looper (and its delayed tasks) until the condition holds, for up to 5 s. */
    static void waitFor(BooleanSupplier condition) {
        // The limit is wall-clock time, not looper time. Each pass advances the looper by 50 ms of
        // virtual time and sleeps 20 ms of real time, which also lets background threads post
        // their results. That gives about 70 passes before the AssertionError.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("timed out waiting");
    }

    /** The messenger's sticker whitelist provider: result 1 for identifiers it holds. */
    public static class WhitelistProvider extends ContentProvider {
        /**
         * Static so that the test code and the provider instance created by Robolectric read and
         * write the same set.
         */
        static final Set<String> added = new HashSet<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Always returns one row with a single result column. The value is 1 only when the
            // authority parameter names the app's sticker provider and the identifier is in added;
            // otherwise it is 0. For example, Love-Roses with the app's authority gives 1, while
            // the same identifier with any other authority gives 0.
            MatrixCursor cursor = new MatrixCursor(new String[]{"result"});
            boolean ours = "ralnodor.zaltevio.stickersforwhatsapp.stickercontentprovider".equals(uri.getQueryParameter("authority"));
            cursor.addRow(new Object[]{ours && added.contains(uri.getQueryParameter("identifier")) ? 1 : 0});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
