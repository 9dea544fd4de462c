package app.color;

import androidx.core.graphics.ColorUtils;

/** Colour arithmetic for ElevationOverlay, handed on to androidx.core's ColorUtils. */
public final class ColorHelper {
    private ColorHelper() {
    }

    /** The colour with its alpha replaced. */
    public static int setAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }

    /** The foreground colour laid over the background. */
    public static int composite(int foreground, int background) {
        return ColorUtils.compositeColors(foreground, background);
    }
}
