package databinding

import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding

/**
 * Binding of layout fragment_call_result: the title, the info text and the decline button
 * (vIdle); CallResultFragmentBinder builds it.
 */
class CallResultBinding(
    private val rootView: CoordinatorLayout,
    val tvClientCallTitle: TextView,
    val tvInfo: TextView,
    val vIdle: View,
) : ViewBinding {
    override fun getRoot(): CoordinatorLayout = rootView
}
