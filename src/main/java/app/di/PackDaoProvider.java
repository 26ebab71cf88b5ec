/*
 * Supplies the PackDao single by resolving the shared MyAppDataBase from the scope and asking it
 * for its DAO, so the first PackDao lookup also builds the database if needed.
 */
package app.di;

import com.zaltevio.stickersforwhatsapp.database.MyAppDataBase;
import com.zaltevio.stickersforwhatsapp.database.dao.PackDao;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class PackDaoProvider extends Lambda<PackDao> implements Function2<Scope, ParametersHolder, PackDao> {
    public static final PackDaoProvider instance = new PackDaoProvider();

    public PackDaoProvider() {
        super(2);
    }

    @Override
    public final PackDao invoke(Scope single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Both this DAO and the database are singles, so the DAO stays tied to that one database
        // object for the container's lifetime.
        return ((MyAppDataBase) single.get(Reflection.getOrCreateKotlinClass(MyAppDataBase.class), null, null)).userStickerPackDao();
    }
}
