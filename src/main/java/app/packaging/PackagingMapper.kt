package app.packaging

import app.delivery2.ProductBalance
import ru.dalvoza.domain.task.packaging.DeliveryPackaging

/**
 * Field for field, in declaration order: deliveryId -> id, lockedBy -> deliveryComment,
 * packageNumber -> comment, closeAt -> deadline (the domain model's names for the same slots).
 * Balances are copied into new ProductBalance values; the delivery method is already the domain
 * type and passes through.
 */
fun DeliveryPackaging.toPackagingDetails() = PackagingDetails(
    id = this.deliveryId,
    invoiceNumber = this.invoiceNumber,
    shop = this.shop,
    products = this.products.map { item ->
        ProductWithBalances(
            item.balances.map { ProductBalance(it.id, it.barcode, it.quantity, it.price, it.discountPrice) },
            item.cartProduct,
        )
    },
    invoiceUrl = this.invoiceUrl,
    deliveryMethod = this.deliveryMethod,
    deliveryComment = this.lockedBy,
    allowedActions = this.allowedActions,
    comment = this.packageNumber,
    deadline = this.closeAt,
)

/** The same mapping under the name the pack-delivery presenter references (PackagingMapper::asView). */
object PackagingMapper {
    @JvmStatic
    fun asView(packaging: DeliveryPackaging): PackagingDetails = packaging.toPackagingDetails()
}
