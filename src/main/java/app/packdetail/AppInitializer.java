/*
 * Applies the language saved in the app's package-named SharedPreferences to the activity's
 * Resources. It reads selectedLanguage with en as the default, lower-cases it, sets it as the
 * configuration locale and pushes it with updateConfiguration. Any exception in that step is
 * logged and not rethrown, leaving the old locale.
 */
package app.packdetail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import app.logging.Logger;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class AppInitializer {

    @SuppressLint({"DefaultLocale", "ObsoleteSdkInt"})
    public static final void setAppLocale(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        String sharedPreferencesofApp = activity.getPackageName() + "_preferences";
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = activity.getSharedPreferences(sharedPreferencesofApp, 0);
        String languageCode = sharedPreferences != null ? sharedPreferences.getString("selectedLanguage", "en") : null;
        Intrinsics.checkNotNull(languageCode);
        Logger.logError("setAppLocale "+languageCode);
        try {
            Resources resources = activity.getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            Configuration configuration = resources.getConfiguration();
            // Uses the default locale; a stored "PT" becomes "pt".
            String languageCode1 = languageCode.toLowerCase();
            Intrinsics.checkNotNullExpressionValue(languageCode1, "this as java.lang.String).toLowerCase()");
            configuration.setLocale(new Locale(languageCode1));
            // Only resources looked up after this call see the new locale.
            resources.updateConfiguration(configuration, displayMetrics);
        } catch (Exception e) {
            Logger.logError("ExLanguageSet " + e);
        }
    }
}
