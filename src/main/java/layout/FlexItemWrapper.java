package layout;

import android.graphics.Rect;

/** One laid-out item: the rectangle it takes. */
public class FlexItemWrapper {
    public final Rect rect = new Rect();
}
