/*
 * Shows the animated sticker packs bundled in the app's assets as a list, with four preview images
 * per row and either an add button or an added indicator. onCreate binds the layout by hand and
 * may request a native ad. It then sets up the RecyclerView with the single StickerListAdapter,
 * shows a loading dialog, observes two view-model LiveData streams and calls loadAnimatedStickers.
 * That method turns the repository's asset map into sorted OfflineStickerItem rows and hands them
 * to the adapter, passing this activity as the listener that creates and binds rows. Row clicks
 * reach onItemClicked, which either starts the pack-enable flow through openStickerPack or opens
 * PackDetailActivity. categoryName is shared by the loader, the row binder and the asset copy
 * step.
 */
package com.zaltevio.stickersforwhatsapp.views.activities;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.core2.VisibilityCallback;
import app.feed.adapter.AdsRatio;
import app.listeners2.AnimatedNativeAdCallback;
import app.packdetail.ActivityResultHandler;
import app.packdetail.AnimatedStickerAddClickListener;
import app.packdetail.AnimatedStickerRetryClickListener;
import app.packdetail.DownloadsComparator;
import app.packdetail.NativeAdStatusLogger;
import app.ui.adapters.StickerListAdapter;

import callbacks.ItemClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.gson.Gson;
import com.zaltevio.stickersforwhatsapp.models.CategoryPack;
import com.zaltevio.stickersforwhatsapp.models.StickerPackInCategory;
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerBook;
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerPack;

import databinding.AnimatedStickersBinding;

import decorations.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.logging.Logger;
import app.packdetail.AppInitializer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.ranges.IntRange;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import network.NetworkUtils;

import prefs.AppPreferences;

import app.stickers.OfflineStickerItem;
import app.stickers.StickerViewModel;

import ralnodor.zaltevio.stickersforwhatsapp.R;
import ralnodor.zaltevio.stickersforwhatsapp.whatsappUsages.WhitelistCheck;

public final class AnimatedStickersActivity extends AppCompatActivity implements ItemClickListener {
    public NativeAd adLoader;
    /**
     * Set once in onCreate, after every required child view has been found. Later uses null-check
     * it, so code that runs without it leaves the views untouched.
     */
    public AnimatedStickersBinding binding;
    public boolean shouldShowAds;
    /**
     * Built in the constructor and used for the whole life of the activity. onCreate attaches it
     * to the list, loadAnimatedStickers fills it and onResume redraws it.
     */
    public final StickerListAdapter stickersAdapter;
    /**
     * Creates the StickerViewModel on the first getValue call, using this activity's
     * ViewModelStore and a Koin-backed factory, then returns that same instance.
     */
    public final ViewModelLazy viewModelLazy;
    /**
     * Built and shown in onCreate and dismissed by loadAnimatedStickers once rows are handed to
     * the adapter. It stays null if building it throws.
     */
    public AlertDialog loadingDialog;
    /**
     * Starts as animatedstickers and is replaced in onCreate by the cat_name parsed from the
     * mPackListJson extra. It becomes a folder segment of every preview asset path and is passed
     * to the repository's asset calls.
     */
    public String categoryName;
    /**
     * One CenterInside transformation, reused as the optional transform on every preview Glide
     * request.
     */
    public final CenterInside requestManager;
    public NativeAdView nativeAdView;
    public static final int INITIAL_INDEX = 0;

    /**
     * Goes through the lazy each time, so the first call creates the view model and later calls
     * return the cached one.
     */
    public final StickerViewModel getViewModel() {
        return (StickerViewModel) viewModelLazy.getValue();
    }

