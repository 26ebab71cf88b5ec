/*
 * Feed row of view type 2 whose binding does nothing; it shares that type with SpacerItem, so view
 * type alone does not tell the two apart.
 */
package app.feed.adapter;

import app.ui.adapters.StickerListAdapter;

public final class PlaceholderItem extends FeedItem {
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

    public PlaceholderItem() {
    }

}
