package com.zaltevio.stickersforwhatsapp.views.fragments;

import ei.g_2;

import uh.i_2;

/**
 * Callback that does nothing; used as the last step of a chain.
 */
public final class NoOpAction extends g_2 implements di.a_2 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public final Object c() {
        return i_2.a;
    }

    public NoOpAction() {
        super(0);
    }
}
