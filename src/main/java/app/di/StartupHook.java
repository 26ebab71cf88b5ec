package app.di;

import com.zaltevio.stickersforwhatsapp.StickerApplication;

/**
 * Startup hook whose only job is forcing StickerApplication's static initialization.
 */
public final class StartupHook implements t8.b_2 {
    public static final StartupHook instance = new StartupHook();

    public StartupHook() {
    }

    @Override
    public final void a() {
        // Reading the static field makes sure StickerApplication is initialized.
        int marker = StickerApplication.initMarker;
    }
}
