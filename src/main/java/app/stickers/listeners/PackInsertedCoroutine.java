/*
 * Coroutine body that runs after a new pack has been saved. It shows a short toast and opens
 * MyStickerPackActivity with the sticker path, the index it was given, and the creating activity's
 * animation flag, pack id and origin. It then finishes the creating activity. create and invoke
 * each build a fresh instance carrying the same three values, and invokeSuspend does all the work
 * in one step without suspending.
 */
package app.stickers.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.zaltevio.stickersforwhatsapp.minovan.views.CreateNewPackActivity;
import com.zaltevio.stickersforwhatsapp.minovan.views.MyStickerPackActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import ralnodor.zaltevio.stickersforwhatsapp.R;


@DebugMetadata(c = "com.zaltevio.stickersforwhatsapp.minovan.views.CreateNewPackActivity$createNewPack$1$1", f = "CreateNewPackActivity.kt", l = {}, m = "invokeSuspend")
public final class PackInsertedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CreateNewPackActivity activity;
    // Index received from CreatePackLaunchLambda. It is forwarded unchanged as the "index" extra.
    public final long index;
    public final String stickerPath;
    
    public PackInsertedCoroutine(final CreateNewPackActivity activity, final String stickerPath, final long index, final Continuation d) {
        super(2, d);
        this.activity = activity;
        this.stickerPath = stickerPath;
        this.index = index;
    }

    @Override
    public final Continuation<Unit> create(final Object o, final Continuation<?> d) {
        // Used by the coroutine launcher to get a new continuation bound to d. The receiver o is
        // ignored, because all inputs are held in fields.
        return (Continuation<Unit>) (Continuation) new PackInsertedCoroutine(this.activity, this.stickerPath, this.index, (Continuation) d);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Builds a fresh instance, runs its body directly and returns Unit.
        PackInsertedCoroutine coroutine = new PackInsertedCoroutine(this.activity, this.stickerPath, this.index, (Continuation) o2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object p) {
        // Rethrows if the resume value carries a failure, so the UI steps below run only on
        // success.
        kotlin.ResultKt.throwOnFailure(p);
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.txt_pack_inserted), 0).show();
        Intent intent = new Intent(this.activity, MyStickerPackActivity.class);
        intent.putExtra("stickerPath", this.stickerPath);
        intent.putExtra("index", this.index);
        intent.putExtra("isAnimated", this.activity.isAnimated);
        intent.putExtra("packID", this.activity.packID);
        intent.putExtra("isFrom", this.activity.isFrom);
        this.activity.startActivity(intent);
        // finish runs after startActivity, so the next screen is launched before this one closes.
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
