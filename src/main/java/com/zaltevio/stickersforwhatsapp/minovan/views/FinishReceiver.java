/*
 * Receives broadcasts and only checks that the context and intent it is given are non-null; it
 * takes no further action on either.
 */
package com.zaltevio.stickersforwhatsapp.minovan.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class FinishReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
    }
}
