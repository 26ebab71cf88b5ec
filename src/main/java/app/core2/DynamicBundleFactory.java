/*
 * Decodes bundles, looks up the target SDK and forwards apply to H(). Bundle decoding depends on
 * the integer kind fixed at construction: kind 1 rebuilds an f2_2, and every other kind rebuilds a
 * j8.t_2.a_2 from a nested bundle plus an optional int array.
 */
package app.core2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import java.util.Collections;
import java.util.Objects;

import x6.f2_2;

public final class DynamicBundleFactory implements o.a_2, x6.h_2.a_2, qe.f_2.a_2, na.a_2 {
    public static final DynamicBundleFactory ratedSession = new DynamicBundleFactory(1);
    public static final DynamicBundleFactory groupedSession = new DynamicBundleFactory(2);
    public static final DynamicBundleFactory sizedSession = new DynamicBundleFactory(3);
    public static final DynamicBundleFactory loggedSession = new DynamicBundleFactory(4);
    public final int kind;

    @Override
    public final x6.h_2 e(Bundle bundle) {
        int k;
        f2_2 f2_22;
        int i2 = kind;
        boolean z = false;
        switch (i2) {
            case 1:
                m8.a_2.a(bundle.getInt(f2_2.a(0), -1) == 2 ? true : z);
                k = bundle.getInt(f2_2.a(1), 5);
                float aFloat = bundle.getFloat(f2_2.a(2), -1.0F);
                // The key-1 int defaults to 5, and the key-2 float defaults to -1.0, which acts as
                // the absent marker: only a stored value other than -1.0 reaches the two-argument
                // constructor.
                if (aFloat == -1.0F) {
                    f2_22 = new f2_2(k);
                } else {
                    f2_22 = new f2_2(k, aFloat);
                }
                return f2_22;
            default: {
                DynamicBundleFactory creator = j8.t_2.a_2.v;
                Bundle bundle1 = bundle.getBundle(Integer.toString(0, 36));
                // The nested bundle under key "0" is required, so a missing one throws a
                // NullPointerException here.
                Objects.requireNonNull(bundle1);
                x7.h0_2 fromBundle = (x7.h0_2) x7.h0_2.x.e(bundle1);
                int[] intArray = bundle.getIntArray(Integer.toString(1, 36));
                // A missing int array takes the one-argument constructor, while a present but
                // empty array passes an empty list instead of being wrapped.
                j8.t_2.a_2 group = intArray == null ? new j8.t_2.a_2(fromBundle) : new j8.t_2.a_2(fromBundle, intArray.length == 0 ? Collections.emptyList() : new ic.a_2.a_3(intArray));
                return group;
            }
        }
    }

    public DynamicBundleFactory(int i) {
        kind = i;
    }

    @Override
    public final String a(Object obj) {
        final Context context = (Context) obj;

        final ApplicationInfo applicationInfo = context.getApplicationInfo();
        String str = "";
        // Gives the target SDK as decimal text, for example "33", or an empty string when
        // getApplicationInfo returns null.
        if (applicationInfo != null) {
            str = String.valueOf(applicationInfo.targetSdkVersion);
        }
        return str;
    }

    @Override
    public final Object apply(Object obj) {
        return ((t1.b_2) obj).H();
    }

    @Override
    public final Object i(na.i_2 task) {
        Object value = oe.m_2.b;
        return 403;
    }
}
