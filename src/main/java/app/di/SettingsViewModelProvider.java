package app.di;

import com.zaltevio.stickersforwhatsapp.respository.AppRepository;

import viewmodel.SettingsViewModel;

/**
 * Builds a SettingsViewModel from the AppRepository binding; registered in AppModule with kind 2,
 * like the other view model providers.
 */
public final class SettingsViewModelProvider extends ei.g_2 implements di.p {

    public static final SettingsViewModelProvider instance = new SettingsViewModelProvider();

    public SettingsViewModelProvider() {
        super(2);
    }

    @Override
    public final Object g(Object o, Object o1) {
        final yj.a_2 viewModel = (yj.a_2) o;
        final vj.a_2 it = (vj.a_2) o1;
        z9.i_2.B(viewModel, "$this$viewModel");
        z9.i_2.B(it, "it");
        return new SettingsViewModel((AppRepository) viewModel.a(ei.n_2.a(AppRepository.class), null, null));
    }
}
