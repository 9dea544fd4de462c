/*
 * Turns each store state into the screen's ViewState: Idle becomes Loading, Error becomes an error
 * view whose retry sends Retry to the view model's store, and Ready becomes a header DetailsState
 * plus one row per transaction that has a task. Formatters, the store and the event channel are
 * all reached through the view model passed in, and image taps emit ShowImages into that view
 * model's event channel.
 */
package ru.dalvoza.details.presentation

import java.math.BigDecimal
import kotlinx.collections.immutable.toPersistentList
import message.DeliveryMessage
import message.toPlainText
import ru.dalvoza.details.R
import ru.dalvoza.details.domain.TransactionDetailsStore
import ru.dalvoza.main.presentation.PriceColor
import transactions.Task
import transactions.Transaction

internal class TransactionDetailsViewModelImplScreenStates(
    private val viewModel: TransactionDetailsViewModelImpl,
): kotlin.Function1<TransactionDetailsStore.State, ViewState> {

    /**
     * Unqualified moneyFormatter, imageSize, timeFormatter and formatAmount resolve against
     * viewModel.resourceManager through with.
     */
    override fun invoke(state: TransactionDetailsStore.State): ViewState =
        with(viewModel.resourceManager) {
            when (state) {
                is TransactionDetailsStore.State.Error -> ViewState.Error(state.error) {
                    viewModel.store.accept(TransactionDetailsStore.Intent2.Retry)
                }

                is TransactionDetailsStore.State.Idle -> ViewState.Loading

                is TransactionDetailsStore.State.Ready -> {
                    val product = state.orderItem.product.product
                    // Shows the item's order number.
                    val barcode = DeliveryMessage.ResourceMessage(R.string.product_name, arrayOf(state.orderItem.orderNumber))
                    // Takes the first product image at imageSize width, or an empty URL when the
                    // product has no images.
                    val imageUrl = product.images.firstOrNull()?.urlForWidth(imageSize) ?: ""
                    val price = DeliveryMessage.ResourceMessage(R.string.price, arrayOf(moneyFormatter.format(state.orderItem.price)))
                    // The old price is filled only when the item's price differs from the
                    // product's price; otherwise it is empty plain text.
                    val oldPrice = if (state.orderItem.price == product.price) {
                        "".toPlainText()
                    } else {
                        DeliveryMessage.ResourceMessage(R.string.price, arrayOf(moneyFormatter.format(product.price)))
                    }
                    // Bonus sums only the current employee's transactions, counting a missing
                    // amount as zero, so amounts 10, null and 5 give 15.
                    val bonus = formatAmount(state.transactions
                        .filter { it.employee.isMe }
                        .fold(BigDecimal.ZERO) { acc: BigDecimal, transaction -> acc + (transaction.amount?: BigDecimal.ZERO) }
                    )
                    val detailsState = DetailsState(imageUrl, product.name, price, oldPrice, barcode, bonus)
                    // mapNotNull drops transactions without a task, so there can be fewer rows
                    // than transactions, but their order is kept.
                    val items = state.transactions.mapNotNull { transaction ->
                        transaction.task?.let { task ->
                            val action = task.actions?.firstOrNull()
                            // Matches by runtime class only, so any taskTypes entry of the same
                            // subtype supplies the name; with no match the name is empty.
                            val name = state.taskTypes
                                .firstOrNull { task.taskType::class == it::class }
                                ?.name ?: ""
                            // A missing duration leaves the time null instead of an empty string.
                            val time = transaction.duration?.let { it.format(timeFormatter).toPlainText() }
                            // A multiplier of exactly 1.0, or no multiplier, keeps the tertiary
                            // color; any other value uses the accent color.
                            val percentageColor = transaction.multiplier?.let {
                                if (it == 1.0) PriceColor.TertiaryPriceColor else PriceColor.AccentPriceColor
                            } ?: PriceColor.TertiaryPriceColor
                            // Positive amounts use the primary color; zero, negative or missing
                            // amounts use the accent color.
                            val priceColor = transaction.amount?.let {
                                when {
                                    it <= BigDecimal.ZERO -> PriceColor.AccentPriceColor
                                    else -> PriceColor.PrimaryPriceColor
                                }
                            } ?: PriceColor.AccentPriceColor
                            // Registries and Unknown tasks get no icon.
                            val iconId = when (task.taskType) {
                                is Task.TaskType.Collect -> R.drawable.ic_task_collect
                                is Task.TaskType.Accept -> R.drawable.ic_task_accept
                                is Task.TaskType.Deliver -> R.drawable.ic_task_deliver
                                is Task.TaskType.Pack -> R.drawable.ic_task_pack
                                is Task.TaskType.Pickup -> R.drawable.ic_task_pickup
                                is Task.TaskType.Place -> R.drawable.ic_task_place
                                is Task.TaskType.Uncollect -> R.drawable.ic_task_uncollect
                                is Task.TaskType.Registries, is Task.TaskType.Unknown -> null
                            }
                            // Discount label from the multiplier: 0.8 gives 100 × (1 − 0.8) = 20,
                            // shown as -20%; 1.0 or no multiplier gives no label, and toInt drops
                            // any fraction.
                            val percent = transaction.multiplier?.let { if (it == 1.0) null else "-${(BigDecimal.valueOf(100) * (BigDecimal.ONE - BigDecimal.valueOf(it))).toInt()}%" }
                            TransactionRowItemState(
                                name,
                                transaction.employee,
                                percent,
                                iconId,
                                transaction.amount?.let { formatAmount(it) },
                                time,
                                priceColor,
                                percentageColor,
                                task.images.isNotEmpty(),
                                { viewModel.eventChannel.tryEmit(TransactionDetailsViewModel.Event.ShowImages(task.images)) },
                                action?.state.let {
                                    // Only Pending, Failed and Refunded set this flag; a missing
                                    // action or any other state gives false.
                                    when (it) {
                                        is Transaction.TransactionState.Pending -> true
                                        Transaction.TransactionState.Failed -> true
                                        Transaction.TransactionState.Refunded -> true
                                        else -> false
                                    }
                                },
                                action?.reasons?.map { it.name }?.takeIf { it.isNotEmpty() }?.toPersistentList(),
                                action?.comment?.takeIf { it.isNotEmpty() }
                            )
                        }
                    }
                    // Empty reason lists and empty comments were already turned into null above.
                    ViewState.Ready(detailsState, items.toPersistentList())
                }
            }
        }

}
