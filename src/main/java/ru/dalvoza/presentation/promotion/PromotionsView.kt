/*
 * The calls PromotionsPresenter makes on the promotions screen: switching among loading, content,
 * empty and error, delivering pages and their loading state, and opening one promotion.
 */
package ru.dalvoza.presentation.promotion

import androidx.paging.PagedList
import ru.dalvoza.presentation.base.BaseView
import ru.dalvoza.presentation.base.recyclerview.paging.LoadingState

/** The promotions list as [PromotionsPresenter] drives it. */
interface PromotionsView : BaseView {
    fun showLoading()
    fun showContent()
    fun showEmpty()
    fun showError(throwable: Throwable)
    fun showPromotions(promotions: PagedList<Any>)
    fun setLoadingState(state: LoadingState?)
    fun openPromotion(promotionId: String)
}
