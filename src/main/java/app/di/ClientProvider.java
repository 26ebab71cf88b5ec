package app.di;

import api.ApiClient;

/**
 * Creates one ApiClient; as a single it is shared by everything that resolves ApiClient.
 */
public final class ClientProvider extends ei.g_2 implements di.p {
    public static final ClientProvider instance = new ClientProvider();

    public ClientProvider() {
        super(2);
    }

    @Override
    public final Object g(Object o, Object o1) {
        final yj.a_2 single = (yj.a_2) o;
        final vj.a_2 it = (vj.a_2) o1;
        z9.i_2.B(single, "$this$single");
        z9.i_2.B(it, "it");
        return new ApiClient();
    }
}
