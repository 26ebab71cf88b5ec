/*
 * Runs the pack insert as a coroutine body: a launch calls invoke, which makes a fresh copy
 * through create bound to the given continuation and runs its first step. That step calls
 * insertPack with this object as its continuation. The label field records that the call was made,
 * so a resume after suspension returns the result instead of inserting a second time.
 */
package viewmodels;

import app.sticker.model.UserStickerPack;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body of the create-pack save: inserts the new pack's Room row and hands its row id to
 * the callback, on the dispatcher the caller launches it on.
 */
public final class SaveStickerPackCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditStickerPackViewModel viewModel;
    public final UserStickerPack pack;
    public final Function1<Long, Unit> savedPackID;
    private int label;

    public SaveStickerPackCoroutine(EditStickerPackViewModel viewModel, UserStickerPack pack, Function1<Long, Unit> savedPackID, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.pack = pack;
        this.savedPackID = savedPackID;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SaveStickerPackCoroutine(viewModel, pack, savedPackID, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SaveStickerPackCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // On first entry label is 0; it is set to 1 before the call, so that if insertPack
        // suspends, the resume takes the other branch.
        if (label == 0) {
            label = 1;
            return viewModel.insertPack(pack, savedPackID, this);
        }
        return result;
    }
}
