/*
 * Supplies promotion data: banner places come from a suspend call and are mapped from network DTOs
 * to domain banners, while promotions and promo codes come back as RxJava Singles subscribed on
 * the io scheduler. A successful promo code registration pushes an event into a shared subject
 * that getObservePromotions exposes to listeners. Banner history is kept in key-value storage and
 * mirrored in a StateFlow so collectors see each update.
 */
package ru.dalvoza.data.promotion

import promotion.Banner
import promotion.BannerContent
import promotion.BannerGroup
import app.promotion.BannerItemCount
import app.promotion.BannerNavigationItem
import promotion.BannerPlaceData
import app.promotion.HeadLine
import promotion.ProductSliderOptions
import app.promotion.PromotionDataSource
import promotion.PromotionsChanged
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.data.common.toDomain
import ru.dalvoza.data.network.NetworkClient2
import ru.dalvoza.data.network.ProductIdsFormatter
import ru.dalvoza.data.network.callAdapter.safeApiCallOn
import ru.dalvoza.data.storage.KeyValueStorage
import ru.dalvoza.data.storage.ObjectPref
import ru.dalvoza.domain.NotFoundException
import ru.dalvoza.domain.Result2
import ru.dalvoza.domain.common.Page
import ru.dalvoza.domain.promotion.BannerPlace
import ru.dalvoza.domain.promotion.PersonalPromotion
import ru.dalvoza.domain.promotion.Promotion
import ru.dalvoza.domain.promotion.PromoCode

