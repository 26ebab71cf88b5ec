/*
 * Feed row of view type 1 for a native ad slot; binding empties and hides the ad view rather than
 * filling it.
 */
package app.feed.adapter;

import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Objects;

import app.ui.adapters.StickerListAdapter;
import ralnodor.zaltevio.stickersforwhatsapp.R;

public final class NativeAdItem extends FeedItem {
    @Override
    public final int getViewType() {
        return 1;
    }

    @Override
    public final void bind(StickerListAdapter.FeedViewHolder holder, int position) {
        // When showAds is false nothing is touched, so the view keeps whatever state it had from
        // earlier binding.
        if (holder.adapter.showAds) {
            NativeAdView nativeAdView = (NativeAdView) holder.itemView.findViewById(R.id.native_ad_view);
            nativeAdView.removeAllViews();
            Objects.requireNonNull(holder.adapter);
            ((NativeAdView) holder.itemView.findViewById(R.id.native_ad_view)).setVisibility(ViewGroup.GONE);
        }
    }

    public NativeAdItem() {
    }
}
