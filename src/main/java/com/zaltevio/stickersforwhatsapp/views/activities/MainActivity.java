/*
 * Sets up the app's main screen: it applies the app locale, shows the main layout, hides the
 * action bar, colors the status bar, and keeps the navigation controller found from the nav host
 * view in a public field. When the activity is recreated, the locale is applied before the
 * platform rebuilds it, and onCreate applies it again on the new instance.
 */
package com.zaltevio.stickersforwhatsapp.views.activities;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import android.util.Log;

import app.packdetail.AppInitializer;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import base.BaseActivity;

import java.util.Objects;

import ralnodor.zaltevio.stickersforwhatsapp.R;

public final class MainActivity extends BaseActivity {
    public NavController navController;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before the layout is inflated, and again in recreate.
        AppInitializer.setAppLocale(this);
        LayoutInflater inflater = getLayoutInflater();
        View root = inflater.inflate(R.layout.activity_main, null, false);
        Objects.requireNonNull(root, "rootView");
        // The cast requires the root of activity_main to be a FrameLayout, otherwise a
        // ClassCastException is thrown.
        setContentView((FrameLayout) root);
        Log.d("TAG", "recreateCalled: 2");
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        View hostView;
        // Both branches fail with IllegalArgumentException when the nav host id is missing: API 28
        // and above through requireViewById, older versions through the explicit null check.
        if (Build.VERSION.SDK_INT >= 28) {
            hostView = ActivityCompat.requireViewById(this, R.id.my_nav_host_fragment);
        } else {
            hostView = findViewById(R.id.my_nav_host_fragment);
            if (hostView == null) {
                throw new IllegalArgumentException("ID does not reference a View inside this Activity");
            }
        }
        // Walks up from the host view and takes the first NavController found
        NavController controller = Navigation.findNavController(hostView);
        if (controller == null) {
            throw new IllegalStateException("Activity " + this + " does not have a NavController set on 2131362478");
        }
        this.navController = controller;
    }

    /**
     * Only delegates, so configuration changes get the default handling.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public final void recreate() {
        // The locale is set here before super.recreate destroys this instance and builds a new
        // one.
        Log.d("TAG", "recreateCalled: 1");
        AppInitializer.setAppLocale(this);
        super.recreate();
    }
}
