package com.zaltevio.stickersforwhatsapp.views.activities;

import a3.v_2;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b9.NativeAdHolder;

import cg.ItemClickListener;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.zaltevio.stickersforwhatsapp.models.CategoryPack;
import com.zaltevio.stickersforwhatsapp.models.StickerPackInCategory;
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerBook;
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerPack;

import app.feed.adapter.AdsRatio;

import di.p;

import eh.OfflineStickerItem;
import eh.StickersViewModel;

import ei.l_2;
import ei.n_2;

import ej.w_2;

import f.g_2;

import app.packdetail.AppInitializer;
import app.packdetail.PackDownloadClickListener;
import app.packdetail.PackItemClickListener;
import app.packdetail.PackListAdListener;
import app.packdetail.PackListLayoutListener;

import app.ui.adapters.StickerListAdapter;

import hh.ListScrollListener;

import i3.m_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import l3.m_2$a;

import mi.d0_2;
import mi.u_2;

import nh.AddedPacksChecker;

import s3.k_2;

import te.ErrorLogger;

import app.core3.ho;
import app.core3.kn;
import app.core3.ln;
import app.core3.yq;

import ug.AppPreferences;

import app.listeners2.AppCallbacks;

import ralnodor.zaltevio.stickersforwhatsapp.R;

import we.j_2;

import wf.AdContainer;

import wh.d_2;

import z9.i_2;

public final class PackListActivity extends g_2 implements ItemClickListener {

    public static final int DEFAULT_VALUE = 0;

    public AdContainer binding;
    public LinearLayoutManager layoutManager;
    public final StickerListAdapter adapter;
    public NativeAdHolder nativeAdHolder;
    public NativeAdView nativeAdView;
    public final ViewModelLazy viewModelLazy;
    public ArrayList<OfflineStickerItem> stickerItems;
    public final k_2 transformation;

    public PackListActivity() {
        new Handler();
        adapter = new StickerListAdapter(true);
        // The view model is resolved lazily, through the store producer and the factory producer,
        // on first access with a().
        yj.a_2 scope = androidx.activity.k_2.i(this);
        ViewModelFactoryProducer factoryProducer = new ViewModelFactoryProducer(this, scope);
        viewModelLazy = new ViewModelLazy<>(n_2.a(StickersViewModel.class), new ViewModelStoreProducer(this), factoryProducer);
        stickerItems = new ArrayList<>();
        transformation = new k_2();
    }

    public final void enableStickerPack(StickerPack stickerPack) {
        String json = new j_2().g(stickerPack);
        ak.a_2.a(androidx.activity.j_2.e("StickersPackString ", json));
        Intent intent = new Intent();
        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        Log.w("IS IT A NEW IDENTIFIER?", stickerPack.getIdentifier());
        // The enable intent carries the pack id, the content provider authority and the pack name.
        // The result comes back under request code 200.
        intent.putExtra("sticker_pack_id", stickerPack.getIdentifier());
        intent.putExtra("sticker_pack_authority", "ralnodor.zaltevio.stickersforwhatsapp.stickercontentprovider");
        intent.putExtra("sticker_pack_name", stickerPack.getName());
        try {
            startActivityForResult(intent, 200);
        } catch (Exception ignored) {
            // If no activity can take the intent, the error toast is shown instead of crashing.
            Toast.makeText(this, R.string.error_message, 1).show();
        }
    }

    public final void initUI() {

        Integer parentIndex = null;
        Bundle extras = getIntent().getExtras();
        // With no extras, packListJson stays null and parentIndex stays null.
        String packListJson = extras != null ? extras.getString("mPackListJson") : null;

        Log.d("TAG", "initUICalled: " + packListJson);

        Bundle extras2 = getIntent().getExtras();
        if (extras2 != null) {
            // Bundle.getInt returns 0 when "mParentIndex" is absent but extras exist.
            parentIndex = extras2.getInt("mParentIndex");
        }
        // The category is parsed from the JSON extra. Its name becomes the toolbar title below.
        CategoryPack categoryPack = (CategoryPack) new j_2().b(packListJson, CategoryPack.class);

        f.a_2 supportActionBar = R();
        if (supportActionBar != null) {
            supportActionBar.t(categoryPack.getCat_name());
        }
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setElevation(0.0F);
        }
        f.a_2 supportActionBar2 = R();
        if (supportActionBar2 != null) {
            supportActionBar2.r(true);
        }
        f.a_2 supportActionBar3 = R();
        if (supportActionBar3 != null) {
            supportActionBar3.n(true);
        }

