package databinding

import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding

/**
 * Binding of layout alert_bottom_sheet, built by AlertBottomSheetBindingFactory: the title, the
 * message and the scroll view that holds the message.
 */
class AlertBottomSheetBinding(
    private val rootView: CoordinatorLayout,
    val tvTitle: TextView,
    val tvMessage: TextView,
    val svContent: NestedScrollView,
) : ViewBinding {
    override fun getRoot(): CoordinatorLayout = rootView
}
