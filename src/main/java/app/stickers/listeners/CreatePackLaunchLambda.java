/*
 * A callback that takes one numeric argument and starts a coroutine to finish pack creation. It
 * hands the activity, the sticker path and that number on to PackInsertedCoroutine.
 */
package app.stickers.listeners;

import com.zaltevio.stickersforwhatsapp.minovan.views.CreateNewPackActivity;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class CreatePackLaunchLambda extends Lambda implements Function1 {
    public final CreateNewPackActivity activity;
    public final String stickerPath;
    
    public CreatePackLaunchLambda(final CreateNewPackActivity activity, final String stickerPath) {
        // Arity 1 matches the single argument that invoke expects.
        super(1);
        this.activity = activity;
        this.stickerPath = stickerPath;
    }

    @Override
    public final Object invoke(final Object o) {
        // The argument must be a Number, or the cast throws ClassCastException. Its long value
        // becomes the index passed on to the next screen.
        long n = ((Number) o).longValue();
        // The launch uses a scope on the main dispatcher, and the coroutine then calls
        // startActivity and finish from that scope.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PackInsertedCoroutine(this.activity, this.stickerPath, n, null));
        return Unit.INSTANCE;
    }
}
