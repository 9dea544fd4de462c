/*
 * Shows one product card with Compose while ProductPresenter drives it through the ProductView
 * calls. The presenter is built in onAttach from app-graph providers, given this fragment as its
 * view, started in onCreate and stopped in onDestroy. Most view calls only set Compose state
 * fields or put one keyed text line into rows, and renderContent redraws from them. Recommended
 * products arrive as a PagedList whose page callbacks refresh the names shown. Many view calls do
 * nothing on this screen.
 */
package ru.dalvoza.presentation.product

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.paging.PagedList
import app.catalog.CatalogComponentProvider
import availability.AvailabilityItem
import app.deeplink2.OpenSource
import app.di.ComponentHolder
import app.promotion.ProductPromotionUseCase
import app.promotion.PromotionListUseCase
import app.promotion.PromotionUpdateUseCase
import app.share.ReferralLink
import browser.ChromeTabsOptions
import core.CoreComponent
import javax.inject.Provider
import kotlin.jvm.internal.Ref
import di.ServiceLocator
import models.ProductOption
import models.Review
import models.SizeOption
import ru.dalvoza.ProductRouter
import ru.dalvoza.di.ProductPresenterFactory
import ru.dalvoza.design.ViewFormatter
import ru.dalvoza.presentation.model.PromotionLinkView
import ru.dalvoza.domain.auth.AuthStateObservable
import ru.dalvoza.domain.auth.AuthUseCase
import ru.dalvoza.domain.auth.ObserveAuthUseCase
import ru.dalvoza.domain.cart.Cart
import ru.dalvoza.domain.cart.CartDataSourceWrapper
import ru.dalvoza.domain.cart.CartProductCheck
import ru.dalvoza.domain.cart.CartUseCase
import ru.dalvoza.domain.cart.ClearCart
import ru.dalvoza.domain.cart.PersonalPromoCodeFinder
import ru.dalvoza.domain.cart.ProductCartDataSourceHolder
import ru.dalvoza.domain.cart.RemoveProductFromCart
import ru.dalvoza.domain.catalog.AddFavoriteProduct
import ru.dalvoza.domain.catalog.ArticleCatalogUseCase
import ru.dalvoza.domain.catalog.Badge
import ru.dalvoza.domain.catalog.Category
import ru.dalvoza.domain.catalog.CheckIfProductsFavorite
import ru.dalvoza.domain.catalog.FavoritesCache
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.domain.catalog.ProductQuery
import ru.dalvoza.domain.catalog.RemoveFavoriteProduct
import ru.dalvoza.domain.catalog.SubscribeToFavoriteChanges
import ru.dalvoza.domain.product.GetProductPrices
import ru.dalvoza.domain.product.GetProductPromoPrice
import ru.dalvoza.domain.promotion.PersonalPromotion
import ru.dalvoza.domain.promotion.PromotionStateMapper
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.base.DelegationAdapter
import ru.dalvoza.presentation.base.getRouter
import ru.dalvoza.presentation.base.recyclerview.paging.LoadingState
import ru.dalvoza.product.MapPersonalPromotionToPromotionLabelViewModel
import ru.dalvoza.product.PromotionLabelViewModel
import ru.pridano.design.compose.QaBackButton
import ru.pridano.design.compose.QaErrorScreenState
import ru.pridano.design.compose.QaLoaderScreen
import ru.pridano.design.compose.QaTopAppBar
import video.player.ScreenPlayer

/**
 * The product card: [ProductPresenter] drives it as its [ProductView]. Its "arguments" entry is a
 * [ProductArguments]: a product already at hand, or the article of one that the presenter loads.
 */
class ProductFragment : ComposeFragment(), ProductView {

    /**
     * Set in onAttach. Any access before that throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: ProductPresenter

    /**
     * Formats every price shown: the price range, the cart total and the discount.
     */
    private val formatter = ViewFormatter()

    /** The tab's router, which opens a recommended product's card. */
    val router get() = getRouter()

    /** The card's media (the images' urls) and the player of its videos. */
    val mediaAdapter = DelegationAdapter()
    /**
     * Built on first access only, with this fragment's toString() as its argument.
     */
    val player by lazy { ScreenPlayer(toString()) }

