package ru.dalvoza.details.presentation

import ru.dalvoza.details.domain.TransactionDetailsStore

/**
 * Adding a Label subtype makes the empty when fail to compile until it is handled.
 */
class TransactionDetailsViewModelImplLabels() : suspend (TransactionDetailsStore.Label) -> Unit {

    // Label has no subtypes, so there is nothing to handle
    override suspend fun invoke(label: TransactionDetailsStore.Label) = when (label) {}

}
