/*
 * Hands the container the FirebaseCrashlytics instance tied to the default Firebase app. It is
 * registered as a single, so this runs once and later requests reuse the cached object.
 */
package app.di;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class CrashlyticsProvider extends Lambda<FirebaseCrashlytics> implements Function2<Scope, ParametersHolder, FirebaseCrashlytics> {
    public static final CrashlyticsProvider instance = new CrashlyticsProvider();

    public CrashlyticsProvider() {
        super(2);
    }

    @Override
    public final FirebaseCrashlytics invoke(Scope single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // getInstance takes no Context and relies on the default Firebase app being set up before
        // the first lookup.
        FirebaseCrashlytics reporter = FirebaseCrashlytics.getInstance();
        return reporter;
    }
}
