package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ru.dalvoza.R

/**
 * Binding of layout item_shop: a pickup shop row with its mall, address, number of deliveries and
 * the expand arrow.
 */
class ItemShopBinding(
    private val rootView: View,
    val tvMall: TextView,
    val tvAddress: TextView,
    val tvDeliveriesCount: TextView,
    val ivArrow: ImageView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): ItemShopBinding = ItemShopBinding(
            view,
            view.requireViewById(R.id.tvMall),
            view.requireViewById(R.id.tvAddress),
            view.requireViewById(R.id.tvDeliveriesCount),
            view.requireViewById(R.id.ivArrow),
        )
    }
}
