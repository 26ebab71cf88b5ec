/*
 * Rebuilds a j8.t_2 from a Bundle, returns a one-element extractor array from d, and forwards
 * apply to Q(). The three static instances are alike and hold no state.
 */
package app.core2;

import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PlaylistBundleFactory implements o.a_2, c7.m_2, x6.h_2.a_2 {
    public static final PlaylistBundleFactory plain = new PlaylistBundleFactory();
    public static final PlaylistBundleFactory shuffled = new PlaylistBundleFactory();
    public static final PlaylistBundleFactory cached = new PlaylistBundleFactory();

    public final c7.h_2[] buildExtractors() {
        return new c7.h_2[]{new l7.f_2()};
    }

    @Override
    public final x6.h_2 e(Bundle bundle) {
        j8.t_2 empty = j8.t_2.u;
        DynamicBundleFactory dynamicBundleFactory = j8.t_2.a_2.v;
        ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
        hc.n_2.b_2 emptyIterator = hc.n_2.u;
        // The list under key "0" goes through m8.b_2.b with the shared creator j8.t_2.a_2.v, and
        // the cast below expects each element to come back as a j8.t_2.a_2.
        List list = m8.b_2.b(dynamicBundleFactory, parcelableArrayList, hc.b0_2.x);
        hc.o_2.a_2 builder = new hc.o_2.a_2<>();
        for (int i = 0; i < list.size(); i++) {
            j8.t_2.a_2 entry = (j8.t_2.a_2) list.get(i);
            // Each entry is stored in the builder under its own t field, in list order.
            builder.c(entry.t, entry);
        }
        return new j8.t_2(builder.a());
    }

    @Override
    public final Object apply(Object obj) {
        return ((t1.b_2) obj).Q();
    }

    @Override
    public final c7.h_2[] d(Uri uri, Map map) {
        int i = c7.l_2.a;
        return buildExtractors();
    }
}
