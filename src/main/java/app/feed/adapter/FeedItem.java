/*
 * Base for feed rows: each subclass reports its view type and binds itself into a holder at a
 * given position.
 */
package app.feed.adapter;

import app.ui.adapters.StickerListAdapter;

public abstract class FeedItem {
    public abstract void bind(
            StickerListAdapter.FeedViewHolder holder,
            int position
    );

    public abstract int getViewType();
}
