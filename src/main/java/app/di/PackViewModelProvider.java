package app.di;

import com.zaltevio.stickersforwhatsapp.respository.AppRepository;

import viewmodel.StickerViewModel;

/**
 * Despite its name this yields a StickerViewModel, registered under StickerViewModel.class in
 * AppModule, fed the shared AppRepository.
 */
public final class PackViewModelProvider extends ei.g_2 implements di.p {

    public static final PackViewModelProvider instance = new PackViewModelProvider();

    public PackViewModelProvider() {
        super(2);
    }

    @Override
    public final Object g(Object o, Object o1) {
        final yj.a_2 viewModel = (yj.a_2) o;
        final vj.a_2 it = (vj.a_2) o1;
        z9.i_2.B(viewModel, "$this$viewModel");
        z9.i_2.B(it, "it");
        return new StickerViewModel((AppRepository) viewModel.a(ei.n_2.a(AppRepository.class), null, null));
    }
}