    /** The recommended products, in the order shown; a tap opens one ([RecommendedProductClickListener]). */
    val recommendedAdapter = DelegationAdapter()
    /**
     * Compose state, so setting it redraws. showRecommended keeps it in step with
     * recommendedAdapter.
     */
    private var recommendedProducts by mutableStateOf(emptyList<Product>())

    // The screen's state, as the presenter's calls leave it.
    private var article by mutableStateOf("")
    /**
     * Null until showTitle. The top bar then falls back to the product's name and then to the
     * article.
     */
    private var title by mutableStateOf<String?>(null)
    /**
     * Null until showProduct. While it is null, renderContent shows only the error screen or the
     * loader.
     */
    private var product by mutableStateOf<Product?>(null)
    /**
     * Set by showLoading, hideLoading and setRefreshing. While true, the loader replaces a product
     * that is already shown.
     */
    private var loading by mutableStateOf(false)
    /**
     * Takes over the screen only while no product is shown. showProduct, hideError and
     * hideRetryButton clear it.
     */
    private var error by mutableStateOf<Throwable?>(null)
    /**
     * Several calls write this and the last one wins. For example, showAddToCartProgress(true)
     * hides the button, and updateActionButtons shows it again.
     */
    private var cartButtonShown by mutableStateOf(true)
    private var pickupNowShown by mutableStateOf(false)
    /**
     * Created once, so the same listener and LongRef serve every tap on the pickup button.
     */
    private val pickupNowClick = DebouncedClickListener(Ref.LongRef(), this)
    private var labels by mutableStateOf(emptyList<PromotionLabelViewModel>())

    /** The card's text lines by what they tell (price, stock, sizes, promotions…), in the order first shown. */
    private val rows = mutableStateListOf<Pair<String, String>>()

    /**
     * Puts a line in place by key, keeping its first position. Example: rows [price, stock] and
     * row("price", "10") replace entry 0. row("stock", null) removes the stock line. row("rating",
     * "★ 4") appends at the end. Several calls share a key ("price", "stock", "rating", "banner",
     * "promotion", "cart", "delivery"), so the latest of them is what shows.
     */
    private fun row(key: String, text: String?) {
        val index = rows.indexOfFirst { it.first == key }
        when {
            // Null or empty text removes the line. For a key not present, it does nothing.
            text.isNullOrEmpty() -> if (index >= 0) rows.removeAt(index)
            index >= 0 -> rows[index] = key to text
            else -> rows.add(key to text)
        }
    }

    /**
     * Null or empty text shows no toast. requireContext throws if the fragment is not attached.
     */
    private fun notice(text: String?) {
        if (!text.isNullOrEmpty()) Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
    }

