package com.zaltevio.stickersforwhatsapp.minovan.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import checks.NullChecks;

/**
 * Receives finish_activity but only checks its arguments. It never closes the activity.
 */
public final class FinishReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        NullChecks.checkParameterNotNull(context, "context");
        NullChecks.checkParameterNotNull(intent, "intent");
    }
}
