/*
 * Inflates the testing layout into a view binding and shows the binding's root view. The binding
 * is built before the base onCreate runs, and the view is attached only after that call returns.
 */
package com.zaltevio.stickersforwhatsapp.views.activities;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseActivity;

import java.util.Objects;

import ralnodor.zaltevio.stickersforwhatsapp.R;

import databinding.ActivityTestingBinding;

public final class TestingActivity extends BaseActivity {
    public ActivityTestingBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        View root = getLayoutInflater().inflate(R.layout.activity_testing, null, false);
        Objects.requireNonNull(root, "rootView");
        // The cast requires the layout's root to be a ConstraintLayout.
        this.binding = new ActivityTestingBinding((ConstraintLayout) root);
        super.onCreate(savedInstanceState);
        ActivityTestingBinding currentBinding = this.binding;
        this.setContentView(currentBinding != null ? currentBinding.root : null);
    }
}
