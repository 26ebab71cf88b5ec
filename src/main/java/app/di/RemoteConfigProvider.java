/*
 * Configures and returns the FirebaseRemoteConfig instance: it sets a minimum fetch interval and
 * registers in-app defaults built from a default RemoteAdValues object. As a single, this setup
 * runs once per container.
 */
package app.di;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.zaltevio.stickersforwhatsapp.remoteConfig.RemoteAdValues;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class RemoteConfigProvider extends Lambda<FirebaseRemoteConfig> implements Function2<Scope, ParametersHolder, FirebaseRemoteConfig> {

    public static final RemoteConfigProvider instance = new RemoteConfigProvider();

    public RemoteConfigProvider() {
        super(2);
    }

    @Override
    public final FirebaseRemoteConfig invoke(Scope single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        // 3600 seconds means fetches within an hour of the last successful one are served from
        // cached values.
        settingsBuilder.setMinimumFetchIntervalInSeconds(3600L);
        FirebaseRemoteConfigSettings configSettings = settingsBuilder.build();

        // The returned Task is not awaited, so the settings finish applying after this method has
        // returned.
        remoteConfig.setConfigSettingsAsync(configSettings);

        RemoteAdValues defaultValues = new RemoteAdValues();
        // The defaults are a single JSON string produced by Gson from a freshly built
        // RemoteAdValues and stored under one fixed key, so readers must parse that value back as
        // JSON.
        String defaultsString = new Gson().toJson(defaultValues);
        Map map2 = MapsKt.mapOf(new Pair<>("WAStickerApp_AdSettings_Release_7_Sept_2022", defaultsString));
        remoteConfig.setDefaultsAsync(map2);
        return remoteConfig;
    }
}
