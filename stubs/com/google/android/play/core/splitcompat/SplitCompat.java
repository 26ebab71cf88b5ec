/*
 * Stands in for com.google.android.play.core.splitcompat.SplitCompat (Play Core,
 * com.google.android.play:core), which no registry here serves. Split APKs that the system
 * installed with the app are already part of every context of the app, so install has nothing
 * to add: it reports whether each split APK the context's ApplicationInfo names is on disk.
 * Modules downloaded later by Play (which SplitCompat emulates on a device) do not exist here.
 */
package com.google.android.play.core.splitcompat;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.File;

public class SplitCompat {

    public static boolean install(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        if (info.splitSourceDirs != null) {
            for (String split : info.splitSourceDirs) {
                if (!new File(split).canRead()) {
                    return false;
                }
            }
        }
        return true;
    }
}
