package app.packdetail;

import app.logging.Logger;

/**
 * Only logs load failure with the error's b field and load success, and changes no state.
 */
public final class NativeAdStatusLogger extends p8.c_2 {
    @Override
    public final void c(p8.k_2 error) {
        Logger.log("NativeFailedtoLoad " + error.b);
    }

    @Override
    public final void e() {
        Logger.log("NativeLoaded ");
    }
}
