/*
 * Holds the views of the cart's totals row: the totals, discount and coupon lines, and the order
 * button texts. The caller passes in views it has already found, since this class has no bind or
 * inflate.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding

/** Binding of layout cart_item: the cart's totals row with its order button (OrderCartDelegate). */
class CartItemBinding(
    private val rootView: ConstraintLayout,
    val gProductsCoupons: Group,
    val gProductsDiscount: Group,
    val tvFinalPrice: TextView,
    val tvFinalPriceTitle: TextView,
    val tvOrder: TextView,
    val tvOrderText: TextView,
    val tvProductsCoupons: TextView,
    val tvProductsDiscount: TextView,
    val tvTotal: TextView,
    val tvTotalTitle: TextView,
    val tvWithoutBonus: TextView,
) : ViewBinding {
    /**
     * The ConstraintLayout root is returned as a plain View.
     */
    override fun getRoot(): View = rootView
}
