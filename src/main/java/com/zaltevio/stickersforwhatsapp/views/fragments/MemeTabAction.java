package com.zaltevio.stickersforwhatsapp.views.fragments;

import ei.g_2;

import uh.i_2;

/**
 * Installs the "Meme" module and then finishes with the no-op callback.
 */
public final class MemeTabAction extends g_2 implements di.a_2 {
    public final FragmentMain main;

    @Override
    public final Object c() {
        main.installDynamicModule("Meme", NoOpAction.INSTANCE);
        return i_2.a;
    }

    public MemeTabAction(FragmentMain main) {
        super(0);
        this.main = main;
    }
}