class PromotionRepository(
    private val dispatchers: RxHolder,
    private val rxSchedulers: SchedulerProvider,
    private val network: NetworkClient2,
    private val promotionApi: PromotionApi,
    private val keyValueStorage: KeyValueStorage,
) : PromotionDataSource {

    /**
     * Hot stream fed only by registerPromoCode; a subscriber receives only the events emitted
     * after it subscribes, with no replay.
     */
    private val changesSubject = PublishSubject.create<PromotionsChanged>()

    private var bannerPlaceInteractions: List<String> by ObjectPref(
        keyValueStorage,
        object : TypeToken<List<String>>() {},
        "interacted_banner_places",
        emptyList(),
    )

    /**
     * Kept as a field so that bannerHistory below can delegate reads and writes to the same stored
     * list, which defaults to empty.
     */
    private val bannerHistoryStorage = ObjectPref(
        keyValueStorage,
        object : TypeToken<List<String>>() {},
        "banner_history",
        emptyList<String>(),
    )
    private var bannerHistory: List<String> by bannerHistoryStorage
    /**
     * Seeded once from storage at construction; setFavoritePromotionId keeps it in step after each
     * write.
     */
    private val bannerHistoryState = MutableStateFlow(bannerHistory)

    /**
     * The group is sent by its enum constant name, and the whole request and mapping run inside
     * safeApiCallOn, which produces the Result2 on the given dispatchers.
     */
    override suspend fun getBannerPlacesForGroup(name: BannerGroup): Result2<List<BannerPlace>> =
        safeApiCallOn(dispatchers) {
            val apiDtos = promotionApi.getBanners(name.name)

            // Null optional fields become empty strings or empty lists. Banner action types match
            // exactly, and any unlisted type is kept as Unknown with the raw type. PAGE takes
            // shareUrl, and the other types take value. Place types match case-insensitively, so
            // "Stories" gives STORIES, while an unmatched or null type such as "grid_view" falls
            // back to SINGLE.
            apiDtos.map { placeDto ->
                BannerPlace(
                    id = placeDto.id,
                    name = placeDto.name?.replace("{br}", "\n").orEmpty(),
                    banners = placeDto.banners?.map { bannerDto ->
                        Banner(
                            id = bannerDto.id,
                            image = bannerDto.image.toDomain(),
                            action = when (bannerDto.type) {
                                "PAGE" -> Banner.Action.Page(bannerDto.shareUrl.orEmpty())
                                "PROMOTION" -> Banner.Action.Promotion(bannerDto.value)
                                "LINK" -> Banner.Action.Link(bannerDto.value)
                                "WEBVIEW" -> Banner.Action.Webview(bannerDto.value)
                                "PRODUCT" -> Banner.Action.Product(bannerDto.value)
                                "PRODUCT_CATEGORY" -> Banner.Action.ProductCategory(bannerDto.value)
                                else -> Banner.Action.Unknown(bannerDto.type)
                            },
                            content = bannerDto.content?.let {
                                // Content is built only when the DTO has it, and its button is
                                // null when the DTO has none.
                                BannerContent(
                                    button = it.button?.let {
                                        BannerContent.Button(
                                            text = it.name,
                                        )
                                    },
                                    duration = it.duration,
                                )
                            },
                            name = bannerDto.name,
                            preview = bannerDto.preview.orEmpty(),
                        )
                    }?.toImmutableList() ?: persistentListOf(),
                    heightRatio = placeDto.height,
                    widthRatio = placeDto.width,
                    data = placeDto.bannerData?.let {
                        // navigationItem and productSliderOptions are always built, even when
                        // their DTO is null. A null navigation item gives an empty name and
                        // Unknown(""). productSet falls back to segment, then to "". maxCount
                        // keeps only digits, so "12 pcs" gives 12. "none", an empty string, or a
                        // digit run too long for Int gives 0.
                        BannerPlaceData(
                            // The grid is a string of digits, one column weight per banner (separators are dropped).
                            grid = it.grid?.filter { c -> c.isDigit() }?.map { a -> a.digitToInt() } ?: emptyList(),
                            autoSlidingTimeout = it.autoSlidingTimeout ?: "",
                            headLine = it.headLine?.let { a ->
                                HeadLine(
                                    title = a.title ?: "",
                                    caption = a.caption ?: "",
                                )
                            },
                            navigationItem = it.navigationItem.let { a ->
                                BannerNavigationItem(
                                    name = a?.name ?: "",
                                    action = when (a?.type) {
                                        "LINK" -> Banner.Action.Link(a?.value ?: "")
                                        "WEBVIEW" -> Banner.Action.Webview(a?.value ?: "")
                                        "PRODUCT_CATEGORY" -> Banner.Action.ProductCategory(a?.value ?: "")
                                        "PROMOTION" -> Banner.Action.Promotion(a?.value ?: "")
                                        else -> Banner.Action.Unknown(a?.type ?: "")
                                    },
                                    value = a?.value ?: ""
                                )
                            },
                            productSliderOptions = it.productSliderOptions.let { a ->
                                ProductSliderOptions(
                                    productSet = a?.productSet ?: a?.segment ?: "",
                                    maxCount = a?.maxCount?.filter { c -> c.isDigit() }?.toIntOrNull() ?: 0,
                                )
                            },
                            bannerItemCount = when (it.mobileSize) {
                                // Only a mobileSize of 3 or 4 selects an item count, and any other
                                // value, including null, leaves it null.
                                3 -> BannerItemCount.ThreeItems
                                4 -> BannerItemCount.FourItems
                                else -> null
                            }
                        )
                    },
                    placeType = when {
                        "single".equals(placeDto.placeType, ignoreCase = true) -> BannerPlace.PlaceType.SINGLE
                        "four_columns_slider".equals(placeDto.placeType, ignoreCase = true) -> BannerPlace.PlaceType.FOUR_COLUMNS_SLIDER
                        "three_columns_slider".equals(placeDto.placeType, ignoreCase = true) -> BannerPlace.PlaceType.THREE_COLUMNS_SLIDER
                        "small_slider".equals(placeDto.placeType, ignoreCase = true) -> BannerPlace.PlaceType.SMALL_SLIDER
                        "four_columns_tails".equals(placeDto.placeType, ignoreCase = true) -> BannerPlace.PlaceType.FOUR_COLUMNS_TAILS
                        "three_columns_tails".equals(placeDto.placeType, ignoreCase = true) -> BannerPlace.PlaceType.THREE_COLUMNS_TAILS
                        "stories".equals(placeDto.placeType, ignoreCase = true) -> BannerPlace.PlaceType.STORIES
                        "carousel".equals(placeDto.placeType, ignoreCase = true) -> BannerPlace.PlaceType.CAROUSEL
                        "slider".equals(placeDto.placeType, ignoreCase = true) -> BannerPlace.PlaceType.SLIDER
                        "products_slider".equals(placeDto.placeType, ignoreCase = true) -> BannerPlace.PlaceType.PRODUCTS_SLIDER
                        "tags".equals(placeDto.placeType, ignoreCase = true) -> BannerPlace.PlaceType.TAGS
                        else -> BannerPlace.PlaceType.SINGLE
                    },
                )
            }
        }

    /**
     * subscribeOn puts the network execution and the mapping on the io scheduler. The same holds
     * for every Single below.
     */
    override fun getPromotion(promotionId: String): Single<Promotion> =
        network.execute(promotionApi.getPromotion(promotionId))
            .map { it.toPromotion() }
            .subscribeOn(rxSchedulers.ioScheduler)

    /**
     * Each response item is converted to a PersonalPromotion, and the list order is preserved.
     */
    override fun getPromotionsProduct(productId: String) =
        network.execute(promotionApi.getProductPromotions(productId))
            .map { it.map { personalPromotionResponse -> personalPromotionResponse.toPersonalPromotion() } }
            .subscribeOn(rxSchedulers.ioScheduler)

    /**
     * Page carries the converted items together with the server's total count, so callers can work
     * out whether more pages exist.
     */
    override fun getPromoCodes(page: Int, size: Int): Single<Page<PromoCode>> =
        network.execute(promotionApi.getPromocodesPage(page, size))
            .map { Page(it.results.map { promoCodeResponse -> promoCodeResponse.toPromoCode() }, it.count) }
            .subscribeOn(rxSchedulers.ioScheduler)

    /**
     * The change event is sent only on success, and a failed registration emits nothing to
     * observers of getObservePromotions.
     */
    override fun registerPromoCode(promotionId: String): Single<PromoCode> =
        network.execute(promotionApi.registerForPromotion(promotionId))
            .map(PromoCodeResponse::toPromoCode)
            .doOnSuccess { changesSubject.onNext(PromotionsChanged()) }
            .subscribeOn(rxSchedulers.ioScheduler)

    override fun getPromotions(page: Int, size: Int): Single<Page<Promotion>> =
        network.execute(promotionApi.getPromotionsPage(page, size))
            .map { Page(it.results.map { promotionDto -> promotionDto.toPromotion() }, it.count) }
            .subscribeOn(rxSchedulers.ioScheduler)

    override fun getPromoCode(promoCodeId: String): Single<PromoCode> =
        network.execute(promotionApi.getPromocode(promoCodeId))
            .map(PromoCodeResponse::toPromoCode)
            .subscribeOn(rxSchedulers.ioScheduler)

    /**
     * Only the first promo code of the response is used. An empty result turns into a
     * NotFoundException error on the Single.
     */
    override fun getPromotionPromoCode(promotionId: String): Single<PromoCode> =
        network.execute(promotionApi.getPromocodes(promotionId))
            .map { Page(it.results.map { promoCodeResponse -> promoCodeResponse.toPromoCode() }, it.count) }
            .map { it.items.firstOrNull() ?: throw NotFoundException() }
            .subscribeOn(rxSchedulers.ioScheduler)

    override fun getObservePromotions(): Observable<PromotionsChanged> =
        changesSubject
            .subscribeOn(rxSchedulers.ioScheduler)

    /**
     * An empty id list short-circuits, so no request is made for an empty query.
     */
    override fun getProductsPromotions(productsIds: ArrayList<String>): Single<List<PersonalPromotion>> {
        if (productsIds.isEmpty()) {
            return Single.just(emptyList())
        }
        // All ids are joined into a single request parameter, so one call covers every product.
        val productsIdsString = ProductIdsFormatter.format(productsIds)
        return network.execute(promotionApi.getPromotionsByIds(productsIdsString))
            .map { it.map { personalPromotionResponse -> personalPromotionResponse.toPersonalPromotion() } }
            .subscribeOn(rxSchedulers.ioScheduler)
    }

    /**
     * Reads the persisted history straight from storage, not from the StateFlow.
     */
    override fun getFavoritePromotionIds(): List<String> = bannerHistory

    // Each banner id is kept only once
    override fun setFavoritePromotionId(bannerId: String) {
        // toSet keeps insertion order, so an existing id keeps its place and a new one is
        // appended. For example, [a, b] plus a stays [a, b], and [a, b] plus c becomes [a, b, c].
        bannerHistory = bannerHistory.toSet().plus(bannerId).toList()
        // Runs after the storage write and reads the value back, so the flow always matches what
        // was stored.
        bannerHistoryState.value = bannerHistory
    }

    /**
     * StateFlow gives new collectors the current list at once and skips values equal to the last
     * one. Adding an id that is already present therefore yields an equal list and no emission.
     */
    override fun observeFavorite(): StateFlow<List<String>> =
        bannerHistoryState
}
