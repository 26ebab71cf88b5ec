/*
 * Uses Glide to load the media path at the holder's current adapter position into the ImageView
 * with id bigimage inside the dialog kept in dialogRef. The dialog is taken from the shared
 * reference at invoke time, so it must be stored there before this runs. A null dialog or a
 * missing view ends in a NullPointerException from requireNonNull.
 */
package app.gallery;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.Objects;

import ralnodor.zaltevio.stickersforwhatsapp.R;

public final class FullImageLoadTask extends Lambda implements Function0 {
    public final VideoGridAdapter adapter;
    public final VideoGridAdapter.VideoViewHolder holder;
    public final Ref.ObjectRef<Dialog> dialogRef;

    @Override
    public final Object invoke() {
        Context context = this.adapter.getContext();
        // getAdapterPosition returns the holder's position now, not at bind time. For an unbound
        // holder it is NO_POSITION (-1), and get then throws.
        RequestBuilder<Drawable> request = Glide.with(context).load(this.adapter.videos.get(this.holder.getAdapterPosition()).path);
        Dialog dialog = this.dialogRef.element;
        ImageView bigImage = dialog != null ? (ImageView) dialog.findViewById(R.id.bigimage) : null;
        Objects.requireNonNull(bigImage);
        request.into(bigImage);
        return Unit.INSTANCE;
    }

    public FullImageLoadTask(VideoGridAdapter adapter, VideoGridAdapter.VideoViewHolder holder, Ref.ObjectRef<Dialog> dialogRef) {
        // The arity of 0 matches Function0.
        super(0);

        this.adapter = adapter;
        this.holder = holder;
        this.dialogRef = dialogRef;
    }
}
