package ru.dalvoza.presentation.promotion.promocode

import ru.dalvoza.presentation.base.LifecyclePresenter

/** What the promo codes screen asks of its presenter. */
interface IPromoCodesPresenter : LifecyclePresenter {
    fun onScreenVisibilityChanged()
    fun onSwipeRefreshPulled()
    fun onCreatePromoCodeClicked()
    /** Loads the list again after a failed page. */
    fun retry()
}