        PackListActivity packListActivity = this;
        this.layoutManager = new LinearLayoutManager(packListActivity);
        AdContainer adContainer = this.binding;
        RecyclerView rc;
        if (!(adContainer == null || (rc = adContainer.packList) == null)) {
            rc.setLayoutManager(this.layoutManager);
        }

        AdContainer adContainer2 = this.binding;
        RecyclerView rc2;
        if (!(adContainer2 == null || (rc2 = adContainer2.packList) == null)) {
            rc2.setAdapter(this.adapter);
        }
        AdContainer adContainer3 = this.binding;
        RecyclerView rc3;
        if (!(adContainer3 == null || (rc3 = adContainer3.packList) == null)) {
            rc3.setItemAnimator(new DefaultItemAnimator());
        }

        AdContainer adContainer4 = this.binding;
        RecyclerView rc4;
        if (!(adContainer4 == null || (rc4 = adContainer4.packList) == null)) {
            rc4.j(new ListScrollListener(this, 15));
        }

        AdContainer adContainer5 = this.binding;
        if (adContainer5 != null) {
            View view = adContainer5.packList;
            if (view != null) {
                ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                if (viewTreeObserver != null) {
                    viewTreeObserver.addOnGlobalLayoutListener(new PackListLayoutListener(this));
                }
            }
        }


