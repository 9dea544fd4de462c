package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ru.dalvoza.R

/**
 * Binding of layout product_item: a product row of the delivery pass screen with its picture,
 * texts, cancelled mark and action button.
 */
class ProductItemBinding(
    private val rootView: View,
    val image: ImageView,
    val title: TextView,
    val sku: TextView,
    val tvBarcode: TextView,
    val quantity: TextView,
    val price: TextView,
    val tvCanceled: TextView,
    val btnAction: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): ProductItemBinding = ProductItemBinding(
            view,
            view.requireViewById(R.id.image),
            view.requireViewById(R.id.title),
            view.requireViewById(R.id.sku),
            view.requireViewById(R.id.tvBarcode),
            view.requireViewById(R.id.quantity),
            view.requireViewById(R.id.price),
            view.requireViewById(R.id.tvCanceled),
            view.requireViewById(R.id.btnAction),
        )
    }
}
