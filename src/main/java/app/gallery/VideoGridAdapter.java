/*
 * A RecyclerView adapter for a grid of media items. It loads each thumbnail asynchronously, shows
 * a duration badge for mediaType 3, marks selection with a tick or a round icon, and disables
 * unselected items once the selection limit is reached. setVideos supplies the data. The Context
 * captured in onCreateViewHolder is what getContext, and through it the async load tasks, rely on.
 * Each bind attaches fresh click, long-click and touch listeners.
 */
package app.gallery;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import async.Async;
import format.DateFormatter;
import app.models.MediaItem;
import kotlin.jvm.internal.Ref;

import com.zaltevio.stickersforwhatsapp.gallery.utils.scroll.FastScrollRecyclerView;

import java.util.ArrayList;

import ralnodor.zaltevio.stickersforwhatsapp.R;

public final class VideoGridAdapter extends RecyclerView.Adapter<VideoGridAdapter.VideoViewHolder> implements FastScrollRecyclerView.SectionedAdapter {

    public Context ctx;

    public final OnVideoSelectListener onVideoSelectListener;
    /**
     * Stores the full list and sets the limit to 4 whatever the arguments are. With max 0 the
     * given list itself becomes videos. Otherwise, items whose mediaType equals max are appended
     * to the current videos, so a second call adds to what the first one left: max 3 over types
     * [1, 3, 3] appends two items.
     */
    public static void setVideos(VideoGridAdapter adapter, ArrayList<MediaItem>imageList,int max){
        adapter.allVideos = imageList;
        adapter.maxSelection = 4;
        if(max == 0){
            adapter.videos = imageList;
        }else{
            // A non-zero type appends only the items of that type.
            ArrayList<MediaItem>filterImages = new ArrayList<>();
            for (MediaItem imageInfo : imageList) {
                if (imageInfo.mediaType == max) {
                    filterImages.add(imageInfo);
                }
            }
            for (MediaItem item:
                    filterImages) {
                adapter.videos.add(item);

            }
        }
        // This rebinds every visible cell, so onBindViewHolder recomputes the enabled flags.
        adapter.notifyDataSetChanged();
        Log.d("TAG", "setDataCalledVideos: "+adapter.videos.size());
    }
    /**
     * The items shown, indexed by adapter position.
     */
    public ArrayList<MediaItem> videos;
    /**
     * Selections are counted over this full list, which is not filtered by type.
     */
    public ArrayList<MediaItem>allVideos;
    /**
     * A limit of 0 turns off the limit check in onBindViewHolder.
     */
    public int maxSelection;
    /**
     * Starts with empty lists and a limit of 1, which setVideos replaces with 4.
     */
    public VideoGridAdapter(OnVideoSelectListener onVideoSelectListener) {
        this.onVideoSelectListener = onVideoSelectListener;
        this.videos = new ArrayList<>();
        this.allVideos = new ArrayList<>();
        this.maxSelection = 1;
    }
    @Override
    public final String getSectionName(int position) {
        // dateAdded is parsed as whole seconds and scaled to milliseconds, so "120" becomes
        // 120000. A non-numeric string throws NumberFormatException.
        return new DateFormatter().format(Long.parseLong(videos.get(position).dateAdded) * 1000);
    }

    public static final class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView checkbox;

        public final TextView durationLabel;
        public final ImageView durationBackground;

        public VideoViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.image);
            checkbox = (ImageView) view.findViewById(R.id.checkbox);
            CardView frame = (CardView) view.findViewById(R.id.frame);
            durationBackground = (ImageView) view.findViewById(R.id.imageView3);
            durationLabel = (TextView) view.findViewById(R.id.durationLabel);
        }
    }
    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context ctx = parent.getContext();
        // getContext returns this saved Context, and it stays null until the first holder has been
        // created.
        this.ctx = ctx;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {

        // Once the selection limit is reached, unselected items are disabled.
        if(maxSelection != 0){
            // Selections are counted across allVideos, but only the items in videos have their
            // enabled flag changed. With a limit of 4 and 4 selected, every unselected shown item
            // gets enabled set to false; with 3 selected, all shown items get it set to true.
            ArrayList<MediaItem> selectedVideos = new ArrayList<>();
            for (MediaItem item: allVideos) {
                if(item.isSelected){
                    selectedVideos.add(item);
                }
            }
            if(selectedVideos.size()>= maxSelection){
                ArrayList<MediaItem> unselectedImages = new ArrayList<>();
                for (MediaItem item: this.videos) {
                    if (!item.isSelected) {
                        unselectedImages.add(item);
                    }
                }

                for (MediaItem item: unselectedImages ) {
                    item.enabled = false;
                }

            }else{
                for (MediaItem item: this.videos) {
                    item.enabled = true;
                }
            }
        }
        // A recycled cell that a failed thumbnail dimmed is restored before this item's load.
        holder.thumbnail.setAlpha(1f);
        holder.thumbnail.setEnabled(true);
        holder.checkbox.setVisibility(View.VISIBLE);
        // Thumbnail work goes through Async.run, and ThumbnailAsyncTask then hands the Glide load
        // to the main thread.
        Async.run(this, new ThumbnailAsyncTask(this, holder));
        // Items other than type 3 hide both badge views, so a recycled cell does not keep a badge
        // left from a video.
        if(videos.get(holder.getAdapterPosition()).mediaType == 3){
            Log.d("TAG", "VideoAdaponBindViewHolder: "+videos.get(holder.getAdapterPosition()).mediaType);
            holder.durationBackground.setVisibility(View.VISIBLE);
            holder.durationLabel.setVisibility(View.VISIBLE);
            holder.durationLabel.setText(new DateFormatter().formatDuration(videos.get(holder.getAdapterPosition()).duration));
        }else{
            holder.durationBackground.setVisibility(View.GONE);
            holder.durationLabel.setVisibility(View.GONE);
        }

        if (videos.get(holder.getAdapterPosition()).isSelected){
            holder.checkbox.setImageResource(R.drawable.tick);
        }else{
            holder.checkbox.setImageResource(R.drawable.round);
        }

        // Logic to perform and functionality to implement on clicking an image.
        holder.thumbnail.setOnClickListener(new VideoClickListener(this, holder, position));

        // Logic to perform and functionality to implement on long clicking an image.
        final Ref.ObjectRef dialogRef = new Ref.ObjectRef();
        // The long-click and touch listeners get the same reference, created fresh on each bind,
        // so a dialog placed in it by one is visible to the other.
        holder.thumbnail.setOnLongClickListener(new AlbumLongClickListener(dialogRef, this, holder));

        holder.thumbnail.setOnTouchListener(new AlbumDialogDismissTouchListener(dialogRef));
    }

    @Override
    public int getItemCount() {
        // The count comes from the possibly filtered videos, not from allVideos.
        return videos.size();
    }

    public interface OnVideoSelectListener {
        void onVideoSelected(String path, long length);
    }
    /**
     * Returns null if called before any view holder has been created.
     */
    public final Context getContext() {
        return this.ctx;
    }
}
