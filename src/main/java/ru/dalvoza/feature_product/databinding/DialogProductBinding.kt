/*
 * Holds the product dialog layout's views for the code that fills them. bind first casts the given
 * view to ViewGroup, so a plain View root throws ClassCastException. It then requires twelve child
 * ids in argument order, and the first absent one throws. Each found view must match its
 * parameter's class.
 */
package ru.dalvoza.feature_product.databinding

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ru.dalvoza.feature_product.R

/**
 * Binding of layout dialog_product: the product's image, article, name, price, discount and size,
 * the barcode block, and the three action buttons.
 */
class DialogProductBinding(
    private val rootView: ViewGroup,
    val image: ImageView,
    val article: TextView,
    val description: TextView,
    val tvPrice: TextView,
    val tvDiscount: TextView,
    val tvSize: TextView,
    val vgBarcode: ViewGroup,
    val barcode: ImageView,
    val barcodeText: TextView,
    val tvOk: TextView,
    val tvCancel: TextView,
    val tvClose: TextView,
) : ViewBinding {
    /**
     * Returns ViewGroup, which is narrower than ViewBinding's View; Kotlin allows this as a
     * covariant override.
     */
    override fun getRoot(): ViewGroup = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): DialogProductBinding = DialogProductBinding(
            view as ViewGroup,
            view.requireViewById(R.id.image),
            view.requireViewById(R.id.article),
            view.requireViewById(R.id.description),
            view.requireViewById(R.id.tvPrice),
            view.requireViewById(R.id.tvDiscount),
            view.requireViewById(R.id.tvSize),
            view.requireViewById(R.id.vgBarcode),
            view.requireViewById(R.id.barcode),
            view.requireViewById(R.id.barcodeText),
            view.requireViewById(R.id.tvOk),
            view.requireViewById(R.id.tvCancel),
            view.requireViewById(R.id.tvClose),
        )
    }
}
