/*
 * Creates an EditStickerPackViewModel whenever the factory is asked, injecting the AppRepository
 * resolved from the scope. Because that repository is a single, all edit view models operate on
 * the same repository object, and the ParametersHolder is only null-checked.
 */
package app.di;

import com.zaltevio.stickersforwhatsapp.respository.AppRepository;

import viewmodels.EditStickerPackViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class StickerViewModelProvider extends Lambda<EditStickerPackViewModel> implements Function2<Scope, ParametersHolder, EditStickerPackViewModel> {
    public static final StickerViewModelProvider instance = new StickerViewModelProvider();

    public StickerViewModelProvider() {
        super(2);
    }

    @Override
    public final EditStickerPackViewModel invoke(Scope viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // A missing AppRepository binding makes this lookup fail before the view model is
        // constructed.
        return new EditStickerPackViewModel((AppRepository) viewModel.get(Reflection.getOrCreateKotlinClass(AppRepository.class), null, null));
    }
}
