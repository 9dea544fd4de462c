/*
 * An RxJava Action chosen by kind. Kind 0 announces every cached favorite product as removed. Kind
 * 1 shows that delivery is unavailable. Any other kind hides the loading state of the accepted
 * order view.
 */
package ru.dalvoza.data.catalog

import ru.dalvoza.domain.catalog.FavoriteChange
import ru.dalvoza.presentation.delivery.ConfirmDeliveryView
import ru.dalvoza.retail.presentation.check.order.accepted.AcceptedOrderView

class CatalogPersistTask(val target: Any, val kind: Int) : io.reactivex.functions.Action {
    override fun run() {
        when (kind) {
            0 -> (target as CatalogRepository).run {
                // The ids are copied into a new set, but the cache is not cleared. Each id becomes
                // FavoriteChange(id, false) and is emitted on its own on favoriteChanges. After
                // that, the whole list is emitted once on favoriteChangesList.
                val itemClick = favoritesCache.productIds.toSet()
                val variantAmount = ArrayList<FavoriteChange>(itemClick.size)
                itemClick.forEach {
                    variantAmount.add(FavoriteChange(it, false))
                }
                variantAmount.forEach {
                    favoriteChanges.onNext(it)
                }
                favoriteChangesList.onNext(variantAmount)
            }
            1 -> (target as ConfirmDeliveryView).showDeliveryUnavailable()
            else -> (target as AcceptedOrderView).hideLoading()
        }
    }
}
