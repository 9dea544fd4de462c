/*
 * Sets a RenderNode's X translation, or turns off its compositing layer with no Paint.
 */
package androidx.compose.ui.graphics;

import android.graphics.RenderNode;

public final class r_2 {
    public static void c(RenderNode renderNode, float translationX) {
        renderNode.setTranslationX(translationX);
    }

    public static void b(RenderNode renderNode) {
        renderNode.setUseCompositingLayer(false, null);
    }
}
