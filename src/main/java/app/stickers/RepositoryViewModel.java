package app.stickers;

import androidx.lifecycle.ViewModel;

import com.zaltevio.stickersforwhatsapp.respository.AppRepository;

import kotlin.jvm.internal.Intrinsics;

/**
 * Only keeps the repository after it has passed the null check.
 */
public final class RepositoryViewModel extends ViewModel {
    public final AppRepository repository;

    public RepositoryViewModel(AppRepository appRepository) {
        Intrinsics.checkNotNullParameter(appRepository, "appRepository");
        repository = appRepository;
    }
}
