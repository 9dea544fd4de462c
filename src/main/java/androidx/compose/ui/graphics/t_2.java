/*
 * Sets a RenderNode's rotation about the Z axis, in degrees.
 */
package androidx.compose.ui.graphics;

import android.graphics.RenderNode;

public final class t_2 {
    public static void d(RenderNode renderNode, float rotation) {
        renderNode.setRotationZ(rotation);
    }
}
