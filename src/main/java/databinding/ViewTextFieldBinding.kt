package databinding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Binding of layout view_text_field, looked up by TextFieldView itself (the root). */
class ViewTextFieldBinding(
    private val rootView: ConstraintLayout,
    val tvActionCV: TextView,
    val tvAdditionalValue: TextView,
    val tvTitleCV: TextView,
    val tvValueCV: TextView,
    val vBottomSpace: View,
    val vTopSpace: View,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
