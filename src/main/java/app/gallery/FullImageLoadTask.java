package app.gallery;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.runtime.BitmapRef;
import app.runtime.LambdaBase;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.Objects;

import ralnodor.zaltevio.stickersforwhatsapp.R;

public final class FullImageLoadTask extends LambdaBase implements di.a_2 {
    public final VideoGridAdapter adapter;
    public final VideoGridAdapter.VideoViewHolder holder;
    public final BitmapRef<Dialog> dialogRef;

    /**
     * Loads the full image for the holder's current item into the dialog's bigimage view.
     */
    @Override
    public final Object c() {
        Context context = this.adapter.getContext();
        RequestBuilder<Drawable> request = Glide.d(context).b(context).p(this.adapter.videos.get(this.holder.f()).uri);
        Dialog dialog = this.dialogRef.value;
        // With no dialog stored yet, bigImage stays null and requireNonNull throws instead of
        // loading into nothing.
        ImageView bigImage = dialog != null ? (ImageView) dialog.findViewById(R.id.bigimage) : null;
        Objects.requireNonNull(bigImage);
        request.into(bigImage);
        return uh.i_2.a;
    }

    public FullImageLoadTask(VideoGridAdapter adapter, VideoGridAdapter.VideoViewHolder holder, BitmapRef<Dialog> dialogRef) {
        super(0);

        this.adapter = adapter;
        this.holder = holder;
        this.dialogRef = dialogRef;
    }
}
