/*
 * Finds the content group and the confirmation result card under a given root and keeps them with
 * it.
 */
package deliverybinding

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import ru.dalvoza.R
import ru.dalvoza.design.ConfirmationResultView

/**
 * Binding of layout fragment_confirm_delivery: the content group and the result card in it.
 */
class FragmentConfirmDeliveryBinding(
    private val rootView: View,
    val vgContent: ViewGroup,
    val cvConfirmationResult: ConfirmationResultView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Each requireViewById throws when its id is missing, so a layout without either view
         * fails at bind time.
         */
        @JvmStatic
        fun bind(view: View): FragmentConfirmDeliveryBinding = FragmentConfirmDeliveryBinding(
            view,
            view.requireViewById(R.id.vgContent),
            view.requireViewById(R.id.cvConfirmationResult),
        )
    }
}
