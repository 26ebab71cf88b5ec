/*
 * Creates the ApiClient for the container without reading anything from the scope; because
 * AppModule registers it as a single, the constructor runs once per container.
 */
package app.di;

import api.ApiClient;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ClientProvider extends Lambda<ApiClient> implements Function2<Scope, ParametersHolder, ApiClient> {
    public static final ClientProvider instance = new ClientProvider();

    public ClientProvider() {
        super(2);
    }

    @Override
    public final ApiClient invoke(Scope single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The scope and parameters are only null-checked; the client gets no dependencies.
        return new ApiClient();
    }
}
