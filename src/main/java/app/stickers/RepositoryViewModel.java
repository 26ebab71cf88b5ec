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

    /** The home's instance, from the activity's store (the one FragmentMain uses), for its tabs. */
    public static RepositoryViewModel homeOf(androidx.fragment.app.Fragment tab) {
        androidx.fragment.app.FragmentActivity activity = tab.requireActivity();
        return new androidx.lifecycle.ViewModelProvider(activity, new org.koin.androidx.viewmodel.factory.DefaultViewModelFactory(org.koin.android.ext.android.ComponentCallbackExtKt.getDefaultScope(activity),
                new org.koin.androidx.viewmodel.ViewModelParameter(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RepositoryViewModel.class), null, null, null, activity.getViewModelStore(), null))).get(RepositoryViewModel.class);
    }

    public RepositoryViewModel(AppRepository appRepository) {
        Intrinsics.checkNotNullParameter(appRepository, "appRepository");
        repository = appRepository;
    }
}
