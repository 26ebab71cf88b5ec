/*
 * Backs a sticker pack feed. updateItems wraps the raw packs as DataItem entries, inserts ad slots
 * at regular steps and, on large screens, spacer entries, and also keeps a plain wrapped copy for
 * search. While search is off the RecyclerView reads displayItems, which holds the slots, and each
 * entry supplies its own view type. While search is on it reads visibleItems, which filter
 * replaces with matching packs. Each entry binds itself. The callbacks given to updateItems supply
 * paging and ad settings and build the plain pack views, so updateItems must run before rows of
 * type 0 can be created.
 */
package app.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import app.feed.adapter.DataItem;
import app.feed.adapter.FeedItem;
import app.feed.adapter.NativeAdItem;
import app.feed.adapter.PlaceholderItem;
import app.feed.adapter.SpacerItem;
import app.stickers.OfflineStickerItem;

import callbacks.ItemClickListener;

import com.zaltevio.stickersforwhatsapp.models.StickerPackInCategory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import ralnodor.zaltevio.stickersforwhatsapp.R;

public final class StickerListAdapter extends RecyclerView.Adapter<StickerListAdapter.FeedViewHolder> {
    /**
     * The list last passed to updateItems, held as that same object, so clearing it in
     * setSearchMode or updateItems changes the caller's list.
     */
    public ArrayList<OfflineStickerItem> stickerPacks;
    /**
     * Copy of every pack from the last updateItems; filter searches it and setSearchMode restores
     * from it.
     */
    public ArrayList<OfflineStickerItem> allStickerPacks;
    /**
     * Chooses the list that getItemCount, getItemViewType and onBindViewHolder read: visibleItems
     * when true, displayItems otherwise.
     */
    public boolean searchActive;
    /**
     * Step between spacer entries on large screens.
     */
    public int spanInterval = 10;
    public final boolean gridMode;

    /**
     * The feed with ad slots but without spacers; displayItems is rebuilt from it.
     */
    public final ArrayList<FeedItem> contentItems = new ArrayList();
    /**
     * Packs with no slots or spacers: every pack after updateItems, or the matches after filter.
     * Shown while searching.
     */
    public final ArrayList<FeedItem> visibleItems = new ArrayList();
    /**
     * What the feed shows while not searching: contentItems plus, on large screens, spacer
     * entries.
     */
    public final ArrayList<FeedItem> displayItems = new ArrayList();
    /**
     * True while a run of PlaceholderItem slots is being placed and false during a run of
     * NativeAdItem slots. It is reloaded from the ad config on each updateItems.
     */
    public boolean showAds;
    /**
     * Slots placed in the current run. updateItems does not reset it, so a run started in one call
     * continues in the next.
     */
    public int adCounter;
    /**
     * While set, the first ad slot goes after three packs instead of after a full page.
     */
    public boolean firstAdPending;
    /**
     * Length of a PlaceholderItem run before switching kinds; zero skips that kind.
     */
    public int nativeRatio;
    /**
     * Length of a NativeAdItem run before switching back.
     */
    public int bannerRatio;
    public int pageSize;
    /**
     * Entries after the last ad slot, measured at the end of updateItems, which resets it to zero
     * before using it.
     */
    public int adOffset;
    public ItemClickListener adapterDataCallbacks;
    /** Set by the screens once their first list is in. */
    public boolean dataLoaded;


    /**
     * Replaces the whole feed with dataItemList, whose elements must be OfflineStickerItem objects
     * because it is kept as the pack list. Ad slots are inserted, each pack is reported through
     * onDataChanged, and spacers are added on large screens before one full refresh.
     */
    public final void updateItems(
            Activity activity,
            List<?> dataItemList,
            ItemClickListener callbacks,
            boolean isSearch
    ) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(callbacks, "adapterDataCallbacks");
        adapterDataCallbacks = callbacks;
        pageSize  = adapterDataCallbacks.getPageSize();
        showAds = callbacks.getAdConfig().isAdmobOnTop;

        adOffset = 0;
        nativeRatio = adapterDataCallbacks.getAdConfig().admob;
        bannerRatio = adapterDataCallbacks.getAdConfig().fb;
        stickerPacks.clear();
        stickerPacks = (ArrayList<OfflineStickerItem>) dataItemList;
        allStickerPacks.clear();
        allStickerPacks.addAll(stickerPacks);
        // Two separate wrappings: visibleList stays free of slots, while displayList gets the
        // slots inserted into it.
        ArrayList<FeedItem> visibleList = wrapItems(dataItemList);
        ArrayList<FeedItem> displayList = wrapItems(dataItemList);

        for (FeedItem item : contentItems) {
            if (item instanceof PlaceholderItem || item instanceof NativeAdItem) {
            } else {
            }
        }

        int insertCount = 0;
        int lastAdPos = 0;

