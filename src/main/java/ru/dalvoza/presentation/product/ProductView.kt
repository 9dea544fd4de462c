/*
 * Declares the display and navigation commands that the product screen's presenter sends to its
 * view. They cover product data, prices, sizes, stock, reviews, recommendations, cart and
 * promotion state, loading and error states, and leaving or opening screens. It extends BaseView,
 * and every member except selectSize is abstract.
 */
package ru.dalvoza.presentation.product

import androidx.paging.PagedList
import availability.AvailabilityItem
import browser.ChromeTabsOptions
import models.ProductOption
import models.Review
import models.SizeOption
import app.share.ReferralLink
import ru.dalvoza.domain.cart.Cart
import ru.dalvoza.domain.catalog.Badge
import ru.dalvoza.domain.catalog.Category
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.domain.promotion.PersonalPromotion
import ru.dalvoza.presentation.base.recyclerview.paging.LoadingState
import ru.dalvoza.presentation.base.BaseView
import ru.dalvoza.presentation.model.PromotionLinkView
import ru.dalvoza.product.PromotionLabelViewModel

/**
 * Implementations must supply every member except selectSize. Because selectSize calls
 * showSelectedSize, overriding showSelectedSize changes what both of them do.
 */
interface ProductView : BaseView {
    fun openLink(link: String, chromeTabs: ChromeTabsOptions)
    fun showPromotionBanner(link: PersonalPromotion)
    fun showProduct(product: Product)
    fun showProductNotFound()
    fun showImages(images: List<String>)
    fun showTitle(title: String)
    fun showQuantity(quantity: Int)
    fun showPrice(price: String)
    fun showSize(size: SizeOption)
    /**
     * showDeliveryInfo and showDeliveryDate both take a nullable String, so callers can pass null
     * to either.
     */
    fun showDeliveryInfo(date: String?)
    fun showDescription(description: String)
    /**
     * These lists are typed ArrayList<Any>, so nothing here limits which kinds of item a caller
     * puts in.
     */
    fun showRelatedProducts(list: ArrayList<Any>)
    fun showSimilarItems(list: ArrayList<Any>)
    fun hideRecommendations()
    /**
     * The signature allows a null state; what the view shows for it is left to the implementation.
     */
    fun showPagingState(state: LoadingState?)
    fun showAlert(title: String, message: String)
    fun showBanner(banner: ReferralLink)
    fun showWarning(message: String)
    fun showPriceRange(priceRange: Double, salePrice: Double, hasRange: Boolean)
    fun showPersonalPromotion(personalPromotion: PersonalPromotion)
    fun showVendor(vendor: String)
    fun showMaterial(material: String)
    fun setInStock(inStock: Boolean)
    fun showRetryButton()
    fun hideRetryButton()
    fun hideBottomBar()
    fun openSizeGuide()
    fun hideError()
    fun setSelectedSizeIndex(index: Int)
    fun showDeliveryDate(date: String?)
    fun showEmptyCart()
    fun showCartDialog(cart: Cart)
    fun showAddedToCart()
    fun setFavorite(favorite: Boolean)
    fun showAlertToAuth()
    fun showSnackMessage(message: String)
    fun showBadges(badges: List<Badge>)
    fun showRating(rating: Int)
    fun showError(error: Throwable)
    fun setAddToCartEnabled(value: Boolean)
    fun showCartCount(count: Int)
    fun showReviews(reviews: List<Review>)
    /**
     * reviewCount and reviewsCount are separate Int parameters that callers must keep in order,
     * and reviewRating may be null.
     */
    fun showReviewSummary(previewVisible: Boolean, reviewCount: Int, reviewsCount: Int, reviewRating: String?)
    fun showSoldOut()
    fun showSizeOptions(sizes: List<SizeOption>)
    fun showColorOption(colorOption: ProductOption)
    fun showStockStatus(status: ProductOption)
    fun setRating(rating: Double)
    fun setLoadingMore(loading: Boolean)
    fun setRefreshing(refreshing: Boolean)
    fun setWishlistChecked(checked: Boolean)
    fun showNotification(title: String, smallIcon: Boolean)
    fun setSwipeEnabled(enabled: Boolean)
    fun closeScreen()
    fun showLoading()
    fun hideLoading()
    fun showEmptyState()
    /**
     * Overloaded with the one-argument showSizes below. This form also takes a product id, and its
     * List<*> elements are unchecked, as are those of showCounts.
     */
    fun showSizes(productId: Int, sizes: List<*>)
    fun showCounts(productId: Int, counts: List<*>)
    fun showSelectedFilters(filters: Set<String>)
    fun showCategories(categories: List<Category>)
    fun showBrand(s: String?)
    /**
     * submitRecommendations and showRecommendedProducts both take a PagedList<Any> of mixed items.
     */
    fun submitRecommendations(list: PagedList<Any>)
    fun setRatingBar(rating: Float)
    /**
     * The message is nullable here, unlike in showSnackMessage and showWarning.
     */
    fun showToast(message: String?)
    fun showVendorPopup(vendor: String)
    fun showArticle(article: String)
    fun setupRetailMode()
    fun showFavoriteProgress(show: Boolean)
    fun showPromotionLabels(labels: List<PromotionLabelViewModel>)
    fun showRecommendedCount(count: Int)
    fun showRecommendedLoading(loading: Boolean)
    fun showRecommendedProducts(list: PagedList<Any>)
    fun showAddToCartProgress(show: Boolean)
    fun showNotEnoughBalanceError()
    fun hideNotEnoughBalanceError()
    fun openCheckout(cart: Cart)
    fun openLogin(promotion: PersonalPromotion)
    fun copyPromocode(promocode: String)
    fun showPromocodeCopied()
    fun showPromotionDetails(promotion: PersonalPromotion)
    fun showNoPromocode()
    fun showAppliedPromocode(promocode: String?)
    fun showPromotionTitle(title: String)
    /**
     * Prices arrive as raw Doubles here, whereas showPrice takes an already formatted String.
     */
    fun showPrices(price: Double, oldPrice: Double, isPriceOnRequest: Boolean)
    fun showDiscountSum(sum: Double)
    /**
     * sizeId may be null, as it may in showSelectedSize and selectSize.
     */
    fun showQuantitySelector(isFavorite: Boolean, cartQuantity: Int, available: Int, sizeId: String?)
    fun showPriceUnavailable()
    fun showPriceRequestMessage(message: String, contact: String)
    fun showAuthorizationRequired(message: String)
    fun showSelectedSize(sizeId: String?)
    fun showAvailableQuantity(quantity: Int)
    fun showPlacesCount(count: Int)
    fun showReservedQuantity(quantity: Int)
    fun showAvailableInOtherShops()
    fun showOutOfStock()
    fun updateActionButtons()
    fun showPickupNowAvailable(available: Boolean)
    /**
     * Kotlin resolves this against the two-argument showSizes by the number of arguments.
     */
    fun showSizes(sizes: List<String>)
    fun showRecommendedFavorites(productIds: Set<String>)
    fun showPromotionLink(link: PromotionLinkView)
    fun showAvailabilities(availabilities: List<AvailabilityItem>)
    /** The size chosen, as [showSelectedSize] shows it. */
    fun selectSize(sizeId: String?) = showSelectedSize(sizeId)
}
