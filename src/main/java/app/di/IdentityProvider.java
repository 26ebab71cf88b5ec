/*
 * Provides the realtime database handle under the FirebaseDatabase type, which
 * AppRepositoryProvider consumes. It reads nothing from the scope, and the parameter holder is
 * only null-checked.
 */
package app.di;

import com.google.firebase.database.FirebaseDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Returns FirebaseDatabase.getInstance(); registered as a single, so created once.
 */
public final class IdentityProvider extends Lambda<FirebaseDatabase> implements Function2<Scope, ParametersHolder, FirebaseDatabase> {

    public static final IdentityProvider instance = new IdentityProvider();

    public IdentityProvider() {
        super(2);
    }

    @Override
    public final FirebaseDatabase invoke(Scope single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The no-argument overload uses the default Firebase app and its configured database URL.
        return FirebaseDatabase.getInstance();
    }
}
