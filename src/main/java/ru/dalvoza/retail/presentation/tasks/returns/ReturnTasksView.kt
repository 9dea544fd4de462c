/*
 * Contract the returns presenter drives. It covers paged list delivery; loading, progress, error,
 * empty and retry states; messages; and opening an order's summary or certificate or going back.
 */
package ru.dalvoza.retail.presentation.tasks.returns

import androidx.paging.PagedList
import app.returns.model.ReturnOrder
import ru.dalvoza.presentation.base.BaseView
import ru.dalvoza.presentation.base.recyclerview.paging.LoadingState

/**
 * Returns View
 */
interface ReturnTasksView : BaseView {

    fun submitList(pagedList: PagedList<Any>)
    fun showLoadingState(loadingState: LoadingState?)

    fun showProgress()
    fun hideProgress()
    fun showError(fallback: Throwable)

    fun showEmptyState()
    fun hideEmptyState()

    fun showRetry()
    fun showMessage(text: String?)

    fun showSummary(order: ReturnOrder)
    fun showCertificate(order: ReturnOrder)
    fun navigateBack()
}
