package pos.util;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** A card's rounded background: its corner radius and the padding of its shadow. */
public class LinkPushProcessor extends Drawable {
    public float padding;
    public float radius;
    public boolean useCompatPadding;
    public boolean preventCornerOverlap;
    public final RectF boundsF = new RectF();

    /** Takes [bounds] (the drawable's own bounds when null), less the padding when the compat padding is on. */
    public void updateBounds(Rect bounds) {
        Rect r = bounds == null ? getBounds() : bounds;
        boundsF.set(r.left, r.top, r.right, r.bottom);
        if (useCompatPadding) {
            float h = IssuingPickView.horizontalPadding(padding, radius, preventCornerOverlap);
            float v = IssuingPickView.verticalPadding(padding, radius, preventCornerOverlap);
            boundsF.inset(h, v);
        }
    }

    @Override public void draw(Canvas canvas) {}
    @Override public void setAlpha(int alpha) {}
    @Override public void setColorFilter(ColorFilter colorFilter) {}
    @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
}
