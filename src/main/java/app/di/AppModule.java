/*
 * Builds the app's Koin module: invoked with the Module being declared, it registers nine
 * singleton definitions and six factory definitions, each pairing a provider function object with
 * the type it is bound to. Each definition is wrapped in an instance factory and stored in the
 * module under an index key. Providers run only when their type is resolved, or at start for eager
 * singles, and they fetch their own dependencies from the scope. The repository therefore pulls in
 * five of the singles, and the Repository, EditStickerPack, Sticker, Empty and Settings view
 * models each take the repository. The StickerApplication given to the constructor is the only
 * state held, and it flows only into the repository provider.
 */
package app.di;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.storage.FirebaseStorage;
import com.zaltevio.stickersforwhatsapp.StickerApplication;
import com.zaltevio.stickersforwhatsapp.database.MyAppDataBase;
import com.zaltevio.stickersforwhatsapp.database.dao.PackDao;
import com.zaltevio.stickersforwhatsapp.respository.AppRepository;

import api.ApiClient;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.BeanDefinitionKt;
import org.koin.core.definition.Kind;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;

import app.stickers.EmptyViewModel;
import app.stickers.RepositoryViewModel;
import app.stickers.StickerViewModel;
import viewmodel.SettingsViewModel;
import viewmodels.EditStickerPackViewModel;

/**
 * Declares all bindings: Singleton definitions are wrapped in SingleInstanceFactory, view models are
 * Factory definitions wrapped in FactoryInstanceFactory.
 */
public final class AppModule extends Lambda<Unit> implements Function1<Module, Unit> {
    /**
     * Captured at construction and handed to AppRepositoryProvider; no other definition here reads
     * it.
     */
    public final StickerApplication application;

    /**
     * Arity 1 matches Function1: the lambda receives the Module being configured.
     */
    public AppModule(StickerApplication application) {
        super(1);
        this.application = application;
    }

    @Override
    public final Unit invoke(Module $this$module) {
        // Throws if the module argument is null, so nothing is registered in that case.
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        RemoteConfigProvider remoteConfigProvider = RemoteConfigProvider.instance;
        // Every definition below uses this root scope qualifier and a null name, so the index keys
        // differ only by bound type and all of them resolve from the root scope.
        Qualifier qualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        // A Singleton definition with no secondary types, so FirebaseRemoteConfig is the only
        // class that resolves to it.
        BeanDefinition remoteConfig = new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(FirebaseRemoteConfig.class), null, remoteConfigProvider, Kind.Singleton, CollectionsKt.emptyList());
        // SingleInstanceFactory keeps the first value the provider returns, so the provider's
        // configuration work runs once per container and every later lookup gets that same object.
        SingleInstanceFactory remoteConfigInstanceFactory = new SingleInstanceFactory<>(remoteConfig);
        // The key is built from primary type, null name and qualifier. Passing false forbids
        // overriding, so saving the same key twice in this module throws instead of replacing the
        // first mapping.
        $this$module.saveMapping(BeanDefinitionKt.indexKey(remoteConfig.getPrimaryType(), null, qualifier), remoteConfigInstanceFactory, false);
        // When the module flag is set, singles are also kept in the eager instances; view model factories are
        // never added there.
        if ($this$module.getCreatedAtStart()) {
            $this$module.getEagerInstances().add(remoteConfigInstanceFactory);
        }

        // The same pattern repeats for each singleton. Adding a new type needs all four steps: the
        // definition, the instance factory, the mapping and the eager-instance check.
        CrashlyticsProvider crashReporter = CrashlyticsProvider.instance;
        BeanDefinition crashReporterDefinition = new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(FirebaseCrashlytics.class), null, crashReporter, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory crashReporterFactory = new SingleInstanceFactory<>(crashReporterDefinition);
        $this$module.saveMapping(BeanDefinitionKt.indexKey(crashReporterDefinition.getPrimaryType(), null, qualifier), crashReporterFactory, false);
        if ($this$module.getCreatedAtStart()) {
            $this$module.getEagerInstances().add(crashReporterFactory);
        }

