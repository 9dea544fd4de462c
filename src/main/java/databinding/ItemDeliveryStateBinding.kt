package databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ru.dalvoza.R

/**
 * Binding of layout item_delivery_state: the header row of a group of deliveries (its title and
 * count), which expands or collapses the group.
 */
class ItemDeliveryStateBinding(
    private val rootView: View,
    val deliveryState: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): ItemDeliveryStateBinding =
            ItemDeliveryStateBinding(view, view.requireViewById(R.id.deliveryState))
    }
}
