package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import ru.dalvoza.R

/**
 * Binding of layout product_item: a product row of the delivery pass screen with its picture,
 * texts, cancelled mark and action button; the search's category row fills [name] and [subtitle].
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
    val name: TextView,
    val subtitle: TextView,
) : ViewBinding {
    /** The search's form: the row [root] with its [name] and [subtitle] looked up already. */
    constructor(root: ConstraintLayout, name: TextView, subtitle: TextView) : this(
        root,
        root.requireViewById(R.id.image),
        root.requireViewById(R.id.title),
        root.requireViewById(R.id.sku),
        root.requireViewById(R.id.tvBarcode),
        root.requireViewById(R.id.quantity),
        root.requireViewById(R.id.price),
        root.requireViewById(R.id.tvCanceled),
        root.requireViewById(R.id.btnAction),
        name,
        subtitle,
    )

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
            view.requireViewById(R.id.name),
            view.requireViewById(R.id.subtitle),
        )
    }
}
