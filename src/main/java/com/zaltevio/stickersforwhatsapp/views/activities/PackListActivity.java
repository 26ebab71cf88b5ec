/*
 * Shows the sticker packs of one category, received as JSON in the launching intent, as a list
 * that can include ad slots, and lets the user open or add each pack. onCreate binds the layout by
 * hand, may start a native ad load, and then calls initUI. initUI parses the category, sets up the
 * RecyclerView and gives sorted OfflineStickerItem rows to the StickerListAdapter. The
 * ItemClickListener overrides supply the ad ratio, page size, row views and row binding, and
 * onItemClick handles taps. Each row bind starts a background coroutine that checks whether the
 * pack was added, then posts a main-thread coroutine that swaps the added badge and the download
 * button.
 */
package com.zaltevio.stickersforwhatsapp.views.activities;

import android.app.ActionBar;
import android.content.Context;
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
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import callbacks.ItemClickListener;

import com.bumptech.glide.Glide;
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
import com.zaltevio.stickersforwhatsapp.models.CategoryPack;
import com.zaltevio.stickersforwhatsapp.models.StickerPackInCategory;
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerBook;
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerPack;

import app.feed.adapter.AdsRatio;

import kotlin.jvm.functions.Function2;

import app.stickers.OfflineStickerItem;
import app.stickers.StickerViewModel;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;

import kotlin.collections.CollectionsKt;

import app.packdetail.AppInitializer;
import app.packdetail.DownloadsComparator;
import app.packdetail.NativeAdLogger;
import app.packdetail.PackListClickListener;
import app.packdetail.PackListRetryClickListener;
import app.packdetail.PackListLayoutListener;

import app.ui.adapters.StickerListAdapter;

import decorations.SpacingItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.ranges.IntRange;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.logging.Logger;
import network.NetworkUtils;
import ralnodor.zaltevio.stickersforwhatsapp.whatsappUsages.WhitelistCheck;

import prefs.AppPreferences;

import app.listeners2.AppCallbacks;

import ralnodor.zaltevio.stickersforwhatsapp.R;

import com.google.gson.Gson;

import databinding.ActivityPackListBinding;

import kotlin.jvm.internal.Intrinsics;

public final class PackListActivity extends AppCompatActivity implements ItemClickListener {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Set in onCreate only after every required child view is found. initUI reads it through null
     * checks, so the list steps are skipped while it is still null.
     */
    public ActivityPackListBinding binding;
    public LinearLayoutManager layoutManager;
    /**
     * Created in the constructor before any view exists. initUI attaches and fills it, and
     * onResume refreshes it.
     */
    public final StickerListAdapter adapter;
    public NativeAd nativeAdHolder;
    public NativeAdView nativeAdView;
    /**
     * Produces the StickerViewModel on the first getValue, using the activity's ViewModelStore
     * from ViewModelStoreProducer and a Koin factory from ViewModelFactoryProducer. This class
     * reads only the repository's ad settings from it, in onCreate and getAdConfig.
     */
    public final ViewModelLazy viewModelLazy;
    /**
     * Holds the same sorted rows that were passed to the adapter. initUI appends to it without
     * clearing it first.
     */
    public ArrayList<OfflineStickerItem> stickerItems;
    /**
     * A single CenterInside instance, reused as the optional transform for all four preview loads
     * of each row.
     */
    public final CenterInside transformation;