        // adOffset was just set to zero, so the start is 3 while firstAdPending is set and
        // pageSize otherwise. For example, pageSize 10 with 25 packs gives pos 3, 13 and 23.
        int startPos = adOffset == 0
                ? (firstAdPending ? 3 : pageSize)
                : (pageSize - adOffset);
        // Ad slots go in every pageSize items; the kind switches once a run reaches its ratio
        for (int pos = startPos; pos < dataItemList.size(); pos += pageSize) {
            Log.d("TAG", "getModifiedImageListADmobRatio: " + bannerRatio);
            // Each slot already inserted shifts the later ones by one, so positions 3, 13 and 23
            // become 3, 14 and 25 in displayList. insertCount grows even when neither branch
            // inserts. That only happens once showAds is false and bannerRatio is zero, and from
            // then on no later slot is inserted either.
            int actualPos = pos + insertCount;
            // With nativeRatio 2, bannerRatio 1 and showAds starting true, the slots come as
            // Placeholder, Placeholder, NativeAd, Placeholder, Placeholder, NativeAd and so on.
            if (showAds && nativeRatio != 0) {
                displayList.add(actualPos, new PlaceholderItem());
                adCounter++;
                if (adCounter >= nativeRatio) {
                    showAds = false;
                    adCounter = 0;
                }
            } else if (bannerRatio != 0) {
                displayList.add(actualPos, new NativeAdItem());
                adCounter++;
                if (adCounter >= bannerRatio) {
                    showAds = true;
                    adCounter = 0;
                }
            }
            lastAdPos = actualPos;
            insertCount++;
        }

        // In the example the list ends at 28 entries with the last slot at 25, so adOffset is 2.
        // With no slot placed, lastAdPos stays 0 and adOffset is the size minus one.
        adOffset = displayList.size() - lastAdPos - 1;

        // Reports every pack to the callbacks one at a time, in feed order.
        for (FeedItem item : displayList) {
            if (item instanceof DataItem )
            {
                ItemClickListener dataCallbacks = adapterDataCallbacks;
                if (dataCallbacks != null) {
                    dataCallbacks.onDataChanged(((DataItem) item).data);
                }
            }
        }
        // The three lists are cleared and refilled rather than replaced, so each final field keeps
        // pointing at the list the adapter reads.
        visibleItems.clear();
        visibleItems.addAll(visibleList);
        contentItems.clear();
        contentItems.addAll(displayList);
        this.displayItems.clear();
        this.displayItems.addAll(contentItems);

