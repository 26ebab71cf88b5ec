package app.gallery;

import android.content.Context;

import app.imageoptions.LoadOptions;
import app.runtime.LambdaBase;

import com.bumptech.glide.Glide;

public final class ThumbnailLoadTask2 extends LambdaBase implements di.a_2 {
    public final VideoGridAdapter adapter;
    public final VideoGridAdapter.VideoViewHolder holder;

    @Override
    public final Object c() {
        // Any exception, such as an out-of-range position, is swallowed so a failed thumbnail
        // never crashes the grid.
        try {
            ThumbnailTarget target = new ThumbnailTarget(this.holder);
            Context ctx = this.adapter.getContext();
            // The uri is read by the holder's current position at run time; the thumbnail target
            // dims the cell on failure.
            Glide.d(ctx).b(ctx).p(this.adapter.videos.get(this.holder.f()).uri).E(LoadOptions.create()).B(target).into(this.holder.thumbnail);
        } catch (Exception e){
            // Load errors are ignored.
        }
        return uh.i_2.a;
    }

    public ThumbnailLoadTask2(VideoGridAdapter adapter, VideoGridAdapter.VideoViewHolder holder) {
        super(0);
        this.adapter = adapter;
        this.holder = holder;
    }
}
