package app.di;

import com.zaltevio.stickersforwhatsapp.respository.AppRepository;

import editor.EditStickerPackViewModel;

/**
 * Builds an EditStickerPackViewModel over the shared AppRepository; it is registered under that
 * class, not under the provider's name.
 */
public final class StickerViewModelProvider extends ei.g_2 implements di.p {
    public static final StickerViewModelProvider instance = new StickerViewModelProvider();

    public StickerViewModelProvider() {
        super(2);
    }

    @Override
    public final Object g(Object o, Object o1) {
        final yj.a_2 viewModel = (yj.a_2) o;
        final vj.a_2 it = (vj.a_2) o1;
        z9.i_2.B(viewModel, "$this$viewModel");
        z9.i_2.B(it, "it");
        return new EditStickerPackViewModel((AppRepository) viewModel.a(ei.n_2.a(AppRepository.class), null, null));
    }
}
