/*
 * Sets up app-wide services once, when the process starts. onCreate forces the light theme and
 * initialises the messaging service, Fresco and the Firebase Realtime Database connection. It then
 * starts Koin with the one module that AppModule fills, plants a Timber debug tree and finally
 * runs StartupInitializer. Koin is started and its eager instances are created before
 * StartupInitializer runs.
 */
package com.zaltevio.stickersforwhatsapp;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import com.facebook.common.logging.FLog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilderSupplier;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.systrace.FrescoSystrace;
import com.facebook.soloader.nativeloader.NativeLoader;
import com.google.firebase.database.FirebaseDatabase;
import com.notifications.firebase.services.MessagingService;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.di.AppModule;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.android.logger.AndroidLogger;
import org.koin.core.Koin;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.core.logger.Level;
import org.koin.core.module.Module;

import startup.StartupInitializer;

import timber.log.Timber;

public final class StickerApplication extends Application {

    public static final int INITIAL_STATE = 0;

    @Override
    public final void onCreate() {
        super.onCreate();

        // Force the light theme; setDefaultNightMode re-applies it to every live delegate, and only
        // when the mode actually changes, so no activity is recreated needlessly.
        if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        MessagingService.Companion.initialize(this);

        // Fresco and its image pipeline, from default settings for the application context; native
        // code falls back to a plain loader when it cannot be set up.
        Fresco.initialize(this);

        // Asks the Firebase Realtime Database client to connect now rather than stay offline.
        FirebaseDatabase.getInstance().goOnline();

        // Koin setup: logger, Android context and the app module
        final class KoinSetup extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                KoinApplication koinApplication = (KoinApplication) o;
                Level level = Level.INFO;
                Koin koin = koinApplication.getKoin();
                AndroidLogger logger = new AndroidLogger(level);
                koin.setupLogger(logger);
                StickerApplication application = StickerApplication.this;
                KoinExtKt.androidContext(koinApplication, application);
                StickerApplication appClass = StickerApplication.this;
                AppModule appModule = new AppModule(appClass);
                Module module = new Module(false);
                appModule.invoke(module);
                List modules = CollectionsKt.listOf(module);
                // Only times the load when the logger reports at INFO. With the logger created
                // above at INFO this branch is taken, and both branches load the same list.
                if (koinApplication.getKoin().getLogger().isAt(level)) {
                    long start = System.nanoTime();
                    koinApplication.getKoin().loadModules(modules, true);
                    Unit unit = Unit.INSTANCE;
                    long end = System.nanoTime();
                    // Converts nanoseconds to milliseconds: a load taking 2,500,000 ns is logged
                    // as 2.5 ms.
                    double duration = ((Number) new Pair<>(unit, (end - start) / 1E06).getSecond()).doubleValue();
                    int size = koinApplication.getKoin().getInstanceRegistry().size();
                    koinApplication.getKoin().getLogger().info("loaded " + size + " definitions - " + duration + " ms");
                } else {
                    koinApplication.getKoin().loadModules(modules, true);
                }
                return Unit.INSTANCE;
            }

            public KoinSetup() {
                // Arity 1, since invoke takes the KoinApplication as its one argument.
                super(1);
            }
        }
        KoinSetup koinSetup = new KoinSetup();
        // Holds the global context lock so that registering the application, loading its module
        // and creating eager instances happen as one step for any other thread starting Koin.
        synchronized (GlobalContext.INSTANCE) {
            KoinApplication koinApplication = KoinApplication.Companion.init();
            GlobalContext.INSTANCE.startKoin(koinApplication);
            koinSetup.invoke(koinApplication);
            // Must follow invoke: eager definitions exist only once the module is loaded.
            koinApplication.getKoin().createEagerInstances();
        }

        // Planted unconditionally, so Timber log calls reach Logcat in every build.
        Timber.plant(new Timber.DebugTree());

        StartupInitializer.init(getApplicationContext());
    }

}
