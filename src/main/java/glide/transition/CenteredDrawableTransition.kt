package glide.transition

import com.bumptech.glide.request.transition.Transition
import android.graphics.drawable.Drawable

/** Passes the size of the current drawable to the adapter so the next drawable can be centered in it. */
internal class CenteredDrawableTransition<T : Drawable>(
    private val delegate: Transition<in T>
) : Transition<T> {

    /**
     * A drawable with no intrinsic size reports -1, which leaves the next drawable uninset.
     */
    override fun transition(current: T, adapter: Transition.ViewAdapter): Boolean {
        return delegate.transition(
            current,
            CenteredDrawableAdapter(
                adapter,
                current.intrinsicWidth,
                current.intrinsicHeight
            )
        )
    }
}
