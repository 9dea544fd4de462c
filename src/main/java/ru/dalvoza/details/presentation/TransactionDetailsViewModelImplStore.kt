/*
 * Creates the screen's store: the view model's factory receives its transaction id and order item,
 * and the result then builds the store.
 */
package ru.dalvoza.details.presentation

import ru.dalvoza.details.domain.TransactionDetailsStore

internal class TransactionDetailsViewModelImplStore(
    private val viewModel: TransactionDetailsViewModelImpl,
) : kotlin.Function0<TransactionDetailsStore> {
    override fun invoke(): TransactionDetailsStore = viewModel.storeFactory.create(viewModel.transactionId, viewModel.orderItem).create()

}
