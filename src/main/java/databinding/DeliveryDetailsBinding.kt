package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ru.dalvoza.R

/**
 * Binding of layout delivery_details: a product row of the delivery details screen with its
 * picture, title, article, barcode, quantity and price.
 */
class DeliveryDetailsBinding(
    private val rootView: View,
    val image: ImageView,
    val title: TextView,
    val sku: TextView,
    val tvBarcode: TextView,
    val quantity: TextView,
    val price: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): DeliveryDetailsBinding = DeliveryDetailsBinding(
            view,
            view.requireViewById(R.id.image),
            view.requireViewById(R.id.title),
            view.requireViewById(R.id.sku),
            view.requireViewById(R.id.tvBarcode),
            view.requireViewById(R.id.quantity),
            view.requireViewById(R.id.price),
        )
    }
}
