package app.di;

import java.util.Objects;

/**
 * Returns the crash reporting component; fails fast with a NullPointerException if the component
 * is not registered.
 */
public final class CrashlyticsProvider extends ei.g_2 implements di.p {
    public static final CrashlyticsProvider instance = new CrashlyticsProvider();

    public CrashlyticsProvider() {
        super(2);
    }

    @Override
    public final Object g(Object o, Object o1) {
        yj.a_2 single = (yj.a_2) o;
        vj.a_2 it = (vj.a_2) o1;
        z9.i_2.B(single, "$this$single");
        z9.i_2.B(it, "it");
        vc.f_2 reporter = kc.e_2.e().c(vc.f_2.class);
        Objects.requireNonNull(reporter, "FirebaseCrashlytics component is not present.");
        return reporter;
    }
}
