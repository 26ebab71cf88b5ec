/*
 * Shows a grid of media items, optionally only those of one album, with a thumbnail, a selection
 * tick and, for one media type, a duration badge. It also supplies date section labels to a fast
 * scroller. Each bind starts a thumbnail load through Async.run and ThumbnailLoadAsync, and wires
 * click, long-click preview and touch-dismiss listeners. The long-click and dismiss listeners
 * share one dialog ref. The context captured in onCreateViewHolder is used later by those tasks
 * and listeners.
 */
package app.gallery;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevio.stickersforwhatsapp.gallery.utils.scroll.FastScrollRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

import async.Async;
import format.DateFormatter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Ref;
import app.models.MediaItem;

import ralnodor.zaltevio.stickersforwhatsapp.R;

public final class ImageAdapter extends RecyclerView.Adapter implements FastScrollRecyclerView.SectionedAdapter {
    public Activity activity;
    /**
     * Rows actually displayed. This is either the very list passed in or a filtered copy of it.
     */
    public ArrayList<MediaItem> items = new ArrayList();
    /**
     * Null until onCreateViewHolder first runs. Loaders and dialogs read it through getContext.
     */
    public Context context;
    public ArrayList<MediaItem> imageList;

    public ImageAdapter(Activity activity, ArrayList imageList, int selectIsItem, int unused, int defaultsMask, DefaultConstructorMarker marker) {
        // set bits of defaultsMask select the default imageList and selectIsItem
        if ((defaultsMask & 2) != 0) {
            imageList = new ArrayList();
        }
        if ((defaultsMask & 4) != 0) {
            selectIsItem = 0;
        }
        this.imageList = new ArrayList();
        this.imageList = imageList;
        this.activity = activity;
        // Album id 0 makes items the same list object as imageList. Any other id copies only
        // matching items, so 10 images with 3 in album 7 give 3 rows.
        if (selectIsItem == 0) {
            this.items = imageList;
        } else {
            ArrayList filtered = new ArrayList();
            Iterator iterator = imageList.iterator();
            while (iterator.hasNext()) {
                Object element = iterator.next();
                if (((MediaItem) element).albumId == selectIsItem) {
                    filtered.add(element);
                }
            }
            for (MediaItem item : (ArrayList<MediaItem>) filtered) {
                this.items.add(item);
            }
        }
      // Selection flags are cleared on every item of the full list, including ones filtered out.
      // These MediaItem objects come from the caller, so the reset is visible wherever they are
      // shared.
      for (MediaItem next : this.imageList)
      {
        next.isSelected = false;
      }
      Log.d("TAG", "SetDataCalledNow : ");
    }

  @Override
  public final String getSectionName(int position) {
    DateFormatter dateformatter=new DateFormatter();
    // dateAdded holds seconds as text and is scaled to milliseconds for the formatter, so "60"
    // becomes 60000. Text that is not a number throws NumberFormatException.
    return dateformatter.format(Long.parseLong(items.get(position).dateAdded) * 1000);
    }

  public final Context getContext() {
    return this.context;
  }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
      final ImageViewHolder imageviewholder = (ImageViewHolder) holder;
      Log.d("TAG", "onBindViewHolder: " + this.items.get(imageviewholder.getAdapterPosition()).path);

      // A recycled cell that a failed thumbnail dimmed is restored before this item's load.
      imageviewholder.image.setAlpha(1f);
      imageviewholder.image.setEnabled(true);
      imageviewholder.checkbox.setVisibility(View.VISIBLE);
      // Async.run and ThumbnailLoadAsync run the load on the main thread. ThumbnailLoadListener
      // may dim the cell again if the load fails.
      Async.run(this, new ThumbnailLoadAsync(this,imageviewholder));
      Log.d("TAG", "onBindViewHolderTypeChekc: " + (this.items.get(imageviewholder.getAdapterPosition())).mediaType);
      // items of type 3 show a duration badge
      if ((this.items.get(imageviewholder.getAdapterPosition())).mediaType == 3) {
        // Visibility value 0 is VISIBLE and value 8, used below, is GONE. The badge is hidden for
        // every other type, so recycled rows lose it.
        imageviewholder.durationIcon.setVisibility(0);
        imageviewholder.durationLabel.setVisibility(0);
        DateFormatter formatter=new DateFormatter();
        imageviewholder.durationLabel.setText(formatter.formatDuration((this.items.get(imageviewholder.getAdapterPosition())).duration));
        Log.d("TAG", "onBindViewHolderDurationLabelCheck: 1 " + (this.items.get(imageviewholder.getAdapterPosition())).duration);
        Log.d("TAG", "onBindViewHolderDurationLabelCheck: 2 " + imageviewholder.durationLabel.getText());
      } else {
        imageviewholder.durationIcon.setVisibility(8);
        imageviewholder.durationLabel.setVisibility(8);
      }

      // The checkbox icon mirrors the item's isSelected flag at bind time.
      if ((this.items.get(imageviewholder.getAdapterPosition())).isSelected) {
        imageviewholder.checkbox.setImageResource(R.drawable.ic_tick);
      } else {
        imageviewholder.checkbox.setImageResource(R.drawable.round);
      }

      imageviewholder.image.setOnClickListener(new StickerClickListener(imageviewholder,this,position));

      // A single ref per bind is shared by the long-click listener, which fills it with a new
      // dialog, and the touch listener, which dismisses it on release.
      final Ref.ObjectRef dialog = new Ref.ObjectRef();
      imageviewholder.image.setOnLongClickListener(new ImageLongClickListener(dialog,this,imageviewholder));
      imageviewholder.image.setOnTouchListener(new DialogDismissTouchListener(dialog));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context parentContext = parent.getContext();
        // The parent's context is kept for the later Glide requests and the Dialog constructor,
        // which call getContext.
        this.context = parentContext;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Holds the grid cell's views, looked up once when the row is inflated.
     */
    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView checkbox;
        public final ImageView durationIcon;
        public final TextView durationLabel;

        public ImageViewHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.image);
            this.checkbox = (ImageView) view.findViewById(R.id.checkbox);
            CardView frame = (CardView) view.findViewById(R.id.frame);
            this.durationIcon = (ImageView) view.findViewById(R.id.imageView3);
            this.durationLabel = (TextView) view.findViewById(R.id.durationLabel);
        }
    }
}
