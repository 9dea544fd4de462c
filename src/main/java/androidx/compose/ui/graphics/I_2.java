/*
 * Returns a BlendModeColorFilter that applies color with the given blend mode.
 */
package androidx.compose.ui.graphics;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;

public final class I_2 {
    public static BlendModeColorFilter a(int color, BlendMode blendmode) {
        return new BlendModeColorFilter(color, blendmode);
    }
}
