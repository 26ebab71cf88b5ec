package app.di;

import com.zaltevio.stickersforwhatsapp.respository.AppRepository;

import viewmodel.FavoritesViewModel;

/**
 * Builds a FavoritesViewModel from the AppRepository binding; a new view model is produced on
 * every call, the repository is shared.
 */
public final class FavoritesViewModelProvider extends ei.g_2 implements di.p {
    public static final FavoritesViewModelProvider instance = new FavoritesViewModelProvider();

    public FavoritesViewModelProvider() {
        super(2);
    }

    @Override
    public final Object g(Object o, Object o1) {
        final yj.a_2 viewModel = (yj.a_2) o;
        final vj.a_2 it = (vj.a_2) o1;
        z9.i_2.B(viewModel, "$this$viewModel");
        z9.i_2.B(it, "it");
        return new FavoritesViewModel((AppRepository) viewModel.a(ei.n_2.a(AppRepository.class), null, null));
    }
}
