package app.di;

import com.zaltevio.stickersforwhatsapp.database.MyAppDataBase;

/**
 * Returns the pack DAO from the shared database binding, so the DAO and repository use one
 * database.
 */
public final class PackDaoProvider extends ei.g_2 implements di.p {
    public static final PackDaoProvider instance = new PackDaoProvider();

    public PackDaoProvider() {
        super(2);
    }

    @Override
    public final Object g(Object o, Object o1) {
        final yj.a_2 single = (yj.a_2) o;
        final vj.a_2 it = (vj.a_2) o1;
        z9.i_2.B(single, "$this$single");
        z9.i_2.B(it, "it");
        return ((MyAppDataBase) single.a(ei.n_2.a(MyAppDataBase.class), null, null)).packDao();
    }
}
