/*
 * Reads the elevation overlay theme settings from a Context once and keeps them as immutable
 * fields: whether the overlay is enabled, the overlay, accent and surface colors, and the display
 * density. The enabled flag is true only when the attribute resolves to a boolean with nonzero
 * data, so a missing attribute or any other value type leaves it false.
 */
package app.elevation;

import android.content.Context;
import android.util.TypedValue;

import attrs.AttributeResolver;

import ralnodor.zaltevio.stickersforwhatsapp.R;

import colors.ColorResolver;

public final class ElevationOverlayConfig {
    public final int accentColor;
    public final float density;
    public final boolean enabled;
    public final int overlayColor;
    /**
     * Math.round(5.1d) yields the long 5, so after the int cast this constant is 5.
     */
    public static final int DEFAULT_ELEVATION_DP = (int) Math.round(5.1d);
    public final int surfaceColor;

    public ElevationOverlayConfig(Context context) {
        boolean overlayEnabled = false;
        TypedValue value = AttributeResolver.resolve(context, R.attr.elevationOverlayEnabled);
        // type 18 is a boolean attribute value
        if (value != null && value.type == 18 && value.data != 0) {
            overlayEnabled = true;
        }
        int overlay = ColorResolver.getColor(context, R.attr.elevationOverlayColor, 0);
        int accent = ColorResolver.getColor(context, R.attr.elevationOverlayAccentColor, 0);
        int surface = ColorResolver.getColor(context, R.attr.colorSurface, 0);
        // The display scale factor in pixels per dp, for example 2.0 on a 320 dpi screen.
        float displayDensity = context.getResources().getDisplayMetrics().density;
        this.enabled = overlayEnabled;
        this.overlayColor = overlay;
        this.accentColor = accent;
        this.surfaceColor = surface;
        this.density = displayDensity;
    }
}
