package model

import app.delivery2.OrderData
import app.delivery2.ProductImage
import app.delivery2.toOrderData
import app.delivery2.toProductImages
import app.tasks.Balance
import app.tasks.BalanceQuantity
import ru.dalvoza.domain.cart.ProductQuantity
import ru.dalvoza.domain.common.Image
import ru.dalvoza.domain.task.Task

/** [count] items collected from the shop balance [item] (one barcode of the product). */
data class ItemBalance(
    val item: Balance,
    val count: Int,
)

/** The collected balances as the task completion request takes them. */
fun asBalanceRequests(balances: List<ItemBalance>): List<BalanceQuantity> =
    balances.map { BalanceQuantity(it.item, it.count) }

/** The product's images as the pick screen's preview shows them. */
fun asImageViews(images: List<Image>): ArrayList<ProductImage> = images.toProductImages()

/** The ordered quantity (size and count) as the pick screen shows it. */
fun asQuantityView(quantity: ProductQuantity): ProductQuantity = quantity

/** The task as the task screens show it. */
fun Task.asView(): OrderData = toOrderData()
