/*
 * Tints a surface color according to elevation, reading its switch and colors from theme
 * attributes once at construction. applyOverlay changes only colors whose opaque form equals
 * surfaceAlphaColor. It layers surfaceColor over them with a fraction that grows with the
 * logarithm of elevation in dp, optionally adds a faint overlayColor tint, and restores the
 * input's original alpha.
 */
package app.ui.theme;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;

import app.color.ColorHelper;
import app.theme.ThemeAttributeReader;
import app.theme.ThemeAttributes;

public final class ElevationOverlay {

    /**
     * Math.round(5.1000000000000005) is 5, so the accent tint is applied with alpha 5 out of 255.
     */
    public static final int OVERLAY_ACCENT_COLOR_ALPHA = (int) Math.round(5.1000000000000005);

    public final float density;
    public final boolean enabled;
    public final int overlayColor;
    public final int surfaceAlphaColor;
    public final int surfaceColor;

    public ElevationOverlay(@NonNull Context context) {
        this.enabled = ThemeAttributes.resolveBoolean(context, 2130969065, false);
        this.surfaceColor = ThemeAttributeReader.getColor(context, 2130969064, 0);
        this.overlayColor = ThemeAttributeReader.getColor(context, 2130969063, 0);
        this.surfaceAlphaColor = ThemeAttributeReader.getColor(context, 2130968932, 0);
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public int applyOverlay(float elevation, int color) {
        // Compared with alpha forced to 255, so a translucent input still matches the theme color.
        boolean shouldApplyOverlay = enabled && ColorHelper.setAlpha(color, 255) == surfaceAlphaColor;
        if (!shouldApplyOverlay) {
            return color;
        }
        float overlayFactor = calculateOverlayAlphaFraction(elevation);
        int alpha = Color.alpha(color);
        int overlaid = colorWithOverlay(ColorHelper.setAlpha(color, 255), surfaceColor, overlayFactor);
        // The accent tint is only laid over when some elevation overlay was applied
        if (overlayFactor > 0.0f && overlayColor != 0) {
            overlaid = ColorHelper.composite(ColorHelper.setAlpha(overlayColor, OVERLAY_ACCENT_COLOR_ALPHA), overlaid);
        }
        // The input alpha is applied last because the layering and composite steps start from the
        // opaque color.
        return ColorHelper.setAlpha(overlaid, alpha);
    }

    private float calculateOverlayAlphaFraction(float elevation) {
        // Zero or negative elevation, or a non-positive density, yields fraction 0, which also
        // suppresses the accent tint in applyOverlay.
        if ((density <= 0.0f) || (elevation <= 0.0f)) {
            return 0.0f;
        }
        float elevationDp = elevation / density;
        // For example, elevation 8 px at density 2 is 4 dp: ln(5) ≈ 1.609, 4.5 × 1.609 + 2 ≈ 9.24,
        // giving about 0.092. The min caps the fraction at 1 for very large elevations.
        float dpAlpha = (4.5f * (float) Math.log1p(elevationDp) + 2.0f) / 100f;
        return Math.min(dpAlpha, 1f);
    }

    private int colorWithOverlay(int baseColor, int overlayColor, float fraction) {
        return ThemeAttributeReader.layer(fraction, baseColor, overlayColor);
    }
}
