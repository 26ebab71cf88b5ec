/*
 * Shows the sticker packs shipped in the app's assets as a searchable list and lets the user add
 * one. onViewCreated reads a map keyed by pack name from the StickerViewModel repository, turns
 * each entry into an OfflineStickerItem and hands the sorted list to StickerListAdapter together
 * with this fragment, whose ItemClickListener methods make and bind each row. Binding fills the
 * texts, loads four preview images from asset URIs, and checks on a background coroutine whether
 * the pack is already added. A click either sends an enable-pack intent with request code 200 or
 * opens PackDetailActivity, and savedPosition carries the clicked row to onActivityResult and
 * onResume so that row gets redrawn.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.feed.adapter.AdsRatio;
import app.ui.adapters.StickerListAdapter;

import com.zaltevio.stickersforwhatsapp.models.CategoryPack;
import com.zaltevio.stickersforwhatsapp.models.StickerPackInCategory;
import com.zaltevio.stickersforwhatsapp.views.activities.PackDetailActivity;
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerBook;
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerPack;

import databinding.FragmentOfflineStickerBinding;
import decorations.SpacingItemDecoration;
import callbacks.ItemClickListener;
import app.logging.Logger;
import ralnodor.zaltevio.stickersforwhatsapp.whatsappUsages.WhitelistCheck;
import app.stickers.OfflineStickerItem;
import app.stickers.StickerViewModel;
import app.stickers.RepositoryViewModel;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.ranges.IntRange;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.androidx.viewmodel.ViewModelParameter;
import org.koin.androidx.viewmodel.factory.DefaultViewModelFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import ralnodor.zaltevio.stickersforwhatsapp.R;

/**
 * Serves both as the screen for the offline list and as the ItemClickListener given to the
 * adapter, so adapter callbacks run against this fragment's fields and view model.
 */
public final class OfflineStickerFragment extends Fragment implements ItemClickListener {
    public static final int DEFAULT_STATE = 0;

    /**
     * Filled only by onCreateView and null before that; onViewCreated checks it before each use
     * rather than assuming the view exists.
     */
    public FragmentOfflineStickerBinding binding;

    /**
     * Resolved on the first getValue() call; because its store provider returns the host
     * activity's ViewModelStore, the StickerViewModel is kept by the activity rather than by this
     * fragment.
     */
    public final ViewModelLazy viewModel;

    /**
     * Built once in the constructor, so the same adapter instance is reattached if the view is
     * created again.
     */
    public final StickerListAdapter adapter;
    public String categoryName;
    /**
     * Adapter position of the last clicked row, or -1 when no redraw is pending. As an int field
     * it starts at 0, so the first onResume also redraws row 0.
     */
    public int savedPosition;
    public boolean isFirstLoad;
    /**
     * One CenterInside instance reused by all four preview loads in each row, for still images
     * and, through WebpDrawableTransformation, for animated WebP.
     */
    public final CenterInside signatureKey;

    /**
     * Only prepares the lazy view model here: ParentOwnerProvider points at the host activity and
     * ViewModelFactoryProvider carries the fragment's Koin scope, and neither is invoked until
     * getViewModel runs.
     */
    public OfflineStickerFragment() {
        final ParentOwnerProvider xpostorage = new ParentOwnerProvider(this);
        final org.koin.core.scope.Scope params = ComponentCallbackExtKt.getDefaultScope(this);
        final ViewModelFactoryProvider factorybox = new ViewModelFactoryProvider(xpostorage, params);
        viewModel = (ViewModelLazy) androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(StickerViewModel.class),
                new ViewModelStoreProvider(xpostorage), factorybox);
        adapter = new StickerListAdapter(true);
        new Handler();
        new ArrayList<>();
        // Pack category passed to copyOfflineAssetsStickers at the end of onViewCreated.
        categoryName = "animatedstickers";


