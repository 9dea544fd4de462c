/*
 * Holds the promotion line's background and close images and its title, all given to the
 * constructor already found.
 */
package databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Binding of layout view_promotion_line, looked up by PromotionLineView itself. */
class ViewPromotionLineBinding(
    private val rootView: ConstraintLayout,
    val ivBackgroundCV: ImageView,
    val ivCloseCV: ImageView,
    val tvTitle: TextView,
) : ViewBinding {
    /**
     * Returns the ConstraintLayout that holds them.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
