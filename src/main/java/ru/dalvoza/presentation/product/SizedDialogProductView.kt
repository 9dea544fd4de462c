package ru.dalvoza.presentation.product

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.cart.ProductQuantity

/**
 * The product ProductDialog shows, with the size and quantity chosen in the cart (null when the
 * product is not in the cart). Parcelable, so it travels in the dialog's arguments.
 */
@Parcelize
internal class SizedDialogProductView(
    val product: DialogProductView,
    val details: ProductQuantity?,
) : Parcelable {

    /** The cart's size and quantity of this product, if any. */
    val cartProduct: ProductQuantity?
        get() = details
}
