package observers;

import androidx.lifecycle.Observer;

import com.zaltevio.stickersforwhatsapp.views.fragments.FragmentMain;

/**
 * Observer of the home view model's sticker packs holder. Nothing in the app posts to it, so it
 * has no step to take.
 */
public final class StickerPacksObserver implements Observer<Object> {
    public final FragmentMain fragment;
    public final int kind;

    public StickerPacksObserver(FragmentMain fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    /**
     * Every value is ignored; registering the observer only keeps the holder observed while the
     * fragment is active.
     */
    @Override
    public void onChanged(Object packs) {
    }
}
