/*
 * Holds the coroutine body that `AppRepository.getCurrentPack` launches on the IO dispatcher: it
 * reads one user sticker pack by id from the local database and hands it to the callback. `create`
 * copies the callback, repository and id into a new instance for each start, and `invoke` runs
 * `create` and then `invokeSuspend` directly.
 */
package com.zaltevio.stickersforwhatsapp.respository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.sticker.model.UserStickerPack;

@DebugMetadata(c = "com.zaltevio.stickersforwhatsapp.respository.AppRepository$getCurrentPack$1", f = "AppRepository.kt", l = {}, m = "invokeSuspend")
public final class PackByIdLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1<UserStickerPack, Unit> userStickerPackCallBack;
    public final AppRepository repository;
    public final long identifierID;

    @Override
    public final Object invoke(Object scopeValue, Object completionValue) {
        CoroutineScope scope = (CoroutineScope) scopeValue;
        Continuation completion = (Continuation) completionValue;
        // The body doesn't suspend, so the database read and the callback both finish within this
        // call.
        return ((PackByIdLoader) (Continuation) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    public PackByIdLoader(Function1 userStickerPackCallBack, AppRepository repository, long identifierID, Continuation completion) {
        super(2, completion);
        this.userStickerPackCallBack = userStickerPackCallBack;
        this.repository = repository;
        this.identifierID = identifierID;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new PackByIdLoader(this.userStickerPackCallBack, this.repository, this.identifierID, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Both the DAO lookup and the callback run on the launching dispatcher's thread, which
        // `getCurrentPack` sets to IO.
        this.userStickerPackCallBack.invoke(this.repository.getAppDataBase().userStickerPackDao().loadPackForID(this.identifierID));
        return Unit.INSTANCE;
    }
}
