package app.packaging

import app.delivery.DeliveryMethodMapper
import app.delivery2.ProductBalanceMapper
import ru.dalvoza.domain.task.packaging.DeliveryPackaging

/**
 * Balances go through ProductBalanceMapper and the delivery method through DeliveryMethodMapper.
 * Every other field passes through unchanged.
 */
fun DeliveryPackaging.toPackagingDetails() = PackagingDetails(
    id = this.id,
    invoiceNumber = this.invoiceNumber,
    shop = this.shop,
    products = this.products.map { ProductWithBalances(ProductBalanceMapper.toProductBalances(it.balances), it.cartProduct) },
    invoiceUrl = this.invoiceUrl,
    deliveryMethod = DeliveryMethodMapper.toDeliveryMethod(this.deliveryMethod),
    deliveryComment = this.deliveryComment,
    allowedActions = this.allowedActions,
    comment = this.comment,
    deadline = this.deadline,
)
