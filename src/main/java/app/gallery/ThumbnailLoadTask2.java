/*
 * Starts a Glide load of the holder's current item path into its thumbnail view, with a
 * ThumbnailTarget that dims the cell if the load fails. Any exception thrown while building or
 * starting the request is swallowed, including an index error from an unbound position.
 */
package app.gallery;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.bumptech.glide.Glide;

public final class ThumbnailLoadTask2 extends Lambda implements Function0 {
    public final VideoGridAdapter adapter;
    public final VideoGridAdapter.VideoViewHolder holder;

    @Override
    public final Object invoke() {
        try {
            ThumbnailTarget target = new ThumbnailTarget(this.holder);
            Context ctx = this.adapter.getContext();
            // The path is looked up in videos at invoke time, using the position the holder has
            // then.
            Glide.with(ctx).load(this.adapter.videos.get(this.holder.getAdapterPosition()).path).listener(target).into(this.holder.thumbnail);
        } catch (Exception e){
            // Load errors are ignored.
        }
        return Unit.INSTANCE;
    }

    public ThumbnailLoadTask2(VideoGridAdapter adapter, VideoGridAdapter.VideoViewHolder holder) {
        super(0);
        this.adapter = adapter;
        this.holder = holder;
    }
}