        // Bound to FirebaseDatabase, and AppRepositoryProvider resolves it by that class, so
        // changing the bound type here breaks the repository lookup.
        IdentityProvider identityProvider = IdentityProvider.instance;
        BeanDefinition identity = new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(FirebaseDatabase.class), null, identityProvider, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory identityFactory = new SingleInstanceFactory<>(identity);
        $this$module.saveMapping(BeanDefinitionKt.indexKey(identity.getPrimaryType(), null, qualifier), identityFactory, false);
        if ($this$module.getCreatedAtStart()) {
            $this$module.getEagerInstances().add(identityFactory);
        }

        StorageProvider storageProvider = StorageProvider.instance;
        BeanDefinition storage = new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(FirebaseStorage.class), null, storageProvider, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory storageFactory = new SingleInstanceFactory<>(storage);
        $this$module.saveMapping(BeanDefinitionKt.indexKey(storage.getPrimaryType(), null, qualifier), storageFactory, false);
        if ($this$module.getCreatedAtStart()) {
            $this$module.getEagerInstances().add(storageFactory);
        }

        AnalyticsProvider analyticsProvider = AnalyticsProvider.instance;
        BeanDefinition analytics = new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(FirebaseAnalytics.class), null, analyticsProvider, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory analyticsFactory = new SingleInstanceFactory<>(analytics);
        $this$module.saveMapping(BeanDefinitionKt.indexKey(analytics.getPrimaryType(), null, qualifier), analyticsFactory, false);
        if ($this$module.getCreatedAtStart()) {
            $this$module.getEagerInstances().add(analyticsFactory);
        }

        // ApiClient has no dependencies, and as a single one client is shared across all lookups.
        ClientProvider client = ClientProvider.instance;
        BeanDefinition client2 = new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(ApiClient.class), null, client, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory clientFactory = new SingleInstanceFactory<>(client2);
        $this$module.saveMapping(BeanDefinitionKt.indexKey(client2.getPrimaryType(), null, qualifier), clientFactory, false);
        if ($this$module.getCreatedAtStart()) {
            $this$module.getEagerInstances().add(clientFactory);
        }

        // The Room database single. Its provider also stores the built database in
        // MyAppDataBase.INSTANCE, so once resolved this single and that static field hold the same
        // object.
        DatabaseProvider database = DatabaseProvider.instance;
        BeanDefinition database2 = new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(MyAppDataBase.class), null, database, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory databaseFactory = new SingleInstanceFactory<>(database2);
        $this$module.saveMapping(BeanDefinitionKt.indexKey(database2.getPrimaryType(), null, qualifier), databaseFactory, false);
        if ($this$module.getCreatedAtStart()) {
            $this$module.getEagerInstances().add(databaseFactory);
        }

        // PackDao is derived from the database single, so the first PackDao lookup also builds the
        // database if it does not exist yet.
        PackDaoProvider packDao = PackDaoProvider.instance;
        BeanDefinition packDaoDefinition = new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(PackDao.class), null, packDao, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory packDaoFactory = new SingleInstanceFactory<>(packDaoDefinition);
        $this$module.saveMapping(BeanDefinitionKt.indexKey(packDaoDefinition.getPrimaryType(), null, qualifier), packDaoFactory, false);
        if ($this$module.getCreatedAtStart()) {
            $this$module.getEagerInstances().add(packDaoFactory);
        }

        // Unlike the other providers, this one is constructed here because it carries the
        // application. Resolving AppRepository pulls in the FirebaseDatabase, FirebaseStorage,
        // ApiClient, FirebaseRemoteConfig and MyAppDataBase singles.
        AppRepositoryProvider appRepositoryProvider = new AppRepositoryProvider(this.application);
        BeanDefinition appRepository = new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(AppRepository.class), null, appRepositoryProvider, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory appRepositoryFactory = new SingleInstanceFactory<>(appRepository);
        $this$module.saveMapping(BeanDefinitionKt.indexKey(appRepository.getPrimaryType(), null, qualifier), appRepositoryFactory, false);
        if ($this$module.getCreatedAtStart()) {
            $this$module.getEagerInstances().add(appRepositoryFactory);
        }

