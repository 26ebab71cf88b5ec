package viewmodel;

import androidx.lifecycle.ViewModel;

import com.zaltevio.stickersforwhatsapp.respository.AppRepository;

/**
 * The settings screen's view model, registered in AppModule with the shared repository.
 */
public final class SettingsViewModel extends ViewModel {

    /**
     * Left public so the settings screen calls the repository directly; this class adds nothing of
     * its own.
     */
    public final AppRepository repository;

    public SettingsViewModel(AppRepository repository) {
        this.repository = repository;
    }
}
