/*
 * Supplies the host activity as view-model owner for lazy creation; calling it before the fragment
 * is attached throws, because requireActivity does.
 */
package app.ui;

import androidx.fragment.app.Fragment;

public final class ParentOwnerProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final Fragment fragment;

    public ParentOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return fragment.requireActivity();
    }
}
