/*
 * Builds the AppRepository single by pulling five collaborators from the resolving scope and
 * combining them with the application captured when the module was declared. Each lookup is by
 * Kotlin class with no qualifier, so these types must be registered in the same container, and the
 * first resolution triggers their own providers.
 */
package app.di;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.storage.FirebaseStorage;
import com.zaltevio.stickersforwhatsapp.StickerApplication;
import com.zaltevio.stickersforwhatsapp.database.MyAppDataBase;
import com.zaltevio.stickersforwhatsapp.respository.AppRepository;

import api.ApiClient;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class AppRepositoryProvider extends Lambda<AppRepository> implements Function2<Scope, ParametersHolder, AppRepository> {
    /**
     * Set once from AppModule and passed unchanged as the repository's last constructor argument.
     */
    public final StickerApplication application;


    public AppRepositoryProvider(StickerApplication application) {
        super(2);
        this.application = application;
    }

    @Override
    public final AppRepository invoke(Scope single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Argument order must match the AppRepository constructor: realtime database, storage, API
        // client, remote config, Room database, then the application.
        return new AppRepository(
                (FirebaseDatabase) single.get(JvmClassMappingKt.getKotlinClass(FirebaseDatabase.class), null, null),
                (FirebaseStorage) single.get(JvmClassMappingKt.getKotlinClass(FirebaseStorage.class), null, null),
                (ApiClient) single.get(JvmClassMappingKt.getKotlinClass(ApiClient.class), null, null),
                (FirebaseRemoteConfig) single.get(JvmClassMappingKt.getKotlinClass(FirebaseRemoteConfig.class), null, null),
                (MyAppDataBase) single.get(JvmClassMappingKt.getKotlinClass(MyAppDataBase.class), null, null),
                application
        );
    }
}
