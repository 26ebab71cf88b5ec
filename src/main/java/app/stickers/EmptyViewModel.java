package app.stickers;

import androidx.lifecycle.h0_2;

import com.zaltevio.stickersforwhatsapp.respository.AppRepository;

public final class EmptyViewModel extends h0_2 {

    /**
     * The repository goes through z9.i_2.B but is not stored.
     */
    public EmptyViewModel(AppRepository appRepository) {
        z9.i_2.B(appRepository, "appRepository");
    }
}