    /**
     * Runs before the activity has a context, so it only sets up lazy objects. The view model is
     * created later, when viewModelLazy is first read, and the Koin scope is only captured here
     * for the factory.
     */
    public PackListActivity() {
        new Handler();
        adapter = new StickerListAdapter(true);
        org.koin.core.scope.Scope scope = org.koin.android.ext.android.ComponentCallbackExtKt.getDefaultScope(this);
        ViewModelFactoryProducer factoryProducer = new ViewModelFactoryProducer(this, scope);
        viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(StickerViewModel.class), new ViewModelStoreProducer(this), factoryProducer);
        stickerItems = new ArrayList<>();
        transformation = new CenterInside();
    }

    /**
     * Serializes the pack with Gson only to log it. It then sends an intent that has only an
     * action and carries three extras: the pack identifier, the content provider authority that
     * serves the pack files, and the pack name. 200 is the request code returned with any result.
     * If no app handles the action, startActivityForResult throws and the catch shows a long error
     * toast (1 is Toast.LENGTH_LONG).
     */
    public final void enableStickerPack(StickerPack stickerPack) {
        String json = new Gson().toJson(stickerPack);
        Logger.log("StickersPackString " + json);
        Intent intent = new Intent();
        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        Log.w("IS IT A NEW IDENTIFIER?", stickerPack.getIdentifier());
        intent.putExtra("sticker_pack_id", stickerPack.getIdentifier());
        intent.putExtra("sticker_pack_authority", "ralnodor.zaltevio.stickersforwhatsapp.stickercontentprovider");
        intent.putExtra("sticker_pack_name", stickerPack.getName());
        try {
            startActivityForResult(intent, 200);
        } catch (Exception ignored) {
            Toast.makeText(this, R.string.error_message, 1).show();
        }
    }

    /**
     * Reads the category JSON and the parent index from the intent extras, sets up the action bar
     * and the list, and fills the adapter with one OfflineStickerItem per pack. If mPackListJson
     * is absent, Gson.fromJson(null) returns null and getCat_name throws before the list is set
     * up; onCreate's try swallows that.
     */
    public final void initUI() {

        Integer parentIndex = null;
        Bundle extras = getIntent().getExtras();
        String packListJson = extras != null ? extras.getString("mPackListJson") : null;

        Log.d("TAG", "initUICalled: " + packListJson);

        Bundle extras2 = getIntent().getExtras();
        if (extras2 != null) {
            // getInt returns 0 when the key is missing, so parentIndex is null only when the
            // intent has no extras at all.
            parentIndex = extras2.getInt("mParentIndex");
        }
        CategoryPack categoryPack = (CategoryPack) new Gson().fromJson(packListJson, CategoryPack.class);

        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(categoryPack.getCat_name());
        }
        // getActionBar is the framework bar, separate from the support bar used above, and its
        // elevation is set only when it exists.
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setElevation(0.0F);
        }
        androidx.appcompat.app.ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.setDisplayHomeAsUpEnabled(true);
        }
        androidx.appcompat.app.ActionBar supportActionBar3 = getSupportActionBar();
        if (supportActionBar3 != null) {
            supportActionBar3.setHomeButtonEnabled(true);
        }

        PackListActivity packListActivity = this;
        this.layoutManager = new LinearLayoutManager(packListActivity);
        ActivityPackListBinding adContainer = this.binding;
        RecyclerView rc;
        if (!(adContainer == null || (rc = adContainer.packList) == null)) {
            rc.setLayoutManager(this.layoutManager);
        }

        ActivityPackListBinding adContainer2 = this.binding;
        RecyclerView rc2;
        if (!(adContainer2 == null || (rc2 = adContainer2.packList) == null)) {
            rc2.setAdapter(this.adapter);
        }
        ActivityPackListBinding adContainer3 = this.binding;
        RecyclerView rc3;
        if (!(adContainer3 == null || (rc3 = adContainer3.packList) == null)) {
            rc3.setItemAnimator(new DefaultItemAnimator());
        }

        ActivityPackListBinding adContainer4 = this.binding;
        RecyclerView rc4;
        if (!(adContainer4 == null || (rc4 = adContainer4.packList) == null)) {
            rc4.addItemDecoration(new SpacingItemDecoration(this, 15));
        }

        ActivityPackListBinding adContainer5 = this.binding;
        if (adContainer5 != null) {
            View view = adContainer5.packList;
            if (view != null) {
                ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                if (viewTreeObserver != null) {
                    // The listener receives this activity and stays registered for later layout
                    // passes unless PackListLayoutListener removes itself.
                    viewTreeObserver.addOnGlobalLayoutListener(new PackListLayoutListener(this));
                }
            }
        }


        // All row building is inside one try. Any failure, such as a null pack list making
        // checkNotNull throw, leaves the adapter unfilled and the no-data views as the layout set
        // them.
        try {

            ArrayList<OfflineStickerItem> arrayList1 = new ArrayList<>();
            List<StickerPackInCategory> packs = categoryPack.getStickers_packs_list();
            // getIndices gives 0..size-1, and an empty list gives 0..-1, so the index <= lastIndex
            // test skips the loop. With three packs, first is 0 and last is 2, and the loop
            // handles 0, 1 and 2, breaking after 2 instead of incrementing past it.
            IntRange indices = packs != null ? CollectionsKt.getIndices(packs) : null;
            Intrinsics.checkNotNull(indices);
            int index = indices.getFirst();
            int lastIndex = indices.getLast();
            if (index <= lastIndex) {
                while (true) {
                    // Checked on each pass. With no intent extras, parentIndex is null and the
                    // first pass throws.
                    Intrinsics.checkNotNull(parentIndex);
                    Integer position = index;
                    String cat_name = categoryPack.getCat_name();
                    List<StickerPackInCategory> packs1 = categoryPack.getStickers_packs_list();
                    StickerPackInCategory packAtIndex;
                    String packName;
                    if (packs1 != null && (packAtIndex = packs1.get(index)) != null) {
                        packName = packAtIndex.getSticker_pack_name();
                    } else {
                        packName = null;
                    }
                    // The name is checked here but not stored. A pack with a null name stops the
                    // whole build, and the rows already collected are dropped with it.
                    Intrinsics.checkNotNull(packName);
                    List<StickerPackInCategory> packs2 = categoryPack.getStickers_packs_list();
                    StickerPackInCategory stickerPack = packs2 != null ? packs2.get(index) : null;
                    Intrinsics.checkNotNull(stickerPack);
                    // Each row keeps the parent index, its index in the unsorted list, the
                    // category name and the pack. The position is fixed before the sort, so it can
                    // differ from where the row ends up after sorting.
                    arrayList1.add(new OfflineStickerItem(parentIndex, position, cat_name, stickerPack));
                    if (index == lastIndex) {
                        break;
                    }
                    index++;
                }
            }
            // The no-data image and text are hidden (8 is View.GONE) only when at least one row
            // exists. With zero packs they keep their layout visibility.
            if (arrayList1.size() > 0) {
                ActivityPackListBinding adContainer6 = this.binding;
                ImageView imageView2;
                if (!(adContainer6 == null || (imageView2 = adContainer6.imgNoData) == null)) {
                    imageView2.setVisibility(8);
                }
                ActivityPackListBinding adContainer7 = this.binding;
                View txtNoData;
                if (!(adContainer7 == null || (txtNoData = adContainer7.txtNoData) == null)) {
                    txtNoData.setVisibility(8);
                }
            }

            // DownloadsComparator orders the rows before the adapter sees them. Collections.sort
            // is stable, so rows the comparator treats as equal keep their original order.
            Collections.sort(arrayList1, DownloadsComparator.instance);
            arrayList1.size();

            // updateItems receives the context, the sorted rows and this activity as the listener.
            // dataLoaded is then set directly on the adapter, and the rows are copied into
            // stickerItems.
            this.adapter.updateItems(packListActivity, arrayList1, this, false);
            StickerListAdapter stickerListAdapter = this.adapter;
            stickerListAdapter.dataLoaded = true;
            this.stickerItems.addAll(arrayList1);
        } catch (Exception ignored) {

        }
    }

    /**
     * Casts data to OfflineStickerItem and looks its pack up by name in StickerBook. When
     * addDirectly is true and the pack is known, the enable intent is sent at once. Every other
     * allowed case opens PackDetailActivity with the pack JSON, isFromFragment 2, the category
     * name and animated_sticker set to false, whatever the pack's own flag is. A null addDirectly
     * makes checkNotNull throw, and the catch swallows it, so the tap does nothing.
     */
    public final void onItemClick(Boolean addDirectly, Object data, String packJson, Boolean extraFlag, String categoryName, int position) {
        try {
            OfflineStickerItem item = (OfflineStickerItem) data;
            StickerPackInCategory stickerPack = item.pack;
            StickerPack stickerPackByName = StickerBook.getStickerPackByName(stickerPack != null ? stickerPack.getSticker_pack_name() : null);
            String animatedKey = "animated_sticker";
            // The click proceeds only when the pack is already in StickerBook or the network is
            // available. Otherwise it shows the no-internet toast.
            if (stickerPackByName != null || NetworkUtils.isNetworkAvailable(this)) {
                Intrinsics.checkNotNull(addDirectly);
                if (addDirectly.booleanValue()) {
                    if (stickerPackByName != null) {
                        enableStickerPack(stickerPackByName);
                        return;
                    }
                    Intent intent = new Intent(this, PackDetailActivity.class);
                    intent.putExtra(animatedKey, (Serializable) Boolean.FALSE);
                    startActivity(intent.putExtra("mJson", packJson).putExtra("isFromFragment", 2).putExtra("CategoryName", categoryName));
                    return;
                }
                // Builds the same detail intent as the branch above. Only the case of addDirectly
                // with a known pack differs.
                Intent intent2 = new Intent(this, PackDetailActivity.class);
                intent2.putExtra(animatedKey, (Serializable) Boolean.FALSE);
                startActivity(intent2.putExtra("mJson", packJson).putExtra("isFromFragment", 2).putExtra("CategoryName", categoryName));
                return;
            }
            Context context = this;
            // 0 is Toast.LENGTH_SHORT.
            Toast.makeText(context, getString(R.string.no_internet), 0).show();
        } catch (Exception ignored) {
        }
    }

    @Override
    public final AdsRatio getAdConfig() {
        // Reading the list-native-ad setting creates the view model on the first call. When that
        // ad is enabled it returns AdsRatio(5, null), otherwise AdsRatio(0, 0).
        return ((StickerViewModel) this.viewModelLazy.getValue()).repository.getAdSettings().getListNativeAd().getToShow() ? new AdsRatio(5, (Integer) null) : new AdsRatio(0, 0);
    }

    @Override
    public final void onDataChanged(Object data) {
    }

    @Override
    public final View createItemView(ViewGroup viewGroup) {
        // attachToRoot is false so the RecyclerView attaches the row itself while the row still
        // takes its layout params from the parent.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_stickerlist_item, viewGroup, false);
        return inflate;
    }

    @Override
    public final void onInflateDataItem(Object data, View view, int position) {
        try {
            OfflineStickerItem item = (OfflineStickerItem) data;
            // The position is wrapped in an IntRef, and both click listeners receive the same
            // holder.
            Ref.IntRef pos = new Ref.IntRef();
            pos.element = position;

            View itemView = view;
            TextView txtNameOfCat = (TextView) itemView.findViewById(R.id.txtNameOfCat);
            TextView txtSizeOfPack = (TextView) itemView.findViewById(R.id.txtSizeOfPack);
            TextView txtPublisherName = (TextView) itemView.findViewById(R.id.txtPublisherName);

            ImageView demoIcon1 = (ImageView) itemView.findViewById(R.id.demoIcon1);
            ImageView demoIcon2 = (ImageView) itemView.findViewById(R.id.demoIcon2);
            ImageView demoIcon3 = (ImageView) itemView.findViewById(R.id.demoIcon3);
            ImageView demoIcon4 = (ImageView) itemView.findViewById(R.id.demoIcon4);
            ImageView itemBtnDelete = (ImageView) itemView.findViewById(R.id.itemBtnDelete);
            ImageView imgAnimatedSticon = (ImageView) itemView.findViewById(R.id.imageView9);
            AppCompatButton itemBtnDownload = (AppCompatButton) itemView.findViewById(R.id.itemBtnDownload);
            ConstraintLayout itemBtnAdded = (ConstraintLayout) itemView.findViewById(R.id.itemBtnAdded);

            // Checks in the background whether the pack was already added and updates the buttons.
            CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
            // Each bind creates a new IO scope that is not tied to the activity or the row. The
            // coroutine holds the two button views it was given.
            InflateItemCoroutine inflateItem = new InflateItemCoroutine(data, itemBtnAdded, itemBtnDownload, null);
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, inflateItem);

            StickerPackInCategory animatedPack = item.pack;
            Boolean animated = animatedPack != null ? animatedPack.getAnimated_sticker() : null;
            // A null animated flag makes checkNotNull throw, so nothing after this point is bound
            // for that row, although the added-state check has already been launched.
            Intrinsics.checkNotNull(animated);
            if (animated) {
                if (imgAnimatedSticon != null) {
                    imgAnimatedSticon.setVisibility(View.VISIBLE);
                }
            } else {
                if (imgAnimatedSticon != null) {
                    // 8 is View.GONE.
                    imgAnimatedSticon.setVisibility(8);
                }
            }

            // The whole row and its download button get separate listeners built from the same
            // item, activity and position holder.
            itemView.setOnClickListener(new PackListRetryClickListener(data, this, pos));
            if (itemBtnDownload != null) {
                itemBtnDownload.setOnClickListener(new PackListClickListener(data, this, pos));
            }

            if (txtNameOfCat != null) {
                StickerPackInCategory namePack = item.pack;
                txtNameOfCat.setText(namePack != null ? namePack.getSticker_pack_name() : null);
            }

            if (txtPublisherName != null) {
                StickerPackInCategory publisherPack = item.pack;
                txtPublisherName.setText(publisherPack != null ? publisherPack.getPublisher() : null);
            }

            StickerPackInCategory sizePack = item.pack;
            String packSize = sizePack != null ? sizePack.getSticker_pack_size() : null;

            if (txtSizeOfPack != null) {
                // String.valueOf turns a null size into the text "null" instead of clearing the
                // view.
                txtSizeOfPack.setText(String.valueOf(packSize));
            }

            // ALL caches both the downloaded source and the transformed result on disk for the
            // preview loads below.
            DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.ALL;
            StickerPackInCategory stickerPack = item.pack;
            List<String> stickers = stickerPack != null ? stickerPack.getStickers() : null;

            // Each preview centers the image inside its view, shows the placeholder until the load
            // finishes and applies the shared CenterInside transform. The four loads differ only
            // in the sticker index and the target view.
            com.bumptech.glide.RequestBuilder request1 = Glide.with(this).load(stickers != null ? stickers.get(0) : null).centerInside().placeholder(R.drawable.ic_sticker_placeholder).diskCacheStrategy(diskCacheStrategy).optionalTransform(transformation);
            // checkNotNull throws if the row layout has no demoIcon1, which ends binding for this
            // row.
            Intrinsics.checkNotNull(demoIcon1);
            request1.into(demoIcon1);

            com.bumptech.glide.RequestBuilder request2 = Glide.with(this).load(stickers != null ? stickers.get(1) : null).centerInside().placeholder(R.drawable.ic_sticker_placeholder).diskCacheStrategy(diskCacheStrategy).optionalTransform(transformation);
            Intrinsics.checkNotNull(demoIcon2);
            request2.into(demoIcon2);

            com.bumptech.glide.RequestBuilder request3 = Glide.with(this).load(stickers != null ? stickers.get(2) : null).centerInside().placeholder(R.drawable.ic_sticker_placeholder).diskCacheStrategy(diskCacheStrategy).optionalTransform(transformation);
            Intrinsics.checkNotNull(demoIcon3);
            request3.into(demoIcon3);

            com.bumptech.glide.RequestBuilder request4 = Glide.with(this).load(stickers != null ? stickers.get(3) : null).centerInside().placeholder(R.drawable.ic_sticker_placeholder).diskCacheStrategy(diskCacheStrategy).optionalTransform(transformation);
            Intrinsics.checkNotNull(demoIcon4);
            request4.into(demoIcon4);

        } catch (Exception e) {
            Log.d("TAG", "onInflateDataItemException: " + e.getMessage());
        }
    }

    @Override
    public final int getPageSize() {
        // A fixed value of 10 reported to the adapter, while initUI passes it every row at once.
        return 10;
    }

    @Override
    public final void onBackPressed() {
        // Finishes directly without calling super, so back closes this activity.
        finish();
    }


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        AppInitializer.setAppLocale(this);

        View inflate = getLayoutInflater().inflate(R.layout.activity_pack_list, null, false);


        // Looks up each required child view of the inflated layout.
        int i = R.id.ImgNoData;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ImgNoData);
        if (imageView != null) {
            i = R.id.mBanner;
            FrameLayout mBanner = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.mBanner);
            if (mBanner != null) {
                i = R.id.mPackList;
                RecyclerView myRecyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.mPackList);
                if (myRecyclerView != null) {
                    // The root is the ConstraintLayout itself, cast without a lookup, and it is
                    // passed to the binding twice. mViewSerach and textView4 must exist but are
                    // not stored in the binding.
                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                    i = R.id.mViewSerach;
                    ConstraintLayout mViewSerach = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.mViewSerach);
                    if (mViewSerach != null) {
                        i = R.id.textView4;
                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.textView4);
                        if (textView != null) {
                            i = R.id.txtNoData;
                            TextView txtNodata = (TextView) ViewBindings.findChildViewById(inflate, R.id.txtNoData);
                            if (txtNodata != null) {
                                this.binding = new ActivityPackListBinding((ConstraintLayout) constraintLayout, imageView, mBanner, myRecyclerView, constraintLayout, txtNodata);
                                // The content view is set before the ad load and initUI, so the
                                // bound views are attached when the list is filled.
                                setContentView(constraintLayout);


                                // The native ad is requested only when the network is up and
                                // the category-pack-list ad setting says to show it. Any exception
                                // in the setup is swallowed, so ad failure never blocks the
                                // screen.
                                if (NetworkUtils.isNetworkAvailable(this)) {
                                    if (((StickerViewModel) this.viewModelLazy.getValue()).repository.getAdSettings().getCategory_PackList_NativeAd().getToShow()) {
                                        try {
                                            Context context = this;
                                            String string = getString(R.string.Admob_Home_NativeAd_Id);

                                            // The ad unit id comes from a string resource.
                                            AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(context, string);
                                            // The two native ad option calls set the options
                                            // without and then with the video options.
                                            adLoaderBuilder.withNativeAdOptions(new NativeAdOptions.Builder().build());
                                            // AppCallbacks, built with this activity, receives
                                            // each loaded native ad.
                                            adLoaderBuilder.forNativeAd(new AppCallbacks(this));
                                            VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();

                                            VideoOptions videoOptions = videoOptionsBuilder.build();

                                            adLoaderBuilder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());
                                            adLoaderBuilder.withAdListener(new NativeAdLogger());
                                            AdLoader adLoader = adLoaderBuilder.build();
                                            // The request configuration is set globally on
                                            // MobileAds, so it applies to this request and any
                                            // later ones in the process.
                                            MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(Collections.singletonList("YOUR_TEST_DEVICE_ID")).build());
                                            AdRequest request = new AdRequest.Builder().build();

                                            // loadAd is asynchronous, and initUI runs right after
                                            // it without waiting for the ad.
                                            adLoader.loadAd(request);

                                        } catch (Exception ignored) {

                                        }
                                    }
                                }

                                // initUI has its own try, so an ad setup error cannot skip it and
                                // a list error cannot crash onCreate.
                                try {
                                    initUI();
                                } catch (Exception ignored) {
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only if a required child view is missing. getResourceName turns the id held in i
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_2, menu);
        // Hides the rate item once the isAlreadyRated preference is true. onOptionsItemSelected
        // sets that flag.
        if (AppPreferences.getInstance(this).getBoolean("isAlreadyRated")) {
            MenuItem findItem = menu.findItem(R.id.BtnRateUs);
            findItem.setVisible(false);
        }
        return true;
    }


    @Override
    public final void onResume() {
        // invalidateOptionsMenu rebuilds the menu so the rate item reflects the flag.
        // notifyDataSetChanged rebinds the rows, which reruns onInflateDataItem and its
        // added-state check, so a pack added while the user was away shows as added on return.
        invalidateOptionsMenu();
        StickerListAdapter stickerListAdapter = this.adapter;
        stickerListAdapter.notifyDataSetChanged();
        super.onResume();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // The home arrow finishes the activity. The rate item sets the flag before opening the
        // app's store page, so the item is hidden on the next menu build even if the VIEW intent
        // fails.
        if (itemId != android.R.id.home) {
            if (itemId == R.id.BtnRateUs) {
                try {
                    AppPreferences.getInstance(this).putBoolean("isAlreadyRated", true);
                    Uri parse = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(new Intent("android.intent.action.VIEW", parse));
                } catch (Exception ignored) {
                }
                invalidateOptionsMenu();
            }
        } else {
            finish();
        }
        // super is still called for every item, and its result is returned.
        return super.onOptionsItemSelected(menuItem);
    }

    /** Creates the view model factory for the activity from its dependency scope. */
    public static final class ViewModelFactoryProducer extends Lambda implements Function0 {
        public final ViewModelStoreOwner owner;
        public final org.koin.core.scope.Scope scope;

        public ViewModelFactoryProducer(ViewModelStoreOwner owner, org.koin.core.scope.Scope scope) {
            super(0);
            this.owner = owner;
            this.scope = scope;
        }

        @Override
        public final Object invoke() {
            ViewModelStoreOwner storeOwner = owner;
            org.koin.core.scope.Scope dependencyScope = scope;
            return new org.koin.androidx.viewmodel.factory.DefaultViewModelFactory(dependencyScope, new org.koin.androidx.viewmodel.ViewModelParameter(Reflection.getOrCreateKotlinClass(StickerViewModel.class), null, null, null, storeOwner.getViewModelStore(), null));
        }
    }

    /** Supplies the activity's view model store. */
    public static final class ViewModelStoreProducer extends Lambda implements Function0 {
        public final ComponentActivity activity;

        public ViewModelStoreProducer(ComponentActivity activity) {
            super(0);
            this.activity = activity;
        }

        @Override
        public final Object invoke() {
            ViewModelStore store = activity.getViewModelStore();
            return store;
        }
    }

    /**
     * Background half of the row's added-state check, created on each bind with the row's item and
     * the two views it toggles. It is an inner class so it can pass the activity as the context
     * for WhitelistCheck.
     */
    @DebugMetadata(c = "com.zaltevio.stickersforwhatsapp.views.activities.PackListActivity$onInflateDataItem$1", f = "PackListActivity.kt", l = {}, m = "invokeSuspend")
    public final class InflateItemCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
        public final Object data;
        public final ConstraintLayout addedLayout;
        public final AppCompatButton downloadButton;

        public InflateItemCoroutine(Object data, ConstraintLayout addedLayout, AppCompatButton downloadButton, Continuation completion) {
            super(2, (Continuation) completion);
            this.data = data;
            this.addedLayout = addedLayout;
            this.downloadButton = downloadButton;
        }


        @Override
        public final Object invoke(Object scope, Object completion) {
            InflateItemCoroutine coroutine = new InflateItemCoroutine(this.data, this.addedLayout, this.downloadButton, (Continuation) completion);
            Unit unit = Unit.INSTANCE;
            coroutine.invokeSuspend(unit);
            return unit;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            return (Continuation<Unit>) (Continuation) new InflateItemCoroutine(this.data, this.addedLayout, this.downloadButton, (Continuation) completion);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            try {
                String categoryName = ((OfflineStickerItem) this.data).title;
                OfflineStickerItem item = (OfflineStickerItem) this.data;
                StickerPackInCategory stickerPack;
                String packName;
                if (item != null && (stickerPack = item.pack) != null) {
                    packName = stickerPack.getSticker_pack_name();
                } else {
                    packName = null;
                }
                boolean added = WhitelistCheck.isWhitelisted(PackListActivity.this, categoryName + '-' + packName);

                kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                // The button visibility is switched on the main thread.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AdVisibilityUpdate(added, this.addedLayout, this.downloadButton, null));
            } catch (Exception ignored) {
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Main-thread half of the check. When added is true it shows the added badge and hides the
     * download button, and the reverse when false; null views are skipped. It is static, so it
     * holds only the two views and the flag.
     */
    @DebugMetadata(c = "com.zaltevio.stickersforwhatsapp.views.activities.PackListActivity$onInflateDataItem$1$1", f = "PackListActivity.kt", l = {}, m = "invokeSuspend")
    public static final class AdVisibilityUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
        public final boolean added;
        public final ConstraintLayout addedLayout;
        public final AppCompatButton downloadButton;

        public AdVisibilityUpdate(boolean added, ConstraintLayout addedLayout, AppCompatButton downloadButton, Continuation<? super AdVisibilityUpdate> completion) {
            super(2, (Continuation) completion);
            this.added = added;
            this.addedLayout = addedLayout;
            this.downloadButton = downloadButton;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            return (Continuation<Unit>) (Continuation) new AdVisibilityUpdate(this.added, this.addedLayout, this.downloadButton, (Continuation) completion);
        }

        @Override
        public final Object invoke(Object scope, Object completion) {
            AdVisibilityUpdate update = new AdVisibilityUpdate(this.added, this.addedLayout, this.downloadButton, (Continuation) completion);
            Unit unit = Unit.INSTANCE;
            update.invokeSuspend(unit);
            return unit;
        }

        @Override
        public final Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            boolean z = this.added;
            if (z) {
                ConstraintLayout constraintLayout = this.addedLayout;
                if (constraintLayout != null) {
                    constraintLayout.setVisibility(View.VISIBLE);
                }
                AppCompatButton appCompatButton = this.downloadButton;
                if (appCompatButton != null) {
                    appCompatButton.setVisibility(View.GONE);
                }
            } else {
                ConstraintLayout constraintLayout2 = this.addedLayout;
                if (constraintLayout2 != null) {
                    constraintLayout2.setVisibility(View.GONE);
                }
                AppCompatButton appCompatButton2 = this.downloadButton;
                if (appCompatButton2 != null) {
                    appCompatButton2.setVisibility(View.VISIBLE);
                }
            }
            return Unit.INSTANCE;
        }
    }
}
