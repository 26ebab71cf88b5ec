/*
 * Shows the stickers of one StickerPack in a RecyclerView and controls a preview image shown over
 * it. setStickerPack stores the pack and rebinds every row. getItemCount counts the pack's
 * stickers, and onBindViewHolder loads each sticker's URI with Glide and sets a
 * StickerClickListener for the holder. While the adapter is attached, its scroll listener calls
 * updateVisibility on every real scroll. updateVisibility hides previewImage, shows emptyView and
 * sets the list back to full opacity.
 */
package sticker.ui;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.signature.ObjectKey;
import com.zaltevio.stickersforwhatsapp.wsapputils.Sticker;
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerPack;

import java.util.Collection;
import java.util.List;

import ralnodor.zaltevio.stickersforwhatsapp.R;

import app.editor.listeners.MultiActionClickListener;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;

public final class StickerDetailsAdapter
        extends RecyclerView.Adapter {
    /**
     * getItemViewType returns this value for every position. As a result, onCreateViewHolder
     * always inflates the sticker layout and onBindViewHolder always takes its first branch.
     */
    public final static int TYPE_DATA = 0;


    public interface AddStickerListener {
        void onAddClick();
    }

    public final Activity activity;
    public final ImageView previewImage;
    public final ConstraintLayout previewContainer;
    public final View overlay;
    /**
     * This field is not final because onAttachedToRecyclerView replaces the view passed to the
     * constructor with the one the adapter is actually attached to.
     */
    public RecyclerView recyclerView;
    /**
     * The constructor sets visibleAlpha to 1.0 and hiddenAlpha to 0.2. updateVisibility uses
     * visibleAlpha to make the list fully opaque again.
     */
    public final float visibleAlpha;
    public final float hiddenAlpha;
    public final RecyclerView.OnScrollListener scrollListener;
    public float dragStartX;
    public float dragStartY;
    public final AddStickerListener addListener;

    /**
     * stickerPack stays null until setStickerPack is called, and getItemCount returns 0 while it
     * is null.
     */
    public StickerPack stickerPack;
    /**
     * emptyView is not set in the constructor. It stays null unless assigned from outside, and
     * updateVisibility skips it while it is null.
     */
    public View emptyView;


    @Override
    public int getItemViewType(int position) {
        return TYPE_DATA;
    }


    @Override
    public int getItemCount() {
        // With no pack the count is 0, and with an empty sticker list it is also 0. A pack whose
        // getStickers returns null leaves hasStickers null, so checkNotNull throws. A pack holding
        // 12 stickers gives 12.
        StickerPack pack = this.stickerPack;
        if (pack != null) {
            Integer count = null;
            Boolean hasStickers;
            Collection stickers;
            if (pack != null && (stickers = pack.getStickers()) != null) {
                // XOR with true negates the result, so hasStickers is true only for a non-empty
                // list.
                hasStickers = stickers.isEmpty() ^ true;
            } else {
                hasStickers = null;
            }

            Intrinsics.checkNotNull(hasStickers);


            if (hasStickers) {

                StickerPack currentPack = this.stickerPack;
                if (currentPack != null) {
                    List<Sticker> stickerList = currentPack.getStickers();
                    if (stickerList != null) {
                        count = stickerList.size();
                    }
                }

                Intrinsics.checkNotNull(count);
                return count;
            }

        }

        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickerDetailsAdapter.StickerViewHolder viewHolder = (StickerDetailsAdapter.StickerViewHolder) holder;
        if (viewHolder.getItemViewType() == StickerDetailsAdapter.TYPE_DATA) {
            // A new click listener is built on each bind and given the holder rather than a fixed
            // position.
            viewHolder.itemView.setOnClickListener((new StickerClickListener(this, viewHolder)));
            RequestManager requestManager = Glide.
                    with(viewHolder.itemView.getContext());

            StickerPack pack = this.stickerPack;
            List<Sticker> stickers;
            Sticker sticker;
            Uri uri;
            // position comes from getItemCount, so it is in range as long as the sticker list has
            // not changed since the last notify call. A null pack, list or sticker passes a null
            // uri to Glide.
            if (pack != null && (stickers = pack.getStickers()) != null && (sticker = stickers.get(position)) != null) {
                uri = sticker.getUri();
            } else {
                uri = null;
            }
            // the current time as signature keeps the sticker from being taken from the cache
            requestManager.load(uri)
                    .placeholder(R.drawable.ic_sticker_placeholder)
                    .signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))
                    .into(viewHolder.stickerImage);
        } else {
            ((StickerDetailsAdapter.StickerViewHolder) holder).itemView.setOnClickListener(new MultiActionClickListener(this, 2));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // Keeping the attached view here means updateVisibility changes the alpha of the list
        // actually on screen.
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(this.scrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // Removing the listener on detach means attaching again later does not register a second
        // copy. The recyclerView field still keeps its reference after detach.
        recyclerView.removeOnScrollListener(this.scrollListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StickerDetailsAdapter.StickerViewHolder viewHolder;
        Intrinsics.checkNotNullParameter(parent, "parent");


        // 0 is TYPE_DATA. Any other type inflates add_new_sticker, which StickerViewHolder also
        // needs to contain an mSticker view, or checkNotNullExpressionValue throws.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_sticker_item, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "from(parent.context)\n   \u2026cker_item, parent, false)");
            viewHolder = new StickerDetailsAdapter.StickerViewHolder(view);

        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_new_sticker, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "from(parent.context)\n   \u2026w_sticker, parent, false)");
            viewHolder = new StickerDetailsAdapter.StickerViewHolder(view);

        }

        return viewHolder;
    }


    /**
     * Visibility 0 is View.VISIBLE. A null previewImage counts as not visible.
     */
    public final boolean isPreviewVisible() {
        View preview = this.previewImage;
        boolean visible = false;
        if (preview != null) {
            if (preview.getVisibility() == 0) {
                visible = true;
            } else {
                visible = false;
            }
        }

        return visible;
    }

    /**
     * This does nothing while the preview is already hidden, so it is harmless to call on every
     * scroll. It does not touch previewContainer or overlay.
     */
    public final void updateVisibility() {
        if (this.isPreviewVisible()) {
            View preview = this.previewImage;
            if (preview != null) {
                View empty = this.emptyView;
                if (empty != null) {
                    empty.setVisibility(View.VISIBLE);
                }

                View image = this.previewImage;
                if (image != null) {
                    image.setVisibility(View.INVISIBLE);
                }

                View list = this.recyclerView;
                if (list != null) {
                    list.setAlpha(this.visibleAlpha);
                }
            }
        }

    }

    public final void setStickerPack(StickerPack stickerPack) {
        this.activity.getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size);
        this.activity.getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_padding);
        // notifyDataSetChanged makes the RecyclerView ask getItemCount again and rebind every
        // visible row from the new pack.
        this.stickerPack = stickerPack;
        notifyDataSetChanged();
    }


    /**
     * Only activity is checked for null, and a null activity makes checkNotNullParameter throw.
     * The other views may be null, because the methods that use previewImage and recyclerView
     * check them first.
     */
    public StickerDetailsAdapter(
            Activity activity,
            ImageView previewImage,
            ConstraintLayout previewContainer,
            View overlay,
            RecyclerView recyclerView,
            AddStickerListener listener) {
        super();
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.previewImage = previewImage;
        this.previewContainer = previewContainer;
        this.overlay = overlay;
        this.recyclerView = recyclerView;
        this.addListener = listener;
        this.visibleAlpha = 1.0F;
        this.hiddenAlpha = 0.2F;
        new Gson();
        // any scroll hides the enlarged preview again
        this.scrollListener = (new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                // RecyclerView also calls onScrolled with 0 and 0 after a layout pass. This check
                // keeps those calls from hiding the preview.
                if (dx != 0 || dy != 0) {
                    StickerDetailsAdapter.this.updateVisibility();
                }

            }
        });
    }

    /**
     * Holds only the sticker image. The same holder wraps both layouts that onCreateViewHolder can
     * inflate.
     */
    public final class StickerViewHolder
            extends RecyclerView.ViewHolder {
        public final ImageView stickerImage;

        public StickerViewHolder(View view) {
            super(view);
            View foundView = view.findViewById(R.id.mSticker);
            Intrinsics.checkNotNullExpressionValue(foundView, "view.findViewById(R.id.mSticker)");
            this.stickerImage = (ImageView) foundView;
        }
    }
}
