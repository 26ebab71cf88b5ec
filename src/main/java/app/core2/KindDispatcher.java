/*
 * apply dispatches on the integer kind fixed at construction: kind 0 forwards to l(), kind 2
 * reports whether a Cursor has rows, and every other kind, including 4 and 5, serializes a report
 * to UTF-8 bytes. The bundle and Context methods ignore kind.
 */
package app.core2;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import com.google.firebase.FirebaseCommonRegistrar;

import java.nio.charset.Charset;

public final class KindDispatcher implements o.a_2, t6.d0_2.a_2, x6.h_2.a_2, qe.f_2.a_2, i6.e_2 {
    public static final KindDispatcher sizeLimited = new KindDispatcher(0);
    public static final KindDispatcher textual = new KindDispatcher(2);
    public static final KindDispatcher binary = new KindDispatcher(4);
    public static final KindDispatcher cursorBased = new KindDispatcher(5);
    public final int kind;

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0:
                return ((t1.b_2) obj).l();
            case 2:
                i6.b_2 staticValue = t6.d0_2.y;
                // An empty cursor gives false, and one row or more gives true.
                return Boolean.valueOf(((Cursor) obj).getCount() > 0);
            default: {
                bd.a0 report = (bd.a0) obj;
                return fd.a_2.b.h(report).getBytes(Charset.forName("UTF-8"));
            }
        }
    }

    @Override
    public final x6.h_2 e(Bundle bundle) {
        j8.u_2 defaults = j8.u_2.S;
        j8.u_2.a_2 builder = new j8.u_2.a_2(bundle);
        return new j8.u_2(builder);
    }

    public KindDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public final String a(Object obj) {
        return FirebaseCommonRegistrar.a((Context) obj);
    }
}
