/*
 * Shows a pack's stickers as a grid of square icons and manages an overlay image that is hidden
 * again once the list moves. setupTransition must run first: it loads the icon size and padding,
 * installs the sticker list and stores the overlay views. onBindViewHolder builds one Glide
 * request per row, from the sticker's Uri when present, else from its file name. Attaching to a
 * RecyclerView registers a scroll listener that calls restoreViews, which shows transitionFrame,
 * hides transitionImage and resets the list's alpha; detaching unregisters it.
 */
package app.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.zaltevio.stickersforwhatsapp.wsapputils.Sticker;

import java.util.ArrayList;
import java.util.Objects;

import ralnodor.zaltevio.stickersforwhatsapp.R;

public final class PackDetailAdapter extends RecyclerView.Adapter<PackDetailAdapter.PackListViewHolder> {

    /**
     * Replaced wholesale by setupTransition; getItemCount treats null as an empty list.
     */
    public ArrayList<Sticker> stickers;
    /**
     * Pixel sizes read in setupTransition; until then both are 0, so holders created earlier get
     * zero-sized icons with no padding.
     */
    public int iconSize, iconPadding;
    public View sourceView;
    public View targetView;
    public ImageView transitionImage;
    public RecyclerView recyclerView;
    public Listener listener;

    public float fromScale, toScale;

    public final float fullAlpha = 1.0f;
    public final float dimmedAlpha = 0.2f;

    /**
     * One shared instance, so the same object can be removed in onDetachedFromRecyclerView; calls
     * with dx and dy both 0, which RecyclerView sends after a layout pass, are ignored.
     */
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dx != 0 || dy != 0) {
                restoreViews();
            }
        }

    };

    /**
     * Set from outside the adapter; restoreViews makes it visible when non-null.
     */
    public View transitionFrame;

    public interface Listener {

    }

    /**
     * Only VISIBLE counts; INVISIBLE, GONE or no image yet all return false.
     */
    public boolean isTransitionVisible() {
        return transitionImage != null && transitionImage.getVisibility() == View.VISIBLE;
    }

    public void setupTransition(Activity activity, ArrayList<Sticker> stickers, View sourceView, View targetView, String from, String to, Listener listener, ImageView transitionImage) {
        this.sourceView = sourceView;
        this.targetView = targetView;
        this.listener = listener;

        // sourceView, targetView and listener are already assigned above, so a null from or to
        // throws NullPointerException after those three are replaced but before sizes or stickers
        // change.
        Objects.requireNonNull(to);
        Objects.requireNonNull(from);

        iconSize = activity.getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size);
        iconPadding = activity.getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_padding);

        this.transitionImage = transitionImage;

        if (this.stickers !=null){
            this.stickers.clear();
        }

        this.stickers = stickers;

        // The whole list was swapped, so every row is rebound.
        notifyDataSetChanged();
    }

    // Once the list scrolls, the transition image is hidden and the list is shown fully again
    public void restoreViews() {
        // Returns early when the overlay is not showing, so repeated scroll callbacks after the
        // first restore do nothing.
        if (!isTransitionVisible() || transitionImage == null) return;

        if (transitionFrame != null) transitionFrame.setVisibility(View.VISIBLE);
        transitionImage.setVisibility(View.INVISIBLE);
        // recyclerView is null while detached, and then the alpha is left as it is.
        if (recyclerView != null) recyclerView.setAlpha(fullAlpha);
    }

    @NonNull
    @Override
    public  PackListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final PackListViewHolder vh = new PackListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_sticker_item, parent, false));
        // set the size of the elements
        ViewGroup.LayoutParams layoutParams = vh.icon.getLayoutParams();
        // Makes each icon a square of iconSize pixels with iconPadding on all four sides.
        layoutParams.width = layoutParams.height = iconSize;
        vh.icon.setLayoutParams(layoutParams);
        vh.icon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        return vh;
    }


    @Override
    public void onBindViewHolder(@NonNull PackListViewHolder holder, int position) {

        Context context = holder.itemView.getContext();
        if (context!=null){
            CenterInside flags = new CenterInside();
            RequestBuilder requestBuilder;

            // Uri path is a plain load with no placeholder or cache settings; a null sticker or
            // null Uri falls to the file-name branch, where a null sticker gives a null file name.
            if (stickers!=null && stickers.get(position) != null && stickers.get(position).getUri() != null){
                Log.d("TAG", "onBindViewHolderPath: 1"+stickers.get(position).getUri());
                requestBuilder = Glide.with(context).load(stickers.get(position).getUri());

            }
            else{
                Sticker sticker = stickers != null ? stickers.get(position) : null;
                String imageFileName = sticker != null ? sticker.getImageFileName() : null;
                Log.d("TAG", "onBindViewHolderPath: 2"+imageFileName);
                // File-name path caches on disk with DiskCacheStrategy.ALL, shows
                // ic_sticker_placeholder while loading and fits the image inside the view.
                requestBuilder = Glide.with(context)
                        .load(imageFileName)
                        .centerInside()
                        .placeholder(R.drawable.ic_sticker_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .optionalTransform(flags);
            }
            requestBuilder.into(holder.icon);

            // The listener gets the position as bound now, along with the adapter and holder.
            holder.icon.setOnClickListener(new StickerPreviewClickListener(
                    PackDetailAdapter.this,
                    position,
                    holder
            ));

        }

    }


    @Override
    public final int getItemCount() {
        return stickers != null ? stickers.size() : 0;
    }

    public final class PackListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public ImageView icon;

        public PackListViewHolder( View view){
            super(view);

            icon = (ImageView) view.findViewById(R.id.mSticker);


        }

        @Override
        public final void onClick(@Nullable View view) {
        }


    }

    @Override
    public final void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public final void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.removeOnScrollListener(scrollListener);
        this.recyclerView = null;
    }


}
