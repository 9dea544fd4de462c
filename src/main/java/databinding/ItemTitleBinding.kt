package databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** Binding of layout item_title: a title and its description under it. */
class ItemTitleBinding(
    private val rootView: LinearLayout,
    val title: TextView,
    val tvDescription: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
