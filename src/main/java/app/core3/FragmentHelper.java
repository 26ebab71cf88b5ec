package app.core3;

import androidx.fragment.app.Fragment;

/** Made by the media picker with itself; it holds nothing and does nothing further. */
public final class FragmentHelper {
    /**
     * The fragment is neither stored nor read, so constructing one has no effect.
     */
    public FragmentHelper(Fragment fragment) {
    }
}
