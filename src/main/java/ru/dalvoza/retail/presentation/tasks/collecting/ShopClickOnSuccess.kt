/*
 * Hides the presenter view's loading indicator once a shop arrives, without using the shop.
 */
package ru.dalvoza.retail.presentation.tasks.collecting

import ru.dalvoza.domain.shop.Shop

class ShopClickOnSuccess(
    val presenter: CollectingTasksPresenter
) : io.reactivex.functions.Consumer<Shop> {
    override fun accept(it: Shop) {
        presenter.view.hideLoading()
    }
}