        // Kind.Factory runs the provider on every request, so each screen gets a fresh view model
        // while all of them share the single repository.
        HomeViewModelProvider homeViewModel = HomeViewModelProvider.instance;
        // The provider name does not match the bound type: HomeViewModelProvider produces
        // RepositoryViewModel, and callers must request RepositoryViewModel.
        BeanDefinition homeViewModelDefinition = new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(RepositoryViewModel.class), null, homeViewModel, Kind.Factory, CollectionsKt.emptyList());
        FactoryInstanceFactory homeViewModelFactory = new FactoryInstanceFactory<>(homeViewModelDefinition);
        $this$module.saveMapping(BeanDefinitionKt.indexKey(homeViewModelDefinition.getPrimaryType(), null, qualifier), homeViewModelFactory, false);

        StickerViewModelProvider stickerViewModel = StickerViewModelProvider.instance;
        // StickerViewModelProvider produces EditStickerPackViewModel, which is the class callers
        // must request.
        BeanDefinition stickerViewModelDefinition = new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(EditStickerPackViewModel.class), null, stickerViewModel, Kind.Factory, CollectionsKt.emptyList());
        FactoryInstanceFactory stickerViewModelFactory = new FactoryInstanceFactory<>(stickerViewModelDefinition);
        $this$module.saveMapping(BeanDefinitionKt.indexKey(stickerViewModelDefinition.getPrimaryType(), null, qualifier), stickerViewModelFactory, false);

        PackViewModelProvider packViewModel = PackViewModelProvider.instance;
        // StickerViewModel is bound to PackViewModelProvider, so requesting StickerViewModel
        // resolves here and not through StickerViewModelProvider.
        BeanDefinition packViewModelDefinition = new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(StickerViewModel.class), null, packViewModel, Kind.Factory, CollectionsKt.emptyList());
        FactoryInstanceFactory packViewModelFactory = new FactoryInstanceFactory<>(packViewModelDefinition);
        $this$module.saveMapping(BeanDefinitionKt.indexKey(packViewModelDefinition.getPrimaryType(), null, qualifier), packViewModelFactory, false);

        // Registered inline with no locals: StickerPackLoader is bound as a factory to
        // PackDetailViewModelProvider's shared instance.
        BeanDefinition packDetailViewModelDefinition = new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(app.stickers.StickerPackLoader.class), null, PackDetailViewModelProvider.instance, Kind.Factory, CollectionsKt.emptyList());
        $this$module.saveMapping(BeanDefinitionKt.indexKey(packDetailViewModelDefinition.getPrimaryType(), null, qualifier), new FactoryInstanceFactory<>(packDetailViewModelDefinition), false);

        FavoritesViewModelProvider favoritesViewModel = FavoritesViewModelProvider.instance;
        // FavoritesViewModelProvider is bound to EmptyViewModel, so requests for EmptyViewModel
        // land here.
        BeanDefinition favoritesViewModelDefinition = new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(EmptyViewModel.class), null, favoritesViewModel, Kind.Factory, CollectionsKt.emptyList());
        FactoryInstanceFactory favoritesViewModelFactory = new FactoryInstanceFactory<>(favoritesViewModelDefinition);
        $this$module.saveMapping(BeanDefinitionKt.indexKey(favoritesViewModelDefinition.getPrimaryType(), null, qualifier), favoritesViewModelFactory, false);

        SettingsViewModelProvider settingViewModel = SettingsViewModelProvider.instance;
        BeanDefinition settingViewModelDefinition = new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(SettingsViewModel.class), null, settingViewModel, Kind.Factory, CollectionsKt.emptyList());
        FactoryInstanceFactory settingViewModelFactory = new FactoryInstanceFactory<>(settingViewModelDefinition);
        $this$module.saveMapping(BeanDefinitionKt.indexKey(settingViewModelDefinition.getPrimaryType(), null, qualifier), settingViewModelFactory, false);

        // The result is Unit because only the side effects of saveMapping on the module matter.
        return Unit.INSTANCE;
    }
}
