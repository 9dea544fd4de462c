package ru.dalvoza.details.presentation

import ru.dalvoza.details.domain.TransactionDetailsStore

/**
 * Receives the store's labels; Label has no subtypes yet, so none needs handling.
 */
class TransactionDetailsViewModelImplLabels() : suspend (TransactionDetailsStore.Label) -> Unit {

    // Label has no subtypes, so there is nothing to handle
    override suspend fun invoke(label: TransactionDetailsStore.Label) = Unit

}
