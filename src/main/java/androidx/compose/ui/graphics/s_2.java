/*
 * Tells the RenderNode that its content does not overlap, which affects how alpha is drawn.
 */
package androidx.compose.ui.graphics;

import android.graphics.RenderNode;

public final class s_2 {
    public static void d(RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(false);
    }
}
