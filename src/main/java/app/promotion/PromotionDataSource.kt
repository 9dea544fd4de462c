/*
 * Data access contract for promotions: pages of promotions and promo codes, single lookups,
 * promotions per product, a stream of changes and favorite promotion ids.
 */
package app.promotion

import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.flow.StateFlow
import promotion.BannerGroup
import promotion.PromotionsChanged
import ru.dalvoza.domain.Result2
import ru.dalvoza.domain.common.Page
import ru.dalvoza.domain.promotion.BannerPlace
import ru.dalvoza.domain.promotion.PersonalPromotion
import ru.dalvoza.domain.promotion.PromoCode
import ru.dalvoza.domain.promotion.Promotion

/**
 * Promotions, promo codes and banners. Only getBannerPlacesForGroup suspends; the others return
 * RxJava types. ru.dalvoza.data.promotion.PromotionRepository implements it.
 */
interface PromotionDataSource {
    suspend fun getBannerPlacesForGroup(name: BannerGroup): Result2<List<BannerPlace>>
    fun getPromotion(promotionId: String): Single<Promotion>
    fun getPromotionsProduct(productId: String): Single<List<PersonalPromotion>>
    /**
     * page and size choose which slice of promo codes comes back as a Page.
     */
    fun getPromoCodes(page: Int, size: Int): Single<Page<PromoCode>>
    fun registerPromoCode(promotionId: String): Single<PromoCode>
    /**
     * Pages promotions with the same page and size arguments as getPromoCodes.
     */
    fun getPromotions(page: Int, size: Int): Single<Page<Promotion>>
    fun getPromoCode(promoCodeId: String): Single<PromoCode>
    fun getPromotionPromoCode(promotionId: String): Single<PromoCode>
    /**
     * Unlike the Single methods, this stream can emit many PromotionsChanged values over time.
     */
    fun getObservePromotions(): Observable<PromotionsChanged>
    fun getProductsPromotions(productsIds: ArrayList<String>): Single<List<PersonalPromotion>>
    /**
     * Returns the ids synchronously; observeFavorite exposes favorite ids as a StateFlow, which
     * always holds a current list.
     */
    fun getFavoritePromotionIds(): List<String>
    fun setFavoritePromotionId(bannerId: String)
    fun observeFavorite(): StateFlow<List<String>>
}
