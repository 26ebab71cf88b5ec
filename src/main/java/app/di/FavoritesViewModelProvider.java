/*
 * Creates a new EmptyViewModel on each request, giving it the AppRepository resolved from the
 * scope. Because the repository is a single, every instance wraps the same repository object, and
 * the ParametersHolder is only null-checked.
 */
package app.di;

import com.zaltevio.stickersforwhatsapp.respository.AppRepository;

import app.stickers.EmptyViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class FavoritesViewModelProvider extends Lambda<EmptyViewModel> implements Function2<Scope, ParametersHolder, EmptyViewModel> {
    public static final FavoritesViewModelProvider instance = new FavoritesViewModelProvider();

    public FavoritesViewModelProvider() {
        super(2);
    }

    @Override
    public final EmptyViewModel invoke(Scope viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The cast relies on AppRepository being bound under its own class; a missing binding
        // makes the lookup fail here.
        return new EmptyViewModel((AppRepository) viewModel.get(Reflection.getOrCreateKotlinClass(AppRepository.class), null, null));
    }
}
