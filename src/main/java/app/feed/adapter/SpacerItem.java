/*
 * Empty feed row of view type 2, the same type as PlaceholderItem; binding leaves the holder
 * unchanged.
 */
package app.feed.adapter;

import app.ui.adapters.StickerListAdapter;

public final class SpacerItem extends FeedItem {

    @Override
    public int getViewType() {
        return 2;
    }

    @Override
    public void bind(
            StickerListAdapter.FeedViewHolder holder,
            int position
    ) {
    }


}
