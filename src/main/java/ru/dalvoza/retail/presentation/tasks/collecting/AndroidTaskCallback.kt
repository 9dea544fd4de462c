/*
 * Routes taps on task rows to the view's presenter. A shop tap loads that shop on the io
 * scheduler, switches to the ui scheduler, and then shows the shop or the error. A task tap goes
 * straight to the presenter.
 */
package ru.dalvoza.retail.presentation.tasks.collecting

import io.reactivex.internal.operators.single.SingleDoAfterTerminate
import io.reactivex.internal.operators.single.SingleDoOnSubscribe

import app.shops.LoadShopUseCase
import io.reactivex.Single
import ru.dalvoza.domain.shop.Shop

class AndroidTaskCallback(
    private val view: CollectingTasksAndroidView
) : TaskDelegate.TaskCallback {

    override fun onShopClick(item: TaskDelegate.TaskItem) {

        val presenter = view.presenter
        val shop = item.task.shop
        val params = LoadShopUseCase.Params(shop.id)
        val schedulers = presenter.schedulers
        val shopSingle = (presenter.loadShopUseCase.execute(params) as Single<Shop>)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
        // showLoading runs when the chain is subscribed, and hideLoading runs after goToShop or
        // showError has been called.
        val loadingSingle = SingleDoAfterTerminate(SingleDoOnSubscribe(shopSingle) { presenter.viewState.showLoading() }) {
            presenter.viewState.hideLoading()
        }
        val observer = loadingSingle.subscribe(presenter.viewState::goToShop, presenter.viewState::showError)
        // Stores the subscription in the presenter's disposables collection.
        presenter.addDisposable(presenter.disposables, observer)
    }

    override fun onTaskClick(item: TaskDelegate.TaskItem) {

        view.presenter.onTaskClick(item.task)
    }
}
