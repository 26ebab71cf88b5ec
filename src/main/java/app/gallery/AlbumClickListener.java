package app.gallery;

import android.view.View;

import com.zaltevio.stickersforwhatsapp.gallery.view.PickerActivity;

import app.listeners.MediaPickerFragment;
import app.models.Album;

/**
 * A tap on an album of the drop-down: the photo grid shows only that album ("All Photos", id 0,
 * shows every photo) and the drop-down closes.
 */
public final class AlbumClickListener implements View.OnClickListener {
    public final AlbumAdapter adapter;
    public final AlbumAdapter.AlbumViewHolder holder;

    public AlbumClickListener(AlbumAdapter adapter, AlbumAdapter.AlbumViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Only a MediaPickerFragment has the photo grid to refill; with any other host the tap
        // does nothing.
        if (!(adapter.fragment instanceof MediaPickerFragment)) {
            return;
        }
        MediaPickerFragment fragment = (MediaPickerFragment) adapter.fragment;
        Album album = adapter.albums.get(holder.getAdapterPosition());
        // This cast requires the adapter's activity to be a PickerActivity.
        int limit = ((PickerActivity) adapter.activity).getImagesLimit();
        // A new adapter built with the tapped album's id replaces the old one rather than updating
        // it.
        fragment.getBinding().photoRecycler.setAdapter(
                new ImageAdapter(adapter.activity, fragment.getPhotos(), album.id, limit, 0, null));
        fragment.toggleAlbumList();
    }
}
