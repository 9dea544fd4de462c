/*
 * Shows placeholder, error and result drawables in an ImageView and keeps any Animatable drawable
 * running only while the observed lifecycle is started. Each drawable change and each lifecycle
 * start or stop calls updateAnimation, which reads the shared isRunning flag.
 */
package app.image.lifecycle

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.image.lifecycle.TargetCallbacks as ImageTarget

class ImageViewLifecycleTarget(
    override val view: ImageView
) : ViewTarget<ImageView>, ImageTarget, DefaultLifecycleObserver {

    /**
     * Set by onStart(owner) and cleared by onStop; it starts false, so a drawable set before the
     * lifecycle starts stays stopped.
     */
    var isRunning: Boolean = false

    override fun onStart(placeholder: Drawable) = updateDrawable(placeholder)

    override fun onError(error: Drawable?) = updateDrawable(error)

    override fun onSuccess(result: Drawable?) = updateDrawable(result)

    fun updateDrawable(drawable: Drawable?) {
        // Stop the animation of the drawable being replaced
        (view.drawable as? Animatable)?.stop()
        view.setImageDrawable(drawable)

        updateAnimation()
    }

    fun updateAnimation() {
        val maybeAnimatable = view.drawable
        if (maybeAnimatable is Animatable) {
            if (isRunning) maybeAnimatable.start() else maybeAnimatable.stop()
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        isRunning = true
        updateAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        isRunning = false
        updateAnimation()
    }

    /**
     * Two targets are equal when they wrap the same view, which matches hashCode.
     */
    override fun equals(other: Any?) = this === other || other is ImageViewLifecycleTarget && view == other.view

    override fun hashCode() = view.hashCode()
}
