/*
 * Hands out a fresh SettingsViewModel on each request, built around the AppRepository obtained
 * from the scope. Every settings view model therefore shares the one repository single, and the
 * ParametersHolder is only null-checked.
 */
package app.di;

import com.zaltevio.stickersforwhatsapp.respository.AppRepository;

import viewmodel.SettingsViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class SettingsViewModelProvider extends Lambda<SettingsViewModel> implements Function2<Scope, ParametersHolder, SettingsViewModel> {

    public static final SettingsViewModelProvider instance = new SettingsViewModelProvider();

    public SettingsViewModelProvider() {
        super(2);
    }

    @Override
    public final SettingsViewModel invoke(Scope viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The repository is the view model's only constructor argument, resolved by class with no
        // qualifier or parameters.
        return new SettingsViewModel((AppRepository) viewModel.get(Reflection.getOrCreateKotlinClass(AppRepository.class), null, null));
    }
}
