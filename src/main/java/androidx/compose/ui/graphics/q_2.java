/*
 * Sets a RenderNode's Y rotation, and records a CoordinatorLayout's styleable attribute data for
 * view inspection.
 */
package androidx.compose.ui.graphics;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RenderNode;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class q_2 {
    public static void d(RenderNode renderNode, float rotationY) {
        renderNode.setRotationY(rotationY);
    }

    public static void e(CoordinatorLayout coordinatorLayout, Context context, int[] styleable, AttributeSet attrs, TypedArray array) {
        // The default style attribute is fixed to the constant shown, and the default style
        // resource is 0.
        coordinatorLayout.saveAttributeDataForStyleable(context, styleable, attrs, array, 2130968975, 0);
    }
}
