/*
 * Handles a failed load of a recommendations page by showing the paging error state.
 */
package ru.dalvoza.presentation.product

import ru.dalvoza.presentation.base.recyclerview.paging.LoadingState

private class ErrorStateHandler(private val presenter: ProductPresenter) : (Throwable) -> Unit {
    override fun invoke(err: Throwable) {
        presenter.view.showPagingState(LoadingState.ERROR)
        // Marks the product as in stock, so a load error is not shown as out of stock.
        presenter.view.setInStock(true)
    }
}
