package app.stickers.listeners;

import androidx.fragment.app.Fragment;

/**
 * Separate owner provider for the rename view model, resolving owner.requireActivity() only at first use.
 */
public final class ParentFragmentOwnerProviderAlt extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final Fragment owner;

    public ParentFragmentOwnerProviderAlt(Fragment fragment) {
        super(0);
        owner = fragment;
    }

    @Override
    public final Object invoke() {
        Object parentFragment = owner.requireActivity();

        return parentFragment;
    }
}
