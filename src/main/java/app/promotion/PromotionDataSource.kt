@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.promotion

import app.cart.CartProducts
import io.reactivex.internal.operators.observable.ObservableSubscribeOn
import io.reactivex.internal.operators.single.SingleSubscribeOn
import kotlinx.coroutines.flow.StateFlowImpl
import ru.dalvoza.domain.Result2
import ru.dalvoza.domain.promotion.BannerPlace

/**
 * Only getBanners suspends. The other loaders return RxJava internal operator types.
 */
interface PromotionDataSource {
    fun observePromotions(): ObservableSubscribeOn<*>
    fun loadPromotions(promotionIds: String): SingleSubscribeOn<*>
    fun loadPromotionDetails(promotionIds: String): SingleSubscribeOn<*>
    fun loadPromotionBanners(bannerIds: String): SingleSubscribeOn<*>
    fun loadProductSlider(productSlider: Int, sliderCount: Int): SingleSubscribeOn<*>
    fun loadPromotionsByProduct(productListSku: String): SingleSubscribeOn<*>
    fun loadProductList(productListSku: Int, productCount: Int): SingleSubscribeOn<*>
    fun loadPromoCode(promoCode: String): SingleSubscribeOn<*>
    fun getProductsForCart(products: ArrayList<*>): CartProducts
    fun markPromotionViewed(id: String)
    /**
     * StateFlowImpl is internal to kotlinx.coroutines. Referencing it compiles only because of the
     * file-level INVISIBLE_MEMBER suppression.
     */
    fun getPromotionsState(): StateFlowImpl<*>
    fun getFavoritePromotionIds(): List<String>
    suspend fun getBanners(bannerPlace: BannerRequest): Result2<List<BannerPlace>>
    sealed class Item {
        class EmptyItem : Item()
    }
}
