/*
 * Contract the packaging screen implements for its presenter: showing the paged list or a single
 * packaging, the refresh, loading, empty and error states, plain messages, and navigation to a
 * shop.
 */
package ru.dalvoza.retail.presentation.tasks.packaging

import androidx.paging.PagedList
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.presentation.base.BaseView
import ru.dalvoza.presentation.base.recyclerview.paging.LoadingState
import app.packaging.PackagingDetails

interface DeliveryPackagingsView : BaseView {
  fun showPackagings(pagedList: PagedList<Any>)

  fun showPackaging(packaging: PackagingDetails)

  fun setRefreshing(isRefreshing: Boolean)

  fun setLoadingState(loadingState: LoadingState?)

  fun showLoading()

  fun hideLoading()

  fun showEmpty()

  fun hideEmpty()

  fun showError(throwable: Throwable)

  fun hideError()

  fun showMessage(message: String?)

  fun goToShop(shop: Shop)
}
