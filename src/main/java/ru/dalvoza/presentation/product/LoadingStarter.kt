/*
 * Runs when a page load is subscribed and shows the loading state in the paging list.
 */
package ru.dalvoza.presentation.product

import disposable.Disposable
import ru.dalvoza.presentation.base.recyclerview.paging.LoadingState

private class LoadingStarter(private val page: Int, private val presenter: ProductPresenter) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        // Page 1 gets no paging indicator here.
        if (page > 1) presenter.view.showPagingState(LoadingState.PROCESS)
    }
}
