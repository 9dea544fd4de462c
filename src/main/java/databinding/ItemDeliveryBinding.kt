package databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ru.dalvoza.R

/**
 * Binding of layout item_delivery: a delivery row with the order number, the address and the
 * cancel reason (shown only for cancelled orders).
 */
class ItemDeliveryBinding(
    private val rootView: View,
    val tvOrderNumber: TextView,
    val tvAddress: TextView,
    val tvCancelReason: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): ItemDeliveryBinding = ItemDeliveryBinding(
            view,
            view.requireViewById(R.id.tvOrderNumber),
            view.requireViewById(R.id.tvAddress),
            view.requireViewById(R.id.tvCancelReason),
        )
    }
}
