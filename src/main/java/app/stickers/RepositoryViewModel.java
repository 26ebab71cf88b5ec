package app.stickers;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.zaltevio.stickersforwhatsapp.respository.AppRepository;

import kotlin.jvm.internal.Intrinsics;

/**
 * Only keeps the repository after it has passed the null check.
 */
public final class RepositoryViewModel extends ViewModel {
    public final AppRepository repository;

    /** Home's state, shared by the home screen and its tabs through the activity's store. */
    public InterstitialAd interstitialAd;
    public final MutableLiveData<Boolean> adClosed = new MutableLiveData<>();
    public final MutableLiveData<Boolean> interstitialShown = new MutableLiveData<>();
    public final MutableLiveData<Object> stickerPacks = new MutableLiveData<>();
    public MutableLiveData<Object> updateEvent = new MutableLiveData<>();
    /** The page the home pager shows. */
    public int currentTab;
    /** The search query of each home tab, by page index. */
    public final MutableLiveData<String> queryTab0 = new MutableLiveData<>();
    public final MutableLiveData<String> queryTab1 = new MutableLiveData<>();
    public final MutableLiveData<String> queryTab2 = new MutableLiveData<>();
    public final MutableLiveData<String> queryTab3 = new MutableLiveData<>();
    public final MutableLiveData<String> queryTab4 = new MutableLiveData<>();

    public RepositoryViewModel(AppRepository appRepository) {
        Intrinsics.checkNotNullParameter(appRepository, "appRepository");
        repository = appRepository;
    }
}
