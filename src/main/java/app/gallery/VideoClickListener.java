/*
 * Handles a tap on a video grid cell. Videos with a duration below 1 get a "too short" toast.
 * Others are passed, as path and duration, to the adapter's OnVideoSelectListener.
 */
package app.gallery;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import ralnodor.zaltevio.stickersforwhatsapp.R;

public final class VideoClickListener implements View.OnClickListener {
  public final VideoGridAdapter fragment;
  public final VideoGridAdapter.VideoViewHolder holder;
  public final int position;

  public VideoClickListener(VideoGridAdapter recyclerViewTouchListener, VideoGridAdapter.VideoViewHolder videoViewHolder , int position) {
    this.fragment = recyclerViewTouchListener;
    this.holder = videoViewHolder;
    this.position = position;
  }

  @Override
  public final void onClick(final View it) {
    final int adapterPosition = this.holder.getAdapterPosition();
    // A negative adapter position means the holder is no longer bound, so the tap is ignored.
    if (adapterPosition < 0) {
      return;
    }
    if (this.fragment.videos.get(adapterPosition).duration < 1L) {
      Context context = it.getContext();
      Toast.makeText(context, it.getContext().getString(R.string.txt_video_short), Toast.LENGTH_SHORT).show();
    } else {
      // With no listener registered, a valid tap does nothing.
      VideoGridAdapter.OnVideoSelectListener selectListener = this.fragment.onVideoSelectListener;
      if (selectListener != null) {
        selectListener.onVideoSelected(this.fragment.videos.get(this.position).path, this.fragment.videos.get(adapterPosition).duration);
      }
    }
  }
}
