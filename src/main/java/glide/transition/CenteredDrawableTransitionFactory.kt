/*
 * Builds Glide transitions that wrap the cross-fade from the given factory. The previously shown
 * drawable is then centered within the incoming drawable's intrinsic size during the fade.
 */
package glide.transition

import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.transition.TransitionFactory
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.load.DataSource
import android.graphics.drawable.Drawable

internal class CenteredDrawableTransitionFactory<T : Drawable>(
    private val delegate: DrawableCrossFadeFactory
) : TransitionFactory<T> {
    override fun build(dataSource: DataSource, isFirst: Boolean): Transition<T> =
        CenteredDrawableTransition(delegate.build(dataSource, isFirst))
}
