package com.zaltevio.stickersforwhatsapp.minovan.views;

import app.sticker.model.UserStickerPack;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Applies the pack reloaded in onNewIntent to the pack screen on the main dispatcher: the same
 * steps as on create (MyStickerPackHeaderUpdater).
 */
public final class PackInfoUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MyStickerPackActivity activity;
    public final UserStickerPack userPack;

    public PackInfoUpdateCoroutine(MyStickerPackActivity activity, UserStickerPack userPack, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.userPack = userPack;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PackInfoUpdateCoroutine(activity, userPack, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((PackInfoUpdateCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        return new MyStickerPackHeaderUpdater(activity, userPack, null).invokeSuspend(result);
    }
}
