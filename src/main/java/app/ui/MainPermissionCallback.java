package app.ui;

import androidx.fragment.app.FragmentActivity;

import com.google.android.ump.ConsentInformation;
import com.zaltevio.stickersforwhatsapp.views.fragments.FragmentMain;

import kotlin.jvm.internal.Intrinsics;

/**
 * When the consent information is updated, runs the consent check on the fragment's host.
 */
public final class MainPermissionCallback implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final FragmentMain fragment;
    public final FragmentActivity activity;

    public MainPermissionCallback(FragmentMain fragment, FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        FragmentMain fragment = this.fragment;
        FragmentActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(activity, "$act");
        if (fragment.getActivity() != null) new ConsentCheckAction(fragment, activity).invoke(fragment.getActivity());
    }
}
