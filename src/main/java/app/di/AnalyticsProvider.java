package app.di;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Returns the analytics instance for the Context resolved from the container; a Context binding
 * must exist.
 */
public final class AnalyticsProvider extends ei.g_2 implements di.p {
    public static final AnalyticsProvider instance = new AnalyticsProvider();

    public AnalyticsProvider() {
        super(2);
    }

    @Override
    public final Object g(Object o, Object o1) {
        yj.a_2 single = (yj.a_2) o;
        vj.a_2 it = (vj.a_2) o1;
        z9.i_2.B(single, "$this$single");
        z9.i_2.B(it, "it");
        return FirebaseAnalytics.getInstance((Context) single.a(ei.n_2.a(Context.class), null, null));
    }
}
