package ru.dalvoza.shops

import android.content.Context
import ru.dalvoza.domain.cart.ShopIdWithDeliveryDate

/**
 * Builds the shops screen's presenter (ShopsFragment looks it up in the service locator;
 * ShopsPresenterFactoryImpl is the implementation over the app graph).
 */
interface ShopsPresenterFactory {

    /**
     * The presenter for a cart's shops ([shopsWithDeliveryDate], by shop id) or, when that is
     * null, for the shops [visibleShopIds] (all shops when empty).
     */
    fun create(
        context: Context,
        shopsWithDeliveryDate: Map<String, ShopIdWithDeliveryDate>?,
        visibleShopIds: List<String>,
    ): ShopsPresenter2
}
