/*
 * Feed row of view type 0 that wraps an arbitrary data object and hands it to the adapter's data
 * callback for inflation.
 */
package app.feed.adapter;

import app.ui.adapters.StickerListAdapter;
import kotlin.jvm.internal.Intrinsics;
import callbacks.ItemClickListener;

public final class DataItem extends FeedItem {

    public final Object data;

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public void bind(
            StickerListAdapter.FeedViewHolder holder,
            int position
    ) {
        // Throws when the wrapped data is null, before the listener is looked up.
        Intrinsics.checkNotNullParameter(data, "dataObject");

        StickerListAdapter adapter = holder.adapter;

        ItemClickListener listener = adapter.adapterDataCallbacks;

        // If the adapter has no callback set, binding leaves the row view untouched.
        if (listener != null) {
            listener.onInflateDataItem(
                    data,
                    holder.itemView,
                    position
            );
        }
    }

    public DataItem(Object data) {
        this.data = data;
    }
}
