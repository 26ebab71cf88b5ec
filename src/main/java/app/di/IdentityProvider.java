package app.di;

/**
 * Returns the instance from id.f_2.a(); registered as a single, so created once.
 */
public final class IdentityProvider extends ei.g_2 implements di.p {

    public static final IdentityProvider instance = new IdentityProvider();

    public IdentityProvider() {
        super(2);
    }

    @Override
    public final Object g(Object o, Object o1) {
        final yj.a_2 single = (yj.a_2) o;
        final vj.a_2 it = (vj.a_2) o1;
        z9.i_2.B(single, "$this$single");
        z9.i_2.B(it, "it");
        return id.f_2.a();
    }
}