    /**
     * Runs before the activity has a usable context, so it only wires the lazy providers and sets
     * defaults. The view model is not built until getViewModel is first called.
     */
    public AnimatedStickersActivity() {
        super();

        // Captures this activity's Koin default scope, which the factory provider later uses to
        // build the view model.
        org.koin.core.scope.Scope parametersHolder = org.koin.android.ext.android.ComponentCallbackExtKt.getDefaultScope(this);

        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(StickerViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this, parametersHolder));
        this.stickersAdapter = new StickerListAdapter(true);
        Handler handler = new Handler();
        ArrayList<CategoryPack> localStickers = new ArrayList<CategoryPack>();
        this.categoryName = "animatedstickers";
        this.shouldShowAds = true;
        this.requestManager = new CenterInside();
    }

    /**
     * Asks the sticker app to enable the given pack through an ENABLE_STICKER_PACK intent carrying
     * the pack id, this app's sticker content-provider authority and the pack name. The intent is
     * started for a result with request code 200. If no activity accepts it, the exception is
     * caught and an error toast is shown instead.
     */
    public final void openStickerPack(StickerPack sp) {
        // The pack is serialized with Gson only for the log line below; the intent carries just
        // the id and the name.
        String stickerPackString = (new Gson()).toJson(sp);
        Intrinsics.checkNotNullExpressionValue(stickerPackString, "gson.toJson(sp)");
        Logger.log("StickersPackString " + stickerPackString);

        Intent intent = new Intent();
        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        Log.w("IS IT A NEW IDENTIFIER?", sp.getIdentifier());
        intent.putExtra("sticker_pack_id", sp.getIdentifier());

        intent.putExtra("sticker_pack_authority", "ralnodor.zaltevio.stickersforwhatsapp.stickercontentprovider");
        intent.putExtra("sticker_pack_name", sp.getName());

        try {
            startActivityForResult(intent, 200);
        } catch (Exception e) {
            Toast.makeText(this, R.string.error_message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Does nothing except throw on a null argument.
     */
    @Override
    public final void onDataChanged(Object data) {
        Intrinsics.checkNotNullParameter(data, "data");
    }

    /**
     * Handles clicks on OfflineStickerItem rows only; any other item type is ignored. When state
     * is true and StickerBook finds a pack with this row's name, the enable flow starts at once.
     * In every other case PackDetailActivity opens with the pack JSON, the category name and the
     * animated flag. Exceptions, including a null state, are logged and swallowed, so nothing
     * opens.
     */
    public final void onItemClicked(Boolean state, Object item, String sPack, Boolean checkIsAnimated, String check, int listPosition) {
        try {
            if (item instanceof OfflineStickerItem) {
                OfflineStickerItem offlineStickerItem = (OfflineStickerItem) item;
                Intent intent = null;
                Intrinsics.checkNotNull(state);

                if (state) {
                    StickerPackInCategory packInCategory = ((OfflineStickerItem) item).pack;
                    // A row with no pack gives a null name. The result of this lookup decides
                    // whether the detail screen can be skipped.
                    StickerPack stickerPack = StickerBook.getStickerPackByName(packInCategory != null ? packInCategory.getSticker_pack_name() : null);

                    Logger.log("idAddedCheck " + stickerPack);

                    if (stickerPack != null) {
                        this.openStickerPack(stickerPack);
                        return;
                    }

                    // Reached when StickerBook has no pack with that name, so the user is sent to
                    // the detail screen.
                    intent = new Intent(this, PackDetailActivity.class);

                    intent.putExtra("animated_sticker", checkIsAnimated);
                    intent.putExtra("isFromFragment", 1);
                } else {
                    intent = new Intent(this, PackDetailActivity.class);

                    intent.putExtra("animated_sticker", checkIsAnimated);
                    intent.putExtra("isFromFragment", 1);
                }
                // Both branches share these extras. sPack is passed on unchanged as mJson.
                intent.putExtra("mJson", sPack);
                intent.putExtra("CategoryName", check);
                startActivity(intent);
            }
        } catch (Exception ex) {
            Log.d("TAG", "onListItemClickExcept: " + ex.getMessage());
        }
    }

    /**
     * Looks up each required child view in turn and builds the binding only when all six are
     * present. The list is configured and the loading dialog shown before loadAnimatedStickers
     * runs, so rows can appear as soon as the adapter is filled.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInitializer.setAppLocale(this);

        View view = this.getLayoutInflater().inflate(R.layout.activity_animated_stickers, (ViewGroup) null, false);

        // missingId is reassigned before each lookup. Whichever lookup returns null leaves its id
        // here, and the exception at the end of the method names that resource.
        int missingId = R.id.ImgNoData;

        ImageView imgNoData = (ImageView) ViewBindings.findChildViewById(view, missingId);
        if (imgNoData != null) {
            missingId = R.id.mAllStickersList;

            RecyclerView mAllStickersList = (RecyclerView) ViewBindings.findChildViewById(view, missingId);
            if (mAllStickersList != null) {
                missingId = R.id.mBanner;

                FrameLayout mBanner = (FrameLayout) ViewBindings.findChildViewById(view, missingId);
                if (mBanner != null) {
                    // The root view serves both as the binding's root and as its container field.
                    ConstraintLayout rootLayout = (ConstraintLayout) view;
                    missingId = R.id.mViewSerach;
                    ConstraintLayout mViewSerach = (ConstraintLayout) ViewBindings.findChildViewById(view, missingId);

                    if (mViewSerach != null) {
                        missingId = R.id.textView4;
                        TextView txtHeading = (TextView) ViewBindings.findChildViewById(view, missingId);
                        if (txtHeading != null) {
                            missingId = R.id.txtNoData;
                            TextView mNoData = (TextView) ViewBindings.findChildViewById(view, missingId);
                            if (mNoData != null) {

                                this.binding = new AnimatedStickersBinding(rootLayout, imgNoData, mAllStickersList, mBanner
                                        , rootLayout, mViewSerach, mNoData);
                                this.setContentView(rootLayout);

                                // A native ad is requested only when the network is available and
                                // the home native-ad setting is enabled. AnimatedNativeAdCallback
                                // receives the loaded ad and NativeAdStatusLogger receives load
                                // events. Any exception while building or sending the request is
                                // swallowed, so ad setup cannot stop the screen from loading.
                                if (NetworkUtils.isNetworkAvailable(this) && getViewModel().repository.getAdSettings().getHome_NativeAd().getToShow()) {
                                    try {
                                        AdLoader.Builder loaderBuilder = new AdLoader.Builder(this, getString(R.string.Admob_Home_NativeAd_Id));
                                        loaderBuilder.withNativeAdOptions(new NativeAdOptions.Builder().build());
                                        loaderBuilder.forNativeAd(new AnimatedNativeAdCallback(this));
                                        VideoOptions videoSettings = new VideoOptions.Builder().build();
                                        loaderBuilder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoSettings).build());
                                        loaderBuilder.withAdListener(new NativeAdStatusLogger());
                                        AdLoader nativeAdLoader = loaderBuilder.build();
                                        // Registers a fixed test device id in the global MobileAds
                                        // request configuration before the request is sent.
                                        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(Collections.singletonList("B3EEABB8EE11C2BE770B684D95219ECB")).build());
                                        nativeAdLoader.loadAd(new AdRequest.Builder().build());
                                    } catch (Exception e) {
                                    }
                                }

                                // Each action-bar call is null-checked, so a theme without an
                                // action bar simply skips these settings.
                                ActionBar actionBar = this.getActionBar();
                                if (actionBar != null) {
                                    actionBar.setElevation(0.0F);
                                }

                                androidx.appcompat.app.ActionBar supportActionBar = this.getSupportActionBar();
                                if (supportActionBar != null) {
                                    supportActionBar.setDisplayHomeAsUpEnabled(true);
                                }

                                supportActionBar = this.getSupportActionBar();
                                if (supportActionBar != null) {
                                    supportActionBar.setHomeButtonEnabled(true);
                                }

                                Bundle extras = this.getIntent().getExtras();
                                String mPackListJson = extras != null ? extras.getString("mPackListJson") : null;
                                extras = this.getIntent().getExtras();
                                int mParentIndex = extras != null ? extras.getInt("mParentIndex") : 0;

                                // Requires a non-null mPackListJson extra that holds a
                                // CategoryPack. Gson returns null for a null string, and the
                                // getCat_name call would then throw and end onCreate.
                                this.categoryName = new Gson().fromJson(mPackListJson, CategoryPack.class).getCat_name();
                                supportActionBar = this.getSupportActionBar();
                                if (supportActionBar != null) {
                                    supportActionBar.setTitle(this.categoryName);
                                }

                                // A default LinearLayoutManager lays the rows out vertically, one
                                // pack per row.
                                LinearLayoutManager layoutManager = new LinearLayoutManager(this);

                                RecyclerView localVarRecyclerView = this.binding != null ? this.binding.mAllStickersList : null;
                                if (localVarRecyclerView != null) {
                                    localVarRecyclerView.setLayoutManager(layoutManager);
                                }

                                localVarRecyclerView = this.binding != null ? this.binding.mAllStickersList : null;
                                if (localVarRecyclerView != null) {
                                    localVarRecyclerView.setAdapter(this.stickersAdapter);
                                }

                                if (this.binding != null) {
                                    localVarRecyclerView = binding.mAllStickersList;
                                    if (localVarRecyclerView != null) {
                                        localVarRecyclerView.setItemAnimator(new DefaultItemAnimator());

                                    }
                                }

                                if (this.binding != null) {
                                    localVarRecyclerView = this.binding.mAllStickersList;
                                    if (localVarRecyclerView != null) {
                                        // Adds the spacing decoration with argument 15.
                                        // Decorations stack, and this runs once per onCreate.
                                        localVarRecyclerView.addItemDecoration(new SpacingItemDecoration(this, 15));
                                    }
                                }

                                // The dialog can be closed with the back button or a tap outside,
                                // so the user can dismiss it before the list fills. If building it
                                // fails, loadingDialog stays null and the show below is skipped.
                                try {
                                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                                    LayoutInflater inflater = this.getLayoutInflater();
                                    Intrinsics.checkNotNullExpressionValue(inflater, "layoutInflater");

                                    dialogBuilder.setView(inflater.inflate(R.layout.loading_dailaog, null));

                                    loadingDialog = dialogBuilder.create();
                                    Dialog dialog = loadingDialog;

                                    Window window = null;
                                    if (dialog != null) {
                                        dialog.setCanceledOnTouchOutside(true);

                                    }
                                    dialog = loadingDialog;
                                    if (dialog != null) {
                                        dialog.setCancelable(true);

                                    }
                                    dialog = loadingDialog;
                                    if (dialog != null) {
                                        window = dialog.getWindow();
                                    }
                                    if (window != null) {
                                        window.setBackgroundDrawableResource(17170445);

                                    }
                                } catch (Exception e) {
                                }
                                AlertDialog shownDialog = loadingDialog;

                                // Showing a dialog for an activity that is finishing can fail with
                                // a window error, so the show is skipped in that case.
                                if (shownDialog != null && !this.isFinishing()) {
                                    shownDialog = loadingDialog;

                                    if (shownDialog != null) {
                                        shownDialog.show();
                                    }
                                }

                                // Split-install state updates (AnimatedStickersManagerListener) are
                                // not registered: Play Core's split install is not on the class path.

                                this.getViewModel().resultLiveData.observe(this, new ActivityResultHandler(this, 0));

                                // Both observers are bound to this activity's lifecycle and stop
                                // receiving updates once it is destroyed.
                                this.getViewModel().visibilityLiveData.observe(this, new VisibilityCallback(this, 2));
                                // Runs on the calling thread, so the list is filled synchronously
                                // during onCreate.
                                this.loadAnimatedStickers();
                                return;
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a required child view is absent.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Binds one row. It finds the row's views, starts a background check of whether the pack is
     * already added, sets the animated badge, the click handlers and the texts, then loads the
     * pack's first four stickers as previews from the app's assets. Exceptions inside the try
     * blocks are swallowed, for example a null pack or fewer than four sticker names, and leave
     * the row only partly bound.
     */
    @Override
    public final void onInflateDataItem(final Object item, final View itemView, int pos) {
        Log.d("TAG", "onInflateDataItemPos: " + item);
        // This cast sits outside the try blocks, so an item that is not an OfflineStickerItem
        // throws to the caller.
        OfflineStickerItem stickerItem = (OfflineStickerItem) item;

        try {
            TextView txtNameOfCat = (TextView) itemView.findViewById(R.id.txtNameOfCat);
            TextView txtSizeOfPack = (TextView) itemView.findViewById(R.id.txtSizeOfPack);
            TextView txtPublisherName = (TextView) itemView.findViewById(R.id.txtPublisherName);
            ImageView demoIcon1 = (ImageView) itemView.findViewById(R.id.demoIcon1);
            ImageView demoIcon2 = (ImageView) itemView.findViewById(R.id.demoIcon2);
            ImageView demoIcon3 = (ImageView) itemView.findViewById(R.id.demoIcon3);
            ImageView demoIcon4 = (ImageView) itemView.findViewById(R.id.demoIcon4);
            ImageView itemBtnDelete = (ImageView) itemView.findViewById(R.id.itemBtnDelete);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView9);
            AppCompatButton downloadButton = (AppCompatButton) itemView.findViewById(R.id.itemBtnDownload);
            ConstraintLayout layout = (ConstraintLayout) itemView.findViewById(R.id.itemBtnAdded);

            try {
                // The added-check runs on an IO-dispatcher scope created for this row, which keeps
                // WhitelistCheck off the main thread.
                CoroutineScope coroutineScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());

                // Checks in the background whether the pack is already added, then toggles the item's buttons on the main thread
                @DebugMetadata(c = "com.zaltevio.stickersforwhatsapp.views.activities.AnimatedStickersActivity$onInflateDataItem$1", f = "AnimatedStickersActivity.kt", l = {}, m = "invokeSuspend")
                final class CheckPackAddedTask extends SuspendLambda implements Function2<Object, Object, Object> {
                    CheckPackAddedTask(Continuation<? super CheckPackAddedTask> continuation) {
                        super(2, (Continuation) continuation);
                    }

                    // Builds a fresh task and runs invokeSuspend on it directly, returning Unit.
                    @Override
                    public final Object invoke(Object scope, Object continuation) {
                        CheckPackAddedTask task = new CheckPackAddedTask((Continuation) continuation);
                        Unit unit = Unit.INSTANCE;
                        task.invokeSuspend(unit);
                        return unit;
                    }

                    @Override
                    public final Object invokeSuspend(Object result) {
                        // If the coroutine was resumed with a failure result, this rethrows it
                        // before any work is done.
                        ResultKt.throwOnFailure(result);
                        try {
                            AnimatedStickersActivity activity = AnimatedStickersActivity.this;
                            StickerPackInCategory packInCategory = ((OfflineStickerItem) item).pack;
                            String stickerPackName;
                            if (packInCategory != null) {
                                stickerPackName = packInCategory.getSticker_pack_name();
                            } else {
                                stickerPackName = null;
                            }
                            // A pack without a name throws here, and the catch below swallows it,
                            // so the row's buttons keep their current visibility.
                            Intrinsics.checkNotNull(stickerPackName);
                            boolean isAdded = WhitelistCheck.isWhitelisted(activity, stickerPackName);
                            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                            // Views may only be changed on the main thread, so the result is
                            // handed to SetAdVisibilityTask on a Main-dispatcher scope, together
                            // with this row's added layout and download button.
                            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetAdVisibilityTask(isAdded, layout, downloadButton, null));
                        } catch (Exception e) {
                        }
                        return Unit.INSTANCE;
                    }

                    // The coroutine machinery calls this to get a new instance each time the block
                    // is started.
                    @Override
                    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
                        return (Continuation<Unit>) (Continuation) new CheckPackAddedTask((Continuation) continuation);
                    }
                }

                CheckPackAddedTask checkTask = new CheckPackAddedTask(null);
                // launch returns at once. The rest of the row binds while the check is pending, so
                // the add or added state can change a moment after the row is drawn.
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, checkTask);

                StickerPackInCategory packInCategory = ((OfflineStickerItem) item).pack;
                Boolean stickerAnimated = packInCategory != null ? packInCategory.getAnimated_sticker() : null;
                // A null pack or a null animated flag throws here, and the rest of this row is not
                // bound.
                Intrinsics.checkNotNull(stickerAnimated);
                if (stickerAnimated) {
                    if (imageView != null) {
                        imageView.setVisibility(0);
                    }
                } else if (imageView != null) {
                    imageView.setVisibility(8);
                }

                // Clicks on the whole row and clicks on the download button go to two separate
                // listeners. Each listener gets the item, this activity and the position.
                itemView.setOnClickListener(new AnimatedStickerRetryClickListener(item, this, pos));

                if (downloadButton != null) {
                    downloadButton.setOnClickListener(new AnimatedStickerAddClickListener(item, this, pos));

                }

                if (txtNameOfCat != null) {
                    packInCategory = ((OfflineStickerItem) item).pack;
                    txtNameOfCat.setText(packInCategory != null ? packInCategory.getSticker_pack_name() : null);
                }

                if (txtPublisherName != null) {
                    packInCategory = ((OfflineStickerItem) item).pack;
                    txtPublisherName.setText(packInCategory != null ? packInCategory.getPublisher() : null);
                }

                packInCategory = ((OfflineStickerItem) item).pack;
                String sizeOfPack = packInCategory != null ? packInCategory.getSticker_pack_size() : null;
                if (txtSizeOfPack != null) {
                    // String.valueOf turns a null size into the text null instead of throwing.
                    txtSizeOfPack.setText(String.valueOf(sizeOfPack));
                }


                RequestBuilder request = Glide.with(this).load(("file:///android_asset/AnimatedStickersPacks/" + this.categoryName + '/' + packInCategory.getSticker_pack_name() + '/' + (packInCategory.getStickers() != null ? packInCategory.getStickers().get(0) : null))).centerInside().placeholder(R.drawable.ic_sticker_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).optionalTransform(this.requestManager);

                // Throws if the row layout lacks this view, and the remaining previews are not
                // loaded.
                Intrinsics.checkNotNull(demoIcon1);
                request.into(demoIcon1);

                request = Glide.with(this).load(("file:///android_asset/AnimatedStickersPacks/" + this.categoryName + '/' + packInCategory.getSticker_pack_name() + '/' + (packInCategory.getStickers() != null ? packInCategory.getStickers().get(1) : null))).centerInside().placeholder(R.drawable.ic_sticker_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).optionalTransform(this.requestManager);

                Intrinsics.checkNotNull(demoIcon2);
                request.into(demoIcon2);

                request = Glide.with(this).load(("file:///android_asset/AnimatedStickersPacks/" + this.categoryName + '/' + packInCategory.getSticker_pack_name() + '/' + (packInCategory.getStickers() != null ? packInCategory.getStickers().get(2) : null))).centerInside().placeholder(R.drawable.ic_sticker_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).optionalTransform(this.requestManager);

                Intrinsics.checkNotNull(demoIcon3);
                request.into(demoIcon3);

                // Index 3 needs at least four sticker names. loadAnimatedStickers stores exactly
                // four per pack.
                request = Glide.with(this).load(("file:///android_asset/AnimatedStickersPacks/" + this.categoryName + '/' + packInCategory.getSticker_pack_name() + '/' + (packInCategory.getStickers() != null ? packInCategory.getStickers().get(3) : null))).centerInside().placeholder(R.drawable.ic_sticker_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).optionalTransform(this.requestManager);

                Intrinsics.checkNotNull(demoIcon4);
                request.into(demoIcon4);
            } catch (Exception e) {
            }
        } catch (Exception e) {
        }

    }

    /**
     * Hides the rate entry once the isAlreadyRated preference is set. onOptionsItemSelected sets
     * that preference and calls invalidateOptionsMenu, which rebuilds the menu through this
     * method.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        this.getMenuInflater().inflate(R.menu.home_2, menu);

        if (AppPreferences.getInstance(this).getBoolean("isAlreadyRated")) {
            MenuItem rateItem = menu.findItem(R.id.BtnRateUs);
            rateItem.setVisible(false);
        }

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");

        int itemId = item.getItemId();
        // This branch closes the screen through onBackPressed.
        if (itemId == 16908332) {
            this.onBackPressed();
        } else if (itemId == R.id.BtnRateUs) {
            try {
                // The preference is written before the store page is opened, so the entry is
                // hidden even if opening the page throws.
                AppPreferences.getInstance(this).putBoolean("isAlreadyRated", true);
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName());
                this.startActivity(new Intent("android.intent.action.VIEW", uri));
            } catch (Exception e) {
            }

            this.invalidateOptionsMenu();
        }

        // Both handled cases still fall through to the superclass, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the rows from the repository's asset map. Each entry is keyed by a pack folder name
     * and holds sticker file names. It becomes one StickerPackInCategory with the first four
     * names, wrapped in its own CategoryPack. The packs are then flattened into OfflineStickerItem
     * rows, sorted and handed to the adapter, and the loading dialog is dismissed. Last, the
     * repository is asked to copy this category's assets. An entry with fewer than four names
     * throws out of this method, because the building loop has no catch.
     */
    public final void loadAnimatedStickers() {
        Logger.log("populateData -> " + this.categoryName);
        StickerViewModel viewModel = this.getViewModel();
        String categoryName = this.categoryName;
        // Called before getAnimatedStickers. The map is then read twice: once for building and
        // once only for the logged count.
        viewModel.repository.getAssetsSticker(categoryName);

        Logger.log("getAnimatedStickers -> getAssetsSticker -> " + categoryName);

        List<CategoryPack> originalPacks = new ArrayList();
        Log.d("TAG", "getAnimatedStickers1: ");

        Map<String, ArrayList<String>> animatedStickersAssets = viewModel.repository.getAnimatedStickers();

        HashMap<String, ArrayList<String>> assetsForCount = viewModel.repository.getAnimatedStickers();
        Logger.log("getAnimatedStickers -> animatedStickersAssets -> " + (assetsForCount != null ? assetsForCount.size() : null));

        Log.d("TAG", "getAnimatedStickers2: ");
        // A null map throws here, before the list or the dialog is touched.
        Intrinsics.checkNotNull(animatedStickersAssets);

        Iterator entryIterator = animatedStickersAssets.entrySet().iterator();

        // The outer loop runs only once: after the iterator is exhausted, the code below ends in
        // return.
        while(true) {
            List items;
            while(entryIterator.hasNext()) {
                Map.Entry nextEntry = (Map.Entry)entryIterator.next();
                Map.Entry<String, ArrayList<String>> ele = nextEntry;

                // Each entry gets its own items list, so each CategoryPack holds exactly one pack.
                items = (List)(new ArrayList());
                ArrayList<String> stickers = new ArrayList();
                stickers.add(((ArrayList<String>)ele.getValue()).get(0));
                stickers.add(((ArrayList<String>)ele.getValue()).get(1));

                stickers.add(((ArrayList<String>)ele.getValue()).get(2));
                stickers.add(((ArrayList<String>)ele.getValue()).get(3));

                String packPath = "AnimatedStickersPacks/" + (String)ele.getKey();

                Log.d("TAG", "getAnimatedStickers3: ");

                // Fixed values fill most fields. Only the pack name (the map key), the asset path
                // and the four sticker names change per entry. For a key Cats, the path is
                // AnimatedStickersPacks/Cats.
                items.add(new StickerPackInCategory(true, false, false, "Sticker Studio", "202", (String)ele.getKey(), packPath, stickers, "", 0L, false, "2 MB"));

                ((ArrayList)originalPacks).add(new CategoryPack("AnimatedStickersPacks", "", 0, false,items));
            }

            Log.d("TAG", "getAnimatedStickers4: " + originalPacks);
            // With at least one pack, the no-data image and text are hidden. With none, they keep
            // whatever state the layout gives them.
            if (originalPacks.size() > 0) {
                AnimatedStickersBinding currentBinding = this.binding;
                ImageView imgNoData = currentBinding != null ? currentBinding.ImgNoData : null;
                if (imgNoData != null) {
                    imgNoData.setVisibility(8);
                }

                if (this.binding != null) {
                    View txtNoData = binding.txtNoData;
                    if (txtNoData != null) {
                        txtNoData.setVisibility(8);
                    }
                }
            }

            Log.d("TAG", "getAnimatedStickers6: " + originalPacks.size());

            try {
                if (originalPacks.size() > 0) {
                    List<OfflineStickerItem> newStickerItems = new ArrayList();
                    if (!originalPacks.isEmpty()) {
                        int i = 0;

                        // Flattens the packs in list order. Each CategoryPack here holds one pack,
                        // so j is always 0 and i counts packs. For example, three entries give
                        // rows (0,0), (1,0) and (2,0) before sorting.
                        for(int size = originalPacks.size(); i<size; i++) {
                            List<StickerPackInCategory> packsInCategory = originalPacks.get(i).getStickers_packs_list();
                            // getIndices gives 0..size-1. For an empty list the range is 0..-1,
                            // and the j <= last test skips it.
                            IntRange indexRange = packsInCategory != null ? CollectionsKt.getIndices(packsInCategory) : null;
                            Intrinsics.checkNotNull(indexRange);

                            int j = indexRange.getFirst();
                            int last = indexRange.getLast();
                            if (j <= last) {
                                while(true) {
                                    Logger.log("ValuesFor i & J " + i + " " + j);
                                    OfflineStickerItem offlineStickerItem = new OfflineStickerItem(i, Integer.valueOf(j),originalPacks.get(i).getCat_name(), originalPacks.get(i).getStickers_packs_list().get(j));
                                    newStickerItems.add(offlineStickerItem);

                                    if (j == last) {
                                        break;
                                    }

                                    ++j;
                                }
                            }
                        }

                        // Sorting happens after flattening, so the displayed order depends only on
                        // DownloadsComparator, not on the map's iteration order.
                        Collections.sort((List)newStickerItems, DownloadsComparator.instance);
                        this.stickersAdapter.updateItems(this, newStickerItems, this, false);
                        StickerListAdapter adapter = this.stickersAdapter;

                        // dataLoaded is set after updateItems has handed over the list, and
                        // notifyDataSetChanged then redraws every row from it.
                        adapter.dataLoaded = true;
                        this.stickersAdapter.notifyDataSetChanged();
                        // Dismissed only after the rows are handed over. If any step in this try
                        // throws, the catch leaves the dialog open.
                        Dialog dialog = this.loadingDialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                }
            } catch (Exception ex) {
                Log.d("TAG", "onViewCreatedException: " + ex.getMessage());
                Logger.log("ListInflateException " + ex.getMessage());
            }

            Log.d("TAG", "getAnimatedStickers7: " + originalPacks.size());
            // Runs after the try, whether or not rows were built.
            this.getViewModel().repository.copyAssetsAnimatedStickers(this.categoryName);
            Log.d("TAG", "getAnimatedStickers8: " + originalPacks.size());

            return;
        }
    }

    @Override
    public final void onResume() {
        // Redraws every row on resume, so rows that are rebound run their added-check again, for
        // example after returning from the enable flow.
        this.stickersAdapter.notifyDataSetChanged();
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final int getPageSize() {
        // A fixed page size of 8 is reported to the adapter.
        return 8;
    }

    @Override
    public final AdsRatio getAdConfig() {
        // Reads the list native-ad setting each time it is called, so a change in the view model
        // is seen on the next call.
        if (getViewModel().getListNativeAd2().getToShow()) {
            return new AdsRatio(5, null);
        }
        return new AdsRatio(0, 0);
    }

    @Override
    public final View createItemView(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The row is inflated without being attached, because the RecyclerView attaches item views
        // itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_stickerlist_item,
                parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context)\n   \u2026list_item, parent, false)");

        return view;
    }
}
