package orderproduct

import app.delivery2.toProductImage
import ru.dalvoza.domain.delivery.OrderProduct
import ru.dalvoza.retail.presentation.tasks.base.pick.Product2

/**
 * The product of an order line as the delivery screens show it: id, name, article and its images.
 */
fun OrderProduct.toProduct2(): Product2 =
    Product2(id, name, article, images.map { it.toProductImage() }.toMutableList())
