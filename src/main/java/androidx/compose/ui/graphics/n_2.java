/*
 * Sets the Z elevation of the given RenderNode to elevation.
 */
package androidx.compose.ui.graphics;

import android.graphics.RenderNode;

public final class n_2 {
    public static void b(RenderNode renderNode, float elevation) {
        renderNode.setElevation(elevation);
    }
}
