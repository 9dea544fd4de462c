package glide.transition

import L3.d_2
import android.graphics.drawable.Drawable

/** Passes the size of the current drawable to the adapter so the next drawable can be centered in it. */
internal class CenteredDrawableTransition<T : Drawable>(
    private val delegate: d_2<in T>
) : d_2<T> {

    /**
     * A drawable with no intrinsic size reports -1, which leaves the next drawable uninset.
     */
    override fun a(current: T, adapter: d_2.a_2): Boolean {
        return delegate.a(
            current,
            CenteredDrawableAdapter(
                adapter,
                current.intrinsicWidth,
                current.intrinsicHeight
            )
        )
    }
}
