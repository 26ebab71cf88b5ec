/*
 * Consent callback that holds a FragmentMain and its activity. Once permissions are granted it
 * passes a ConsentCheckAction built from both to SplashNavigator.navigate.
 */
package app.ui;

import androidx.fragment.app.FragmentActivity;

import com.zaltevio.stickersforwhatsapp.views.fragments.FragmentMain;

import consent.ConsentCallback;
import navigation.SplashNavigator;
import support.Intrinsics;

public final class MainPermissionCallback implements ConsentCallback {
    public final FragmentMain fragment;
    public final FragmentActivity activity;

    public MainPermissionCallback(FragmentMain fragment, FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onPermissionsGranted() {
        FragmentMain fragment = this.fragment;
        FragmentActivity activity = this.activity;
        int flags = FragmentMain.FLAGS;
        Intrinsics.B(fragment, "this$0");
        Intrinsics.B(activity, "$act");
        // Both references were captured at construction, so the action uses the activity given
        // then, not whatever the fragment holds later.
        SplashNavigator.navigate(
                fragment,
                new ConsentCheckAction(fragment, activity));
    }
}
