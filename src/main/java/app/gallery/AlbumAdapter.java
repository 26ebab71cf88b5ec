/*
 * Binds a list of albums to RecyclerView rows, each showing the album name, its item count, a
 * badge counting selected items and a cover thumbnail. onCreateViewHolder inflates album_item into
 * an AlbumViewHolder. onBindViewHolder fills the holder, hands cover loading to AlbumLoadTask
 * through Async.run, and attaches an AlbumClickListener. The albums list is held by reference and
 * read again at each bind, so counts reflect whatever the list and its items hold at that moment.
 */
package app.gallery;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import async.Async;
import app.models.Album;
import app.models.MediaItem;

import java.util.ArrayList;

import ralnodor.zaltevio.stickersforwhatsapp.R;

public final class AlbumAdapter extends RecyclerView.Adapter {
  public final ArrayList<Album> albums;
  public final Fragment fragment;
  public final VideoGridAdapter.OnVideoSelectListener listener;
  public final Activity activity;
  public VideoGridAdapter videoAdapter;

  public AlbumAdapter(Activity context, ArrayList<Album> malbumList,
      Fragment currentFragment,
      VideoGridAdapter.OnVideoSelectListener selectIsItem) {
    this.activity = context;
    this.albums = malbumList;
    this.fragment = currentFragment;
    this.listener = selectIsItem;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    AlbumViewHolder albumviewholder = (AlbumViewHolder) holder;
    // Any exception aborts the rest of the bind silently, leaving the row showing whatever a
    // previous bind set. An example is an index failure when getAdapterPosition returns -1.
    try {
      int size = 0;
      // The whole item list is rescanned on every bind to count items with isSelected set, so an
      // album with 3 of 40 items selected gets size 3.
      for (MediaItem item : albums.get(albumviewholder.getAdapterPosition()).items) {
        if (item.isSelected) {
          size++;
        }
      }
      // The badge appears only when something is selected and the album id is not 0, so the album
      // with id 0 never shows it, even with selections.
      if (size > 0 && albums.get(albumviewholder.getAdapterPosition()).id != 0) {
        albumviewholder.selectedCount.setVisibility(View.VISIBLE);
        albumviewholder.selectedCount.setText(Integer.toString(size));
      } else {
        albumviewholder.selectedCount.setVisibility(View.GONE);
      }

      albumviewholder.title.setText(albums.get(albumviewholder.getAdapterPosition()).name);

      albumviewholder.photoCount.setText(String.valueOf(albums.get(albumviewholder.getAdapterPosition()).items.size()));

      // The cover is not loaded here: Async.run gets this adapter as receiver, and AlbumLoadTask
      // later moves the Glide load onto the main thread.
      Async.run(this, new AlbumLoadTask(this, albumviewholder));

      // A fresh listener is attached on each bind, so a recycled row never keeps the previous
      // album's handler.
      albumviewholder.albumFrame.setOnClickListener(
          new AlbumClickListener(this, albumviewholder));
    } catch (Exception exception) {
      // binding failures are ignored
    }
  }

  @Override
  public final int getItemCount() {
    return this.albums.size();
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(
      ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.album_item,
        parent, false);
    return new AlbumViewHolder(view);
  }

  /**
   * Looks up the five child views once per inflated row, so binds don't repeat findViewById. Each
   * cast assumes the view type declared in album_item.
   */
  public static final class AlbumViewHolder extends RecyclerView.ViewHolder {
    public ImageView thumbnail;
    public TextView title;
    public TextView photoCount;
    public TextView selectedCount;
    public FrameLayout albumFrame;

    public AlbumViewHolder(View view) {
      super(view);
      View findViewById = view.findViewById(ralnodor.zaltevio.stickersforwhatsapp.R.id.albumthumbnail);
      this.thumbnail = (ImageView) findViewById;
      findViewById = view.findViewById(ralnodor.zaltevio.stickersforwhatsapp.R.id.albumtitle);
      this.title = (TextView) findViewById;
      findViewById = view.findViewById(ralnodor.zaltevio.stickersforwhatsapp.R.id.photoscount);
      this.photoCount = (TextView) findViewById;
      findViewById = view.findViewById(ralnodor.zaltevio.stickersforwhatsapp.R.id.selectedcount);
      this.selectedCount = (TextView) findViewById;
      findViewById = view.findViewById(ralnodor.zaltevio.stickersforwhatsapp.R.id.albumFrame);
      this.albumFrame = (FrameLayout) findViewById;
    }
  }
}
