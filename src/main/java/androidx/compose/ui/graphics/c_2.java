/*
 * Starts a WindowInsets builder initialized from existing insets, and sets a RenderNode's pivot X.
 */
package androidx.compose.ui.graphics;

import android.graphics.RenderNode;
import android.view.WindowInsets;

public final class c_2 {
    public static WindowInsets.Builder c(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }
    
    public static void d(RenderNode renderNode, float pivotX) {
        renderNode.setPivotX(pivotX);
    }
}
