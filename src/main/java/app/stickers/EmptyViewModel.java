package app.stickers;

import androidx.lifecycle.ViewModel;

import com.zaltevio.stickersforwhatsapp.respository.AppRepository;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyViewModel extends ViewModel {

    /**
     * The repository goes through the null check but is not stored.
     */
    public EmptyViewModel(AppRepository appRepository) {
        Intrinsics.checkNotNullParameter(appRepository, "appRepository");
    }
}
