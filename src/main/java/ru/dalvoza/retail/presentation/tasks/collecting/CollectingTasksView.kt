/*
 * Declares the screen operations a presenter calls to render the collecting tasks list: loading,
 * refreshing, empty and network-error states, opening a task, going to a shop, and showing
 * messages or errors.
 */
package ru.dalvoza.retail.presentation.tasks.collecting

import androidx.paging.PagedList

import app.delivery2.OrderData

import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.presentation.base.BaseView
import ru.dalvoza.presentation.base.recyclerview.paging.LoadingState

interface CollectingTasksView : BaseView {

    fun showEmptyState()

    fun hideEmptyState()

    fun showLoading()

    fun hideLoading()

    fun showRefreshing()

    fun showNetworkError()

    fun hideNetworkError()

    /**
     * Takes a nullable paging LoadingState.
     */
    fun showLoadingState(loadingState: LoadingState?)

    fun openCollectTask(task: OrderData)

    fun openUncollectTask(task: OrderData)

    fun goToShop(shop: Shop)

    fun showError(error: Throwable)

    fun showMessage(message: String?)

    fun setRefreshing(isRefreshing: Boolean)

    fun showTasks(tasks: PagedList<Any>)
}
