/*
 * Passes each received shop to the view's goToShop.
 */
package ru.dalvoza.retail.presentation.tasks.collecting

import ru.dalvoza.domain.shop.Shop

class ShopClickGoTo(
    val view: CollectingTasksView
) : io.reactivex.functions.Consumer<Shop> {
    override fun accept(it: Shop) {
        view.goToShop(it)
    }
}
