package app.ui;

import androidx.fragment.app.Fragment;

/**
 * Supplies the host activity as the view model owner; requireActivity throws if the fragment is
 * detached.
 */
public final class AllStickersFragment$FragmentOwnerProducer extends ei.g_2 implements di.a_2 {
    public final Fragment fragment;

    public AllStickersFragment$FragmentOwnerProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object c() {
        return this.fragment.requireActivity();
    }
}
