package databinding

import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** Binding of layout view_notice (inflated into NoticeView): the message under its pointer. */
class NoticeViews(
    private val rootView: FrameLayout,
    val tvMessage: TextView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}
