/*
 * ViewModel holding screen state for sticker and ad UI. It keeps LiveData for the pack id, name
 * and content, category, text, loading and progress flags, and ad events, plus plain ad fields,
 * all backed by one AppRepository. The getters read ad placement settings from the repository.
 * fetchStickerPacks asks the repository to load packs from Firebase. Nothing in this class posts
 * to the LiveData, so callers both set and observe it.
 */
package app.stickers;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

import com.zaltevio.stickersforwhatsapp.remoteConfig.RemoteAdValuesMetaData;
import com.zaltevio.stickersforwhatsapp.respository.AppRepository;

import kotlin.jvm.internal.Intrinsics;

public final class StickerViewModel extends ViewModel {

    public final AppRepository repository;

    /**
     * Interstitial ad kept here so it outlives configuration changes; it is null until a caller
     * assigns it.
     */
    public InterstitialAd interstitialLoader;
    /** The splash's native ad and whether its load is still running. */
    public NativeAd nativeAd;
    /**
     * Together with adRetryCount and adShown, these start at false or 0 and are changed only by
     * callers.
     */
    public boolean isAdLoading;
    public int adRetryCount;
    public boolean adShown;
    /**
     * Starts at false, so an observer gets an immediate value. LiveData built without a value has
     * nothing to deliver until first set.
     */
    public final MutableLiveData<Boolean> loadingLiveData;
    public final MutableLiveData<Boolean> adsEnabled;
    public final MutableLiveData<String> categoryLiveData;
    public final MutableLiveData<String> textLiveData;
    public final MutableLiveData<Boolean> progressLiveData;
    public final MutableLiveData<String> packIdLiveData;
    public final MutableLiveData<String> packNameLiveData;
    public final MutableLiveData<String> packLiveData;
    public final MutableLiveData<Boolean> nativeAdLiveData;
    public final MutableLiveData<Boolean> interstitialLiveData;
    public final MutableLiveData<Boolean> successLiveData;

    /**
     * The constructor never assigns this field, so it is null until a caller sets it.
     */
    public MutableLiveData<Boolean> shownLiveData;
    /**
     * Initialised to false in the constructor, so observers get a value at once.
     */
    public MutableLiveData<Boolean> visibilityLiveData;
    /** The search query AnimatedStickersActivity filters its list by. */
    public final MutableLiveData<String> resultLiveData = new MutableLiveData<>();


    /**
     * The repository is null-checked before any field is set. Only loading, progress and
     * visibility get an initial value of false.
     */
    public StickerViewModel(AppRepository appRepository) {
        Intrinsics.checkNotNullParameter(appRepository, "appRepository");

        repository = appRepository;
        adsEnabled = new MutableLiveData();
        MutableLiveData wVar = new MutableLiveData();
        packNameLiveData = new MutableLiveData();
        packIdLiveData = new MutableLiveData();
        MutableLiveData wVar2 = new MutableLiveData();
        packLiveData = new MutableLiveData();
        categoryLiveData = new MutableLiveData();
        textLiveData = new MutableLiveData();
        loadingLiveData = new MutableLiveData(false);
        progressLiveData = new MutableLiveData(false);
        nativeAdLiveData = new MutableLiveData();
        interstitialLiveData = new MutableLiveData();
        successLiveData = new MutableLiveData();
        MutableLiveData w4 = new MutableLiveData();
        MutableLiveData w5 = new MutableLiveData();
        visibilityLiveData = new MutableLiveData(false);
        final MutableLiveData w6 = new MutableLiveData(false);
    }

    /**
     * Reads from the repository's ad settings on every call, so changed settings show up without
     * reloading this ViewModel.
     */
    public final RemoteAdValuesMetaData getCreateStickerAd() {
        return repository.getAdSettings().getCreatStickerInt();
    }

    public final RemoteAdValuesMetaData getListNativeAd2() {
        return repository.getAdSettings().getListNativeAd();
    }

    /**
     * Starts the repository's load and returns at once; this class keeps no reference to a result.
     */
    public final void fetchStickerPacks() {
        AppRepository appRepository2 = repository;
        appRepository2.getStickerPackFromFirebase();
    }
}
