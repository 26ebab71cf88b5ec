package callbacks;

import android.view.View;
import android.view.ViewGroup;

import app.feed.adapter.AdsRatio;

/**
 * The screen behind a StickerListAdapter: it makes and binds the pack rows and tells the adapter
 * how often an ad slot goes between them.
 */
public interface ItemClickListener {

    /** How many pack rows go between two ad slots. */
    int getPageSize();

    AdsRatio getAdConfig();

    /** Told of each data item once the ad slots are placed. */
    void onDataChanged(Object data);

    /**
     * This makes one pack row's view, which onInflateDataItem then fills.
     */
    View createItemView(ViewGroup parent);

    /**
     * position is the row's place in the adapter, where ad slots are counted too.
     */
    void onInflateDataItem(Object data, View view, int position);
}
