/*
 * Turns a MotivationFeature store into what the transactions screen shows and emits. Store states
 * become screen states with formatted transaction rows, task progress, summary amounts and period
 * filters. Each screen state carries callbacks that send actions back to the store. Store labels
 * and navigation outputs emitted here are merged into one effects flow. The lastDate field is
 * shared by the paging row mapping and by period selection, so only the first row of each day
 * carries a date.
 */
package ru.dalvoza.main.presentation

import androidx.paging.map
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import extensions.asValue
import java.math.BigDecimal
import java.time.LocalDate
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import message.DeliveryMessage
import transactions.Amounts
import transactions.Task
import transactions.Transaction
import ru.dalvoza.domain.cart.OrderItem
import ru.dalvoza.main.domain.MotivationFeature
import ru.dalvoza.main.domain.MotivationFeature.MotivationAction
import ru.dalvoza.main.domain.MotivationFeature.MotivationEffect
import ru.dalvoza.main.domain.MotivationFeature.MotivationState
import ru.dalvoza.main.domain.MotivationFeatureStore
import ru.dalvoza.main.domain.MotivationStoreFactory
import ru.dalvoza.main.presentation.MotivationState as ScreenState
import ru.dalvoza.main.presentation.TransactionsComponent.Output
import ru.dalvoza.retail.R

