/*
 * Fills the header of a pack screen for one user pack. It stores the pack on the activity and
 * calls processStickerPack. It then writes the creator with the sticker count, the pack name and
 * the first sticker's image into the binding's views. Finally it gives the activity's stickerPack
 * to the adapter and clears the pending sticker path. Every step shares one try, so a failure such
 * as a missing binding skips all the steps after it.
 */
package com.zaltevio.stickersforwhatsapp.minovan.views;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import databinding.MyStickerPackBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.signature.ObjectKey;
import com.zaltevio.stickersforwhatsapp.wsapputils.Sticker;
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerPack;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.sticker.model.UserStickerPack;

import sticker.ui.StickerDetailsAdapter;

/**
 * A two-argument suspend lambda that carries the activity and the user pack in fields for create
 * and invoke.
 */
@DebugMetadata(c = "com.zaltevio.stickersforwhatsapp.minovan.views.MyStickerPackActivity$onCreate$5$1", f = "MyStickerPackActivity.kt", l = {}, m = "invokeSuspend")
public final class MyStickerPackHeaderUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MyStickerPackActivity activity;

    public final UserStickerPack userPack;

    public MyStickerPackHeaderUpdater(MyStickerPackActivity myStickerPackActivity, UserStickerPack userStickerPack, Continuation completion) {
        super(2, completion);
        this.activity = myStickerPackActivity;
        this.userPack = userStickerPack;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Runs a new instance at once with Unit as its result; the scope argument is not used.
        MyStickerPackHeaderUpdater updater = new MyStickerPackHeaderUpdater(this.activity, this.userPack, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new MyStickerPackHeaderUpdater(this.activity, this.userPack, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        try {
            MyStickerPackActivity myStickerPackActivity = this.activity;
            myStickerPackActivity.currentPack = this.userPack;
            // Runs after currentPack is set; the count and image below read currentStickerPack
            // after this call.
            MyStickerPackActivity.processStickerPack(myStickerPackActivity);
            MyStickerPackBinding myStickerPackBinding2 = this.activity.binding;
            ImageView trayImage = null;
            TextView textView = myStickerPackBinding2 != null ? myStickerPackBinding2.tvPackDesc : null;
            if (textView != null) {
                // A null userPack throws here, and the catch ends the update.
                StringBuilder sb = new StringBuilder().append(this.userPack.creatorName).append(" - ");
                StickerPack stickerPack = this.activity.currentStickerPack;
                List<Sticker> stickers;
                Integer stickerCount;
                if (stickerPack != null && (stickers = stickerPack.getStickers()) != null) {
                    stickerCount = Integer.valueOf(stickers.size());
                } else {
                    stickerCount = null;
                }
                // For example, creator "Studio" with 5 stickers gives "Studio - 5 Stickers"; with
                // no pack or sticker list it reads "Studio - null Stickers".
                textView.setText(sb.append(stickerCount).append(" Stickers").toString());
            }
            MyStickerPackBinding myStickerPackBinding3 = this.activity.binding;
            TextView textView2 = myStickerPackBinding3 != null ? myStickerPackBinding3.mTitleOfPack : null;
            if (textView2 != null) {
                textView2.setText(this.userPack.packName);
            }
            MyStickerPackBinding myStickerPackBinding4 = this.activity.binding;
            View trayView;
            Context context;
            if (myStickerPackBinding4 != null && (trayView = myStickerPackBinding4.imageView11) != null) {
                context = trayView.getContext();
            } else {
                context = null;
            }
            // Throws when the binding or the image view is missing, which ends the update before
            // the adapter is set.
            Intrinsics.checkNotNull(context);
            // The requests are tied to the image view's context.
            RequestManager requestManager = Glide.with(context);
            StickerPack stickerPack2 = this.activity.currentStickerPack;
            List<Sticker> stickers2;
            Sticker sticker;
            Uri uri;
            // The header image shows the first sticker; an empty list leaves no uri, so the
            // placeholder is shown.
            if (stickerPack2 != null && (stickers2 = stickerPack2.getStickers()) != null && !stickers2.isEmpty() && (sticker = stickers2.get(0)) != null) {
                uri = sticker.getUri();
            } else {
                uri = null;
            }
            // The timestamp signature makes Glide reload the tray image instead of using its cache
            com.bumptech.glide.RequestBuilder h_2Var = requestManager.load(uri)
                    .placeholder(ralnodor.zaltevio.stickersforwhatsapp.R.drawable.ic_sticker_placeholder)
                    .signature(new ObjectKey(String.valueOf(System.currentTimeMillis())));
            MyStickerPackBinding myStickerPackBinding5 = this.activity.binding;
            if (myStickerPackBinding5 != null) {
                trayImage = myStickerPackBinding5.imageView11;
            }
            // Needs the same view that supplied the context above.
            Intrinsics.checkNotNull(trayImage);
            h_2Var.into(trayImage);
            MyStickerPackActivity myStickerPackActivity2 = this.activity;
            StickerDetailsAdapter stickerAdapter = myStickerPackActivity2.stickerAdapter;
            if (stickerAdapter != null) {
                // This is the stickerPack field, not the currentStickerPack read above; a null
                // value throws.
                StickerPack stickerPack3 = myStickerPackActivity2.stickerPack;
                Intrinsics.checkNotNull(stickerPack3);
                stickerAdapter.setStickerPack(stickerPack3);
            }
            // Reached only when every earlier step succeeded.
            this.activity.stickerPath = "";
        } catch (Exception unused) {
        }
        return Unit.INSTANCE;
    }
}
