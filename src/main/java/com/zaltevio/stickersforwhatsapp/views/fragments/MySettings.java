package com.zaltevio.stickersforwhatsapp.views.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import logging.DebugLog;

import app.ui.SettingsPreferenceListener;

import z9.i_2;

/**
 * Settings fragment: builds the preference screen, keeps the language list showing a value,
 * handles taps on share, privacy policy and rate-us entries, and listens for preference changes.
 */
public final class MySettings extends androidx.preference.b_2 {
    public static final int DEFAULT_MODE = 0;
    public SettingsPreferenceListener preferenceListener;
    public SharedPreferences preferences;

    // Inflates the settings XML and binds it as the root preference screen.
    @Override
    public final void D0() {
        androidx.preference.e_2 preferenceManager = this.t0;
        if (preferenceManager == null) {
            // The preference manager exists only once the base class has run its create step;
            // inflating earlier has nothing to attach to.
            throw new RuntimeException("This should be called after super.onCreate.");
        }
        Context inflateContext = s0();
        PreferenceScreen rootPreferences = this.t0.g;
        // The flag is set only while inflating and cleared right after applying pending edits, so
        // edits made during inflation are collected into one editor.
        preferenceManager.e = true;
        n1.e_2 inflater = new n1.e_2(inflateContext, preferenceManager);
        XmlResourceParser parser = inflateContext.getResources()
                .getXml(ralnodor.zaltevio.stickersforwhatsapp.R.xml.my_settings_preference);
        Preference prefObj;
        try {
            prefObj = inflater.c(parser, rootPreferences);
        } finally {
            // The parser is closed even when inflation throws, so the XML resource is always
            // released.
            parser.close();
        }
        PreferenceScreen preferenceScreen = (PreferenceScreen) prefObj;
        preferenceScreen.w(preferenceManager);
        SharedPreferences.Editor editor = preferenceManager.d;
        if (editor != null) {
            // Any edits gathered while binding the inflated screen are written out here in one
            // apply.
            editor.apply();
        }
        boolean bindRoot = false;
        preferenceManager.e = false;
        preferenceManager = this.t0;
        PreferenceGroup screen = preferenceManager.g;
        // A new root is installed only when it differs from the current one; the old root is
        // detached first.
        if (preferenceScreen != screen) {
            if (screen != null) {
                screen.C();
            }
            preferenceManager.g = preferenceScreen;
            bindRoot = true;
        }
        if (bindRoot) {
            this.v0 = true;
            Handler handler = this.y0;
            // The rebind message is posted at most once: it is skipped when one is already queued,
            // and only sent when the second flag is set.
            if (this.w0 && !handler.hasMessages(1)) {
                handler.obtainMessage(1).sendToTarget();
            }
        }
    }

    @Override
    public final void S(Bundle savedInstanceState) {
        super.S(savedInstanceState);
        ListPreference languagePreference = (ListPreference) g("key_languages_options");
        // With no entries, the list preference goes through its fallback call; otherwise its
        // summary is set to the currently selected entry.
        if ((languagePreference != null ? languagePreference.n0 : null) == null) {
            DebugLog.log("DoesInitial ");
            if (languagePreference != null) {
                languagePreference.a0();
            }
        } else {
            languagePreference.T(languagePreference.Y());
        }
        preferenceListener = new SettingsPreferenceListener(this);
        Context context = y();
        SharedPreferences prefs = null;
        if (context != null) {
            prefs = context.getSharedPreferences(androidx.preference.e_2.a(context), 0);
        }
        i_2.y(prefs);
        preferences = prefs;
        // The listener stays registered on the default shared preferences from here on; this
        // method throws if the context was null.
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener);
    }

    @Override
    public final boolean m(Preference preference) {
        i_2.B(preference, "preference");
        try {
            String key = preference.D;
            if (key == null) {
                return false;
            }
            // Keys are matched by hash and then by equals, since different strings can share a
            // hash.
            switch (key.hashCode()) {
                case -1645949441:
                    if (key.equals("key_share")) {
                        try {
                            this.shareApp();
                        } catch (Exception ignored) {
                        }
                        // A handled key always returns true, even when starting the activity
                        // failed.
                        return true;
                    }
                    break;
                case 698047401:
                    if (key.equals("key_privacy_policy")) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.addCategory("android.intent.category.BROWSABLE");
                            intent.setData(Uri.parse(I(ralnodor.zaltevio.stickersforwhatsapp.R.string.privacy_policy_link)));
                            C0(intent);
                        } catch (Exception e) {
                            // If no browser handles the link, the same link is sent as a web
                            // search query instead.
                            try {
                                Intent intent = new Intent("android.intent.action.WEB_SEARCH");
                                intent.putExtra("query", I(ralnodor.zaltevio.stickersforwhatsapp.R.string.privacy_policy_link));
                                C0(intent);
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
                            Context androidContext = y();
                            // With no attached context the package part becomes the text "null",
                            // giving a store link that leads nowhere.
                            stringBuilder.append(androidContext != null ? androidContext.getPackageName() : null);
                            intent.setData(Uri.parse(stringBuilder.toString()));
                            C0(intent);
                        } catch (Exception ignored) {
                        }
                        return true;
                    }
                    break;
            }
        } catch (Exception ignored) {
            // Any failure reports the tap as unhandled.
            return false;
        }
        return false;
    }

    public final void shareApp() {
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.SUBJECT", H().getString(ralnodor.zaltevio.stickersforwhatsapp.R.string.app_name));
            intent.putExtra("android.intent.extra.TEXT", "Stickers for WhatsApp to Decor WhatsApp chat with Emoji Sticker.\n Download it here: https://app-download.example/stickers");
            C0(Intent.createChooser(intent, "choose one"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