class DefaultMotivationViewModel(
    private val storeFactory: MotivationStoreFactory.FactoryHolder,
    private val resourceManager: StatusMapper,
    instanceKeeper: InstanceKeeper,
) : TransactionsComponent {
    /**
     * The store is kept in the InstanceKeeper under the MotivationFeature class key, and the
     * lambda builds it from the held factory.
     */
    private val store: MotivationFeature = instanceKeeper.getStore(MotivationFeature::class) {
        MotivationFeatureStore(storeFactory.factory)
    }

    /**
     * tryEmit never suspends. With no collector the output is dropped. With one extra buffer slot,
     * one output can wait for a slow collector; while that slot is full, tryEmit returns false and
     * the output is lost.
     */
    private val intents = MutableSharedFlow<Output>(
        extraBufferCapacity = 1
    )

    /**
     * Outputs emitted here and outputs derived from store labels reach collectors in arrival
     * order. flatMapConcat turns each label into a one-element flow, so a Back label becomes
     * Output.Back.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override val effects: Flow<Output> = listOf(
        intents,
        store.labels.flatMapConcat { label ->
            when (label) {
                MotivationEffect.Back -> listOf(Output.Back).asFlow()
            }
        },
    ).merge()

    /**
     * Each store state is mapped again whenever the store changes, so the callbacks and row
     * mapping inside are rebuilt as well.
     */
    override val state: Value<ScreenState> = store.asValue().map { state ->
        when (state) {
            is MotivationState.ReadyState -> buildReadyState(
                readyState = state,
                isLoading = false
            )

            is MotivationState.LoadingState -> {
                // While loading, the last ready content stays on screen with isLoading set to
                // true. Only a loading state with no earlier content falls back to EmptyState.
                state.readyState
                    ?.let { buildReadyState(readyState = it, isLoading = true) }
                    ?: ScreenState.EmptyState
            }

            is MotivationState.ErrorState -> ScreenState.ErrorState(
                state.error,
                ::onRetryClick,
            )
        }
    }

    override fun goToTransactionDetails(
        transactionId: String,
        orderItem: OrderItem,
    ) {
        intents.tryEmit(Output.GoToTransactionDetails(transactionId, orderItem))
    }

    override fun dismiss() {
        intents.tryEmit(Output.Back)
    }

    // Date of the previously mapped transaction of the current PagingData; a row shows its date only when it differs.
    private var lastDate: LocalDate? = null

    /**
     * Resetting lastDate makes the first row of the newly filtered list show its date.
     */
    private fun selectPeriod(period: DatePeriod) {
        store.accept(MotivationAction.SelectFilterAction(period))
        lastDate = null
    }

    private fun summaryVisibleClick() {
        store.accept(MotivationAction.ResetAction)
    }

    private fun hideDatePicker() {
        store.accept(MotivationAction.ToggleDatePicker(false))
    }

    /**
     * Sends BackAction and serves as the error state's retry callback.
     */
    private fun onRetryClick() {
        store.accept(MotivationAction.BackAction)
    }

    private fun buildReadyState(
        readyState: MotivationState.ReadyState,
        isLoading: Boolean,
    ): ScreenState.ReadyState {
        // lastDate is cleared for every new PagingData emission, before its rows are mapped. Then
        // each row compares its day with the row mapped just before it. For example, rows created
        // on the 5th, the 5th and the 4th get the dates 5th, null and 4th.
        val transactions = readyState.transactions.map { pagingData ->
            lastDate = null
            pagingData.map { transaction ->
                val orderItem = transaction.orderItem
                val product = orderItem.cartProduct.product

                val title = product.name
                val orderNumber = DeliveryMessage.ResourceMessage(
                    resId = R.string.motivation_order_number,
                    args = arrayOf(orderItem.orderNumber)
                )
                // If the product has no image, the URL is an empty string.
                val imageUrl = product.images.firstOrNull()?.urlForWidth(resourceManager.iconSize).orEmpty()

                val isCanceled = transaction.state == Transaction.TransactionState.Cancelled

                // The order of the branches matters. A cancelled transaction is always Secondary,
                // whatever its amount. Otherwise 0 gives Primary, 150 gives Tertiary and -20 gives
                // Accent. compareTo is used because BigDecimal equals also compares scale, so 0.00
                // would not equal ZERO.
                val amountColor = when {
                    isCanceled -> PriceColor.SecondaryPriceColor
                    transaction.amount.compareTo(BigDecimal.ZERO) == 0 -> PriceColor.PrimaryPriceColor
                    transaction.amount > BigDecimal.ZERO -> PriceColor.TertiaryPriceColor
                    else -> PriceColor.AccentPriceColor
                }

                // A zero amount of any scale is shown as the fixed text and skips the formatter.
                val formattedAmount = if (transaction.amount.compareTo(BigDecimal.ZERO) == 0) {
                    "0,00"
                } else {
                    resourceManager.formatters.format(transaction.amount)
                }
                val amount = DeliveryMessage.ResourceMessage(
                    resId = R.string.motivation_amount,
                    args = arrayOf(formattedAmount)
                )

                // lastDate is updated in also, after the row is built, so takeUnless compares
                // against the previous row and not against this one.
                TransactionRowItemState(
                    transaction.id,
                    transaction.created.toLocalDate()
                        .takeUnless { it == lastDate },
                    title,
                    orderNumber,
                    resourceManager.getStatusIcon(transaction.task?.taskType),
                    imageUrl,
                    amountColor,
                    amount,
                    transaction.state == Transaction.TransactionState.Cancelled,
                    // Every motivation transaction is paid for an order item, i.e. a product.
                    TransactionRowItemTag.PRODUCT,
                    {
                        // The click emits the same output as goToTransactionDetails, with this
                        // row's id and order item.
                        intents.tryEmit(Output.GoToTransactionDetails(transaction.id, orderItem))
                    },
                ).also { lastDate = transaction.created.toLocalDate() }
            }
        }

        val summary = readyState.summary
        val taskAmounts = summary.taskAmounts
        // A null taskAmounts means no task rows and a non-null noAccruals block. Non-null task
        // amounts mean the reverse.
        val tasks = if (taskAmounts == null) {
            persistentListOf<TaskRowItemState>()
        } else {
            // Each task type is paired with its current and target amounts. A null side of
            // taskAmounts gives null for that side.
            readyState.taskTypes
                .map { type ->
                    val current = taskAmounts.current
                    val target = taskAmounts.target
                    type to Pair(current?.amountOf(type), target?.amountOf(type))
                }
                // Task types without any value are not shown
                .filter { (_, values) -> values.first != null || values.second != null }
                .map { (type, values) ->
                    val currentValue = values.first ?: 0.0
                    // A missing side is shown as 0.0. For example, a current deliver value of 3.0
                    // with no target gives a row of 3.0 against 0.0 in Primary color. A type whose
                    // both values are null, such as Unknown, was already filtered out.
                    val targetValue = values.second ?: 0.0
                    val color = if (currentValue > 0.0) PriceColor.PrimaryPriceColor else PriceColor.AccentPriceColor
                    TaskRowItemState(
                        resourceManager.getStatusIcon(type),
                        type.title,
                        resourceManager.formatAmount(currentValue),
                        resourceManager.formatAmount(targetValue),
                        color,
                    )
                }
                .toPersistentList()
        }

        val withheld = resourceManager.formatAmount(summary.withheld)
        val accrued = resourceManager.formatAmount(summary.accrued)
        // The accrued color is Tertiary only for a strictly positive amount; zero and negative
        // amounts are Accent.
        val accruedColor = if (summary.accrued > 0.0) PriceColor.TertiaryPriceColor else PriceColor.AccentPriceColor
        val earned = resourceManager.formatAmount(summary.earned)

        val menuItems = createMenuItems()

        // The when has no else branch, so a new DatePeriod subtype will not compile until it is
        // given a name here.
        val periodName: DeliveryMessage = when (readyState.filter) {
            is DatePeriod.TodayPeriod -> DeliveryMessage.ResourceMessage(R.string.motivation_period_today)
            is DatePeriod.LastWeekPeriod -> DeliveryMessage.ResourceMessage(R.string.motivation_period_week)
            is DatePeriod.MonthToDatePeriod -> DeliveryMessage.ResourceMessage(R.string.motivation_period_month)
            is DatePeriod.SelectPeriod -> DeliveryMessage.ResourceMessage(R.string.motivation_period_custom)
        }
        val periodTitle = DeliveryMessage.ResourceMessage(
            resId = R.string.motivation_period_title,
            args = arrayOf(periodName)
        )

        // Repeats the withheld, accrued and color rules used above, for the block shown when the
        // summary has no task amounts.
        val noAccruals = if (summary.taskAmounts == null) {
            NoAccrualsState(
                { intents.tryEmit(Output.ShowTasks) },
                resourceManager.formatAmount(summary.withheld),
                resourceManager.formatAmount(summary.accrued),
                if (summary.accrued > 0.0) PriceColor.TertiaryPriceColor else PriceColor.AccentPriceColor,
            )
        } else {
            null
        }

        return ScreenState.ReadyState(
            transactions,
            tasks,
            accrued,
            withheld,
            accruedColor,
            periodTitle,
            earned,
            menuItems,
            { from, to ->
                if (from != null) {
                    // The picker callback gets epoch milliseconds. It selects a period only when
                    // both ends are given and fromEpochMillis yields a date for each; otherwise
                    // the pick is ignored.
                    val fromDate = fromEpochMillis(from)
                    if (fromDate != null && to != null) {
                        val toDate = fromEpochMillis(to)
                        // Picking the 3rd through the 5th selects SelectPeriod from the 3rd to the
                        // 6th.
                        if (toDate != null) {
                            // The picked end day is included in the period
                            selectPeriod(DatePeriod.SelectPeriod(fromDate, toDate.plusDays(1)))
                        }
                    }
                }
            },
            readyState.datePickerVisible,
            ::hideDatePicker,
            noAccruals,
            readyState.summaryVisible,
            ::summaryVisibleClick,
            isLoading,
            { store.accept(MotivationAction.RetryAction) },
        )
    }

    // The summary amount of one task type; types the summary does not count have none.
    private fun Amounts.amountOf(type: Task.TaskType): Double? = when (type) {
        is Task.TaskType.Collect -> collect
        is Task.TaskType.Deliver -> deliver
        is Task.TaskType.Pack -> pack
        is Task.TaskType.Pickup -> pickup
        is Task.TaskType.Place -> place
        is Task.TaskType.Uncollect -> uncollect
        is Task.TaskType.Registries -> registries
        is Task.TaskType.Accept -> accept
        is Task.TaskType.Unknown -> null
    }

    /**
     * The list is created again on every ready state, so each item's click lambda sends actions to
     * this same store.
     */
    private fun createMenuItems() = persistentListOf(
        FilterMenuState(DeliveryMessage.ResourceMessage(R.string.motivation_period_today), DatePeriod.TodayPeriod) {
            selectPeriod(DatePeriod.TodayPeriod)
        },
        FilterMenuState(DeliveryMessage.ResourceMessage(R.string.motivation_period_week_menu), DatePeriod.LastWeekPeriod) {
            selectPeriod(DatePeriod.LastWeekPeriod)
        },
        FilterMenuState(DeliveryMessage.ResourceMessage(R.string.motivation_period_month), DatePeriod.MonthToDatePeriod) {
            selectPeriod(DatePeriod.MonthToDatePeriod)
        },
        FilterMenuState(
            DeliveryMessage.ResourceMessage(R.string.motivation_period_select_menu),
            DatePeriod.SelectPeriod(LocalDate.now(), LocalDate.now())
        ) {
            // This item does not change the filter by itself. It only opens the date picker, and
            // the period is set later by the picker callback.
            store.accept(MotivationAction.ToggleDatePicker(true))
        },
    )

    /**
     * Creates a view model for a given InstanceKeeper, which is where the store is kept.
     */
    interface Factory {
        fun create(instanceKeeper: InstanceKeeper): DefaultMotivationViewModel
    }
}
