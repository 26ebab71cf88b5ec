/*
 * Requests the Trending dynamic module from its FragmentMain, passing a MemeTabAction on the same
 * fragment as the second argument. Invoking that action goes on to request Meme, which ends the
 * chain with NoOpAction.
 */
package com.zaltevio.stickersforwhatsapp.views.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TrendingTabAction extends Lambda<Unit> implements Function0<Unit> {
    public final FragmentMain main;

    @Override
    public final Unit invoke() {
        FragmentMain fragment = this.main;
        fragment.installDynamicModule("Trending", new MemeTabAction(fragment));
        return Unit.INSTANCE;
    }

    public TrendingTabAction(FragmentMain main) {
        super(0);
        this.main = main;
    }
}
