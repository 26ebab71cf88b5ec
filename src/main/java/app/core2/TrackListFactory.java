/*
 * Rebuilds a k2_2 from the parcelable list under key "0", returns a one-element extractor array
 * from d, forwards apply to e(), and in b hands the listener to the task's a method. The four
 * static instances are alike and keep no state.
 */
package app.core2;

import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import x6.k2_2;

public final class TrackListFactory implements o.a_2, i6.h_2, x6.h_2.a_2, c7.m_2, te.w_2.a_2 {
    public static final TrackListFactory plain = new TrackListFactory();
    public static final TrackListFactory shuffled = new TrackListFactory();
    public static final TrackListFactory cached = new TrackListFactory();
    public static final TrackListFactory streamed = new TrackListFactory();

    @Override
    public final x6.h_2 e(Bundle bundle) {
        k2_2 empty = k2_2.u;
        GroupBundleFactory creator = k2_2.a_2.x;
        ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
        hc.n_2.b_2 emptyIterator = hc.n_2.u;
        // Each parcelable is converted by the shared k2_2.a_2.x creator. The resulting list goes
        // straight to the k2_2 constructor, with no keying step.
        List list = m8.b_2.b(creator, parcelableArrayList, hc.b0_2.x);
        return new k2_2(list);
    }

    public final c7.h_2[] buildExtractors() {
        return new c7.h_2[]{new m7.a_2()};
    }

    @Override
    public final Object apply(Object obj) {
        return ((t1.b_2) obj).e();
    }

    @Override
    public final void b(Object task, Object listener) {
        ((te.f_2) task).a((te.s_2.a_2) listener);
    }

    @Override
    public final void c(Exception exc) {
    }

    @Override
    public final c7.h_2[] d(Uri uri, Map map) {
        int i = c7.l_2.a;
        return buildExtractors();
    }
}
