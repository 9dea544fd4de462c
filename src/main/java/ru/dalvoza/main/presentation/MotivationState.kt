/*
 * Models the three screen states of a paged transaction list with totals and summaries. It can be
 * empty, ready with data and callbacks, or failed with a retry action.
 */
package ru.dalvoza.main.presentation

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import message.DeliveryMessage

sealed interface MotivationState {

    /**
     * A singleton with no data, for the case when there is nothing to show.
     */
    object EmptyState: MotivationState

    /**
     * Paged transaction rows arrive as a Flow, while summaries and filter menus are immutable
     * lists. The onSelectedDate callback takes two nullable millis values, so either end of a
     * range may be absent. A non-null noAccrualsState carries its own totals and a tasks action.
     */
    data class ReadyState(
        val transactionStates: Flow<PagingData<TransactionRowItemState>>,
        val summaryStates: kotlinx.collections.immutable.ImmutableList<SummaryRowItemState>,
        val totalSucceededPrice: DeliveryMessage.ResourceMessage,
        val totalPendingPrice: DeliveryMessage.ResourceMessage,
        val totalSucceededPriceColor: PriceColor,
        val title: DeliveryMessage.ResourceMessage,
        val todayPrice: DeliveryMessage.ResourceMessage,
        val filterMenus: kotlinx.collections.immutable.ImmutableList<FilterMenuState>,
        val onSelectedDate: (Long?, Long?) -> Unit,
        val showDateRangePicker: Boolean,
        val hideDatePicker: () -> Unit,
        val noAccrualsState: NoAccrualsState?,
        val summaryVisible: Boolean,
        val summaryVisibleClick: () -> Unit,
        val isRefreshing: Boolean,
        val onRefresh: () -> Unit,
    ): MotivationState

    /**
     * Keeps the Throwable for display, with a callback to retry.
     */
    data class ErrorState(
        val error: Throwable,
        val onRetryClick: () -> Unit
    ): MotivationState
}
