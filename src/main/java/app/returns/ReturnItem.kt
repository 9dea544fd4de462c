/*
 * Immutable value for one product line in a return, tying the ordered product to its invoice,
 * sized quantity and balances.
 */
package app.returns

import app.tasks.Balance
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.cart.ProductQuantity
import ru.dalvoza.domain.delivery.OrderProduct

data class ReturnItem(
    val id: String,
    val invoiceNumber: String,
    val article: String,
    val sizeQuantity: ProductQuantity,
    val state: CartProduct.State?,
    val product: OrderProduct,
    val balances: List<Balance>
)
