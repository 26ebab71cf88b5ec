package com.zaltevio.stickersforwhatsapp.views.fragments;

import ei.g_2;

import uh.i_2;

/**
 * Installs the "Trending" module, then passes on to the Meme step, so the modules load one after
 * another.
 */
public final class TrendingTabAction extends g_2 implements di.a_2 {
    public final FragmentMain main;

    @Override
    public final Object c() {
        FragmentMain fragment = this.main;
        fragment.installDynamicModule("Trending", new MemeTabAction(fragment));
        return i_2.a;
    }

    public TrendingTabAction(FragmentMain main) {
        super(0);
        this.main = main;
    }
}
