/*
 * Listens for preference changes on the settings screen and reacts only to
 * "key_languages_options". It sets the chosen locale on the activity's resources, saves it as
 * "selectedLanguage" in the settings' own preferences, and recreates the activity so its views
 * reload their strings. Other keys, and changes made while the screen has no activity, are
 * ignored. Any failure in that sequence is logged, not rethrown.
 */
package app.ui;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.fragment.app.FragmentActivity;

import com.zaltevio.stickersforwhatsapp.views.fragments.MySettings;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import app.logging.Logger;

public final class SettingsPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener
{
    public final MySettings settings;
    
    public SettingsPreferenceListener(final MySettings settings) {
        this.settings = settings;
    }
    
    @Override
    public final void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String s) {
        final MySettings settings = this.settings;
        final int default_MODE = MySettings.DEFAULT_MODE;
        Intrinsics.checkNotNullParameter(settings, "this$0");
        if (Intrinsics.areEqual(s, "key_languages_options")) {
            final FragmentActivity activity = settings.getActivity();
            if (activity != null) {
                // A missing entry falls back to "en", so the steps below always get a string.
                final String string = String.valueOf(sharedPreferences.getString(s, "en"));
                Logger.log("setAppLocale " + string);
                try {
                    final Resources resources = activity.getResources();
                    final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                    final Configuration configuration = resources.getConfiguration();
                    // Locale language codes are lower case, so a value such as "EN" becomes "en"
                    // before the Locale is built.
                    final String lowerCase = string.toLowerCase();
                    Intrinsics.checkNotNullExpressionValue((Object)lowerCase, "this as java.lang.String).toLowerCase()");
                    configuration.setLocale(new Locale(lowerCase));
                    // updateConfiguration changes the resources in place; the recreate call below
                    // makes existing views pick up the new strings.
                    resources.updateConfiguration(configuration, displayMetrics);
                    final SharedPreferences prefs = settings.preferences;
                    if (prefs != null) {
                        prefs.edit().putString("selectedLanguage", string).apply();
                        final FragmentActivity activity2 = settings.getActivity();
                        if (activity2 != null) {
                            activity2.recreate();
                        }
                    }
                    else {
                        // An unset preferences field throws here before saving or recreating; the
                        // catch below logs it, so the locale change stays applied but is not
                        // saved.
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                }
                catch (Exception ex) {
                    Logger.log("ExLanguageSet " + ex);
                }
            }
        }
    }
}
