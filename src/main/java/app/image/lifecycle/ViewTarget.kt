package app.image.lifecycle

import android.view.View

/**
 * A target that is associated with a single [View].
 */
interface ViewTarget<out T : View> : TargetCallbacks {
    /** The view associated with [ViewTarget]. */
    val view: T
}
