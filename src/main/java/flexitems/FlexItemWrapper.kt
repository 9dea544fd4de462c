package flexitems

import android.graphics.Rect

/** An item already placed in the current row; a row strategy moves it by changing [rect]. */
interface FlexItemWrapper {
    val rect: Rect
}
