package app.packdetail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import app.logging.Logger;

import java.util.Locale;

public final class AppInitializer {

    @SuppressLint({"DefaultLocale", "ObsoleteSdkInt"})
    public static final void setAppLocale(Activity activity) {
        z9.i_2.B(activity, "<this>");
        String sharedPreferencesofApp = androidx.preference.e_2.a(activity);
        SharedPreferences sharedPreferences = activity.getSharedPreferences(sharedPreferencesofApp, 0);
        String languageCode = sharedPreferences != null ? sharedPreferences.getString("selectedLanguage", "en") : null;
        z9.i_2.y(languageCode);
        Logger.logError("setAppLocale "+languageCode);
        try {
            Resources resources = activity.getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            Configuration configuration = resources.getConfiguration();
            // Lowercased before building the Locale, so "EN" becomes "en".
            String languageCode1 = languageCode.toLowerCase();
            z9.i_2.A(languageCode1, "this as java.lang.String).toLowerCase()");
            configuration.setLocale(new Locale(languageCode1));
            resources.updateConfiguration(configuration, displayMetrics);
        } catch (Exception e) {
            Logger.logError("ExLanguageSet " + e);
        }
    }
}
