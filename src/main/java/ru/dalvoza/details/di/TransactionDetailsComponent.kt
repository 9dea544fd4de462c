package ru.dalvoza.details.di

import ru.dalvoza.details.presentation.TransactionDetailsViewModelImpl

/** The transaction details sheet's object graph, built by [TransactionDetailsInjector]. */
internal class TransactionDetailsComponent(private val viewModelFactory: TransactionDetailsViewModelImpl.Factory) {

    fun factory(): TransactionDetailsViewModelImpl.Factory = viewModelFactory
}
