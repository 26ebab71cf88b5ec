/*
 * Builds a StickerViewModel for every factory request, passing it the repository looked up from
 * the scope. All instances share the same AppRepository single, and the ParametersHolder argument
 * is checked for null but otherwise ignored.
 */
package app.di;

import com.zaltevio.stickersforwhatsapp.respository.AppRepository;

import app.stickers.StickerViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class PackViewModelProvider extends Lambda<StickerViewModel> implements Function2<Scope, ParametersHolder, StickerViewModel> {

    public static final PackViewModelProvider instance = new PackViewModelProvider();

    public PackViewModelProvider() {
        super(2);
    }

    @Override
    public final StickerViewModel invoke(Scope viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Fails here if no AppRepository is bound, since the lookup has no qualifier and no
        // fallback.
        return new StickerViewModel((AppRepository) viewModel.get(Reflection.getOrCreateKotlinClass(AppRepository.class), null, null));
    }
}
