package app.stickers.listeners;

import androidx.fragment.app.Fragment;

/**
 * Provides the store owner as whatever owner.requireActivity() returns, which is evaluated only when the lazy
 * view model is first used.
 */
public final class ParentFragmentOwnerProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final Fragment owner;

    public ParentFragmentOwnerProvider(Fragment fragment) {
        super(0);
        owner = fragment;
    }

    @Override
    public final Object invoke() {
        Object parentFragment = owner.requireActivity();
        return parentFragment;
    }
}
