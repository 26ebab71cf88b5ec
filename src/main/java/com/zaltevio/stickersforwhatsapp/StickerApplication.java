package com.zaltevio.stickersforwhatsapp;

import a3.j_2;

import android.content.Context;

import androidx.activity.k_2;
import androidx.appcompat.app.AppCompatDelegate;

import base.TypedAnnotation;

import com.facebook.common.logging.FLog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilderSupplier;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.nativecode.NativeCodeInitializer;
import com.facebook.imagepipeline.systrace.FrescoSystrace;
import com.facebook.soloader.nativeloader.NativeLoader;
import com.notifications.firebase.services.MessagingService;

import e5.d_2;

import id.InstanceProvider;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.di.AppModule;

import org.koin.android.logger.AndroidLogger;
import org.koin.core.Koin;
import org.koin.core.KoinApplication;
import org.koin.core.logger.Level;
import org.koin.core.module.Module;

import startup.StartupInitializer;

import t.f_2;

import timber.log.Timber;

import app.core3.zw;

/**
 * Application entry point: onCreate runs one-time setup in a fixed order of theme, messaging,
 * Fresco, image pipeline, Koin, Timber, then startup work.
 */
public final class StickerApplication extends TypedAnnotation {

    public static final int INITIAL_STATE = 0;

    @Override
    public final void onCreate() {
        super.onCreate();

        // Force the light theme and re-apply it to every live delegate
        int nightMode = AppCompatDelegate.sDefaultNightMode;
        // Live delegates are only re-applied when the mode actually changes, so no activity is
        // recreated needlessly.
        if (AppCompatDelegate.sDefaultNightMode != 1) {
            AppCompatDelegate.sDefaultNightMode = 1;
            // The delegate list is walked under its lock so activities registering or leaving
            // cannot modify it during iteration.
            synchronized (AppCompatDelegate.sActivityDelegatesLock) {
                Iterator<WeakReference<AppCompatDelegate>> iterator = AppCompatDelegate.sActivityDelegates.iterator();
                while (true) {
                    f_2.a_2 delegates = (f_2.a_2) iterator;
                    if (!delegates.hasNext()) {
                        break;
                    }
                    AppCompatDelegate delegate = (AppCompatDelegate) ((WeakReference) delegates.next()).get();
                    // Entries are weak references; a delegate whose activity was collected returns
                    // null and is skipped.
                    if (delegate != null) {
                        delegate.applyDayNight();
                    }
                }
            }
        }

        MessagingService.Companion.initialize(this);

        // Fresco.initialize(...)
        FrescoSystrace.isTracing();
        // A repeated initialization only logs a warning; the rest of this setup still runs.
        if (Fresco.sIsInitialized) {
            FLog.w(Fresco.class,
                    "Fresco has already been initialized! `Fresco.initialize(...)` should only be called 1 single time to avoid memory leaks!");
        } else {
            Fresco.sIsInitialized = true;
        }
        j_2.l0 = true;

        // Reading the delegate under the NativeLoader class lock keeps an already installed loader
        // from being replaced.
        boolean nativeLoaderInitialized;
        synchronized (NativeLoader.class) {
            nativeLoaderInitialized = NativeLoader.sDelegate != null;
        }
        if (!nativeLoaderInitialized) {
            FrescoSystrace.isTracing();
            // Falls back to a plain loader when the native code cannot be set up
            try {
                try {
                    if (false) {
                        throw (ClassNotFoundException) null;
                    }
                    // Any of the four reflective failures installs the same fallback loader; other
                    // runtime exceptions propagate out of onCreate.
                    NativeCodeInitializer.class.getMethod("init", Context.class).invoke(null, this);
                } catch (ClassNotFoundException e) {
                    NativeLoader.init(new y3.b_2(1));
                } catch (IllegalAccessException e) {
                    NativeLoader.init(new y3.b_2(1));
                } catch (InvocationTargetException e) {
                    NativeLoader.init(new y3.b_2(1));
                } catch (NoSuchMethodException e) {
                    NativeLoader.init(new y3.b_2(1));
                }
            } finally {
                // The closing trace call runs whether or not native initialization threw.
                FrescoSystrace.isTracing();
            }
        }

        final Context context = getApplicationContext();
        // The pipeline is built from default settings for the application context, under the
        // factory's class lock.
        synchronized (ImagePipelineFactory.class) {
            FrescoSystrace.isTracing();

            ImagePipelineConfig.Builder builder = new ImagePipelineConfig.Builder(context);

            ImagePipelineConfig config = new ImagePipelineConfig(builder);

            ImagePipelineFactory.initialize(config);

            FrescoSystrace.isTracing();

        }


        FrescoSystrace.isTracing();
        new PipelineDraweeControllerBuilderSupplier(context);

        int i = d_2.y;
        FrescoSystrace.isTracing();
        FrescoSystrace.isTracing();

        InstanceProvider.get().start();

        // Koin setup: logger, Android context and the app module
        final class KoinSetup extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                KoinApplication koinApplication = (KoinApplication) o;
                Level level = Level.INFO;
                Koin koin = koinApplication.koin;
                AndroidLogger logger = new AndroidLogger(level);
                koin.logger = logger;
                StickerApplication application = StickerApplication.this;
                if (koinApplication.koin.logger.isAt(level)) {
                    koinApplication.koin.logger.info("[init] declare Android Context");
                }
                Koin contextKoin = koinApplication.koin;
                ij.b_2 contextDeclaration = new ij.b_2(application);
                Module contextModule = new Module(false);
                contextDeclaration.a(contextModule);
                contextKoin.loadModules(CollectionsKt.listOf(contextModule), true);
                StickerApplication appClass = StickerApplication.this;
                AppModule appModule = new AppModule(appClass);
                Module module = new Module(false);
                appModule.invoke(module);
                List modules = CollectionsKt.listOf(module);
                if (koinApplication.koin.logger.isAt(level)) {
                    // Timing happens only when INFO is enabled; 2,500,000 ns elapsed is logged as
                    // 2.5 ms.
                    long start = System.nanoTime();
                    koinApplication.koin.loadModules(modules, koinApplication.allowOverride);
                    Unit unit = Unit.INSTANCE;
                    long end = System.nanoTime();
                    double duration = ((Number) new Pair<>(unit, (end - start) / 1E06).second).doubleValue();
                    // The count covers every registered instance, including the context module's.
                    int size = ((Map) koinApplication.koin.instanceRegistry._instances).size();
                    koinApplication.koin.logger.info("loaded " + size + " definitions - " + duration + " ms");
                } else {
                    koinApplication.koin.loadModules(modules, koinApplication.allowOverride);
                }
                return Unit.INSTANCE;
            }

            public KoinSetup() {
                super(1);
            }
        }
        KoinSetup koinSetup = new KoinSetup();
        // Koin may start only once per process; a second start throws before any module is loaded.
        synchronized (k_2.v) {
            KoinApplication koinApplication = new KoinApplication();
            if (k_2.w != null) {
                throw new zw("A Koin Application has already been started", 1);
            }
            k_2.w = koinApplication.koin;
            koinSetup.invoke(koinApplication);
            // Eager instances are created only after both modules are loaded, so their
            // dependencies can resolve.
            koinApplication.createEagerInstances();
        }

        // The debug tree is planted unconditionally.
        Timber.plant(new Timber.DebugTree());

        // Runs last, after dependency injection has started.
        StartupInitializer.init(getApplicationContext());
    }

}
