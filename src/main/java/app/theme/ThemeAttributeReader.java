package app.theme;

import android.content.Context;

import com.google.android.material.color.MaterialColors;

/** Colour theme attributes and colour layering, handed on to Material's MaterialColors. */
public final class ThemeAttributeReader {
    private ThemeAttributeReader() {
    }

    public static int getColor(Context context, int attribute, int defaultValue) {
        return MaterialColors.getColor(context, attribute, defaultValue);
    }

    /** The overlay colour laid over the base colour at the given opacity (0 to 1). */
    public static int layer(float fraction, int baseColor, int overlayColor) {
        return MaterialColors.layer(baseColor, overlayColor, fraction);
    }
}
