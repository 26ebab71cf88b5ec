/*
 * Shows a list of sticker packs and sends a chosen pack either to WhatsApp or to the pack detail
 * screen. onViewCreated signs in anonymously and asks the activity-held StickerViewModel to fetch
 * packs. It also sets up the RecyclerView and observes the repository's pack list, the loading
 * flag and the home screen's search query. As an ItemClickListener, the fragment inflates and
 * binds rows, and checks each row's added state on an IO coroutine before applying it on the main
 * thread. A row click stores the position, category id and rank in fields, which onActivityResult
 * and onResume later use to refresh that row and update the download counter.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.zaltevio.stickersforwhatsapp.models.StickerPackInCategory;
import com.zaltevio.stickersforwhatsapp.views.activities.PackDetailActivity;
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerBook;
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerPack;

import java.util.ArrayList;
import java.util.List;

import app.feed.adapter.AdsRatio;
import callbacks.ItemClickListener;
import databinding.AllStickersBinding;
import databinding.NoInternetBinding;
import decorations.SpacingItemDecoration;
import app.logging.Logger;
import observers.PackListObserver;
import ralnodor.zaltevio.stickersforwhatsapp.whatsappUsages.WhitelistCheck;
import prefs.AppPreferences;
import results.StickersObserver;
import app.stickers.OfflineStickerItem;
import app.stickers.StickerViewModel;
import app.stickers.RepositoryViewModel;
import app.ui.adapters.StickerListAdapter;
import network.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import androidx.viewbinding.ViewBindings;
import ralnodor.zaltevio.stickersforwhatsapp.R;

public final class AllStickersFragment extends Fragment implements ItemClickListener {
    /**
     * Rank of the last clicked item. After a successful enable result it is passed as the second
     * argument to updateDownloadCounterForPack.
     */
    public Integer packCount;
    /**
     * Category id of the last clicked item, paired with packCount in the download counter update.
     */
    public Integer packId;
    /**
     * onResume reads only its size: empty is taken as no packs loaded yet, which restarts the
     * fetch.
     */
    public ArrayList<OfflineStickerItem> packs;

    /**
     * Created in the constructor but resolved on the first getViewModel call. That call must come
     * after attach, because the store and factory producers call requireActivity.
     */
    public final ViewModelLazy<StickerViewModel> viewModelLazy;
    /**
     * One adapter for the fragment's lifetime. It is attached to the list in onViewCreated,
     * filtered by the search query, and refreshed by position after clicks.
     */
    public final StickerListAdapter adapter;
    public FirebaseAuth firebaseAuth;
    /**
     * Created only on the first-run path with a network in onViewCreated. It is later shown again
     * or dismissed by onResume, and dismissed on the first-run path without a network.
     */
    public AlertDialog loadingDialog;
    public AllStickersBinding binding;
    /**
     * Adapter position of the last clicked row, or -1 once onResume has refreshed it. It starts at
     * 0, so the first onResume refreshes row 0 and then sets -1.
     */
    public int lastPosition;
    public static final int DEFAULT_POSITION;
    /**
     * A single CenterInside transformation shared by every thumbnail request. It is used directly
     * for bitmaps and wrapped in WebpDrawableTransformation for animated WebP drawables.
     */
    public final CenterInside bitmapPool;
    public ArrayList<Integer> positions;

    static {
        DEFAULT_POSITION = 0;
    }

    @SuppressWarnings("unchecked")
    public AllStickersFragment() {
        // One owner producer feeds both the store producer and the factory producer, so both
        // resolve to the same host activity. Nothing is resolved until getViewModel runs.
        AllStickersFragment$FragmentOwnerProducer ownerProducer = new AllStickersFragment$FragmentOwnerProducer(this);
        org.koin.core.scope.Scope scope = org.koin.android.ext.android.ComponentCallbackExtKt.getDefaultScope(this);
        AllStickersFragment$ViewModelFactoryProducer factoryProducer = new AllStickersFragment$ViewModelFactoryProducer(ownerProducer, scope);
        this.viewModelLazy = (ViewModelLazy<StickerViewModel>) androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(StickerViewModel.class), new AllStickersFragment$ViewModelStoreProducer(ownerProducer), factoryProducer);
        new Handler();
        this.adapter = new StickerListAdapter(false);
        this.packs = new ArrayList<>();
        this.positions = new ArrayList<>();
        this.bitmapPool = new CenterInside();
        // Both start at DEFAULT_POSITION, that is 0, until onListItemClick overwrites them.
        this.packId = DEFAULT_POSITION;
        this.packCount = DEFAULT_POSITION;
    }

    // Asks WhatsApp to add the given sticker pack; the result arrives in onActivityResult with request code 200
    public final void enableStickerPack(StickerPack pack) {
        // The whole pack is serialised only for the log line; the intent itself carries just the
        // identifier, authority and name.
        String json = new Gson().toJson(pack);
        Logger.log("StickersPackString " + json);
        Intent intent = new Intent();
        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        Log.w("IS IT A NEW IDENTIFIER?", pack.getIdentifier());
        intent.putExtra("sticker_pack_id", pack.getIdentifier());
        intent.putExtra("sticker_pack_authority",
                "ralnodor.zaltevio.stickersforwhatsapp.stickercontentprovider");
        intent.putExtra("sticker_pack_name", pack.getName());
        try {
            // onActivityResult filters on request code 200. If no activity handles the action,
            // startActivityForResult throws, and the catch turns that into an error toast.
            startActivityForResult(intent, 200);
        } catch (Exception e) {
            Toast.makeText(getActivity(), R.string.error_message, 1).show();
        }
    }

    public final StickerViewModel getViewModel() {
        // The lazy holder resolves the model once and then keeps returning that same instance.
        return this.viewModelLazy.getValue();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 200 with result code -1 is handled. The last clicked row is refreshed,
        // and if the likes counter setting is on, the repository gets the packId and packCount
        // saved by onListItemClick. Any exception in this step is discarded.
        if (requestCode == 200 && resultCode == -1) {
            try {
                this.adapter.notifyItemChanged(this.lastPosition);
                if (getViewModel().repository.getAdSettings().getLikesCounterEnable()) {
                    StickerViewModel viewModel = getViewModel();
                    Integer num = this.packId;
                    Integer num2 = this.packCount;
                    viewModel.repository.updateDownloadCounterForPack(num, num2);
                }
            } catch (Exception unused) {
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Binds the layout by hand. Each required child is looked up in turn, and missingId tracks
        // the one being checked, so the exception names the first absent view. For example, with
        // no RecyclerView the chain stops while missingId is mAllStickersList.
        View inflate = getLayoutInflater().inflate(R.layout.fragment_all_stickers, viewGroup, false);
        int missingId = R.id.ImgNoData;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ImgNoData);
        if (imageView != null) {
            missingId = R.id.mAllStickersList;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.mAllStickersList);
            if (recyclerView != null) {
                missingId = R.id.mNoInternetView;
                View noInternetView = ViewBindings.findChildViewById(inflate, R.id.mNoInternetView);
                if (noInternetView != null) {
                    NoInternetBinding bind = NoInternetBinding.bind(noInternetView);
                    missingId = R.id.mViewSerach;
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.mViewSerach);
                    if (constraintLayout != null) {
                        missingId = R.id.textView4;
                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.textView4);
                        if (textView != null) {
                            missingId = R.id.txtNoData;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.txtNoData);
                            if (textView2 != null) {
                                this.binding = new AllStickersBinding((ConstraintLayout) inflate, imageView, recyclerView, bind, constraintLayout, textView2);
                                return inflate;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        NoInternetBinding noInternetBinding;
        RecyclerView recyclerView;
        // The auth instance must be stored before signInAnonymously, which does nothing while
        // firebaseAuth is null. The fetch can start before the observers exist, because LiveData
        // delivers its latest value when an observer registers.
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        this.firebaseAuth = firebaseAuth;
        signInAnonymously();
        getViewModel().fetchStickerPacks();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        AllStickersBinding allStickersBinding2 = this.binding;
        // Each setup step re-reads the binding and null-checks the list, so a missing binding
        // skips that step instead of throwing.
        if (!(allStickersBinding2 == null || (recyclerView = allStickersBinding2.mAllStickersList) == null)) {
            recyclerView.setLayoutManager(linearLayoutManager);
        }
        AllStickersBinding allStickersBinding3 = this.binding;
        if (!(allStickersBinding3 == null || (recyclerView = allStickersBinding3.mAllStickersList) == null)) {
            recyclerView.setAdapter(this.adapter);
        }
        AllStickersBinding allStickersBinding4 = this.binding;
        if (!(allStickersBinding4 == null || (recyclerView = allStickersBinding4.mAllStickersList) == null)) {
            recyclerView.setItemAnimator(new DefaultItemAnimator());
        }
        AllStickersBinding allStickersBinding5 = this.binding;
        if (!(allStickersBinding5 == null || (recyclerView = allStickersBinding5.mAllStickersList) == null)) {
            recyclerView.setDrawingCacheEnabled(true);
        }
        AllStickersBinding allStickersBinding6 = this.binding;
        if (!(allStickersBinding6 == null || (recyclerView = allStickersBinding6.mAllStickersList) == null)) {
            recyclerView.setDrawingCacheQuality(1048576);
        }
        AllStickersBinding allStickersBinding7 = this.binding;
        if (!(allStickersBinding7 == null || (recyclerView = allStickersBinding7.mAllStickersList) == null)) {
            recyclerView.addItemDecoration(new SpacingItemDecoration(getContext(), 0));
        }
        AllStickersBinding allStickersBinding8 = this.binding;
        if (!(allStickersBinding8 == null || (noInternetBinding = allStickersBinding8.mNoInternetView) == null || noInternetBinding.btnTryAgain == null)) {
            // Try again repeats both startup calls: fetch first, then anonymous sign-in.
            noInternetBinding.btnTryAgain.setOnClickListener(v -> { getViewModel().fetchStickerPacks(); signInAnonymously(); });
        }
        // All three observers are bound to the view lifecycle, so they stop with the view and are
        // registered again on each onViewCreated.
        getViewModel().repository.getPacks_list().observe(getViewLifecycleOwner(), new PackListObserver(this, 5));
        getViewModel().loadingLiveData.observe(getViewLifecycleOwner(), new StickersObserver(this));
        // The search query of this tab, stored by the home screen on its view model.
        RepositoryViewModel.homeOf(this).queryTab1.observe(getViewLifecycleOwner(), query -> {
            // An empty query leaves search mode and filters with the empty string, and any other
            // query enters search mode. The no-results view shows only when nothing is visible and
            // the query is non-empty. For example, "cat" with zero matches shows it, while an
            // empty query hides it even when the list is empty.
            this.adapter.setSearchMode(!"".equals(query));
            this.adapter.filter(query);
            if (this.binding != null) {
                this.binding.mViewSerach.setVisibility(this.adapter.visibleItems.isEmpty() && !"".equals(query) ? View.VISIBLE : View.GONE);
            }
        });
        ConstraintLayout noInternetLayout = null;
        // The firstTimeServerResult preference picks the startup UI. Until it is true, having no
        // network shows the no-internet view and closes any loading dialog, while having a network
        // opens a loading dialog. Once it is true, the no-internet view is hidden.
        if (!AppPreferences.getInstance(getActivity()).getBoolean("firstTimeServerResult")) {
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                AllStickersBinding allStickersBinding9 = this.binding;
                if (!(allStickersBinding9 == null || (noInternetBinding = allStickersBinding9.mNoInternetView) == null)) {
                    noInternetLayout = noInternetBinding.root;
                }
                if (noInternetLayout != null) {
                    noInternetLayout.setVisibility(View.VISIBLE);
                }
                Dialog dialog = this.loadingDialog;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } else {
                try {
                    // The dialog ignores outside touches and back, so it stays until code
                    // dismisses it, as onResume does once packs is non-empty.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    LayoutInflater layoutInflater = getLayoutInflater();
                    builder.setView(layoutInflater.inflate(R.layout.loading_dailaog, (ViewGroup) null));
                    AlertDialog create = builder.create();
                    this.loadingDialog = create;
                    if (create != null) {
                        create.setCanceledOnTouchOutside(false);
                    }
                    AlertDialog alertDialog = this.loadingDialog;
                    if (alertDialog != null) {
                        alertDialog.setCancelable(false);
                    }
                    if (this.loadingDialog != null) {
                        Activity activity = getActivity();
                        // The dialog is shown only while the host activity is not finishing.
                        Boolean valueOf = activity != null ? Boolean.valueOf(activity.isFinishing()) : null;
                        if (!valueOf.booleanValue()) {
                            Dialog dialog = this.loadingDialog;
                            if (dialog != null) {
                                dialog.show();
                            }
                        }
                    }
                    Dialog shownDialog = this.loadingDialog;
                    if (shownDialog != null) {
                        Window window = shownDialog.getWindow();
                        if (window != null) {
                            window.setBackgroundDrawableResource(17170445);
                        }
                    }
                } catch (Exception unused) {
                }
            }
        } else {
            AllStickersBinding allStickersBinding9 = this.binding;
            if (!(allStickersBinding9 == null || (noInternetBinding = allStickersBinding9.mNoInternetView) == null)) {
                noInternetLayout = noInternetBinding.root;
            }
            if (noInternetLayout != null) {
                noInternetLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stores the row position, category id and rank for later result handling, then routes the
     * click. If the pack is not in StickerBook and there is no network, only a toast appears. A
     * download click on a pack StickerBook already has goes straight to enableStickerPack. Every
     * other case opens PackDetailActivity with the raw json, source 2 and the category name.
     */
    public final void onListItemClick(Boolean isDownload, Object item, String json, Boolean flag, String categoryName, int position) {
        // This value is passed as the animated_sticker extra on every path, so that extra is
        // always false.
        Boolean bool3 = Boolean.FALSE;
        try {
            OfflineStickerItem stickerItem = (OfflineStickerItem) item;
            this.lastPosition = position;
            this.packId = stickerItem.categoryId;
            this.packCount = stickerItem.rank;
            Logger.log("CategoryName " + categoryName);
            StickerPackInCategory category = stickerItem.pack;
            StickerPack stickerPackByName = StickerBook.getStickerPackByName(category != null ? category.getSticker_pack_name() : null);
            // A pack StickerBook already holds is acted on even offline; only packs it lacks need
            // a network.
            if (stickerPackByName == null && !NetworkUtils.isNetworkAvailable(getActivity())) {
                Toast.makeText(getActivity(), getString(R.string.no_internet), 0).show();
                return;
            }
            Intent intent;
            // Both branches build the same detail intent. Only a download click with a known pack
            // takes a different route.
            if (isDownload) {
                if (stickerPackByName != null) {
                    enableStickerPack(stickerPackByName);
                    return;
                }
                intent = new Intent(getContext(), PackDetailActivity.class);
                intent.putExtra("animated_sticker", bool3);
                intent.putExtra("mJson", json);
            } else {
                intent = new Intent(getContext(), PackDetailActivity.class);
                intent.putExtra("animated_sticker", bool3);
                intent.putExtra("mJson", json);
            }
            intent.putExtra("isFromFragment", 2);
            intent.putExtra("CategoryName", categoryName);
            startActivity(intent);
        } catch (Exception e) {
            Log.d("TAG", "onListItemClickException: " + e.getMessage());
        }
    }

    /**
     * Does nothing unless an activity is attached and firebaseAuth is set. The completion listener
     * is registered against the activity, so it is removed when that activity stops. Failures are
     * only logged.
     */
    public final void signInAnonymously() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FirebaseAuth firebaseAuth = this.firebaseAuth;
            if (firebaseAuth != null) {
                Task<AuthResult> task = firebaseAuth.signInAnonymously();
                if (task != null) {
                    task.addOnCompleteListener(activity, new TaskCompleteListener(this));
                    task.addOnFailureListener(e -> Log.d("TAG", "signInAnonymouslyFailure: " + e.getMessage()));
                }
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Refreshes the row clicked before leaving, then sets -1 so the next resume skips it. For
     * example, with lastPosition 3, row 3 is refreshed and a later resume refreshes nothing. Until
     * the first server result, with a network, the no-internet view is hidden. With no packs held,
     * the loading dialog is shown and fetch and sign-in restart; otherwise the dialog is
     * dismissed. Exceptions are dropped and super.onResume still runs.
     */
    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        Dialog dialog;
        try {
            Log.d("TAG", "onResumeposition: " + this.lastPosition);
            int position = this.lastPosition;
            if (position != -1) {
                this.adapter.notifyItemChanged(position);
            }
            this.lastPosition = -1;
            if (!AppPreferences.getInstance(getActivity()).getBoolean("firstTimeServerResult") && NetworkUtils.isNetworkAvailable(getActivity())) {
                AllStickersBinding allStickersBinding = this.binding;
                if (!(allStickersBinding == null || allStickersBinding.mNoInternetView == null || allStickersBinding.mNoInternetView.root == null)) {
                    allStickersBinding.mNoInternetView.root.setVisibility(View.GONE);
                }
                if (this.packs.size() == 0) {
                    if (this.loadingDialog != null) {
                        Activity activity = getActivity();
                        Boolean valueOf = activity != null ? Boolean.valueOf(activity.isFinishing()) : null;
                        if (!valueOf.booleanValue() && (dialog = this.loadingDialog) != null) {
                            dialog.show();
                        }
                    }
                    getViewModel().fetchStickerPacks();
                    signInAnonymously();
                } else {
                    dialog = this.loadingDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }
        } catch (Exception unused) {
        }
        super.onResume();
    }

    @Override
    public final void onInflateDataItem(final Object item, View view, int position) {
        Log.d("TAG", "onInflateDataItemPos: " + position);
        try {
            // The position is boxed so both click listeners receive the same holder.
            Ref.IntRef positionRef = new Ref.IntRef();
            positionRef.element = position;
            OfflineStickerItem offlineStickerItem = (OfflineStickerItem) item;
            TextView nameText = (TextView) view.findViewById(R.id.txtNameOfCat);
            TextView sizeText = (TextView) view.findViewById(R.id.txtSizeOfPack);
            TextView publisherText = (TextView) view.findViewById(R.id.txtPublisherName);
            ImageView demoIcon1 = (ImageView) view.findViewById(R.id.demoIcon1);
            ImageView demoIcon2 = (ImageView) view.findViewById(R.id.demoIcon2);
            ImageView demoIcon3 = (ImageView) view.findViewById(R.id.demoIcon3);
            ImageView demoIcon4 = (ImageView) view.findViewById(R.id.demoIcon4);
            ImageView deleteButton = (ImageView) view.findViewById(R.id.itemBtnDelete);
            ImageView animatedBadge = (ImageView) view.findViewById(R.id.imageView9);
            final AppCompatButton downloadButton = (AppCompatButton) view.findViewById(R.id.itemBtnDownload);
            final ConstraintLayout addedLayout = (ConstraintLayout) view.findViewById(R.id.itemBtnAdded);
            // A new IO scope is made for each bound row. Its job is not tied to the fragment or
            // view lifecycle, so the visibility step checks for a context before touching views.
            CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());

            // Looks up in the background whether the pack is already added, then switches the download and added views
            final class InflateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    Continuation completion = (Continuation) obj2;
                    InflateCoroutine coroutine = new InflateCoroutine(completion);
                    Unit unit = Unit.INSTANCE;
                    coroutine.invokeSuspend(unit);
                    return unit;
                }

                @Override
                public final Object invokeSuspend(Object obj) {
                    ResultKt.throwOnFailure(obj);
                    try {
                        Context context = AllStickersFragment.this.getContext();
                        Boolean isAdded;
                        if (context != null) {
                            // The whitelist key is the title, a dash, then the pack name. For
                            // example, title Cats and name Funny give Cats-Funny, and a missing
                            // pack gives Cats-null.
                            StringBuilder key = new StringBuilder().append(((OfflineStickerItem) item).title).append('-');
                            OfflineStickerItem stickerItem = (OfflineStickerItem) item;
                            StickerPackInCategory category;
                            String stickerPackName;
                            if (stickerItem != null && (category = stickerItem.pack) != null) {
                                stickerPackName = category.getSticker_pack_name();
                            } else {
                                stickerPackName = null;
                            }
                            isAdded = WhitelistCheck.isWhitelisted(context, key.append(stickerPackName).toString());
                        } else {
                            isAdded = null;
                        }
                        // The result, null when there was no context, goes to a main-thread
                        // coroutine, because Android views may only be changed on the UI thread.
                        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AllStickersFragment$InflateCoroutine$UpdateVisibility(AllStickersFragment.this, isAdded, addedLayout, downloadButton, null));
                    } catch (Exception unused) {
                    }
                    return Unit.INSTANCE;
                }

                public InflateCoroutine(Continuation<? super InflateCoroutine> completion) {
                    super(2, (Continuation) completion);
                }

                @Override
                public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
                    return (Continuation<Unit>) (Continuation) new InflateCoroutine((Continuation) completion);
                }
            }

            // Created with a null completion and launched at once; binding carries on without
            // waiting for the lookup.
            InflateCoroutine coroutine = new InflateCoroutine(null);
            String fourthSticker = null;
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
            StickerPackInCategory animatedCategory = offlineStickerItem.pack;
            Boolean isAnimated;
            if (animatedCategory != null) {
                isAnimated = animatedCategory.getAnimated_sticker();
            } else {
                isAnimated = null;
            }
            // Sets the badge's visibility from the pack's animated flag.
            if (isAnimated) {
                if (animatedBadge != null) {
                    animatedBadge.setVisibility(0);
                }
            } else if (animatedBadge != null) {
                animatedBadge.setVisibility(8);
            }
            // The row and its download button get separate listeners, each built from the item,
            // this fragment and the shared position holder.
            view.setOnClickListener(new DataItemSafeClickListener(item, this, positionRef));
            View downloadView = downloadButton;
            if (downloadView != null) {
                downloadView.setOnClickListener(new DataItemClickListener(item, this, positionRef));
            }
            if (nameText != null) {
                StickerPackInCategory nameCategory = offlineStickerItem.pack;
                nameText.setText(nameCategory != null ? nameCategory.getSticker_pack_name() : null);
            }
            StringBuilder downloadsLog = new StringBuilder().append("onInflateDataItemDownloadsCheck: ");
            StickerPackInCategory downloadsCategory = offlineStickerItem.pack;
            Log.d("TAG", downloadsLog.append(downloadsCategory != null ? Long.valueOf(downloadsCategory.getDownloads()) : null).toString());
            if (publisherText != null) {
                StickerPackInCategory publisherCategory = offlineStickerItem.pack;
                publisherText.setText(publisherCategory != null ? publisherCategory.getPublisher() : null);
            }
            StickerPackInCategory sizeCategory = offlineStickerItem.pack;
            String packSize = sizeCategory != null ? sizeCategory.getSticker_pack_size() : null;
            if (sizeText != null) {
                // String.valueOf turns a missing size into the text "null".
                sizeText.setText(String.valueOf(packSize));
            }
            Context context = getContext();
            // Thumbnails load only while a context is attached. The application context ties the
            // requests to the app rather than to this fragment.
            if (context != null) {
                                com.bumptech.glide.RequestManager firstRequests = Glide.with(context.getApplicationContext());
                StickerPackInCategory firstCategory = offlineStickerItem.pack;
                List<String> firstStickers;
                String firstSticker;
                if (firstCategory != null && (firstStickers = firstCategory.getStickers()) != null) {
                    // The first four sticker URLs fill the four preview icons. With fewer than
                    // four, get throws, and the catch ends binding with the later icons not
                    // loaded.
                    firstSticker = firstStickers.get(0);
                } else {
                    firstSticker = null;
                }
                // Each request decodes at 300 by 300, shows a placeholder while loading, and
                // applies CenterInside to bitmaps and to animated WebP frames.
                com.bumptech.glide.RequestBuilder firstRequest = firstRequests.load(firstSticker)
                        .centerInside().placeholder(R.drawable.ic_sticker_placeholder)
                        .apply(new RequestOptions().override(300, 300)).optionalTransform(this.bitmapPool).optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(this.bitmapPool));
                firstRequest.into(demoIcon1);
                com.bumptech.glide.RequestManager secondRequests = Glide.with(context.getApplicationContext());
                StickerPackInCategory secondCategory = offlineStickerItem.pack;
                List<String> secondStickers;
                String secondSticker;
                if (secondCategory != null && (secondStickers = secondCategory.getStickers()) != null) {
                    secondSticker = secondStickers.get(1);
                } else {
                    secondSticker = null;
                }
                com.bumptech.glide.RequestBuilder secondRequest = secondRequests.load(secondSticker)
                        .centerInside().placeholder(R.drawable.ic_sticker_placeholder)
                        .apply(new RequestOptions().override(300, 300)).optionalTransform(this.bitmapPool).optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(this.bitmapPool));
                secondRequest.into(demoIcon2);
                com.bumptech.glide.RequestManager thirdRequests = Glide.with(context.getApplicationContext());
                StickerPackInCategory thirdCategory = offlineStickerItem.pack;
                List<String> thirdStickers;
                String thirdSticker;
                if (thirdCategory != null && (thirdStickers = thirdCategory.getStickers()) != null) {
                    thirdSticker = thirdStickers.get(2);
                } else {
                    thirdSticker = null;
                }
                com.bumptech.glide.RequestBuilder thirdRequest = thirdRequests.load(thirdSticker)
                        .centerInside().placeholder(R.drawable.ic_sticker_placeholder)
                        .apply(new RequestOptions().override(300, 300)).optionalTransform(this.bitmapPool).optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(this.bitmapPool));
                thirdRequest.into(demoIcon3);
                com.bumptech.glide.RequestManager fourthRequests = Glide.with(context.getApplicationContext());
                StickerPackInCategory fourthCategory = offlineStickerItem.pack;
                if (fourthCategory != null) {
                    List<String> fourthStickers = fourthCategory.getStickers();
                    if (fourthStickers != null) {
                        fourthSticker = fourthStickers.get(3);
                    }
                }
                // Uses the same options as the three requests above, applied in a different order.
                com.bumptech.glide.RequestBuilder fourthRequest = fourthRequests.load(fourthSticker)
                        .centerInside().placeholder(R.drawable.ic_sticker_placeholder)
                        .optionalTransform(this.bitmapPool).optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(this.bitmapPool)).apply(new RequestOptions().override(300, 300));
                fourthRequest.into(demoIcon4);
            }
        } catch (Exception unused) {
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final View createItemView(ViewGroup viewGroup) {
        // Inflates with attachToRoot false, so the parent is used only for layout parameters and
        // the row is not added to it here.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_stickerlist_item, viewGroup, false);
        return inflate;
    }

    @Override
    public final AdsRatio getAdConfig() {
        // Ad settings are read from the repository on each call, so a changed setting applies the
        // next time this is asked.
        if (getViewModel().repository.getAdSettings().getListNativeAd().getToShow()) {
            return new AdsRatio(5, null);
        }
        return new AdsRatio(0, 0);
    }

    @Override
    public final int getPageSize() {
        return 10;
    }

    @Override
    public final void onDataChanged(Object data) {
    }
}
