/*
 * Shows the activity_user_created_pack_list layout under an action bar titled with the my-library
 * string, with the home/up icon displayed. Pressing back finishes the activity.
 */
package com.zaltevio.stickersforwhatsapp.minovan.views;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import ralnodor.zaltevio.stickersforwhatsapp.R;

import app.packdetail.AppInitializer;

public final class UserCreatedPackListActivity extends AppCompatActivity {

    @Override
    public final void onBackPressed() {
        // Back closes this screen straight away instead of using the default back handling.
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The locale is set before the layout is inflated and before getString reads the title.
        AppInitializer.setAppLocale(this);
        setContentView(R.layout.activity_user_created_pack_list);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // Each action bar call repeats the null check because getSupportActionBar() may return null when no
            // action bar is set.
            supportActionBar.setTitle(getString(R.string.txt_my_library));
        }
        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar supportActionBar3 = getSupportActionBar();
        if (supportActionBar3 != null) {
            supportActionBar3.setDisplayShowHomeEnabled(true);
        }
    }

}
