package com.zaltevio.stickersforwhatsapp;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Creates the content providers that the manifest declares, as the device does when the app's
 * process starts (Robolectric leaves them out): WorkManager's start-up initialiser, Picasso's context.
 */
public final class ManifestProviders {

    private ManifestProviders() {
    }

    /**
     * Every provider in the package info is created with its own ProviderInfo, so its authority
     * matches the manifest. Each class must be on the test classpath, or Class.forName throws. A
     * second call creates the providers again.
     */
    @SuppressWarnings("unchecked")
    public static void install() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo info : providers) {
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(info.name)).create(info);
        }
    }
}
