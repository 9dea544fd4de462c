package databinding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import ru.dalvoza.design.R

/**
 * Binding of layout include_content_error: the error block with its retry and "send to support"
 * buttons, shown by the view state switchers.
 */
class IncludeContentErrorBinding(
    private val rootView: ConstraintLayout,
    val vgError: ConstraintLayout,
    val tvRetry: TextView,
    val tvSendSupportCase: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * Binds an inflated include_content_error; the root itself is the error group.
         */
        @JvmStatic
        fun bind(view: View): IncludeContentErrorBinding {
            val root = view as ConstraintLayout
            return IncludeContentErrorBinding(
                root,
                root,
                view.findViewById(R.id.tvRetry) ?: throw NullPointerException("Missing required view with ID: tvRetry"),
                view.findViewById(R.id.tvSendSupportCase) ?: throw NullPointerException("Missing required view with ID: tvSendSupportCase"),
            )
        }
    }
}
