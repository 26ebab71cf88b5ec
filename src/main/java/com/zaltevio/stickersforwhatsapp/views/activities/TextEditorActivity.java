/*
 * Runs the base setup, then shows the activity_text_editor layout, with no further logic.
 */
package com.zaltevio.stickersforwhatsapp.views.activities;

import android.os.Bundle;

import base.BaseActivity;

import ralnodor.zaltevio.stickersforwhatsapp.R;

public final class TextEditorActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_editor);
    }
}
