package app.stickers.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.zaltevio.stickersforwhatsapp.minovan.views.CreateNewPackActivity;
import com.zaltevio.stickersforwhatsapp.minovan.views.MyStickerPackActivity;

import di.p;

import uh.i_2;

import ralnodor.zaltevio.stickersforwhatsapp.R;

import wh.d_2;

import yh.e_2;
import yh.g_2;

/**
 * Coroutine body run after a new pack is inserted; it reports success, opens the pack screen and
 * closes the creating activity.
 */
@e_2(c = "com.zaltevio.stickersforwhatsapp.minovan.views.CreateNewPackActivity$createNewPack$1$1", f = "CreateNewPackActivity.kt", l = {}, m = "invokeSuspend")
public final class PackInsertedCoroutine extends g_2 implements p {
    public final CreateNewPackActivity activity;
    public final long index;
    public final String stickerPath;
    
    public PackInsertedCoroutine(final CreateNewPackActivity activity, final String stickerPath, final long index, final d_2<? super PackInsertedCoroutine> d) {
        super(d);
        this.activity = activity;
        this.stickerPath = stickerPath;
        this.index = index;
    }

    @Override
    public final d_2<i_2> b(final Object o, final d_2<?> d) {
        // Builds a fresh copy with the same captured activity, path and index, bound to the given
        // continuation.
        return (d_2<i_2>) (d_2) new PackInsertedCoroutine(this.activity, this.stickerPath, this.index, (d_2) d);
    }

    @Override
    public final Object g(final Object o, final Object o2) {
        // Runs a fresh copy to completion on each call and always returns the unit value, so
        // repeated calls never share state.
        PackInsertedCoroutine coroutine = new PackInsertedCoroutine(this.activity, this.stickerPath, this.index, (d_2) o2);
        i_2 unit = i_2.a;
        coroutine.i(unit);
        return unit;
    }

    @Override
    public final Object i(Object p) {
        j4.d_2.p(p);
        // The trailing 0 is the short toast duration.
        Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.txt_pack_inserted), 0).show();
        Intent intent = new Intent(this.activity, MyStickerPackActivity.class);
        intent.putExtra("stickerPath", this.stickerPath);
        intent.putExtra("index", this.index);
        intent.putExtra("isAnimated", this.activity.isAnimated);
        intent.putExtra("packID", this.activity.packId);
        intent.putExtra("isFrom", this.activity.source);
        // The activity is finished right after starting the next screen, so back navigation skips
        // the creation form.
        this.activity.startActivity(intent);
        this.activity.finish();
        return i_2.a;
    }
}
