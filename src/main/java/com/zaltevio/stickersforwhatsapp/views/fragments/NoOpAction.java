/*
 * Stateless zero-argument function returning Unit, shared as the singleton INSTANCE. MemeTabAction
 * passes it so that nothing follows the Meme module request.
 */
package com.zaltevio.stickersforwhatsapp.views.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpAction extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public final Unit invoke() {
        return Unit.INSTANCE;
    }

    public NoOpAction() {
        super(0);
    }
}
