/*
 * Reports the device form from a Context's system features, returns a one-element extractor array
 * from d, and rebuilds an i2_2 from a Bundle in e. The four static instances are built the same
 * way and keep no state.
 */
package app.core2;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import java.util.Map;

import x6.i2_2;

public final class DeviceTypeResolver implements o.a_2, x6.h_2.a_2, c7.m_2, qe.f_2.a_2 {
    public static final DeviceTypeResolver plain = new DeviceTypeResolver();
    public static final DeviceTypeResolver tvOrWatch = new DeviceTypeResolver();
    public static final DeviceTypeResolver automotive = new DeviceTypeResolver();
    public static final DeviceTypeResolver embedded = new DeviceTypeResolver();

    @Override
    public final String a(Object obj) {
        final Context context = (Context) obj;
        // Features are checked in a fixed order, so a device that reports several types gets the
        // first match: television gives "tv", then watch gives "watch", then automotive gives
        // "auto". Embedded is checked only on API 26 and later, and a device matching none of
        // these gets an empty string.
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" : (Build.VERSION.SDK_INT >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) ? "embedded" : "";
    }

    @Override
    public final Object apply(Object obj) {
        return null;
    }

    public final c7.h_2[] buildExtractors() {
        return new c7.h_2[]{new l7.x_2()};
    }

    @Override
    public final c7.h_2[] d(Uri uri, Map map) {
        int i = c7.l_2.a;
        return buildExtractors();
    }

    @Override
    public final x6.h_2 e(Bundle b) {
        i2_2 result;
        m8.a_2.a(b.getInt(i2_2.a(0), -1) == 3);
        if (b.getBoolean(i2_2.a(1), false)) {
            result = new i2_2(b.getBoolean(i2_2.a(2), false));
        } else {
            result = new i2_2();
        }
        return result;
    }
}
