package glide.transition

import L3.d_2
import L3.e_2
import L3.a_2
import com.bumptech.glide.load.DataSource
import android.graphics.drawable.Drawable

internal class CenteredDrawableTransitionFactory<T : Drawable>(
    private val delegate: a_2
) : e_2<T> {
    /**
     * Wraps every transition the delegate returns, whatever the data source or first-load flag.
     */
    override fun a(dataSource: DataSource, isFirst: Boolean): d_2<T> =
        CenteredDrawableTransition(delegate.a(dataSource, isFirst))
}
