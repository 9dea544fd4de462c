package ru.dalvoza.presentation.promotion.details

import androidx.paging.PagedList
import app.delivery2.PromoCode2
import app.delivery2.PromotionData
import io.reactivex.Single
import ru.dalvoza.presentation.base.BaseView
import ru.dalvoza.presentation.base.recyclerview.paging.LoadingState

/** The promotion details screen as [PromotionPresenter] drives it; every call comes on main. */
interface PromotionView : BaseView {
    fun showLoading()
    fun hideLoading()
    /** The same as [hideLoading]. */
    fun hideProgress() = hideLoading()
    fun showError(throwable: Throwable)
    fun showNotFound(message: String?)

    fun showPromotion(promotion: PromotionData)
    fun setShareVisible(visible: Boolean)
    /** Shares the link once [link] gives it. */
    fun shareLink(link: Single<String>)
    fun shareText(text: String)
    fun copyPromotionId(promotionId: String)

    fun showProducts(products: PagedList<Any>)
    fun showProductsLoadingState(state: LoadingState?)
    fun setProductsRefreshing(refreshing: Boolean)
    /** The ids of the shown products that are in the favourites. */
    fun showFavorites(favoriteIds: Set<String>)
    fun setFavorite(productId: String, isFavorite: Boolean)
    fun setFavoriteLoading(loading: Boolean)

    fun showEmptyPromoCode()
    fun showNewPromoCode()
    fun showActivePromoCode(promoCode: PromoCode2)
    fun showUsedPromoCode()
    fun showPromoCodeRegistered(promoCode: PromoCode2)
    fun showPromoCodeDialog(promoCode: PromoCode2)
}
