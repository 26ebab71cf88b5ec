/*
 * Settings screen built from an XML preference resource. On creation it gives the language list a
 * value, choosing the first entry when none is stored, and registers a SettingsPreferenceListener
 * on the default SharedPreferences. Clicks are routed by key to sharing the app, opening the
 * privacy policy link, or opening the app's Play Store page. Launch failures are swallowed, and
 * those three keys always report the click as handled.
 */
package com.zaltevio.stickersforwhatsapp.views.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import app.logging.Logger;

import app.ui.SettingsPreferenceListener;

import kotlin.jvm.internal.Intrinsics;

public final class MySettings extends PreferenceFragmentCompat {
    public static final int DEFAULT_MODE = 0;
    /**
     * Built in onCreate with this fragment, and the same instance is registered for preference
     * change callbacks.
     */
    public SettingsPreferenceListener preferenceListener;
    public SharedPreferences preferences;

    // Inflates the settings XML and binds it as the root preference screen.
    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(ralnodor.zaltevio.stickersforwhatsapp.R.xml.my_settings_preference);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is null if the resource lacks this key. The else branch only runs with a non-null
        // value, which implies the preference exists.
        ListPreference languagePreference = (ListPreference) findPreference("key_languages_options");
        // With no value saved yet, the first entry is selected; otherwise its summary is set to
        // the currently selected entry.
        if ((languagePreference != null ? languagePreference.getValue() : null) == null) {
            Logger.log("DoesInitial ");
            if (languagePreference != null) {
                // Storing index 0 also persists that entry's value, so the next creation takes the
                // summary branch instead.
                languagePreference.setValueIndex(0);
            }
        } else {
            languagePreference.setSummary(languagePreference.getEntry());
        }
        preferenceListener = new SettingsPreferenceListener(this);
        Context context = getContext();
        SharedPreferences prefs = null;
        if (context != null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        // Throws when the fragment has no context, so onCreate must run while attached, and the
        // registration below then always has a non-null target.
        Intrinsics.checkNotNull(prefs);
        preferences = prefs;
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener);
    }

    @Override
    public final boolean onPreferenceTreeClick(Preference preference) {
        Intrinsics.checkNotNullParameter(preference, "preference");
        try {
            String key = preference.getKey();
            if (key == null) {
                return false;
            }
            // Switching on the hash narrows to a candidate key and equals confirms it, since
            // different strings can share a hash. Any unmatched key falls through to return false.
            switch (key.hashCode()) {
                case -1645949441:
                    if (key.equals("key_share")) {
                        try {
                            this.shareApp();
                        } catch (Exception ignored) {
                        }
                        // Reports the click as handled even if sharing threw, so no further click
                        // processing happens for this preference.
                        return true;
                    }
                    break;
                case 698047401:
                    if (key.equals("key_privacy_policy")) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.addCategory("android.intent.category.BROWSABLE");
                            intent.setData(Uri.parse(getString(ralnodor.zaltevio.stickersforwhatsapp.R.string.privacy_policy_link)));
                            startActivity(intent);
                        } catch (Exception e) {
                            // If no app can view the link, this falls back to a web search whose
                            // query is the policy link itself, and a failure there is ignored too.
                            try {
                                Intent intent = new Intent("android.intent.action.WEB_SEARCH");
                                intent.putExtra("query", getString(ralnodor.zaltevio.stickersforwhatsapp.R.string.privacy_policy_link));
                                startActivity(intent);
                            } catch (Exception ignored) {
                            }
                        }
                        return true;
                    }
                    break;
                case 2014769277:
                    if (key.equals("key_rate_us")) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.addCategory("android.intent.category.BROWSABLE");
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append("https://play.google.com/store/apps/details?id=");
                            Context androidContext = getContext();
                            // Builds the store URL from the fixed details prefix plus this app's
                            // package name as the id parameter.
                            stringBuilder.append(androidContext != null ? androidContext.getPackageName() : null);
                            intent.setData(Uri.parse(stringBuilder.toString()));
                            startActivity(intent);
                        } catch (Exception ignored) {
                        }
                        return true;
                    }
                    break;
            }
        } catch (Exception ignored) {
            // Any exception outside the per-action handlers, such as one from getKey, marks the
            // click unhandled.
            return false;
        }
        return false;
    }

    public final void shareApp() {
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.SUBJECT", getResources().getString(ralnodor.zaltevio.stickersforwhatsapp.R.string.app_name));
            intent.putExtra("android.intent.extra.TEXT", "Stickers for WhatsApp to Decor WhatsApp chat with Emoji Sticker.\n Download it here: https://app-download.example/stickers");
            // Wrapping the intent in a chooser lets the user pick the target app each time rather
            // than using a default.
            startActivity(Intent.createChooser(intent, "choose one"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
