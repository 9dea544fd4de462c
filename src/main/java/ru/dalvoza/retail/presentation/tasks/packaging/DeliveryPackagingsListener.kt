/*
 * Turns adapter clicks into presenter actions. A packaging click is passed straight to the
 * presenter. A shop click loads the shop through the presenter's use case and shows loading while
 * subscribed. It hides loading on success, error or disposal, and delivers either goToShop or
 * showError on the main scheduler.
 */
package ru.dalvoza.retail.presentation.tasks.packaging

import app.packaging.PackagingDetails
import app.shops.LoadShopUseCase
import ru.dalvoza.domain.shop.Shop

internal class DeliveryPackagingsListener
constructor(private val view: DeliveryPackagingsAndroidView) : PackagingAdapter.PackagingListener {

  override fun onPackagingClick(item: PackagingDetails) {
    view.presenter.onDeliveryPackagingClick(item)
  }

  override fun onShopClick(item: PackagingDetails) {
    val presenter = view.presenter
    val shop = item.shop
    val disposable = presenter.loadShopUseCase.execute(LoadShopUseCase.Params(shop.id))
      .map { it as Shop }
      .observeOn(presenter.schedulers.mainScheduler)
      .doOnSubscribe { presenter.viewState.showLoading() }
      .doFinally { presenter.viewState.hideLoading() }
      .subscribe(presenter.viewState::goToShop, presenter.viewState::showError)
    // Hands the subscription to the presenter's disposables container rather than keeping it here.
    presenter.addDisposable(presenter.disposables, disposable)
  }
}
