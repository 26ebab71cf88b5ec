/*
 * Stands in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase Remote Config,
 * com.google.firebase:firebase-config), which no registry here serves. There is no remote
 * template on this machine, so a fetch activates nothing new and every value is the in-code
 * default the app set with setDefaultsAsync (an empty string for a key with no default).
 * Tasks are real com.google.android.gms.tasks tasks.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new ConcurrentHashMap<>();
    private volatile FirebaseRemoteConfigSettings settings;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // This is kept but never read: no fetch happens here, so the minimum fetch interval has no
        // effect.
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Keeps each default as a string: byte arrays as their text, anything else through toString. */
    public Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        for (Map.Entry<String, Object> entry : defaultsMap.entrySet()) {
            Object value = entry.getValue();
            defaults.put(entry.getKey(), value instanceof byte[] ? new String((byte[]) value) : value.toString());
        }
        return Tasks.forResult(null);
    }

    /** Completes with false: no remote template exists here, so no newer values are activated. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public FirebaseRemoteConfigValue getValue(String key) {
        String value = defaults.get(key);
        return () -> value != null ? value : "";
    }
}