    /**
     * checkNotNull throws IllegalStateException with this message when the bundle or its ARGUMENTS
     * entry is missing.
     */
    @Suppress("DEPRECATION")
    private fun productArguments(): ProductArguments =
        checkNotNull(arguments?.getParcelable(ARGUMENTS)) { "ProductFragment was opened without arguments" }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val app = checkNotNull(ComponentHolder.instance) { "The app graph is not built" }
        val graph = CatalogComponentProvider.CatalogComponentHolder.instance as app.di5.AppComponentImpl
        val core = CoreComponent.INSTANCE
        val catalog = app.getCatalogRepository()
        val auth = app.getAuthRepository2()
        val cart = app.getCartRepository()
        val promotions = app.getApiService()
        // Each Provider runs its lambda on every get(), building a new object each time. The
        // arguments go by position into ProductPresenterDependencies, so their order must match
        // its constructor. That is why CartUseCase(cart) appears twice, at two positions.
        presenter = ProductPresenterFactory(
            ProductPresenterDependencies(
                Provider { core.schedulers() },
                Provider { SubscribeToFavoriteChanges(catalog) },
                Provider { ProductCartDataSourceHolder(cart) },
                Provider { ArticleCatalogUseCase(catalog) },
                Provider { RemoveProductFromCart(cart) },
                Provider { AuthUseCase(auth) },
                Provider { PromotionListUseCase(promotions) },
                Provider { CartUseCase(cart) },
                Provider { CartProductCheck(cart) },
                Provider { CheckIfProductsFavorite(catalog, auth, FavoritesCache(auth, app.getProfileRepository(), catalog)) },
                Provider { graph.addProductToCartApplicationAware.get() },
                Provider { CartUseCase(cart) },
                Provider { GetProductPrices(graph.rxSchedulers.get(), GetProductPromoPrice(graph.rxSchedulers.get(), cart)) },
                Provider { AddFavoriteProduct(auth, catalog) },
                Provider { RemoveFavoriteProduct(auth, catalog) },
                Provider { ProductQuery(catalog) },
                Provider { ProductAnalytics(app.getAnalytics()) },
                Provider { core.applicationInfo },
                Provider { graph.referralFeature.get() },
                Provider { AuthStateObservable(auth) },
                Provider { ObserveAuthUseCase(auth) },
                Provider { ProductPromotionUseCase(promotions) },
                Provider { PromotionUpdateUseCase(promotions) },
                Provider { CartDataSourceWrapper(cart) },
                Provider { app.getProfileRepository() },
                Provider { PromotionStateMapper },
                Provider { PersonalPromoCodeFinder(ClearCart(cart)) },
                Provider { MapPersonalPromotionToPromotionLabelViewModel() },
            )
        ).createPresenter(
            ServiceLocator.instance.get(ProductRouter::class.java).featureConfig,
            OpenSource.Unspecified,
            productArguments(),
        )
        // Set before onCreate starts the presenter, so the presenter's first calls already reach
        // this fragment.
        presenter.view = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onAttach runs before onCreate, so the presenter exists here.
        presenter.start()
    }

    override fun onDestroy() {
        // Stopped before super.onDestroy, while the view is still whole.
        presenter.stop()
        super.onDestroy()
    }

    /**
     * Every field read here is Compose state, so any presenter call that changes one makes this
     * redraw.
     */
    @Composable
    override fun renderContent() {
        Column(modifier = Modifier.fillMaxSize()) {
            QaTopAppBar(
                title = { Text(text = title ?: product?.name ?: article) },
                navigationIcon = { QaBackButton(onClick = ::closeScreen) },
            )
            val shown = product
            val failure = error
            // Order matters. An error takes the screen only when no product is shown; with a
            // product, showError gives a toast instead. The loader covers both the first load and
            // any later loading.
            when {
                // Retry restarts the presenter from scratch, stopping it and then starting it
                // again.
                shown == null && failure != null -> QaErrorScreenState(
                    throwable = failure,
                    onRetryClick = {
                        presenter.stop()
                        presenter.start()
                    },
                )
                shown == null || loading -> QaLoaderScreen()
                else -> Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                    ProductSummary(product = shown)
                    // Only the text is drawn. The keys serve row() alone, and lines appear in the
                    // order first added.
                    rows.forEach { (_, text) -> Text(text = text, modifier = Modifier.padding(horizontal = 16.dp)) }
                    // The position counts in recommendedProducts, which matches
                    // recommendedAdapter's items because showRecommended sets both together. The
                    // listener can read them through getItem.
                    recommendedProducts.forEachIndexed { position, recommendedProduct ->
                        Text(
                            text = recommendedProduct.name,
                            modifier = Modifier.clickable { RecommendedProductClickListener(this@ProductFragment).onItemClick(position) }
                                .padding(horizontal = 16.dp),
                        )
                    }
                    labels.forEach { label ->
                        Text(
                            text = label.title,
                            modifier = Modifier.clickable(onClick = label.onClick).padding(16.dp),
                        )
                    }
                    if (cartButtonShown) {
                        TextButton(onClick = presenter::onAddSizeToCartClick) {
                            Text(text = getString(ru.dalvoza.retail.R.string.add_product_to_cart_button))
                        }
                    }
                    if (pickupNowShown) {
                        // Read during composition, because the debounced listener's onClick takes
                        // a View.
                        val view = LocalView.current
                        TextButton(onClick = { pickupNowClick.onClick(view) }) { Text(text = "Забрать сейчас") }
                    }
                }
            }
        }
    }

    /**
     * The chromeTabs options are not used. The link opens through a plain ACTION_VIEW intent.
     */
    override fun openLink(link: String, chromeTabs: ChromeTabsOptions) =
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))

    override fun showPromotionBanner(link: PersonalPromotion) = row("banner", link.name)

    /**
     * Clearing the error lets the content replace an error screen at once.
     */
    override fun showProduct(product: Product) {
        this.product = product
        error = null
    }

    /**
     * The article is the exception's message. Without a product, this gives the error screen.
     */
    override fun showProductNotFound() = showError(NoSuchElementException(article))
    override fun showImages(images: List<String>) {
        mediaAdapter.setItems(images)
        // Example: 3 images show "1 / 3". One image or none removes the line.
        row("images", images.size.takeIf { it > 1 }?.let { "1 / $it" })
    }
    override fun showTitle(title: String) { this.title = title }
    override fun showQuantity(quantity: Int) = row("quantity", "× $quantity")
    override fun showPrice(price: String) = row("price", price)

    // A SizeOption, a Review and a ProductOption carry nothing that the card could show.
    override fun showSize(size: SizeOption) = Unit
    override fun showDeliveryInfo(date: String?) = row("delivery", date)
    override fun showDescription(description: String) = row("description", description)
    override fun showRelatedProducts(list: ArrayList<Any>) = row("related", list.size.takeIf { it > 0 }?.toString())
    override fun showSimilarItems(list: ArrayList<Any>) = row("similar", list.size.takeIf { it > 0 }?.toString())
    /**
     * Clears both the adapter and the Compose list.
     */
    override fun hideRecommendations() = showRecommended(emptyList())
    /**
     * Maps LoadingState.PROCESS to true. showRecommendedLoading does nothing here.
     */
    override fun showPagingState(state: LoadingState?) = showRecommendedLoading(state == LoadingState.PROCESS)
    /**
     * Title and message go as one toast, on two lines.
     */
    override fun showAlert(title: String, message: String) = notice("$title\n$message")
    override fun showBanner(banner: ReferralLink) = row("banner", banner.toString())
    override fun showWarning(message: String) = row("warning", message)
    /**
     * Example: hasRange true, salePrice 100, priceRange 150 show "100 – 150", each number as
     * formatter writes it. With hasRange false, only the sale price shows.
     */
    override fun showPriceRange(priceRange: Double, salePrice: Double, hasRange: Boolean) =
        row("price", if (hasRange) "${formatter.formatPrice(salePrice)} – ${formatter.formatPrice(priceRange)}" else formatter.formatPrice(salePrice))
    override fun showPersonalPromotion(personalPromotion: PersonalPromotion) = row("promotion", personalPromotion.name)
    override fun showVendor(vendor: String) = row("vendor", vendor)
    override fun showMaterial(material: String) = row("material", material)
    /**
     * In stock removes the stock line. Out of stock shows the unavailable text.
     */
    override fun setInStock(inStock: Boolean) =
        row("stock", if (inStock) null else getString(ru.dalvoza.retail.R.string.check_product_unavailable))
    override fun showRetryButton() = Unit
    override fun hideRetryButton() { error = null }
    override fun hideBottomBar() { cartButtonShown = false }
    override fun openSizeGuide() = Unit
    override fun hideError() { error = null }
    /**
     * The index counts in the order of product.sizes keys. With no product or an index out of
     * range, the value is null and the line is removed.
     */
    override fun setSelectedSizeIndex(index: Int) = row("size", product?.sizes?.keys?.elementAtOrNull(index))
    override fun showDeliveryDate(date: String?) = row("delivery", date)
    override fun showEmptyCart() = row("cart", null)
    override fun showCartDialog(cart: Cart) = row("cart", formatter.formatPrice(cart.total))
    override fun showAddedToCart() = notice(getString(ru.dalvoza.retail.R.string.add_product_to_cart_button) + ": ✓")
    override fun setFavorite(favorite: Boolean) = row("favorite", if (favorite) "♥" else null)
    override fun showAlertToAuth() = Unit
    override fun showSnackMessage(message: String) = notice(message)
    override fun showBadges(badges: List<Badge>) = Unit
    override fun showRating(rating: Int) = row("rating", "★ $rating")

    /**
     * Always stored. With a product on screen, the message shows as a toast; a null message shows
     * none.
     */
    override fun showError(error: Throwable) {
        this.error = error
        if (product != null) notice(error.message)
    }

    override fun setAddToCartEnabled(value: Boolean) { cartButtonShown = value }
    /**
     * Zero or less removes the cart line.
     */
    override fun showCartCount(count: Int) = row("cart", count.takeIf { it > 0 }?.let { "× $it" })
    override fun showReviews(reviews: List<Review>) = Unit
    /**
     * Shows a line only when the preview is visible and a rating is given. The count shown is
     * reviewsCount.
     */
    override fun showReviewSummary(previewVisible: Boolean, reviewCount: Int, reviewsCount: Int, reviewRating: String?) =
        row("reviews", if (previewVisible && reviewRating != null) "★ $reviewRating ($reviewsCount)" else null)
    override fun showSoldOut() = showOutOfStock()
    override fun showSizeOptions(sizes: List<SizeOption>) = Unit
    override fun showColorOption(colorOption: ProductOption) = Unit
    override fun showStockStatus(status: ProductOption) = Unit
    override fun setRating(rating: Double) = row("rating", "★ $rating")
    override fun setLoadingMore(loading: Boolean) = showRecommendedLoading(loading)
    override fun setRefreshing(refreshing: Boolean) { loading = refreshing }
    override fun setWishlistChecked(checked: Boolean) = setFavorite(checked)
    override fun showNotification(title: String, smallIcon: Boolean) = notice(title)
    override fun setSwipeEnabled(enabled: Boolean) = Unit
    override fun closeScreen() = requireActivity().onBackPressed()
    override fun showLoading() { loading = true }
    override fun hideLoading() { loading = false }
    override fun showEmptyState() = showProductNotFound()
    /**
     * filterIsInstance keeps only the String elements. The same goes for the Int counts below.
     */
    override fun showSizes(productId: Int, sizes: List<*>) = row("sizes", sizes.filterIsInstance<String>().joinToString())
    override fun showCounts(productId: Int, counts: List<*>) = row("counts", counts.filterIsInstance<Int>().joinToString())
    override fun showSelectedFilters(filters: Set<String>) = Unit
    override fun showCategories(categories: List<Category>) = row("categories", categories.joinToString { it.name })
    override fun showBrand(s: String?) = row("brand", s)
    /**
     * Takes the same path as showRecommendedProducts.
     */
    override fun submitRecommendations(list: PagedList<Any>) = showRecommendedProducts(list)
    override fun setRatingBar(rating: Float) = row("rating", "★ $rating")
    override fun showToast(message: String?) = notice(message)
    override fun showVendorPopup(vendor: String) = notice(vendor)

    override fun showArticle(article: String) { this.article = article }
    override fun setupRetailMode() = Unit
    override fun showFavoriteProgress(show: Boolean) = Unit
    override fun showPromotionLabels(labels: List<PromotionLabelViewModel>) { this.labels = labels }
    override fun showRecommendedCount(count: Int) = Unit
    override fun showRecommendedLoading(loading: Boolean) = Unit
    /**
     * The callback comes off the old list first, so that list's later pages no longer redraw. With
     * a null previous snapshot, addWeakCallback replays no changes, so the names are drawn once
     * from the current snapshot.
     */
    override fun showRecommendedProducts(list: PagedList<Any>) {
        recommended?.removeWeakCallback(recommendedPages)
        recommended = list
        list.addWeakCallback(null, recommendedPages)
        showRecommendedNames()
    }

    /** The recommended products: their pages come after the list is handed over, each redraws the row. */
    private var recommended: PagedList<Any>? = null
    /**
     * A field of the fragment, so the strong reference here keeps it alive while the PagedList
     * holds it only weakly. Each page change redraws the whole name list.
     */
    private val recommendedPages = object : PagedList.Callback() {
        override fun onChanged(position: Int, count: Int) = showRecommendedNames()
        override fun onInserted(position: Int, count: Int) = showRecommendedNames()
        override fun onRemoved(position: Int, count: Int) = showRecommendedNames()
    }

    /** The presenter pages (product, is favourite) pairs. */
    private fun showRecommendedNames() =
        showRecommended(recommended?.snapshot().orEmpty().mapNotNull { (it as? Pair<*, *>)?.first as? Product })

    /**
     * Both are set in one place, so the click positions in renderContent match the adapter's
     * items.
     */
    private fun showRecommended(products: List<Product>) {
        recommendedAdapter.setItems(products)
        recommendedProducts = products
    }
    /**
     * The button is hidden while adding is in progress and comes back when it ends.
     */
    override fun showAddToCartProgress(show: Boolean) { cartButtonShown = !show }
    override fun showNotEnoughBalanceError() = row("balance", getString(ru.dalvoza.retail.R.string.msg_not_enough_balance))
    override fun hideNotEnoughBalanceError() = row("balance", null)
    override fun openCheckout(cart: Cart) = showCartDialog(cart)
    override fun openLogin(promotion: PersonalPromotion) = notice(promotion.name)

    /**
     * The promocode serves as both the clip's label and its text. If there is no clipboard
     * service, nothing is copied.
     */
    override fun copyPromocode(promocode: String) {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        clipboard?.setPrimaryClip(ClipData.newPlainText(promocode, promocode))
    }

    override fun showPromocodeCopied() = Unit
    override fun showPromotionDetails(promotion: PersonalPromotion) = row("promotion", promotion.description)
    override fun showNoPromocode() = Unit
    override fun showAppliedPromocode(promocode: String?) = row("promocode", promocode)
    override fun showPromotionTitle(title: String) = row("promotion", title)

    /**
     * When a product is shown, copy returns it with the new prices, which triggers a redraw.
     * Without a product, it stays null.
     */
    override fun showPrices(price: Double, oldPrice: Double, isPriceOnRequest: Boolean) {
        product = product?.copy(price = price, oldPrice = oldPrice)
        // Example: isPriceOnRequest true and price 0.0 show the on-request text. Any other case
        // removes the price line, because the prices are now in the product.
        row("price", if (isPriceOnRequest && price == 0.0) getString(ru.dalvoza.retail.R.string.ca_card_price_on_request) else null)
    }

    /**
     * Example: 50.0 shows "−" and 50 as formatted. Zero or less removes the line.
     */
    override fun showDiscountSum(sum: Double) = row("discount", sum.takeIf { it > 0.0 }?.let { "−" + formatter.formatPrice(it) })
    /**
     * Example: sizeId "M", cartQuantity 1, available 5 give "M: 1 / 5". A null sizeId gives "1 /
     * 5".
     */
    override fun showQuantitySelector(isFavorite: Boolean, cartQuantity: Int, available: Int, sizeId: String?) =
        row("stock", listOfNotNull(sizeId, "$cartQuantity / $available").joinToString(": "))
    override fun showPriceUnavailable() = row("price", getString(ru.dalvoza.retail.R.string.ca_card_price_on_request))
    /**
     * trim drops the space left when the message or the contact is empty.
     */
    override fun showPriceRequestMessage(message: String, contact: String) = row("price", "$message $contact".trim())
    override fun showAuthorizationRequired(message: String) = row("price", message)
    override fun showSelectedSize(sizeId: String?) = row("size", sizeId)
    /**
     * Zero or less removes the stock line.
     */
    override fun showAvailableQuantity(quantity: Int) = row("stock", quantity.takeIf { it > 0 }?.toString())
    override fun showPlacesCount(count: Int) = row("places", count.takeIf { it > 0 }?.toString())
    override fun showReservedQuantity(quantity: Int) = row("reserved", quantity.takeIf { it > 0 }?.toString())
    override fun showAvailableInOtherShops() = row("stock", getString(ru.dalvoza.retail.R.string.check_product_unavailable))
    override fun showOutOfStock() = row("stock", getString(ru.dalvoza.retail.R.string.check_product_unavailable))
    override fun updateActionButtons() { cartButtonShown = true }
    override fun showPickupNowAvailable(available: Boolean) { pickupNowShown = available }
    /**
     * An empty list joins to "", which becomes null and removes the line.
     */
    override fun showSizes(sizes: List<String>) = row("sizes", sizes.joinToString().ifEmpty { null })
    override fun showRecommendedFavorites(productIds: Set<String>) = Unit
    override fun showPromotionLink(link: PromotionLinkView) = row("link", link.url)
    /**
     * Example: "A: 3, B: 1". With no availabilities, the line is removed.
     */
    override fun showAvailabilities(availabilities: List<AvailabilityItem>) =
        row("sellers", availabilities.joinToString { "${it.seller}: ${it.quantity}" }.ifEmpty { null })

    /**
     * productArguments reads the ProductArguments under this key.
     */
    companion object {
        /** The arguments key ProductNavigatorImpl puts the [ProductArguments] under. */
        const val ARGUMENTS = "arguments"
    }
}

/** The item at [position] of the card's lists. */
internal fun DelegationAdapter.getItem(position: Int): Any = items[position]
