/*
 * Requests the dynamic module named Meme from the given FragmentMain when invoked. It passes the
 * shared NoOpAction, so nothing further is chained after the Meme request.
 */
package com.zaltevio.stickersforwhatsapp.views.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MemeTabAction extends Lambda<Unit> implements Function0<Unit> {
    public final FragmentMain main;

    @Override
    public final Unit invoke() {
        main.installDynamicModule("Meme", NoOpAction.INSTANCE);
        return Unit.INSTANCE;
    }

    public MemeTabAction(FragmentMain main) {
        super(0);
        this.main = main;
    }
}
