package app.stickers.listeners;

import androidx.fragment.app.Fragment;

/**
 * Separate owner provider for the rename view model, resolving owner.q0() only at first use.
 */
public final class ParentFragmentOwnerProviderAlt extends ei.g_2 implements di.a_2 {

    public final Fragment owner;

    public ParentFragmentOwnerProviderAlt(Fragment fragment) {
        super(0);
        owner = fragment;
    }

    @Override
    public final Object c() {
        Object parentFragment = owner.q0();

        return parentFragment;
    }
}