        isFirstLoad = true;
        signatureKey = new CenterInside();
    }
    /**
     * The first call creates or fetches the view model through the activity, so it needs the
     * fragment to be attached; requireActivity throws otherwise.
     */
    public final StickerViewModel getViewModel() {
        return (StickerViewModel) viewModel.getValue();
    }

    /**
     * Asks an external app to enable the pack: the JSON form is only logged, while the intent
     * carries the pack id, this app's content-provider authority and the pack name. If no activity
     * handles the action, the start throws and the catch shows the error_message toast instead.
     */
    public final void addStickerPack(StickerPack sp) {
        Gson gson = new Gson();
        String sStickersPacks = gson.toJson(sp);
        Logger.log("StickersPackString " + sStickersPacks);

        Intent input = new Intent();
        input.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        Log.w("IS IT A NEW IDENTIFIER?", sp.getIdentifier());
        input.putExtra("sticker_pack_id", sp.getIdentifier());
        input.putExtra("sticker_pack_authority", "ralnodor.zaltevio.stickersforwhatsapp.stickercontentprovider");
        input.putExtra("sticker_pack_name", sp.getName());
        try {
            // Request code 200 is the value onActivityResult matches to redraw the clicked row.
            startActivityForResult(input, 200);
        } catch (Exception e) {
            Toast.makeText(getContext(), R.string.error_message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Stores the position before anything else, so the row is redrawn on return even if later
     * steps throw. Only OfflineStickerItem data is handled; any other object is ignored. With
     * isRed true and a pack of that name already in StickerBook, the pack is enabled directly; in
     * every other case the detail screen opens. A null isRed throws at requireNonNull, and like
     * any other exception here it is only logged.
     */
    public final void onItemClicked(Boolean isRed, Object data, String gson, Boolean isAnimated, String catName, int position) {
        try {
            savedPosition = position;
            if (data instanceof OfflineStickerItem) {
                Objects.requireNonNull(isRed);
                if (isRed) {
                    String stickerPackId;
                    StickerPackInCategory packInCategory = ((OfflineStickerItem) data).pack;
                    if (packInCategory != null) {
                        stickerPackId = packInCategory.getSticker_pack_name();
                    } else {
                        stickerPackId = null;
                    }
                    // Looked up by pack name; a null result means StickerBook does not hold this
                    // pack yet, so the user is sent to the detail screen instead.
                    StickerPack idAddedCheck = StickerBook.getStickerPackByName(stickerPackId);
                    Logger.log("idAddedCheck " + idAddedCheck);
                    if (idAddedCheck != null) {
                        addStickerPack(idAddedCheck);
                    } else {
                        // The detail screen gets the pack JSON and category name as received, plus
                        // fixed flags: animated_sticker always false, isOfflinePack true and
                        // isFromFragment 1.
                        Intent intent = new Intent(getContext(), PackDetailActivity.class);
                        intent.putExtra("animated_sticker", false);
                        intent.putExtra("isOfflinePack", true);
                        intent.putExtra("isFromFragment", 1);
                        intent.putExtra("mJson", gson);
                        intent.putExtra("CategoryName", catName);

                        startActivity(intent);
                    }

                } else {
                    // Same extras as the fallback branch above, so both routes open the detail
                    // screen the same way.
                    Intent intent = new Intent(getContext(), PackDetailActivity.class);
                    intent.putExtra("animated_sticker", false);
                    intent.putExtra("isOfflinePack", true);
                    intent.putExtra("isFromFragment", 1);
                    intent.putExtra("mJson", gson);
                    intent.putExtra("CategoryName", catName);

                    startActivity(intent);
                }


            }
        } catch (Exception e) {
            Log.d("TAG", "onListItemClickExcept: " + e.getMessage());
        }
    }

    /**
     * Binds the layout by hand: each required child is looked up in turn and the binding is built
     * only if all are found. The root must be a ConstraintLayout, since it is cast to one.
     * textView4 is checked for presence but not kept in the binding.
     */
    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View inflate = getLayoutInflater().inflate(R.layout.fragment_offline_sticker, container, false);
        // i always holds the id being looked up, so on failure it names the first view that was
        // not found.
        int i = R.id.ImgNoData;
        ImageView ImgNoData = (ImageView) ViewBindings.findChildViewById(inflate, i);
        if (ImgNoData != null) {
            i = R.id.mOfflineStickersList;
            RecyclerView offlineStickersList = (RecyclerView) ViewBindings.findChildViewById(inflate, i);
            if (offlineStickersList != null) {
                ConstraintLayout obj = (ConstraintLayout) inflate;
                i = R.id.mViewSerach;
                ConstraintLayout viewSerach = (ConstraintLayout) ViewBindings.findChildViewById(inflate, i);
                if (viewSerach != null) {
                    i = R.id.textView4;
                    if (((TextView) ViewBindings.findChildViewById(inflate, i)) != null) {
                        i = R.id.txtNoData;
                        TextView TxtNoData = (TextView) ViewBindings.findChildViewById(inflate, i);
                        if (TxtNoData != null) {
                            // Views are passed in this order: root, no-data image, list, search
                            // result view, no-data text.
                            FragmentOfflineStickerBinding binding = new FragmentOfflineStickerBinding((ConstraintLayout) obj, ImgNoData, offlineStickersList, viewSerach, TxtNoData);
                            this.binding = binding;
                            return obj;
                        }
                    }
                }
            }
        }
        // For example, if mViewSerach is absent, i still equals R.id.mViewSerach and the exception
        // message carries that resource name.
        String missingId = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Redraws the row clicked before the user left, so its added or download state is checked
     * again on return from the detail screen or the enable request. Resetting to -1 afterwards
     * keeps later resumes without a click from redrawing anything.
     */
    @Override
    public final void onResume() {
        super.onResume();
        Log.d("TAG", "onResumeposition: " + savedPosition);
        if (savedPosition != -1) {
            adapter.notifyItemChanged(savedPosition);
        }
        savedPosition = -1;

    }

    /**
     * Sets up the list, subscribes to the search query, builds the items from the repository map
     * and gives them to the adapter, then starts the asset copy. Each binding access is
     * null-checked because binding only exists after onCreateView succeeded.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Context context = getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        FragmentOfflineStickerBinding binding = this.binding;
        RecyclerView recyclerView = null;
        if (binding != null) {
            recyclerView = binding.offlineStickersList;
        }
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
        }
        FragmentOfflineStickerBinding binding2 = this.binding;
        if (binding2 != null) {
            recyclerView = binding2.offlineStickersList;
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
        FragmentOfflineStickerBinding binding3 = this.binding;
        if (binding3 != null && (recyclerView = binding3.offlineStickersList) != null) {
            recyclerView.setItemAnimator(new DefaultItemAnimator());
        }
        FragmentOfflineStickerBinding binding4 = this.binding;
        if (binding4 != null) {
            RecyclerView rvMain = binding4.offlineStickersList;
            if (rvMain != null) {
                Context context2 = getContext();

                rvMain.addItemDecoration(new SpacingItemDecoration(context2, 15));
            }
        }

        // The search query of this tab, stored by the home screen on its view model: filters the
        // list, and shows the no-result view when a non-empty query matches nothing.
        RepositoryViewModel.homeOf(this).queryTab0.observe(getViewLifecycleOwner(), query -> {
            // Search mode is on for any query other than the empty string; a null query also
            // counts, since "".equals(null) is false.
            adapter.setSearchMode(!"".equals(query));
            adapter.filter(query);
            if (binding != null) {
                binding.viewSearch.setVisibility(adapter.visibleItems.isEmpty() && !"".equals(query) ? View.VISIBLE : View.GONE);
            }
        });

        StickerViewModel getViewModel = getViewModel();
        String categoryName = this.categoryName;
        getViewModel.repository.getOfflineAssetsSticker();
        ArrayList categporyList = new ArrayList();

        // Keys are used as pack names and as asset folder names; each value is read as a list. A
        // null map throws here, outside the try further down, so it ends onViewCreated with an
        // exception.
        Map mapList = getViewModel.repository.getOfflineStickers();
        Objects.requireNonNull(mapList);

        Set set = mapList.entrySet();
        Iterator itr = set.iterator();

        // Every entry becomes its own CategoryPack holding exactly one pack, and all categories
        // share the name OfflineStickersPacks.
        while (itr.hasNext()) {
            Map.Entry entry = (Map.Entry) itr.next();
            ArrayList parentList = new ArrayList();

            ArrayList photos = new ArrayList();
            // Only the first four elements are kept; a value with fewer than four throws
            // IndexOutOfBoundsException, which is not caught in this loop.
            photos.add(((ArrayList) entry.getValue()).get(0));
            photos.add(((ArrayList) entry.getValue()).get(1));
            photos.add(((ArrayList) entry.getValue()).get(2));
            photos.add(((ArrayList) entry.getValue()).get(3));
            // For a key "cats" this gives "OfflineStickersPacks/cats", the same folder the row
            // images are later loaded from.
            String catName = "OfflineStickersPacks" + "/" + (String) entry.getKey();

            String stickerPackname = (String) entry.getKey();
            // Besides name, path and photos, the pack gets the same literal values for every
            // entry, so those fields are identical across all offline packs.
            parentList.add(new StickerPackInCategory(true, false, false, "Sample Studio", "202", stickerPackname, catName, photos, "", 0l, false, "400 kb"));
            categporyList.add(new CategoryPack("OfflineStickersPacks", "", 0, false, parentList));

        }
        // With at least one pack, both the no-data image and the empty-search view are hidden;
        // with none, they keep whatever visibility the layout gave them.
        if (categporyList.size() > 0) {

            ImageView imageView = null;
            FragmentOfflineStickerBinding binding5 = this.binding;
            if (binding5 != null) {
                imageView = binding5.imgNoData;
            }
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }

            View view2 = null;
            FragmentOfflineStickerBinding binding6 = this.binding;
            if (binding6 != null) {
                view2 = binding6.viewSearch;
            }
            if (view2 != null) {
                view2.setVisibility(View.GONE);
            }

        }
        Log.d("TAG", "populateDataListSize: " + categporyList.size());
        // Flattens categories into one item per pack, keeping the category index and pack index.
        // Since each category holds one pack, three map entries give items (0,0), (1,0) and (2,0).
        // Any exception in this block is only logged, and the adapter keeps whatever items it had.
        try {
            if (categporyList.size() > 0) {
                ArrayList categoryItemlist = new ArrayList();
                if (!categporyList.isEmpty()) {
                    int sizef = categporyList.size();

                    for (int i = 0; i < sizef; i++) {

                        IntRange stickers_packs_list = null;
                        if (((CategoryPack) categporyList.get(i)).getStickers_packs_list() != null) {
                            stickers_packs_list = CollectionsKt.getIndices(((CategoryPack) categporyList.get(i)).getStickers_packs_list());
                        }
                        // getIndices gives 0..n-1; for an empty list first is 0 and last -1, so
                        // the loop below is skipped. A null pack list leaves the range null and
                        // throws here, which the catch logs.
                        int size = (stickers_packs_list).getFirst();
                        int size2 = stickers_packs_list.getLast();
                        if (size <= size2) {
                            while (true) {
                                Logger.log("ValuesFor i & J " + i + " " + size);

                                String catName = ((CategoryPack) categporyList.get(i)).getCat_name();
                                List<StickerPackInCategory> packs = ((CategoryPack) categporyList.get(i)).getStickers_packs_list();
                                if (packs != null) {
                                    StickerPackInCategory packInCategory = packs.get(size);
                                    if (packInCategory != null) {
                                        packInCategory.getSticker_pack_name();
                                    }
                                }

                                List<StickerPackInCategory> packs2 = ((CategoryPack) categporyList.get(i)).getStickers_packs_list();
                                categoryItemlist.add(new OfflineStickerItem(i, size, catName, packs2 != null ? packs2.get(size) : null));


                                // Steps through first..last inclusive and stops after handling the
                                // last index.
                                if (size != size2) {
                                    size++;
                                } else {
                                    break;
                                }
                            }
                        }


                    }
                    // After sorting, each item's stored indices still point into categporyList,
                    // not to its row position in the adapter.
                    Collections.sort(categoryItemlist, DownloadsComparator.INSTANCE);

                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        // The fragment itself is passed as the row callback object. If there is no
                        // activity, updateItems is skipped, but dataLoaded is still set and the
                        // adapter still notified.
                        adapter.updateItems(activity, categoryItemlist, this, false);
                    }
                    adapter.dataLoaded = true;
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e2) {
            Log.d("TAG", "onViewCreatedException: " + e2.getMessage());

            Logger.log("ListInflateException " + e2.getMessage());
        }
        // The asset copy for categoryName starts only after the list has been built from the
        // repository map.
        StickerViewModel firstViewModel = getViewModel();
        String categoryName2 = this.categoryName;
        firstViewModel.repository.copyOfflineAssetsStickers(categoryName2);


    }

    @Override
    public final int getPageSize() {
        return 10;
    }

    /**
     * The ratio depends on the repository's list-native-ad setting: AdsRatio(5, null) when it is
     * to be shown, AdsRatio(0, 0) otherwise.
     */
    @Override
    public final AdsRatio getAdConfig() {
        if (getViewModel().repository.getAdSettings().getListNativeAd().getToShow())
            return new AdsRatio(5, null);
        return new AdsRatio(0, 0);
    }

    @Override
    public final void onDataChanged(Object data) {
    }

    /**
     * Binds one row: starts the background added-check, sets the badge, click listeners and texts,
     * then loads four preview images. The cast to OfflineStickerItem comes before the try, so
     * another item type throws out of this method; inside the try every exception is swallowed and
     * the remaining steps of that bind are skipped.
     */
    @Override
    public final void onInflateDataItem(final Object item, View view, int position) {
        String stickerPackname;
        String stickerPackname2;
        String stickerPackname4;
        String stickerPackname5;
        String stickerPackname6;
        String stickerPackname7;

        String catName1, catName2, catName3, catName4;
        String icon1, icon2, icon3, icon4;
        Log.d("TAG", "onInflateDataItemPos: " + item);

        final OfflineStickerItem itemData = (OfflineStickerItem) item;
        try {
            final TextView tvStickerPackName = (TextView) view.findViewById(R.id.txtNameOfCat);
            final TextView tvSize = (TextView) view.findViewById(R.id.txtSizeOfPack);
            final TextView tvPublisher = (TextView) view.findViewById(R.id.txtPublisherName);
            ImageView imgStickerImage = (ImageView) view.findViewById(R.id.demoIcon1);
            ImageView imgStickerImage2 = (ImageView) view.findViewById(R.id.demoIcon2);
            ImageView imgStickerImage3 = (ImageView) view.findViewById(R.id.demoIcon3);
            ImageView imgStickerImage4 = (ImageView) view.findViewById(R.id.demoIcon4);
            ImageView tvBtnDelete = (ImageView) view.findViewById(R.id.itemBtnDelete);
            ImageView tvViewPro = (ImageView) view.findViewById(R.id.imageView9);
            final AppCompatButton tvBtnDownload2 = (AppCompatButton) view.findViewById(R.id.itemBtnDownload);
            final ConstraintLayout llDataView2 = (ConstraintLayout) view.findViewById(R.id.itemBtnAdded);

            // A new IO-dispatcher scope is made on every bind, so each row bind starts its own
            // added-check.
            CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());

            // Looks up whether the pack is already added, then switches between the "added" view and the download button.
            @DebugMetadata(c = "com.zaltevio.stickersforwhatsapp.views.fragments.OfflineStickerFragment$onInflateDataItem$1", f = "OfflineStickerFragment.kt", l = {}, m = "invokeSuspend")
            final class ItemInflateTask extends SuspendLambda implements Function2<Object, Object, Object> {

                ItemInflateTask(Continuation<? super ItemInflateTask> completion) {
                    super(2, (Continuation) completion);
                }

                // Makes a fresh task bound to the given completion and runs its body at once with
                // Unit.
                @Override
                public final Object invoke(Object coroutineScope, Object completion) {
                    ItemInflateTask task = new ItemInflateTask((Continuation) completion);
                    Unit unit = Unit.INSTANCE;
                    task.invokeSuspend(unit);
                    return unit;
                }

                // Runs on the IO dispatcher: asks WhitelistCheck whether the pack name is already
                // added, then launches VisibilityUpdateTask on the main dispatcher, where the
                // row's views may be changed. Without a context isAdded stays null and
                // VisibilityUpdateTask throws on it; a null pack name throws here and is
                // swallowed, leaving the row as it was.
                @Override
                public final Object invokeSuspend(Object obj) {
                    ResultKt.throwOnFailure(obj);
                    try {
                        Context context = OfflineStickerFragment.this.getContext();
                        Boolean isAdded;
                        if (context != null) {
                            StickerPackInCategory packInCategory = ((OfflineStickerItem) item).pack;

                            String sticker_pack_name = null;
                            if (packInCategory != null) {
                                sticker_pack_name = packInCategory.getSticker_pack_name();
                            }
                            Objects.requireNonNull(sticker_pack_name);
                            isAdded = WhitelistCheck.isWhitelisted(context, sticker_pack_name);
                        } else {
                            isAdded = null;
                        }
                        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VisibilityUpdateTask(isAdded, llDataView2, tvBtnDownload2, null));
                    } catch (Exception e) {
                    }
                    return Unit.INSTANCE;
                }

                // Each launch gets a new instance; the pack and views it uses are captured from
                // the enclosing bind call.
                @Override
                public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                    return (Continuation<Unit>) (Continuation) new ItemInflateTask((Continuation) completion);
                }
            }

            // Created without a completion; launch supplies one through create before running the
            // body.
            ItemInflateTask inflateTask = new ItemInflateTask(null);
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, inflateTask);


            Boolean animatedSticker = null;
            StickerPackInCategory packInCategory = ((OfflineStickerItem) item).pack;
            if (packInCategory != null) {
                animatedSticker = packInCategory.getAnimated_sticker();
            }
            // A null flag, as for an item without a pack, throws here and the catch skips the
            // listeners, texts and images below.
            Objects.requireNonNull(animatedSticker);
            if (animatedSticker) {
                if (tvViewPro != null) {
                    tvViewPro.setVisibility(View.VISIBLE);
                }
            } else {
                if (tvViewPro != null) {
                    tvViewPro.setVisibility(View.GONE);
                }
            }


            // Row click and download button get separate listeners, each with the item, this
            // fragment and the row position.
            view.setOnClickListener(new NegativeClickListener(item, this, position));


            if (tvBtnDownload2 != null) {
                tvBtnDownload2.setOnClickListener(new PositiveClickListener(item, this, position));
            }

            if (tvStickerPackName != null) {
                String catName = null;
                StickerPackInCategory namePack = ((OfflineStickerItem) item).pack;
                if (namePack != null) {
                    catName = namePack.getSticker_pack_name();
                }
                tvStickerPackName.setText(catName);
            }
            if (tvPublisher != null) {
                String catName = null;
                StickerPackInCategory publisherPack = ((OfflineStickerItem) item).pack;
                if (publisherPack != null) {
                    catName = publisherPack.getPublisher();
                }
                tvPublisher.setText(catName);
            }

            String catSize = null;
            StickerPackInCategory sizePack = ((OfflineStickerItem) item).pack;
            if (sizePack != null) {
                catSize = sizePack.getSticker_pack_size();
            }

            if (tvSize != null) {
                // String.valueOf turns a null size into the text "null".
                tvSize.setText(String.valueOf(catSize));
            }

            List<String> stickerList;

                        stickerPackname = null;
            stickerPackname2 = null;
            catName1 = "file:///android_asset/OfflineStickersPacks/";
            StringBuilder s1 = new StringBuilder().append(catName1);
            StickerPackInCategory pack1 = ((OfflineStickerItem) item).pack;
            if (pack1 != null) {
                stickerPackname = pack1.getSticker_pack_name();
            }
            StringBuilder s1_1 = s1.append(stickerPackname).append('/');
            StickerPackInCategory pack1Stickers = ((OfflineStickerItem) item).pack;
            if (pack1Stickers != null && (stickerList = pack1Stickers.getStickers()) != null) {
                stickerPackname2 = stickerList.get(0);
            }
            icon1 = s1_1.append(stickerPackname2).toString();

            stickerPackname4 = null;
            stickerPackname5 = null;
            catName2 = "file:///android_asset/OfflineStickersPacks/";
            StringBuilder s2 = new StringBuilder().append(catName2);
            StickerPackInCategory pack2 = ((OfflineStickerItem) item).pack;
            if (pack2 != null) {
                stickerPackname4 = pack2.getSticker_pack_name();
            }
            StringBuilder s2_1 = s2.append(stickerPackname4).append('/');
            StickerPackInCategory pack2Stickers = ((OfflineStickerItem) item).pack;
            if (pack2Stickers != null && (stickerList = pack2Stickers.getStickers()) != null) {
                stickerPackname5 = stickerList.get(1);
            }
            icon2 = s2_1.append(stickerPackname5).toString();

            stickerPackname6 = null;
            stickerPackname7 = null;
            catName3 = "file:///android_asset/OfflineStickersPacks/";
            StringBuilder s3 = new StringBuilder().append(catName3);
            StickerPackInCategory pack3 = ((OfflineStickerItem) item).pack;
            if (pack3 != null) {
                stickerPackname6 = pack3.getSticker_pack_name();
            }
            StringBuilder s3_1 = s3.append(stickerPackname6).append('/');
            StickerPackInCategory pack3Stickers = ((OfflineStickerItem) item).pack;
            if (pack3Stickers != null && (stickerList = pack3Stickers.getStickers()) != null) {
                stickerPackname7 = stickerList.get(2);
            }
            icon3 = s3_1.append(stickerPackname7).toString();

            Object stickerPackname9 = null;
            Object stickerPackname8 = null;
            catName4 = "file:///android_asset/OfflineStickersPacks/";
            StringBuilder s4 = new StringBuilder().append(catName4);
            StickerPackInCategory pack4 = ((OfflineStickerItem) item).pack;
            if (pack4 != null) {
                stickerPackname8 = pack4.getSticker_pack_name();
            }
            StringBuilder s4_1 = s4.append(stickerPackname8).append('/');
            StickerPackInCategory pack4Stickers = ((OfflineStickerItem) item).pack;
            if (pack4Stickers != null && (stickerList = pack4Stickers.getStickers()) != null) {
                stickerPackname9 = stickerList.get(3);
            }
            icon4 = s4_1.append(stickerPackname9).toString();
            Log.d("TAG", "onInflateDataItemiCOnsPath: " + icon1);
            Log.d("TAG", "onInflateDataItemiCOnsPath: " + icon2);
            Log.d("TAG", "onInflateDataItemiCOnsPath: " + icon3);
            Log.d("TAG", "onInflateDataItemiCOnsPath: " + icon4);

            // Glide is given the application context, so these loads follow the application's
            // lifecycle rather than this fragment's; with no activity, requireNonNull throws and
            // the catch leaves the images unloaded.
            Context activityContext = getActivity();
            Context applicationContext = null;
            if (activityContext != null) {
                applicationContext = activityContext.getApplicationContext();
            }
            Objects.requireNonNull(applicationContext);
            // Sizes to a 300 by 300 target and applies the shared CenterInside to still images
            // and, wrapped in WebpDrawableTransformation, to animated WebP frames; the placeholder
            // shows until the asset loads.
            Glide.with(applicationContext).load(icon1).centerInside()
                    .placeholder(R.drawable.ic_sticker_placeholder).optionalTransform(this.signatureKey).optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(this.signatureKey))
                    .apply(new RequestOptions().override(300, 300)).into(imgStickerImage);

            Context activityContext2 = getActivity();
            Context applicationContext2 = null;
            if (activityContext2 != null) {
                applicationContext2 = activityContext2.getApplicationContext();
            }
            Objects.requireNonNull(applicationContext2);
            Glide.with(applicationContext2).load(icon2).centerInside()
                    .placeholder(R.drawable.ic_sticker_placeholder)
                    .apply(new RequestOptions().override(300, 300)).optionalTransform(this.signatureKey).optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(this.signatureKey)).into(imgStickerImage2);

            Context activityContext3 = getActivity();
            Context applicationContext3 = null;
            if (activityContext3 != null) {
                applicationContext3 = activityContext3.getApplicationContext();
            }
            Objects.requireNonNull(applicationContext3);
            Glide.with(applicationContext3).load(icon3).centerInside()
                    .placeholder(R.drawable.ic_sticker_placeholder)
                    .apply(new RequestOptions().override(300, 300)).optionalTransform(this.signatureKey).optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(this.signatureKey)).into(imgStickerImage3);

            Context activityContext4 = getActivity();
            Context applicationContext4 = null;
            if (activityContext4 != null) {
                applicationContext4 = activityContext4.getApplicationContext();
            }
            Objects.requireNonNull(applicationContext4);
            Glide.with(applicationContext4).load(icon4).centerInside()
                    .placeholder(R.drawable.ic_sticker_placeholder)
                    .apply(new RequestOptions().override(300, 300)).optionalTransform(this.signatureKey).optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(this.signatureKey)).into(imgStickerImage4);


        } catch (Exception e2) {
        }
    }

    /**
     * Inflates one row without attaching it; the parent's context supplies the theme.
     */
    @Override
    public final View createItemView(ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_stickerlist_item, parent, false);
        return inflate;
    }

    /**
     * Only request 200 with RESULT_OK redraws the row at savedPosition, so its added state is
     * checked again. This runs before onResume on return, while savedPosition still holds the
     * clicked row; onResume then redraws it again and resets it.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    Log.d("TAG", "onResumepositionnnnnn: " + savedPosition);
                    adapter.notifyItemChanged(savedPosition);
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
