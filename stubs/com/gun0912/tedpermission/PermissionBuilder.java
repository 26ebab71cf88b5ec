package com.gun0912.tedpermission;

import android.content.Context;

import com.gun0912.tedpermission.provider.TedPermissionProvider;

/** Stand-in for TedPermission's builder base: the fields its subclasses read, with its defaults. */
public abstract class PermissionBuilder<T extends PermissionBuilder> {
    public Context context = TedPermissionProvider.context;
    public PermissionListener listener;
    public String[] permissions;
    public CharSequence settingButtonText = "Setting";
    public boolean hasSettingBtn = true;
    public CharSequence deniedCloseButtonText = "Close";
    public CharSequence rationaleConfirmText = "Confirm";
    public int requestedOrientation = -1;
}
