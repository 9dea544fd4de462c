/*
 * Holds the result card's icon, its result and description texts and its action, second action and
 * retry texts, each passed in already found.
 */
package databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Binding of layout view_confirmation_result, looked up by ConfirmationResultView itself. */
class ViewConfirmationResultBinding(
    private val rootView: ConstraintLayout,
    val icon: ImageView,
    val tvAction: TextView,
    val tvResult: TextView,
    val tvResultDescription: TextView,
    val tvRetry: TextView,
    val tvSecondAction: TextView,
) : ViewBinding {
    /**
     * Hands back the ConstraintLayout the views sit in.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
