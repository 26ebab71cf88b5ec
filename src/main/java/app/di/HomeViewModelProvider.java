/*
 * Produces a RepositoryViewModel each time the factory is asked, wiring in the AppRepository
 * fetched from the scope. Separate view model instances therefore share one repository, and the
 * unused ParametersHolder is only checked for null.
 */
package app.di;

import com.zaltevio.stickersforwhatsapp.respository.AppRepository;

import app.stickers.RepositoryViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class HomeViewModelProvider extends Lambda<RepositoryViewModel> implements Function2<Scope, ParametersHolder, RepositoryViewModel> {
    public static final HomeViewModelProvider instance = new HomeViewModelProvider();

    public HomeViewModelProvider() {
        super(2);
    }

    @Override
    public final RepositoryViewModel invoke(Scope viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The AppRepository lookup is the only dependency; resolving it can trigger the
        // repository's own singles on first use.
        return new RepositoryViewModel((AppRepository) viewModel.get(Reflection.getOrCreateKotlinClass(AppRepository.class), null, null));
    }
}
