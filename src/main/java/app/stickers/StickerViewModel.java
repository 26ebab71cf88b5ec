package app.stickers;

import androidx.lifecycle.h0_2;
import androidx.lifecycle.t_2;

import com.zaltevio.stickersforwhatsapp.remoteConfig.RemoteAdValuesMetaData;
import com.zaltevio.stickersforwhatsapp.respository.AppRepository;

public final class StickerViewModel extends h0_2 {

    public final AppRepository repository;

    /**
     * adRetryCount and adShown start at 0 and false, since the constructor leaves them unset.
     */
    public x8.a_2 interstitialLoader;
    public int adRetryCount;
    public boolean adShown;
    public final t_2<Boolean> loadingLiveData;
    public final t_2<Boolean> adsEnabled;
    public final t_2<String> categoryLiveData;
    public final t_2<String> textLiveData;
    public final t_2<Boolean> progressLiveData;
    public final t_2<String> packIdLiveData;
    public final t_2<String> packNameLiveData;
    public final t_2<String> packLiveData;
    public final t_2<Boolean> nativeAdLiveData;
    public final t_2<Boolean> interstitialLiveData;
    public final t_2<Boolean> successLiveData;

    public t_2<Boolean> shownLiveData;
    public t_2<Boolean> visibilityLiveData;


    public StickerViewModel(AppRepository appRepository) {
        z9.i_2.B(appRepository, "appRepository");

        repository = appRepository;
        adsEnabled = new t_2();
        t_2 wVar = new t_2();
        packNameLiveData = new t_2();
        packIdLiveData = new t_2();
        t_2 wVar2 = new t_2();
        packLiveData = new t_2();
        categoryLiveData = new t_2();
        textLiveData = new t_2();
        // Unlike the no-argument holders above, these start with the value false.
        loadingLiveData = new t_2(false);
        progressLiveData = new t_2(false);
        nativeAdLiveData = new t_2();
        interstitialLiveData = new t_2();
        successLiveData = new t_2();
        t_2 w4 = new t_2();
        t_2 w5 = new t_2();
        visibilityLiveData = new t_2(false);
        final t_2 w6 = new t_2(false);
    }

    /**
     * Reads from the repository's ad settings on every call; nothing is cached.
     */
    public final RemoteAdValuesMetaData getCreateStickerAd() {
        return repository.getAdSettings().getCreatStickerInt();
    }

    public final RemoteAdValuesMetaData getListNativeAd2() {
        return repository.getAdSettings().getListNativeAd();
    }

    /**
     * Only starts the repository fetch, and no result is returned here.
     */
    public final void fetchStickerPacks() {
        AppRepository appRepository2 = repository;
        appRepository2.getStickerPackFromFirebase();
    }
}
