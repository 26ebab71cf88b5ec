package app.di;

import android.content.Context;

import com.zaltevio.stickersforwhatsapp.database.MyAppDataBase;

/**
 * Returns the process-wide database, created lazily and at most once.
 */
public final class DatabaseProvider extends ei.g_2 implements di.p {
    public static final DatabaseProvider instance = new DatabaseProvider();

    public DatabaseProvider() {
        super(2);
    }

    @Override
    public final Object g(Object o, Object o1) {
        final yj.a_2 single = (yj.a_2) o;
        final vj.a_2 it = (vj.a_2) o1;
        z9.i_2.B(single, "$this$single");
        z9.i_2.B(it, "it");
        MyAppDataBase.Companion companion = MyAppDataBase.Companion;
        Context context;
        try {
            context = (Context) single.a(ei.n_2.a(Context.class), null, null);
        } catch (Exception e) {
            // Any failure resolving the Context is replaced by hj.a_2, thrown unchecked.
            throw sneakyThrow(new hj.a_2());
        }
        MyAppDataBase database;
        // Locking on the companion keeps two threads from building two databases; the application
        // context avoids holding an activity.
        synchronized (companion) {
            if (MyAppDataBase.INSTANCE == null) {
                MyAppDataBase.INSTANCE = (MyAppDataBase) p1.d0_2.a(context.getApplicationContext(), MyAppDataBase.class,
                        "UserStickerPackDataBase").b();
            }
            database = MyAppDataBase.INSTANCE;
        }
        return database;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
