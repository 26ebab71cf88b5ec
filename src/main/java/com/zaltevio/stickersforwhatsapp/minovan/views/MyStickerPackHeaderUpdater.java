package com.zaltevio.stickersforwhatsapp.minovan.views;

import adapters.MyStickerPackAdapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import binding.MyStickerPackBinding;

import com.bumptech.glide.h_2;
import com.zaltevio.stickersforwhatsapp.wsapputils.Sticker;
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerPack;

import di.p;

import java.util.List;

import app.sticker.model.UserStickerPack;

import uh.i_2;

import wh.d_2;

import yh.e_2;
import yh.g_2;

@e_2(c = "com.zaltevio.stickersforwhatsapp.minovan.views.MyStickerPackActivity$onCreate$5$1", f = "MyStickerPackActivity.kt", l = {}, m = "invokeSuspend")
public final class MyStickerPackHeaderUpdater extends g_2 implements p {

    public final MyStickerPackActivity activity;

    public final UserStickerPack userPack;

    public MyStickerPackHeaderUpdater(MyStickerPackActivity myStickerPackActivity, UserStickerPack userStickerPack, d_2<? super MyStickerPackHeaderUpdater> completion) {
        super(completion);
        this.activity = myStickerPackActivity;
        this.userPack = userStickerPack;
    }

    @Override
    public final Object g(Object scope, Object completion) {
        MyStickerPackHeaderUpdater updater = new MyStickerPackHeaderUpdater(this.activity, this.userPack, (d_2) completion);
        i_2 unit = i_2.a;
        updater.i(unit);
        return unit;
    }

    @Override
    public final d_2<i_2> b(Object value, d_2<?> completion) {
        return (d_2<i_2>) (d_2) new MyStickerPackHeaderUpdater(this.activity, this.userPack, (d_2) completion);
    }

    @Override
    public final Object i(Object result) {
        j4.d_2.p(result);
        try {
            MyStickerPackActivity myStickerPackActivity = this.activity;
            myStickerPackActivity.currentPack = this.userPack;
            // The current pack must be set first, because processStickerPack builds
            // currentStickerPack from it and the header text below reads from that.
            MyStickerPackActivity.processStickerPack(myStickerPackActivity);
            MyStickerPackBinding myStickerPackBinding2 = this.activity.binding;
            ImageView trayImage = null;
            TextView textView = myStickerPackBinding2 != null ? myStickerPackBinding2.packInfoText : null;
            if (textView != null) {
                StringBuilder sb = new StringBuilder().append(this.userPack.creatorName).append(" - ");
                StickerPack stickerPack = this.activity.currentStickerPack;
                List<Sticker> stickers;
                Integer stickerCount;
                if (stickerPack != null && (stickers = stickerPack.getStickers()) != null) {
                    stickerCount = Integer.valueOf(stickers.size());
                } else {
                    stickerCount = null;
                }
                // With no pack loaded, the count appears as "null", as in "Name - null Stickers".
                textView.setText(sb.append(stickerCount).append(" Stickers").toString());
            }
            MyStickerPackBinding myStickerPackBinding3 = this.activity.binding;
            TextView textView2 = myStickerPackBinding3 != null ? myStickerPackBinding3.packNameText : null;
            if (textView2 != null) {
                textView2.setText(this.userPack.packName);
            }
            MyStickerPackBinding myStickerPackBinding4 = this.activity.binding;
            View trayView;
            Context context;
            if (myStickerPackBinding4 != null && (trayView = myStickerPackBinding4.trayImage) != null) {
                context = trayView.getContext();
            } else {
                context = null;
            }
            // Without a binding or tray view there is no context, and this check throws into the
            // catch below.
            z9.i_2.y(context);
            com.bumptech.glide.i_2 requestManager = com.bumptech.glide.b_2.d(context).b(context);
            StickerPack stickerPack2 = this.activity.currentStickerPack;
            List<Sticker> stickers2;
            Sticker sticker;
            Uri uri;
            // The header image shows the first sticker; an empty list throws at this point, and
            // the catch below then skips the adapter update and the path reset.
            if (stickerPack2 != null && (stickers2 = stickerPack2.getStickers()) != null && (sticker = stickers2.get(0)) != null) {
                uri = sticker.getUri();
            } else {
                uri = null;
            }
            // The timestamp signature makes Glide reload the tray image instead of using its cache
            h_2 h_2Var = (h_2) ((h_2) requestManager.n(uri)
                    .j(ralnodor.zaltevio.stickersforwhatsapp.R.drawable.ic_sticker_placeholder))
                    .n(new e4.d_2(String.valueOf(System.currentTimeMillis())));
            MyStickerPackBinding myStickerPackBinding5 = this.activity.binding;
            if (myStickerPackBinding5 != null) {
                trayImage = myStickerPackBinding5.trayImage;
            }
            z9.i_2.y(trayImage);
            h_2Var.A(trayImage);
            MyStickerPackActivity myStickerPackActivity2 = this.activity;
            MyStickerPackAdapter stickerAdapter = myStickerPackActivity2.stickerAdapter;
            if (stickerAdapter != null) {
                StickerPack stickerPack3 = myStickerPackActivity2.stickerPack;
                z9.i_2.y(stickerPack3);
                stickerAdapter.setStickerPack(stickerPack3);
            }
            // The pending sticker path is cleared only after the header updates without error, so
            // it is not processed a second time.
            this.activity.stickerPath = "";
        } catch (Exception unused) {
        }
        return i_2.a;
    }
}
