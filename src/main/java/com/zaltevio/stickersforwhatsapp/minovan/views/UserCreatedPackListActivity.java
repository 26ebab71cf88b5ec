package com.zaltevio.stickersforwhatsapp.minovan.views;

import android.os.Bundle;

import f.g_2;

import ralnodor.zaltevio.stickersforwhatsapp.R;

import app.packdetail.AppInitializer;

/**
 * Only sets the layout and action bar; back press finishes it directly.
 */
public final class UserCreatedPackListActivity extends g_2 {

    @Override
    public final void onBackPressed() {
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppInitializer.init(this);
        setContentView(R.layout.activity_user_created_pack_list);
        f.a_2 supportActionBar = R();
        if (supportActionBar != null) {
            // Each action bar call repeats the null check because R() may return null when no
            // action bar is set.
            supportActionBar.t(getString(R.string.txt_my_library));
        }
        f.a_2 supportActionBar2 = R();
        if (supportActionBar2 != null) {
            supportActionBar2.r(true);
        }
        f.a_2 supportActionBar3 = R();
        if (supportActionBar3 != null) {
            supportActionBar3.n(true);
        }
    }

}
