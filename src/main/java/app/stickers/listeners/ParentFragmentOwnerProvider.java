package app.stickers.listeners;

import androidx.fragment.app.Fragment;

/**
 * Provides the store owner as whatever owner.q0() returns, which is evaluated only when the lazy
 * view model is first used.
 */
public final class ParentFragmentOwnerProvider extends ei.g_2 implements di.a_2 {
    public final Fragment owner;

    public ParentFragmentOwnerProvider(Fragment fragment) {
        super(0);
        owner = fragment;
    }

    @Override
    public final Object c() {
        Object parentFragment = owner.q0();
        return parentFragment;
    }
}
