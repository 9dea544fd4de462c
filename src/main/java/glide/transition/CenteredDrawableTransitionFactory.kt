package glide.transition

import com.bumptech.glide.request.transition.Transition as d_2
import com.bumptech.glide.request.transition.TransitionFactory as e_2
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory as a_2
import com.bumptech.glide.load.DataSource
import android.graphics.drawable.Drawable

internal class CenteredDrawableTransitionFactory<T : Drawable>(
    private val delegate: a_2
) : e_2<T> {
    /**
     * Wraps every transition the delegate returns, whatever the data source or first-load flag.
     */
    override fun build(dataSource: DataSource, isFirst: Boolean): d_2<T> =
        CenteredDrawableTransition(delegate.build(dataSource, isFirst))
}
