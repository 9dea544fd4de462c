/*
 * An RxJava Action. Kind 0 marks the repository's product cache as primed. Any other kind shows
 * the delivery details content and then hides its loading indicator.
 */
package ru.dalvoza.data.catalog

import ru.dalvoza.presentation.deliveries.details.DeliveryDetailsPresenter

class CatalogRefreshTask(val target: Any, val kind: Int) : io.reactivex.functions.Action {
    override fun run() {
        when (kind) {
            0 -> (target as CatalogRepository).productCachePrimed = true
            else -> {
                val presenter = target as DeliveryDetailsPresenter
                presenter.view.showContent()
                presenter.view.hideLoading()
            }
        }
    }
}
