package app.di;

import com.zaltevio.stickersforwhatsapp.respository.AppRepository;

import viewmodel.HomeViewModel;

/**
 * Builds a HomeViewModel from the AppRepository already bound in the container; the shared
 * instance is registered as a factory in AppModule.
 */
public final class HomeViewModelProvider extends ei.g_2 implements di.p {
    public static final HomeViewModelProvider instance = new HomeViewModelProvider();

    public HomeViewModelProvider() {
        super(2);
    }

    @Override
    public final Object g(Object o, Object o1) {
        // Both arguments must be non-null; the check below throws before the repository is looked
        // up.
        final yj.a_2 viewModel = (yj.a_2) o;
        final vj.a_2 it = (vj.a_2) o1;
        z9.i_2.B(viewModel, "$this$viewModel");
        z9.i_2.B(it, "it");
        return new HomeViewModel((AppRepository) viewModel.a(ei.n_2.a(AppRepository.class), null, null));
    }
}
