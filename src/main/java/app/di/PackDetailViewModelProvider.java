/*
 * A Koin definition for the pack detail screen. Each call to invoke resolves AppRepository from
 * the calling scope and wraps it in a new StickerPackLoader. The one shared instance is the
 * function object itself, not the view model.
 */
package app.di;

import com.zaltevio.stickersforwhatsapp.respository.AppRepository;

import app.stickers.StickerPackLoader;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Yields the pack detail screen's view model (StickerPackLoader, the PackDetailViewModel the
 * screen names), fed the shared AppRepository.
 */
public final class PackDetailViewModelProvider extends Lambda<StickerPackLoader> implements Function2<Scope, ParametersHolder, StickerPackLoader> {

    public static final PackDetailViewModelProvider instance = new PackDetailViewModelProvider();

    public PackDetailViewModelProvider() {
        // The 2 is the arity of Function2: the scope and the parameters holder.
        super(2);
    }

    @Override
    public final StickerPackLoader invoke(Scope viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The parameters holder is never read. The repository is looked up by class, with no
        // qualifier and no parameters, so a matching AppRepository definition must be registered
        // in the module.
        return new StickerPackLoader((AppRepository) viewModel.get(Reflection.getOrCreateKotlinClass(AppRepository.class), null, null));
    }
}
