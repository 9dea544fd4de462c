package deliverybinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ru.dalvoza.R
import ru.dalvoza.design.CodeInputView

/**
 * Binding of the code block (vgCode) of layout fragment_confirm_delivery: the description, the
 * code input, the wrong-code text and the resend texts.
 */
class LayoutConfirmDeliveryCodeBinding(
    private val rootView: View,
    val tvDescription: TextView,
    val codeView: CodeInputView,
    val tvIncorrectCode: TextView,
    val tvSendCode: TextView,
    val tvSendCodeAfter: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): LayoutConfirmDeliveryCodeBinding = LayoutConfirmDeliveryCodeBinding(
            view,
            view.requireViewById(R.id.tvDescription),
            view.requireViewById(R.id.codeView),
            view.requireViewById(R.id.tvIncorrectCode),
            view.requireViewById(R.id.tvSendCode),
            view.requireViewById(R.id.tvSendCodeAfter),
        )
    }
}
