package app.di;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zaltevio.stickersforwhatsapp.StickerApplication;
import com.zaltevio.stickersforwhatsapp.database.MyAppDataBase;
import com.zaltevio.stickersforwhatsapp.database.dao.PackDao;
import com.zaltevio.stickersforwhatsapp.respository.AppRepository;

import api.ApiClient;
import editor.EditStickerPackViewModel;
import viewmodel.FavoritesViewModel;
import viewmodel.HomeViewModel;
import viewmodel.SettingsViewModel;
import viewmodel.StickerViewModel;

/**
 * Declares all bindings: kind 1 definitions are singles wrapped in sj.c_2, kind 2 view models are
 * factories wrapped in sj.a_2.
 */
public final class AppModule extends ei.g_2 implements di.l_2 {
    public final StickerApplication application;

    public AppModule(StickerApplication application) {
        super(1);
        this.application = application;
    }

    @Override
    public final Object a(Object o1) {
        uj.a_2 $this$module = (uj.a_2) o1;
        z9.i_2.B($this$module, "$this$module");
        RemoteConfigProvider remoteConfigProvider = RemoteConfigProvider.instance;
        // The same qualifier is used for every binding, so each type can be bound only once.
        wj.b_2 qualifier = xj.a_2.f;
        qj.a_2 remoteConfig = new qj.a_2<>(qualifier, ei.n_2.a(re.c_2.class), remoteConfigProvider, 1);
        sj.c_2 remoteConfigInstanceFactory = new sj.c_2<>(remoteConfig);
        $this$module.a(remoteConfigInstanceFactory);
        // When the module flag is set, singles are also kept in list c; view model factories are
        // never added there.
        if ($this$module.a) {
            $this$module.c.add(remoteConfigInstanceFactory);
        }

        CrashlyticsProvider crashReporter = CrashlyticsProvider.instance;
        qj.a_2 crashReporterDefinition = new qj.a_2<>(qualifier, ei.n_2.a(vc.f_2.class), crashReporter, 1);
        sj.c_2 crashReporterFactory = new sj.c_2<>(crashReporterDefinition);
        $this$module.a(crashReporterFactory);
        if ($this$module.a) {
            $this$module.c.add(crashReporterFactory);
        }

        IdentityProvider identityProvider = IdentityProvider.instance;
        qj.a_2 identity = new qj.a_2<>(qualifier, ei.n_2.a(id.f_2.class), identityProvider, 1);
        sj.c_2 identityFactory = new sj.c_2<>(identity);
        $this$module.a(identityFactory);
        if ($this$module.a) {
            $this$module.c.add(identityFactory);
        }

        StorageProvider storageProvider = StorageProvider.instance;
        qj.a_2 storage = new qj.a_2<>(qualifier, ei.n_2.a(te.c_2.class), storageProvider, 1);
        sj.c_2 storageFactory = new sj.c_2<>(storage);
        $this$module.a(storageFactory);
        if ($this$module.a) {
            $this$module.c.add(storageFactory);
        }

        AnalyticsProvider analyticsProvider = AnalyticsProvider.instance;
        qj.a_2 analytics = new qj.a_2<>(qualifier, ei.n_2.a(FirebaseAnalytics.class), analyticsProvider, 1);
        sj.c_2 analyticsFactory = new sj.c_2<>(analytics);
        $this$module.a(analyticsFactory);
        if ($this$module.a) {
            $this$module.c.add(analyticsFactory);
        }

        ClientProvider client = ClientProvider.instance;
        qj.a_2 client2 = new qj.a_2<>(qualifier, ei.n_2.a(ApiClient.class), client, 1);
        sj.c_2 clientFactory = new sj.c_2<>(client2);
        $this$module.a(clientFactory);
        if ($this$module.a) {
            $this$module.c.add(clientFactory);
        }

        DatabaseProvider database = DatabaseProvider.instance;
        qj.a_2 database2 = new qj.a_2<>(qualifier, ei.n_2.a(MyAppDataBase.class), database, 1);
        sj.c_2 databaseFactory = new sj.c_2<>(database2);
        $this$module.a(databaseFactory);
        if ($this$module.a) {
            $this$module.c.add(databaseFactory);
        }

        // Resolved lazily, so declaring the DAO before or after the database does not matter for
        // lookup.
        PackDaoProvider packDao = PackDaoProvider.instance;
        qj.a_2 packDaoDefinition = new qj.a_2<>(qualifier, ei.n_2.a(PackDao.class), packDao, 1);
        sj.c_2 packDaoFactory = new sj.c_2<>(packDaoDefinition);
        $this$module.a(packDaoFactory);
        if ($this$module.a) {
            $this$module.c.add(packDaoFactory);
        }

        // A new provider per module build, as it needs this module's application.
        AppRepositoryProvider appRepositoryProvider = new AppRepositoryProvider(this.application);
        qj.a_2 appRepository = new qj.a_2<>(qualifier, ei.n_2.a(AppRepository.class), appRepositoryProvider, 1);
        sj.c_2 appRepositoryFactory = new sj.c_2<>(appRepository);
        $this$module.a(appRepositoryFactory);
        if ($this$module.a) {
            $this$module.c.add(appRepositoryFactory);
        }

        // View models are factories: every request builds a new instance while sharing the single
        // AppRepository.
        HomeViewModelProvider homeViewModel = HomeViewModelProvider.instance;
        qj.a_2 homeViewModelDefinition = new qj.a_2<>(qualifier, ei.n_2.a(HomeViewModel.class), homeViewModel, 2);
        sj.a_2 homeViewModelFactory = new sj.a_2<>(homeViewModelDefinition);
        $this$module.a(homeViewModelFactory);

        StickerViewModelProvider stickerViewModel = StickerViewModelProvider.instance;
        qj.a_2 stickerViewModelDefinition = new qj.a_2<>(qualifier, ei.n_2.a(EditStickerPackViewModel.class), stickerViewModel, 2);
        sj.a_2 stickerViewModelFactory = new sj.a_2<>(stickerViewModelDefinition);
        $this$module.a(stickerViewModelFactory);

        PackViewModelProvider packViewModel = PackViewModelProvider.instance;
        qj.a_2 packViewModelDefinition = new qj.a_2<>(qualifier, ei.n_2.a(StickerViewModel.class), packViewModel, 2);
        sj.a_2 packViewModelFactory = new sj.a_2<>(packViewModelDefinition);
        $this$module.a(packViewModelFactory);

        FavoritesViewModelProvider favoritesViewModel = FavoritesViewModelProvider.instance;
        qj.a_2 favoritesViewModelDefinition = new qj.a_2<>(qualifier, ei.n_2.a(FavoritesViewModel.class), favoritesViewModel, 2);
        sj.a_2 favoritesViewModelFactory = new sj.a_2<>(favoritesViewModelDefinition);
        $this$module.a(favoritesViewModelFactory);

        SettingsViewModelProvider settingViewModel = SettingsViewModelProvider.instance;
        qj.a_2 settingViewModelDefinition = new qj.a_2<>(qualifier, ei.n_2.a(SettingsViewModel.class), settingViewModel, 2);
        sj.a_2 settingViewModelFactory = new sj.a_2<>(settingViewModelDefinition);
        $this$module.a(settingViewModelFactory);

        return uh.i_2.a;
    }
}
