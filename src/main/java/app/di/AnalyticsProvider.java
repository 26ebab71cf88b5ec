/*
 * Supplies the FirebaseAnalytics instance to the dependency container. When invoked, it looks up
 * the Android Context from the resolving scope and passes it to FirebaseAnalytics.getInstance.
 */
package app.di;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class AnalyticsProvider extends Lambda<FirebaseAnalytics> implements Function2<Scope, ParametersHolder, FirebaseAnalytics> {
    public static final AnalyticsProvider instance = new AnalyticsProvider();

    public AnalyticsProvider() {
        super(2);
    }

    @Override
    public final FirebaseAnalytics invoke(Scope single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // A Context must be registered in the scope; it is resolved by its Kotlin class with no
        // qualifier or parameters, and the lookup fails if none exists.
        return FirebaseAnalytics.getInstance((Context) single.get(JvmClassMappingKt.getKotlinClass(Context.class), null, null));
    }
}
