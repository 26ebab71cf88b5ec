/*
 * Supplies the FirebaseStorage instance for the default Firebase app. It reads nothing from the
 * scope, and as a single it is created on the first lookup, for example when AppRepository is
 * resolved.
 */
package app.di;

import com.google.firebase.storage.FirebaseStorage;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class StorageProvider extends Lambda<FirebaseStorage> implements Function2<Scope, ParametersHolder, FirebaseStorage> {
    public static final StorageProvider instance = new StorageProvider();

    public StorageProvider() {
        super(2);
    }

    @Override
    public final FirebaseStorage invoke(Scope single, ParametersHolder it) {
        FirebaseStorage storageInstance;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        storageInstance = FirebaseStorage.getInstance();
        return storageInstance;
    }
}
