package app.stickers.listeners;

import android.view.View;

import com.zaltevio.stickersforwhatsapp.minovan.views.MyStickerPackActivity;

/**
 * A single shared instance is kept because the listener holds no state.
 */
public final class NoopClickListener implements View.OnClickListener {
    public static final NoopClickListener INSTANCE = new NoopClickListener();

    /**
     * Does nothing beyond reading a static value of MyStickerPackActivity
     *
     * @param view The view that is clicked
     */
    @Override
    public final void onClick(View view) {
        // Reading this constant has no effect beyond possibly loading the class; the click does
        // nothing else.
        int defaultPackIndex = MyStickerPackActivity.DEFAULT_PACK_INDEX;
    }
}
