package app.di;

import com.zaltevio.stickersforwhatsapp.StickerApplication;
import com.zaltevio.stickersforwhatsapp.database.MyAppDataBase;
import com.zaltevio.stickersforwhatsapp.respository.AppRepository;

import api.ApiClient;

/**
 * Builds the repository from five container bindings plus the application passed in; every listed
 * type must be registered, or resolution fails.
 */
public final class AppRepositoryProvider extends ei.g_2 implements di.p {
    public final StickerApplication application;


    /**
     * Not a shared instance, because it carries the application given to AppModule.
     */
    public AppRepositoryProvider(StickerApplication application) {
        super(2);
        this.application = application;
    }

    @Override
    public final Object g(Object o, Object o1) {
        final yj.a_2 single = (yj.a_2) o;
        final vj.a_2 it = (vj.a_2) o1;
        z9.i_2.B(single, "$this$single");
        z9.i_2.B(it, "it");
        return new AppRepository(
                (id.f_2) single.a(ei.n_2.a(id.f_2.class), null, null),
                (te.c_2) single.a(ei.n_2.a(te.c_2.class), null, null),
                (ApiClient) single.a(ei.n_2.a(ApiClient.class), null, null),
                (re.c_2) single.a(ei.n_2.a(re.c_2.class), null, null),
                (MyAppDataBase) single.a(ei.n_2.a(MyAppDataBase.class), null, null),
                application
        );
    }
}
