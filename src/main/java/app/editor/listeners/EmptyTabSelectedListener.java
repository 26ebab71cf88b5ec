package app.editor.listeners;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab listener that ignores every tab event.
 */
public final class EmptyTabSelectedListener implements TabLayout.d_2 {
    @Override
    public final void a(TabLayout.g_2 tab) {
    }

    @Override
    public final void b(TabLayout.g_2 tab) {
    }

    @Override
    public final void c(TabLayout.g_2 tab) {
    }
}
