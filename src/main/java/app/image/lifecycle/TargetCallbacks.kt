/*
 * Default no-op hooks for placeholder, error and success drawables.
 */
package app.image.lifecycle

import android.graphics.drawable.Drawable

interface TargetCallbacks {

    fun onStart(placeholder: Drawable) {}

    fun onError(error: Drawable?) {}

    fun onSuccess(result: Drawable?) {}
}
