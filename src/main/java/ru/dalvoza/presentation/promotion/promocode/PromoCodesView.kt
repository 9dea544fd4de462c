package ru.dalvoza.presentation.promotion.promocode

import androidx.paging.PagedList
import ru.dalvoza.presentation.base.BaseView
import ru.dalvoza.presentation.base.recyclerview.paging.LoadingState

/** The customer's promo codes list as [PromoCodesPresenter] drives it. */
interface PromoCodesView : BaseView {
    fun setLoadingState(state: LoadingState?)
    fun showError(throwable: Throwable)
    fun showContent()
    fun showEmpty()
    fun showLoading()
    fun showPromoCodes(promoCodes: PagedList<Any>)
    fun stopRefreshing()
    /** Opens the promotions, where taking part gives a new promo code. */
    fun openPromotions()
}
