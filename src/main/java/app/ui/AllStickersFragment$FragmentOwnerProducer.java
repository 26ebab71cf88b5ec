/*
 * Supplies the fragment's host activity, through requireActivity, as the owner whose store and
 * factory produce the sticker view model.
 */
package app.ui;

import androidx.fragment.app.Fragment;

public final class AllStickersFragment$FragmentOwnerProducer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final Fragment fragment;

    public AllStickersFragment$FragmentOwnerProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment.requireActivity();
    }
}
