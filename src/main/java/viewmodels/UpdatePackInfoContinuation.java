/*
 * Runs the rename as a coroutine body: invoke builds a fresh copy through create, bound to the
 * caller's continuation and holding the three strings, then runs its first step. That step hands
 * itself to updatePackInfo as the continuation. The label field keeps the update from running a
 * second time when the coroutine resumes.
 */
package viewmodels;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body of the rename: writes the pack's new name and creator into its Room row.
 */
public final class UpdatePackInfoContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditStickerPackViewModel viewModel;
    public final String packIdentifier;
    public final String packName;
    public final String packCreatorName;
    private int label;

    public UpdatePackInfoContinuation(EditStickerPackViewModel viewModel, String packIdentifier, String packName, String packCreatorName, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.packIdentifier = packIdentifier;
        this.packName = packName;
        this.packCreatorName = packCreatorName;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new UpdatePackInfoContinuation(viewModel, packIdentifier, packName, packCreatorName, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((UpdatePackInfoContinuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows an exception that the resume carried in place of a value.
        kotlin.ResultKt.throwOnFailure(result);
        // A label other than 0 means the update already ran and this is its resume, so the result
        // is passed on.
        if (label != 0) {
            return result;
        }
        label = 1;
        return viewModel.updatePackInfo(packIdentifier, packName, packCreatorName, this);
    }
}