        // SCREENLAYOUT_SIZE_LARGE and above covers large and extra-large screens.
        if ((activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            // The first spacer goes at 11, and each later step adds 2 on top of spanInterval, so
            // with 10 the spacers land at 11, 23, 35 and so on. The size is checked on every pass
            // because each insert grows the list.
            for (int pos = spanInterval + 1; pos < displayItems.size(); pos += spanInterval) {
                if (pos > 11) {
                    pos += 2;
                }
                if (pos >= displayItems.size()) {
                    break;
                }
                displayItems.add(pos, new SpacerItem());
            }

            // A spacer is also appended at the end unless the last entry already is one.
            if (!displayItems.isEmpty() && !(displayItems.get(displayItems.size() - 1) instanceof SpacerItem)) {
                displayItems.add(new SpacerItem());
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Fills visibleItems with the packs from allStickerPacks whose name contains the query,
     * ignoring case, wrapped without slots or spacers. The result shows only while search is on.
     * An empty or null query leaves visibleItems empty.
     */
    public final void filter(String query) {
        Log.d("TAG", "filterTheListChars: " + query);
        ArrayList<OfflineStickerItem> filteredList = new ArrayList<>();

        if (!TextUtils.isEmpty(query)) {
            ArrayList<OfflineStickerItem> source = this.allStickerPacks;
            Intrinsics.checkNotNull(source);
            Iterator<OfflineStickerItem> it = source.iterator();
            while (it.hasNext()) {
                OfflineStickerItem item = it.next();
                // Stays false for an item with no pack or no pack name, so such an item is
                // skipped.
                Boolean matches = false;
                StickerPackInCategory pack = item.pack;
                if (pack != null) {
                    String packName = pack.getSticker_pack_name();
                    if (packName != null) {
                        String str = packName.toLowerCase();
                        Intrinsics.checkNotNullExpressionValue(str, "this as java.lang.String).toLowerCase()");
                        String lower = String.valueOf(query).toLowerCase();
                        Intrinsics.checkNotNullExpressionValue(lower, "this as java.lang.String).toLowerCase()");
                        matches = StringsKt.contains(str, lower, false);
                    }
                }
                Intrinsics.checkNotNull(matches);
                if (matches) {
                    StickerPackInCategory pack2 = item.pack;
                    Log.d("TAG", "filterTheListChars: added " + ((pack2 != null) ? pack2.getSticker_pack_name() : null));
                    filteredList.add(item);
                }
            }
        }
        visibleItems.clear();
        ArrayList<FeedItem> wrappedFiltered = wrapItems(filteredList);
        visibleItems.addAll(wrappedFiltered);
        notifyDataSetChanged();

        filteredList.clear();
    }

    /**
     * Starts with empty pack lists, the first ad slot due after three packs and a PlaceholderItem
     * run length of one.
     */
    public StickerListAdapter(boolean _gridMode) {
        stickerPacks = new ArrayList();
        allStickerPacks = new ArrayList<OfflineStickerItem>();
        spanInterval = 10;
        gridMode = _gridMode;
        firstAdPending = true;
        nativeRatio = 1;
    }

    /**
     * Wraps each non-null element in a DataItem, keeping order and dropping nulls; for example,
     * [a, null, b] gives two entries.
     */
    public final ArrayList<FeedItem> wrapItems(List<?> dataItemList) {
        ArrayList<FeedItem> wrappedList = new ArrayList();

        for (Object obj : dataItemList) {
            if (obj != null) {
                wrappedList.add(new DataItem(obj));
            }
        }

        return wrappedList;
    }


    /**
     * Holder used for every view type; it keeps a reference to the owning adapter.
     */
    public final class FeedViewHolder extends RecyclerView.ViewHolder {

        public final StickerListAdapter adapter = StickerListAdapter.this;

        public FeedViewHolder(View itemView) {
            super(itemView);
        }

    }

    public final class ClickHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
        }

        protected ClickHolder() {
            super(null);
        }
    }

    @Override
    public final int getItemCount() {
        boolean searchActive = this.searchActive;
        ArrayList<FeedItem> list = searchActive ? visibleItems : displayItems;
        return list.size();
    }

    /**
     * While searching every row is type 0, the plain pack view, since visibleItems holds only
     * DataItem entries. Otherwise each displayItems entry gives its own type, and a position past
     * the end gets 0.
     */
    @Override
    public final int getItemViewType(int position) {
        int viewType = 0;
        ArrayList<FeedItem> displayList = this.searchActive ? visibleItems : displayItems;
        boolean searchNotActive = !this.searchActive;
        if (searchNotActive && position < displayItems.size()) {
            displayList = this.displayItems;
            return ((FeedItem) displayList.get(position)).getViewType();
        } else {
            return viewType;
        }
    }

    /**
     * Type 0 asks the callbacks to build the pack view and throws if there are no callbacks or
     * they return null. Type 1 inflates the native ad layout, type 2 builds an info WebView, and
     * any other type inflates the sticker list row.
     */
    @Override
    public final StickerListAdapter.FeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view;
        if (viewType == 0) {
            ItemClickListener callbacks = adapterDataCallbacks;
            view = null;
            if (callbacks != null) {
                view = callbacks.createItemView(parent);
            }

            Intrinsics.checkNotNull(view);
            return new StickerListAdapter.FeedViewHolder(view);
        } else if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_admob_native, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "from(parent.context)\n   …ob_native, parent, false)");
            return new StickerListAdapter.FeedViewHolder(view);
        } else if (viewType == 2) {
            Context ctx = parent.getContext();
            WebView webView = new WebView(ctx);
            // The default locale's text, such as en_US, selects the page language.
            webView.loadUrl("https://stickers-info.example/stickers_info/android?lang=" + Locale.getDefault());
            webView.setBackgroundColor(0); // transparent
            int height = parent.getResources().getDimensionPixelSize(R.dimen.web_view_height);
            // -1 is MATCH_PARENT, so the view spans the row width at a fixed height taken from
            // resources.
            webView.setLayoutParams(new ViewGroup.LayoutParams(-1, height));
            webView.setAlpha(0f); // hidden until content arrives
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new LinkWebViewClient(webView));
            // FadeInChromeClient raises the alpha once the page is fully loaded, and
            // LinkWebViewClient opens links in other apps and hides the view if loading fails.
            webView.setWebChromeClient(new FadeInChromeClient());
            return new FeedViewHolder(webView);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_stickerlist_item, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "from(parent.context)\n   …list_item, parent, false)");
            return new StickerListAdapter.FeedViewHolder(view);
        }
    }

    /**
     * Reads the same list that getItemCount uses and lets the entry bind itself to the holder.
     */
    @Override
    public final void onBindViewHolder(StickerListAdapter.FeedViewHolder holder, int position) {
        ArrayList<FeedItem> newDisplayItems = this.searchActive ? this.visibleItems : displayItems;
        Object hashMap = newDisplayItems.get(position);
        ((FeedItem) hashMap).bind(holder, position);

    }

    /**
     * Switches which list the feed shows. Turning search on empties stickerPacks, and turning it
     * off refills it from allStickerPacks. visibleItems is not touched here, so with search on the
     * feed shows every pack from the last updateItems until filter narrows it.
     */
    public final void setSearchMode(boolean isSearchActive) {
        searchActive = isSearchActive;
        if (isSearchActive) {
            stickerPacks.clear();
        } else {
            stickerPacks.clear();
            stickerPacks.addAll(allStickerPacks);
        }
        notifyDataSetChanged();
    }

}
