package app.stickers;

import androidx.lifecycle.h0_2;

import com.zaltevio.stickersforwhatsapp.respository.AppRepository;

/**
 * Only keeps the repository after it has passed z9.i_2.B.
 */
public final class RepositoryViewModel extends h0_2 {
    public final AppRepository repository;

    public RepositoryViewModel(AppRepository appRepository) {
        z9.i_2.B(appRepository, "appRepository");
        repository = appRepository;
    }
}
