/*
 * Opens the Room database for the container. The build happens only while the static
 * MyAppDataBase.INSTANCE is null and is guarded by a lock on the companion object, so concurrent
 * first calls produce one database and later calls return the stored one.
 */
package app.di;

import android.content.Context;

import androidx.room.Room;

import com.zaltevio.stickersforwhatsapp.database.MyAppDataBase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class DatabaseProvider extends Lambda<MyAppDataBase> implements Function2<Scope, ParametersHolder, MyAppDataBase> {
    public static final DatabaseProvider instance = new DatabaseProvider();

    public DatabaseProvider() {
        super(2);
    }

    @Override
    public final MyAppDataBase invoke(Scope single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        MyAppDataBase.Companion companion = MyAppDataBase.Companion;
        Context context;
        // Requires an Android context to have been registered with Koin at start-up.
        context = ModuleExtKt.androidContext(single);
        MyAppDataBase database;
        synchronized (companion) {
            if (MyAppDataBase.INSTANCE == null) {
                // Building from the application context keeps the database from holding a
                // shorter-lived context such as an activity.
                MyAppDataBase.INSTANCE = (MyAppDataBase) Room.databaseBuilder(context.getApplicationContext(), MyAppDataBase.class,
                        "UserStickerPackDataBase").build();
            }
            database = MyAppDataBase.INSTANCE;
        }
        return database;
    }
}
