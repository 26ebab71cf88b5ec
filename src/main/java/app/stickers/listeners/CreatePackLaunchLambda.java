package app.stickers.listeners;

import com.zaltevio.stickersforwhatsapp.minovan.views.CreateNewPackActivity;

import di.l_2;

import ei.g_2;

import mi.d0_2;

/**
 * One-argument callback that receives the inserted pack's index as a Number and launches
 * PackInsertedCoroutine with it.
 */
public final class CreatePackLaunchLambda extends g_2 implements l_2 {
    public final CreateNewPackActivity activity;
    public final String stickerPath;
    
    public CreatePackLaunchLambda(final CreateNewPackActivity activity, final String stickerPath) {
        super(1);
        this.activity = activity;
        this.stickerPath = stickerPath;
    }

    @Override
    public final Object a(final Object o) {
        // The argument must be a Number; any other type throws a ClassCastException.
        long n = ((Number) o).longValue();
        si.c_2 dispatcher = d0_2.a;
        // The launch uses the scope built from ri.n_2.a, and the coroutine then calls
        // startActivity and finish from that scope.
        m4.a_2.m(ob.e_2.c(ri.n_2.a), null, new PackInsertedCoroutine(this.activity, this.stickerPath, n, null), 3);
        return uh.i_2.a;
    }
}
