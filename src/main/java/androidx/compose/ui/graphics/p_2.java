/*
 * Forces the RenderNode onto a compositing layer with no Paint.
 */
package androidx.compose.ui.graphics;

import android.graphics.RenderNode;

public final class p_2 {
    public static void d(RenderNode renderNode) {
        renderNode.setUseCompositingLayer(true, null);
    }
}
