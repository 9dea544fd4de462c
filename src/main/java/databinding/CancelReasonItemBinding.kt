package databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * Binding of layout item_cancel_reason: a row that is a single TextView with the reason's text.
 */
class CancelReasonItemBinding(
    val tvReason: TextView,
    private val rootView: View,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
