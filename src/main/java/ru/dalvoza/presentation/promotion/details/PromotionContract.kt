package ru.dalvoza.presentation.promotion.details

import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.presentation.base.LifecyclePresenter

/** What the promotion details screen asks of its presenter. Set [promotionId] before start(). */
interface PromotionContract : LifecyclePresenter {
    var promotionId: String

    fun getPromotion()
    fun onProductClicked(item: Product)
    fun onProductAddToFavorites(productId: String)
    fun onProductRemoveFromFavorites(productId: String)
    fun checkPromoCodeAndRegister()
    fun registerPromoCode()
    fun onTakePartClicked()
    fun onShareClicked()
    fun onPromoCodeClicked()
    fun onPromotionIdClicked()
}