        // The whole list build is inside one try block. Any exception, such as a null pack list or
        // a null entry, leaves the adapter without items and the no-data views visible.
        try {

            ArrayList<OfflineStickerItem> arrayList1 = new ArrayList<>();
            List<StickerPackInCategory> packs = categoryPack.getStickers_packs_list();
            ii.a_2 indices = packs != null ? w_2.z(packs) : null;
            i_2.y(indices);
            // t and u are the first and last valid indices, both inclusive. For a list of 3 packs
            // that is 0..2. An empty list gives t > u, so the loop is skipped.
            int index = indices.t;
            int lastIndex = indices.u;
            if (index <= lastIndex) {
                while (true) {
                    i_2.y(parentIndex);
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
                    i_2.y(packName);
                    List<StickerPackInCategory> packs2 = categoryPack.getStickers_packs_list();
                    StickerPackInCategory stickerPack = packs2 != null ? packs2.get(index) : null;
                    i_2.y(stickerPack);
                    // Each item records the parent index, its position in the original category
                    // list, the category name and the pack. The position is captured before
                    // sorting, so it keeps the source order.
                    arrayList1.add(new OfflineStickerItem(parentIndex, position, cat_name, stickerPack));
                    // The loop exits on the last index before incrementing. This keeps the bound
                    // inclusive and never steps past it.
                    if (index == lastIndex) {
                        break;
                    }
                    index++;
                }
            }
            // The no-data image and text are hidden only when at least one item was built. With an
            // empty list they keep their layout visibility.
            if (arrayList1.size() > 0) {
                AdContainer adContainer6 = this.binding;
                ImageView imageView2;
                if (!(adContainer6 == null || (imageView2 = adContainer6.imgNoData) == null)) {
                    imageView2.setVisibility(8);
                }
                AdContainer adContainer7 = this.binding;
                View txtNoData;
                if (!(adContainer7 == null || (txtNoData = adContainer7.txtNoData) == null)) {
                    txtNoData.setVisibility(8);
                }
            }

            // The sort happens before submitting, so the adapter and stickerItems both see the
            // sorted order.
            Collections.sort(arrayList1, j8.n_2.v);
            arrayList1.size();

            // Items are submitted first, then itemsLoaded is set. stickerItems keeps its own copy
            // of the same list for later use.
            this.adapter.submitItems(packListActivity, arrayList1, this, false);
            StickerListAdapter stickerListAdapter = this.adapter;
            stickerListAdapter.itemsLoaded = true;
            this.stickerItems.addAll(arrayList1);
        } catch (Exception ignored) {

        }
    }

    public final void onItemClick(Boolean addDirectly, Object data, String packJson, Boolean extraFlag, String categoryName, int position) {
        try {
            OfflineStickerItem item = (OfflineStickerItem) data;
            StickerPackInCategory stickerPack = item.stickerPack;
            StickerPack stickerPackByName = StickerBook.getStickerPackByName(stickerPack != null ? stickerPack.getSticker_pack_name() : null);
            String animatedKey = "animated_sticker";
            // The click proceeds only when the pack is already in StickerBook or m4.a_2.k(this) is
            // true. Otherwise it shows the no-internet toast.
            if (stickerPackByName != null || m4.a_2.k(this)) {
                i_2.y(addDirectly);
                if (addDirectly.booleanValue()) {
                    // Direct add sends the enable intent only for a pack StickerBook already
                    // holds. Without it, the click falls back to opening the detail screen.
                    if (stickerPackByName != null) {
                        enableStickerPack(stickerPackByName);
                        return;
                    }
                    // The detail screen gets the pack JSON, the source flag 2 and the category
                    // name. The animated flag is always false from this screen.
                    Intent intent = new Intent(this, PackDetailActivity.class);
                    intent.putExtra(animatedKey, (Serializable) Boolean.FALSE);
                    startActivity(intent.putExtra("mJson", packJson).putExtra("isFromFragment", 2).putExtra("CategoryName", categoryName));
                    return;
                }
                Intent intent2 = new Intent(this, PackDetailActivity.class);
                intent2.putExtra(animatedKey, (Serializable) Boolean.FALSE);
                startActivity(intent2.putExtra("mJson", packJson).putExtra("isFromFragment", 2).putExtra("CategoryName", categoryName));
                return;
            }
            Context context = this;
            Toast.makeText(context, getString(R.string.no_internet), 0).show();
        } catch (Exception ignored) {
        }
    }

    @Override
    public final AdsRatio getAdConfig() {
        // Returns AdsRatio(5, null) when list native ads are enabled in settings, and AdsRatio(0,
        // 0) otherwise.
        return ((StickersViewModel) this.viewModelLazy.a()).settingsRepository.getAdSettings().getListNativeAd().getToShow() ? new AdsRatio(5, (Integer) null) : new AdsRatio(0, 0);
    }

    @Override
    public final void onDataChanged(Object data) {
    }

    @Override
    public final View onCreateItemView(ViewGroup viewGroup) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_stickerlist_item, viewGroup, false);
        return inflate;
    }

    @Override
    public final void onInflateDataItem(Object data, View view, int position) {
        try {
            OfflineStickerItem item = (OfflineStickerItem) data;
            l_2 pos = new l_2();
            pos.t = position;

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
            u_2 scope = ob.e_2.c(d0_2.b);
            InflateItemCoroutine inflateItem = new InflateItemCoroutine(data, itemBtnAdded, itemBtnDownload, null);
            m4.a_2.m(scope, null, inflateItem, 3);

            StickerPackInCategory animatedPack = item.stickerPack;
            Boolean animated = animatedPack != null ? animatedPack.getAnimated_sticker() : null;
            i_2.y(animated);
            // Unboxing requires a non-null animated flag. A null flag ends in the catch below and
            // skips the rest of the bind.
            if (animated) {
                if (imgAnimatedSticon != null) {
                    imgAnimatedSticon.setVisibility(View.VISIBLE);
                }
            } else {
                if (imgAnimatedSticon != null) {
                    imgAnimatedSticon.setVisibility(8);
                }
            }

            // Row clicks and download clicks share the pos holder, set above to this bind's
            // position.
            itemView.setOnClickListener(new PackItemClickListener(data, this, pos));
            if (itemBtnDownload != null) {
                itemBtnDownload.setOnClickListener(new PackDownloadClickListener(data, this, pos));
            }

            if (txtNameOfCat != null) {
                StickerPackInCategory namePack = item.stickerPack;
                txtNameOfCat.setText(namePack != null ? namePack.getSticker_pack_name() : null);
            }

            if (txtPublisherName != null) {
                StickerPackInCategory publisherPack = item.stickerPack;
                txtPublisherName.setText(publisherPack != null ? publisherPack.getPublisher() : null);
            }

            StickerPackInCategory sizePack = item.stickerPack;
            String packSize = sizePack != null ? sizePack.getSticker_pack_size() : null;

            if (txtSizeOfPack != null) {
                // String.valueOf prints "null" when the pack or its size is null.
                txtSizeOfPack.setText(String.valueOf(packSize));
            }

            // The same transformation is used for static images and, wrapped, for animated GIF
            // frames, so both kinds of preview look the same.
            m_2 gifTransformation = new m_2(transformation);
            m_2$a diskCacheStrategy = l3.m_2.a;
            StickerPackInCategory stickerPack = item.stickerPack;
            List<String> stickers = stickerPack != null ? stickerPack.getStickers() : null;

            // The four previews read stickers 0 to 3. A pack with fewer than four stickers throws
            // at the first missing index. That exception is logged below, and the remaining icons
            // are left unloaded.
            com.bumptech.glide.RequestBuilder request1 = Glide.d(this).c(this).p(stickers != null ? stickers.get(0) : null).c().j(R.drawable.ic_sticker_placeholder).f(diskCacheStrategy).p(transformation, false).q(i3.j_2.class, gifTransformation, false);
            i_2.y(demoIcon1);
            request1.A(demoIcon1);

            com.bumptech.glide.RequestBuilder request2 = Glide.d(this).c(this).p(stickers != null ? stickers.get(1) : null).c().j(R.drawable.ic_sticker_placeholder).f(diskCacheStrategy).p(transformation, false).q(i3.j_2.class, gifTransformation, false);
            i_2.y(demoIcon2);
            request2.A(demoIcon2);

            com.bumptech.glide.RequestBuilder request3 = Glide.d(this).c(this).p(stickers != null ? stickers.get(2) : null).c().j(R.drawable.ic_sticker_placeholder).f(diskCacheStrategy).p(transformation, false).q(i3.j_2.class, gifTransformation, false);
            i_2.y(demoIcon3);
            request3.A(demoIcon3);

            com.bumptech.glide.RequestBuilder request4 = Glide.d(this).c(this).p(stickers != null ? stickers.get(3) : null).c().j(R.drawable.ic_sticker_placeholder).f(diskCacheStrategy).p(transformation, false).q(i3.j_2.class, gifTransformation, false);
            i_2.y(demoIcon4);
            request4.A(demoIcon4);

        } catch (Exception e) {
            // Any bind failure is only logged. The row keeps whatever views were already set
            // before the failure.
            ErrorLogger.log(e, android.support.v4.media.b_2.c("onInflateDataItemException: "), "TAG");
        }
    }

    @Override
    public final int getSpanCount() {
        return 10;
    }

    @Override
    public final void onBackPressed() {
        // Back always finishes this activity directly.
        finish();
    }


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        AppInitializer.init(this);

        View inflate = getLayoutInflater().inflate(R.layout.activity_pack_list, null, false);


        // Looks up each required child view of the inflated layout.
        int i = R.id.ImgNoData;
        ImageView imageView = (ImageView) i_2.H(inflate, R.id.ImgNoData);
        if (imageView != null) {
            i = R.id.mBanner;
            FrameLayout mBanner = (FrameLayout) i_2.H(inflate, R.id.mBanner);
            if (mBanner != null) {
                i = R.id.mPackList;
                RecyclerView myRecyclerView = (RecyclerView) i_2.H(inflate, R.id.mPackList);
                if (myRecyclerView != null) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                    i = R.id.mViewSerach;
                    ConstraintLayout mViewSerach = (ConstraintLayout) i_2.H(inflate, R.id.mViewSerach);
                    if (mViewSerach != null) {
                        i = R.id.textView4;
                        TextView textView = (TextView) i_2.H(inflate, R.id.textView4);
                        if (textView != null) {
                            i = R.id.txtNoData;
                            TextView txtNodata = (TextView) i_2.H(inflate, R.id.txtNoData);
                            if (txtNodata != null) {
                                // The binding is built only after every required child has been
                                // found. Later code still null-checks binding because initUI can
                                // run without it.
                                this.binding = new AdContainer((ConstraintLayout) constraintLayout, imageView, mBanner, myRecyclerView, constraintLayout, txtNodata);
                                setContentView(constraintLayout);


                                // The native ad is requested only when m4.a_2.k(this) is true and
                                // the category-pack-list ad setting says to show it. Any exception
                                // in the setup is swallowed, so ad failure never blocks the
                                // screen.
                                if (m4.a_2.k(this)) {
                                    if (((StickersViewModel) this.viewModelLazy.a()).settingsRepository.getAdSettings().getCategory_PackList_NativeAd().getToShow()) {
                                        try {
                                            Context context = this;
                                            String string = getString(R.string.Admob_Home_NativeAd_Id);

                                            p8.d_2.a_2 adLoaderBuilder = new p8.d_2.a_2(context, string);
                                            try {

                                                // The two native ad option calls are each wrapped in
                                                // their own RemoteException handler. A failure is
                                                // only logged, and building and loading the ad still
                                                // continue.
                                                adLoaderBuilder.b.I1(new yq(4, false, -1, false, 2, null, false, 2));
                                            } catch (RemoteException e) {
                                                v_2.x("Failed to specify native ad options", e);
                                            }
                                            adLoaderBuilder.b(new AppCallbacks(this));
                                            p8.r.a_2 videoOptionsBuilder = new p8.r.a_2();

                                            p8.r videoOptions = new p8.r(videoOptionsBuilder);

                                            try {

                                                adLoaderBuilder.b.I1(new yq(4, false, -1, false, 1, new ho(videoOptions), false, 0));
                                            } catch (RemoteException e3) {
                                                v_2.x("Failed to specify native ad options", e3);
                                            }
                                            adLoaderBuilder.c(new PackListAdListener());
                                            p8.d_2 adLoader = adLoaderBuilder.a();
                                            kn requestBuilder = new kn();
                                            requestBuilder.d.add("YOUR_TEST_DEVICE_ID");
                                            ln request = new ln(requestBuilder);

                                            try {
                                                // The load is sent last, after the ad listener and
                                                // all options are registered on the builder.
                                                adLoader.c.T(adLoader.a.b(adLoader.b, request));
                                            } catch (RemoteException e2) {
                                                v_2.u("Failed to load ad.", e2);
                                            }

                                        } catch (Exception ignored) {

                                        }
                                    }
                                }

                                try {
                                    // initUI runs after setContentView and after binding is
                                    // assigned, so its views exist. Any exception is dropped and
                                    // leaves an empty list.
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
        // Reached only when a lookup above returned null. Each lookup first sets i to its own id,
        // so the message names the first view that was missing, not the last one tried.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_2, menu);
        // Once the user has been sent to rate the app, the Rate Us item stays hidden on every
        // later menu build.
        if (AppPreferences.getInstance(this).getBoolean("isAlreadyRated")) {
            MenuItem findItem = menu.findItem(R.id.BtnRateUs);
            findItem.setVisible(false);
        }
        return true;
    }


    @Override
    public final void onResume() {
        // The menu is rebuilt on resume so a rating made elsewhere hides the item. The adapter
        // refresh lets rows re-run their added check after returning from WhatsApp or the detail
        // screen.
        invalidateOptionsMenu();
        StickerListAdapter stickerListAdapter = this.adapter;
        stickerListAdapter.e();
        super.onResume();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId != android.R.id.home) {
            if (itemId == R.id.BtnRateUs) {
                try {
                    // The rated flag is stored before the store page opens. If the launch fails it
                    // still stays set, and the invalidate below hides the item.
                    AppPreferences.getInstance(this).putBoolean("isAlreadyRated", true);
                    Uri parse = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(new Intent("android.intent.action.VIEW", parse));
                } catch (Exception ignored) {
                }
                invalidateOptionsMenu();
            }
        } else {
            // Home/up closes this screen, the same as back. Other items fall through to the
            // superclass.
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /** Creates the view model factory for the activity from its dependency scope. */
    public static final class ViewModelFactoryProducer extends ei.g_2 implements di.a_2 {
        public final ViewModelStoreOwner owner;
        public final yj.a_2 scope;

        public ViewModelFactoryProducer(ViewModelStoreOwner owner, yj.a_2 scope) {
            super(0);
            this.owner = owner;
            this.scope = scope;
        }

        @Override
        public final Object c() {
            ViewModelStoreOwner storeOwner = owner;
            yj.a_2 dependencyScope = scope;
            // The factory is built for StickersViewModel from the store owner and the dependency
            // scope given at construction.
            return z5.a_2.p(storeOwner, n_2.a(StickersViewModel.class), null, null, dependencyScope);
        }
    }

    /** Supplies the activity's view model store. */
    public static final class ViewModelStoreProducer extends ei.g_2 implements di.a_2 {
        public final ComponentActivity activity;

        public ViewModelStoreProducer(ComponentActivity activity) {
            super(0);
            this.activity = activity;
        }

        @Override
        public final Object c() {
            // Returns the activity's own store, so the view model lives as long as this activity's
            // store does.
            ViewModelStore store = activity.A();
            return store;
        }
    }

    @yh.e_2(c = "com.zaltevio.stickersforwhatsapp.views.activities.PackListActivity$onInflateDataItem$1", f = "PackListActivity.kt", l = {}, m = "invokeSuspend")
    public final class InflateItemCoroutine extends yh.g_2 implements p {
        public final Object data;
        public final ConstraintLayout addedLayout;
        public final AppCompatButton downloadButton;

        public InflateItemCoroutine(Object data, ConstraintLayout addedLayout, AppCompatButton downloadButton, d_2 completion) {
            super(completion);
            this.data = data;
            this.addedLayout = addedLayout;
            this.downloadButton = downloadButton;
        }


        @Override
        public final Object g(Object scope, Object completion) {
            // Each call builds a new coroutine instance and runs its body straight away with the
            // unit value.
            InflateItemCoroutine coroutine = new InflateItemCoroutine(this.data, this.addedLayout, this.downloadButton, (d_2) completion);
            uh.i_2 unit = uh.i_2.a;
            coroutine.i(unit);
            return unit;
        }

        @Override
        public final d_2<uh.i_2> b(Object value, d_2<?> completion) {
            return (d_2<uh.i_2>) (d_2) new InflateItemCoroutine(this.data, this.addedLayout, this.downloadButton, (d_2) completion);
        }

        @Override
        public final Object i(Object result) {
            j4.d_2.p(result);
            try {
                String categoryName = ((OfflineStickerItem) this.data).categoryName;
                OfflineStickerItem item = (OfflineStickerItem) this.data;
                StickerPackInCategory stickerPack;
                String packName;
                if (item != null && (stickerPack = item.stickerPack) != null) {
                    packName = stickerPack.getSticker_pack_name();
                } else {
                    packName = null;
                }
                // The added-pack key is the category name, a dash, then the pack name. For example
                // "Love" and "Hearts" give "Love-Hearts", and a null pack name gives "Love-null".
                boolean added = AddedPacksChecker.isAdded(PackListActivity.this, categoryName + '-' + packName);

                si.c_2 defaultDispatcher = d0_2.a;
                // The button visibility is switched on the main thread.
                m4.a_2.m(ob.e_2.c(ri.n_2.a), null, new AdVisibilityUpdate(added, this.addedLayout, this.downloadButton, null), 3);
            } catch (Exception ignored) {
            }
            return uh.i_2.a;
        }
    }

    @yh.e_2(c = "com.zaltevio.stickersforwhatsapp.views.activities.PackListActivity$onInflateDataItem$1$1", f = "PackListActivity.kt", l = {}, m = "invokeSuspend")
    public static final class AdVisibilityUpdate extends yh.g_2 implements p {
        public final boolean added;
        public final ConstraintLayout addedLayout;
        public final AppCompatButton downloadButton;

        public AdVisibilityUpdate(boolean added, ConstraintLayout addedLayout, AppCompatButton downloadButton, d_2<? super AdVisibilityUpdate> completion) {
            super(completion);
            this.added = added;
            this.addedLayout = addedLayout;
            this.downloadButton = downloadButton;
        }

        @Override
        public final d_2<uh.i_2> b(Object value, d_2<?> completion) {
            return (d_2<uh.i_2>) (d_2) new AdVisibilityUpdate(this.added, this.addedLayout, this.downloadButton, (d_2) completion);
        }

        @Override
        public final Object g(Object scope, Object completion) {
            AdVisibilityUpdate update = new AdVisibilityUpdate(this.added, this.addedLayout, this.downloadButton, (d_2) completion);
            uh.i_2 unit = uh.i_2.a;
            update.i(unit);
            return unit;
        }

        @Override
        public final Object i(Object result) {
            j4.d_2.p(result);
            boolean z = this.added;
            // Exactly one of the two views is visible. "Added" shows when the pack was found, and
            // the download button shows otherwise. Null views are skipped.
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
            return uh.i_2.a;
        }
    }
}
