package app.di;

import android.util.Log;

import com.zaltevio.stickersforwhatsapp.remoteConfig.RemoteAdValues;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Produces the single remote config instance with a fetch interval and an in-code default for the
 * ad settings key.
 */
public final class RemoteConfigProvider extends ei.g_2 implements di.p {

    public static final RemoteConfigProvider instance = new RemoteConfigProvider();

    public RemoteConfigProvider() {
        super(2);
    }

    @Override
    public final Object g(Object o, Object o1) {
        yj.a_2 single = (yj.a_2) o;
        vj.a_2 it = (vj.a_2) o1;
        z9.i_2.B(single, "$this$single");
        z9.i_2.B(it, "it");
        re.l_2 rct = kc.e_2.e().c(re.l_2.class);
        re.c_2 remoteConfig = rct.c();
        re.h_2.a_2 settingsBuilder = new re.h_2.a_2();
        // Minimum fetch interval in seconds: 3600 means at most one server fetch per hour.
        settingsBuilder.a = 3600L;
        re.h_2 configSettings = new re.h_2(settingsBuilder);

        // Settings are applied asynchronously on the config's executor; this call does not wait
        // for completion.
        na.l_2.c(remoteConfig.b, new re.a_2(remoteConfig, configSettings));

        RemoteAdValues defaultValues = new RemoteAdValues(false, false, null,
                null, null, null, null, null, null,511,null);
        // The default ad values are serialized to one JSON string stored under a single key.
        String defaultsString = new we.j_2().g(defaultValues);
        Map<String, String> map = new HashMap<>();
        Map map2 = j4.d_2.l(new uh.e_2<>("WAStickerApp_AdSettings_Release_7_Sept_2022", defaultsString));
        for (Map.Entry entry : (Set<Map.Entry>) map2.entrySet()) {
            Object value = entry.getValue();
            // Byte array values are turned into strings, everything else via toString, so the
            // defaults map holds only strings.
            if (value instanceof byte[]) {
                map.put((String) entry.getKey(), new String((byte[]) value));
            } else {
                map.put((String) entry.getKey(), value.toString());
            }
        }
        se.e_2 container;
        try {
            container = new se.e_2(new JSONObject(map),
                    se.e_2.f, new JSONArray(), new JSONObject());
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            na.l_2.e(null);
            return remoteConfig;
        }
        remoteConfig.e.c(container).r(t6.n_2.x);
        return remoteConfig;
    }
}
