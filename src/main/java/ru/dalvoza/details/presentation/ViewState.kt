/*
 * Screen states: Loading, Error with its cause and a retry callback, and Ready with the header
 * details and a persistent list of transaction rows.
 */
package ru.dalvoza.details.presentation

import kotlinx.collections.immutable.PersistentList

sealed interface ViewState {

    object Loading : ViewState

    data class Error(val error: Throwable, val onRetryClick: () -> Unit) : ViewState

    data class Ready(
        val detailsState: DetailsState,
        val transactions: PersistentList<TransactionRowItemState>
    ) : ViewState
}
