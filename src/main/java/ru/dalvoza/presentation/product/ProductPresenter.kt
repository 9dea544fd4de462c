/*
 * Drives a product screen: it gets a product from the arguments or loads it with its favorite
 * flag, company settings, promotion link and personal promotions, then feeds the view, and it
 * handles adding to cart, pickup-now checkout, favorites, promo codes and paged recommendations.
 * Mutable fields such as product, productAvailabilities, cartQuantities, selectedSizeId and
 * personalPromotions are shared state: one chain writes them and later chains read them, so
 * product must be set before most methods run. Most chains subscribe on io, deliver on main and
 * register under the presenter's disposables. start picks the loading path from the arguments and
 * reloads promotions on each authorization emission, and stop marks the recommendations' paging
 * source stopped. The extensions at the end give shorter names and call forms for the presenter's
 * members.
 */
package ru.dalvoza.presentation.product

import androidx.paging.PagedList
import androidx.paging.RxPagedListBuilder
import availability.AvailabilityItem
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.presentation.model.PromotionLinkView
import ru.dalvoza.presentation.model.SellerOption
import appinfo.ApplicationInfo as IShopIdProvider
import ru.dalvoza.domain.cart.ProductQuantity as CartSizeQuantity
import ru.dalvoza.domain.cart.ProductQuantity
import events.AnalyticsProduct
import events.PickupNowClickEvent
import events.ScreenOpenedEvent
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import app.deeplink2.OpenSource
import app.deeplink2.toScreenOpenedReason
import app.promotion.ProductPromotionUseCase as GetPersonalPromotions
import app.promotion.PromotionListUseCase
import app.promotion.PromotionUpdateUseCase
import ru.dalvoza.ProductFeatureConfig
import ru.dalvoza.analytics.constants.AnalyticsScreen
import ru.dalvoza.analytics.constants.AnalyticsView
import ru.dalvoza.analytics.constants.ItemType
import ru.dalvoza.analytics.constants.ScreenOpenedReason
import ru.dalvoza.core.buildvars.ApplicationType
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.auth.AuthStateObservable
import ru.dalvoza.domain.auth.AuthUseCase
import ru.dalvoza.domain.auth.Company as CompanySettings
import ru.dalvoza.domain.auth.ObserveAuthUseCase
import ru.dalvoza.domain.cart.AddProductToCartApplicationAware
import ru.dalvoza.domain.cart.CartDataSourceWrapper
import ru.dalvoza.domain.cart.ProductQuantity as CartItemSize
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.cart.CartProductCheck
import ru.dalvoza.domain.cart.CartUseCase
import ru.dalvoza.domain.cart.CartUseCase as GetCartForProduct
import ru.dalvoza.domain.cart.NotEnoughSizeBalanceException
import ru.dalvoza.domain.cart.PersonalPromoCodeFinder
import ru.dalvoza.domain.cart.ProductAvailability
import ru.dalvoza.domain.cart.ProductCartDataSourceHolder
import ru.dalvoza.domain.cart.RemoveProductFromCart
import ru.dalvoza.domain.catalog.AddFavoriteProduct
import ru.dalvoza.domain.catalog.ArticleCatalogUseCase
import ru.dalvoza.domain.catalog.CheckIfProductsFavorite
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.domain.catalog.ProductQuery
import ru.dalvoza.domain.catalog.RemoveFavoriteProduct
import ru.dalvoza.domain.catalog.SubscribeToFavoriteChanges
import ru.dalvoza.domain.product.GetProductPrices
import ru.dalvoza.domain.product.getPrice
import ru.dalvoza.domain.profile.ProfileRepository2 as ProfileRepository
import ru.dalvoza.domain.profile.User
import ru.dalvoza.domain.promotion.PersonalPromotion
import ru.dalvoza.domain.promotion.PromotionState
import ru.dalvoza.domain.promotion.PromotionStateMapper
import ru.dalvoza.presentation.base.BasePresenter2 as BasePresenter
import ru.dalvoza.presentation.base.recyclerview.paging.PagingItemsListener as ItemsListener
import ru.dalvoza.presentation.base.recyclerview.paging.PagingDataSource2 as PagingDataSource
import ru.dalvoza.presentation.base.recyclerview.paging.PagingDataSourceFactory
import ru.dalvoza.presentation.referral.ReferralLinkFactory
import ru.dalvoza.product.MapPersonalPromotionToPromotionLabelViewModel
import ru.dalvoza.product.PromotionLabelViewModel

/**
 * Every collaborator is a public constructor property, and the methods below call each one by its
 * property name rather than by its type, so match calls by property name when tracing a flow.
 */
class ProductPresenter(
    val rxSchedulers: SchedulerProvider,
    val subscribeToFavoriteChanges: SubscribeToFavoriteChanges,
    val subscribeToChangeProductQuantities: ProductCartDataSourceHolder,
    val getProduct: ArticleCatalogUseCase,
    val getProductAvailabilities: RemoveProductFromCart,
    val getCompany: AuthUseCase,
    val getPromotionLink: PromotionListUseCase,
    val productSizeSelector: CartUseCase,
    val getCartProductQuantities: CartProductCheck,
    val checkIfProductsFavorites: CheckIfProductsFavorite,
    val addProductToCartApplicationAware: AddProductToCartApplicationAware,
    val getCartForProduct: GetCartForProduct,
    val getProductPrices: GetProductPrices,
    val addFavoriteProduct: AddFavoriteProduct,
    val removeFavoriteProduct: RemoveFavoriteProduct,
    val getRecommendedProducts: ProductQuery,
    val analytics: ProductAnalytics,
    val appInfo: IShopIdProvider,
    val referralLinkFactory: ReferralLinkFactory,
    val isCustomerAuthorized: AuthStateObservable,
    val subscribeToAuthorization: ObserveAuthUseCase,
    val getPersonalPromotions: GetPersonalPromotions,
    val registerPromotionPromoCode: PromotionUpdateUseCase,
    val savePromocode: CartDataSourceWrapper,
    val profileDataSource: ProfileRepository,
    val getPersonalPromocodeState: PromotionStateMapper,
    val chooseLastSavedPromocode: PersonalPromoCodeFinder,
    val mapPersonalPromotionToPromotionLabelViewModel: MapPersonalPromotionToPromotionLabelViewModel,
    val routeSource: OpenSource,
    val featureConfig: ProductFeatureConfig,
    val arguments: ProductArguments,
) : BasePresenter<ProductView>() {

    // Guards onAddSizeToCartClick against re-entry: it is set before the request and cleared in
    // doFinally, so a second tap while an add is in flight returns at once.
    var isStarted = false
    var sizesRequested = false
    // Set by getRecommendedProducts to the paging source's retry, and null until recommendations
    // are first requested.
    var retryAction: (() -> Unit)? = null
    // Kept so stop can mark the current paging source stopped.
    var pagingDataSource: PagingDataSource? = null
    // Company settings stored by getProductInternal. While this is null, updateAvailabilityView
    // skips the price-on-request branch and reloadProductPrices passes false for price on request.
    var authState: CompanySettings? = null
    var quantity: ProductQuantity? = null

    // Stock per size, written by onAddSizeToCartClick. selectedAvailability and updateSizeState
    // search it by size id, so while it is empty they find nothing and report 0 available.
    var productAvailabilities: List<ProductAvailability> = emptyList()
    // Per-size cart counts, written both by the add flow and by the observeProduct stream in
    // subscribeToProductChanges.
    var cartQuantities: List<CartSizeQuantity> = emptyList()
    var sizeOptions: Map<String, Int> = emptyMap()
    // The first promotion link, or an empty string when the link lookup fails with
    // NoSuchElementException or returns none.
    var promotionLink = ""
    var referralLink = ""
    var selectedColor = ""
    // Reset to 1f after each successful add to cart.
    var selectedSize = 1f
    var personalPromotions: List<PersonalPromotion> = emptyList()

    // Fixed at construction from the cached user, where a null user or a null registrationState
    // counts as not registered. It picks which price-request message updateAvailabilityView shows.
    val isUserRegistered: Boolean

    // Set in init for FromProduct arguments and otherwise by getProductInternal's success path.
    // Reading it earlier throws UninitializedPropertyAccessException, which is why start checks
    // ::product.isInitialized.
    lateinit var product: Product

    // Comes from the arguments and is replaced by the size selector's choice in the add flow. A
    // null value matches an availability whose size is also null.
    var selectedSizeId: String? = null

    // Kept for the presenter's lambdas (ProductLoadAction, ShowSellersAction, SettingsApplier,
    // PromotionLinkSaver): the sellers' stock, the seller options, the company's links and rating
    // coefficient, the promotion link shown.
    var availabilities: List<AvailabilityItem> = emptyList()
    var sellerOptions: List<SellerOption> = emptyList()
    var selectedSeller = ""
    var installmentLoans = ""
    var coefficient = 0f
    var selectedSizeState: PromotionLinkView? = null

    /** The product shown (throws before one is set, as [product] does). */
    fun requireProduct(): Product = product

    // blockingGet waits on the calling thread until the cached user arrives. The page size must be
    // set here because getRecommendedProducts reads it for both the requests and the paging
    // config.
    init {
        val user: User? = profileDataSource.getCachedUser().blockingGet()
        isUserRegistered = user?.registrationState != null
        if (arguments is ProductArguments.FromProduct) {
            product = arguments.product
            selectedSizeId = arguments.selectedSize
        }
        if (arguments is ProductArguments.FromArticle) {
            selectedSizeId = arguments.size
        }
        getRecommendedProducts.pageSize = 20
    }

    /** Turns a missing result into an empty list instead of an error. */
    fun <T : Any> Single<T>.ignoreNotFoundError(): Single<List<T>> =
        map { listOf(it) }
            .onErrorResumeNext { error: Throwable ->
                if (error is NoSuchElementException) {
                    Single.just(emptyList<T>())
                } else {
                    Single.error<List<T>>(error)
                }
            }

    // For example, with quantities [(S, 2), (M, 1)] and sizeId "M" this returns 1. An unmatched
    // size or an empty list gives 0.
    fun findCartQuantity(sizeId: String?, quantities: List<CartSizeQuantity>): Int =
        quantities.firstOrNull { it.size == sizeId }?.count ?: 0

    // The saved promo code is looked up once for the whole list, and each promotion's state is
    // resolved against it, so changing the saved code changes every icon on the next call.
    // Clicking the label applies the promotion and shows its details. Clicking the icon applies it
    // without details. NotApplicable gets no icon.
    fun asPromotionLabels(promotions: List<PersonalPromotion>): List<PromotionLabelViewModel> {
        val savedPromocode = chooseLastSavedPromocode.findSavedPromoCode(promotions)
        return promotions.map { promotion ->
            val promocodeState = getPersonalPromocodeState.resolveStatus(promotion, savedPromocode)
            val onClick = { applyPromotion(promotion, true) }
            val onIconClick = { applyPromotion(promotion, false) }
            val icon = when (promocodeState) {
                PromotionState.Unavailable -> PromotionLabelViewModel.PromocodeIcon.LOGIN
                PromotionState.RequiresRegistration -> PromotionLabelViewModel.PromocodeIcon.REGISTER_IN_PROMOTION
                is PromotionState.CanBeUsed -> PromotionLabelViewModel.PromocodeIcon.COPY_PROMOCODE
                PromotionState.Applied -> PromotionLabelViewModel.PromocodeIcon.COPIED
                is PromotionState.NotApplicable -> null
            }
            PromotionLabelViewModel(promotion.name, icon, onClick, onIconClick)
        }
    }

    // The progress indicator is turned off in doFinally, so it hides on success and on error.
    // setFavorite runs only if the shown product still has this id, so a late reply for another
    // product leaves the current flag alone.
    fun changeFavorite(productId: String, isFavorite: Boolean) {
        view.showFavoriteProgress(true)
        val updateFavorite = if (isFavorite) {
            addFavoriteProduct(AddFavoriteProduct.Params(productId))
        } else {
            removeFavoriteProduct(RemoveFavoriteProduct.Params(productId))
        }
        updateFavorite
            .subscribeOn(rxSchedulers.io)
            .observeOn(rxSchedulers.main)
            .doFinally { view.showFavoriteProgress(false) }
            .doOnComplete {
                if (product.id == productId) {
                    view.setFavorite(isFavorite)
                }
            }
            .subscribe({}, view::showError)
            .also { addDisposable(disposableTag, it) }
    }

    // The flatMaps run one after another. Each step stores its result in a field and passes the
    // loaded product on, so the fields are filled before showProduct runs. A failure at any step
    // skips the rest and goes to the error handler, which hides loading itself because
    // doAfterSuccess fires only on success.
    fun getProductInternal(productId: String, isCompanyStartedForOrder: Boolean) {
        view.showLoading()
        getProduct(ArticleCatalogUseCase.ArticleParams(productId))
            .doOnSuccess { loadedProduct -> product = loadedProduct }
            .doOnSuccess { loadedProduct -> sizeOptions = loadedProduct.sizes }
            // favorite state of the loaded product
            .flatMap { loadedProduct ->
                checkIfProductsFavorites(CheckIfProductsFavorite.Params(setOf(loadedProduct.id)))
                    .map { favoriteIds -> loadedProduct.apply { isFavorite = id in favoriteIds } }
            }
            // company settings, the product itself is passed on
            .flatMap { loadedProduct ->
                getCompany(NoParams)
                    .doOnSuccess { settings -> authState = settings }
                    .map { loadedProduct }
            }
            // promotion link, the product itself is passed on
            .flatMap { loadedProduct ->
                getPromotionLink(loadedProduct.id)
                    .ignoreNotFoundError()
                    .doOnSuccess { links -> promotionLink = links.firstOrNull().orEmpty() }
                    .map { loadedProduct }
            }
            // personal promotions, the product itself is passed on
            .flatMap { loadedProduct ->
                getPersonalPromotions.promotionDataSource.getPromotionsProduct(loadedProduct.id)
                    .doOnSuccess { promotions -> personalPromotions = promotions }
                    .map { loadedProduct }
            }
            .subscribeOn(rxSchedulers.io)
            .observeOn(rxSchedulers.main)
            .doAfterSuccess { view.hideLoading() }
            .subscribe({ loadedProduct ->
                view.showProduct(loadedProduct)
                // Only start's FromArticle path passes true. subscribeToProductChanges then calls
                // this method again with false, so the product loads twice on that path, but the
                // second load does not recurse.
                if (isCompanyStartedForOrder) {
                    subscribeToProductChanges()
                }
            }, { error ->
                view.hideLoading()
                view.showError(error)
            })
            .also { addDisposable(disposableTag, it) }
    }

    // Replaces personalPromotions and redraws the labels. When a promotion is passed in, every
    // loaded promotion with its id is applied with details shown. applyPromotion's registration
    // branch uses this to apply a promotion again under its new state.
    fun getPromotionsProduct(selectedPromotion: PersonalPromotion?) {
        getPersonalPromotions.promotionDataSource.getPromotionsProduct(product.id)
            .subscribeOn(rxSchedulers.io)
            .observeOn(rxSchedulers.main)
            .subscribeBy(onError = view::showError, onSuccess = { promotions ->
                personalPromotions = promotions
                view.showPromotionLabels(asPromotionLabels(promotions))
                if (selectedPromotion != null) {
                    for (promotion in promotions) {
                        if (promotion.id == selectedPromotion.id) {
                            applyPromotion(promotion, true)
                        }
                    }
                }
            })
            .also { addDisposable(disposableTag, it) }
    }

    // Each page request fetches recommended products, reports the total count to the paging
    // listener and to the view, marks favorites and delivers product-favorite pairs. The loading
    // indicator is shown and hidden only for page 0. On error the indicator is hidden and no items
    // are delivered. With page size 20, prefetch is 10 and the initial load hint is 20.
    fun getRecommendedProducts() {
        val dataSource = PagingDataSource { page: Int, itemsListener: ItemsListener ->
            val productId = product.id
            val recommendedProducts = getRecommendedProducts
            val observer = recommendedProducts
                .getRecommendedProducts(productId, page, recommendedProducts.pageSize)
                .doOnSuccess { result -> itemsListener.onPageInfo(result.count, recommendedProducts.pageSize) }
                .observeOn(rxSchedulers.main)
                .doOnSuccess { result -> view.showRecommendedCount(result.count) }
                .observeOn(rxSchedulers.io)
                .map { result -> result.items }
                .flatMap { products ->
                    checkIfProductsFavorites(CheckIfProductsFavorite.Params(products.map { it.id }.toSet()))
                        .map { favoriteIds -> products.map { it to (it.id in favoriteIds) } }
                }
                .subscribeOn(rxSchedulers.io)
                .observeOn(rxSchedulers.main)
                .doOnSubscribe { if (page == 0) view.showRecommendedLoading(true) }
                .doAfterSuccess { if (page == 0) view.showRecommendedLoading(false) }
                .subscribe(itemsListener::onItems) { view.showRecommendedLoading(false) }
            // Each page's subscription joins the presenter's disposables, so disposing them also
            // cancels page loads still in flight.
            addDisposable(disposableTag, observer)
        }
        pagingDataSource = dataSource
        retryAction = dataSource::retry
        val dataSourceFactory = PagingDataSourceFactory(dataSource)
        val pageSize = getRecommendedProducts.pageSize
        val pagedListConfig = PagedList.Config.Builder()
            .setPrefetchDistance(pageSize / 2)
            .setPageSize(pageSize)
            .setInitialLoadSizeHint(getRecommendedProducts.pageSize)
            .build()
        // The paged list observable fetches on io, and each new PagedList goes straight to the
        // view.
        RxPagedListBuilder(dataSourceFactory, pagedListConfig)
            .setFetchScheduler(rxSchedulers.io)
            .buildObservable()
            .subscribe(view::showRecommendedProducts)
            .also { addDisposable(disposableTag, it) }
    }

    // Recomputed on every read from the current availabilities and selectedSizeId, so it follows
    // both fields without caching.
    val selectedAvailability: ProductAvailability?
        get() = productAvailabilities.firstOrNull { it.size == selectedSizeId }

    // The flow stores the availabilities, lets the size selector pick selectedSizeId, stores the
    // cart quantities and then adds the product. On any error the availability view is redrawn for
    // the chosen size. NotEnoughSizeBalanceException shows the balance error, and other errors
    // show the generic error.
    fun onAddSizeToCartClick() {
        if (isStarted) return
        isStarted = true
        view.hideNotEnoughBalanceError()
        view.showAddToCartProgress(true)
        getProductAvailabilities.execute(RemoveProductFromCart.RemoveProductParams(product.id))
            // size selection, the availabilities are passed on
            .flatMap { availabilities ->
                productAvailabilities = availabilities
                productSizeSelector.selectSize(product, availabilities)
                    .doOnSuccess { sizeId -> selectedSizeId = sizeId }
                    .map { availabilities }
            }
            // quantities already in the cart, the availabilities are passed on
            .flatMap { availabilities ->
                getCartProductQuantities(product.id)
                    .doOnSuccess { quantities -> cartQuantities = quantities }
                    .map { availabilities }
            }
            .flatMapCompletable { availabilities ->
                addProductToCartApplicationAware(product.id, selectedSizeId, selectedAvailability, availabilities)
                    .doOnSuccess { result -> result.getOrThrow(); selectedSize = 1f }
                    .ignoreElement()
            }
            .subscribeOn(rxSchedulers.io)
            .observeOn(rxSchedulers.main)
            .doFinally {
                isStarted = false
                view.showAddToCartProgress(false)
            }
            .subscribe(view::showAddedToCart) { error ->
                updateAvailabilityView(selectedSizeId, selectedAvailability)
                if (error is NotEnoughSizeBalanceException) {
                    view.showNotEnoughBalanceError()
                } else {
                    view.showError(error)
                }
            }
            .also { addDisposable(disposableTag, it) }
    }

    // The analytics old price is sent only when the origin price is above zero, so an originPrice
    // of 0.0 gives null. The checkout request holds one item of quantity 1 for the selected
    // availability's size (null when none is selected), plus the saved promo code when there is
    // one.
    fun onPickupNowClick() {
        val currentProduct = product
        val sizeId = selectedSizeId
        val sizePrice = currentProduct.getPrice(sizeId)
        val fullPrice = sizePrice.originPrice
        val oldPrice = if (fullPrice > 0.0) fullPrice else null
        analytics.tracker.track(
            PickupNowClickEvent(
                AnalyticsProduct(currentProduct.id, currentProduct.name, sizeId, sizePrice.finalPrice, null, oldPrice)
            )
        )
        val productToOrder = product
        val availabilitySizeId = selectedAvailability?.size
        val savedPromoCode = chooseLastSavedPromocode.findSavedPromoCode(personalPromotions)
        val cartProducts = listOf(CartProduct.create(productToOrder, CartItemSize(availabilitySizeId, 1), null))
        val request = GetCartForProduct.Params(cartProducts, listOfNotNull(savedPromoCode), false)
        getCartForProduct(request)
            .subscribeOn(rxSchedulers.io)
            .observeOn(rxSchedulers.main)
            .doOnSubscribe { view.showLoading() }
            .doFinally { view.hideLoading() }
            .subscribe({ cart -> view.openCheckout(cart) }, view::showError)
            .also { addDisposable(disposableTag, it) }
    }

    // The saved code is resolved against personalPromotions. Unavailable opens login.
    // RequiresRegistration registers and reloads. CanBeUsed saves and copies the code. Applied
    // does nothing. NotApplicable shows a message. Details are shown only when showBillingInfo is
    // true, in the CanBeUsed and NotApplicable branches.
    fun applyPromotion(promotion: PersonalPromotion, showBillingInfo: Boolean) {
        val selectedPromoCode = chooseLastSavedPromocode.findSavedPromoCode(personalPromotions)
        when (val personalPromocodeState = getPersonalPromocodeState.resolveStatus(promotion, selectedPromoCode)) {
            PromotionState.Unavailable -> view.openLogin(promotion)
            PromotionState.RequiresRegistration -> {
                val promotionId = promotion.id
                // After the promo code is registered and saved, promotions are reloaded with this
                // promotion passed in, so it is applied again under its new state. Loading is
                // hidden once the request ends.
                registerPromotionPromoCode.promotionDataSource.registerPromoCode(promotionId)
                    .map { response -> response.code }
                    .doOnSuccess { promocode -> savePromocode.savePromoCode(promocode) }
                    .subscribeOn(rxSchedulers.io)
                    .observeOn(rxSchedulers.main)
                    .doOnSubscribe { view.showLoading() }
                    .doFinally { view.hideLoading() }
                    .subscribe({ getPromotionsProduct(promotion) }, view::showError)
                    .also { addDisposable(disposableTag, it) }
            }
            is PromotionState.CanBeUsed -> {
                // Saving the code changes the state that asPromotionLabels and reloadProductPrices
                // resolve, so the prices and labels are refreshed after the save.
                val promocode = personalPromocodeState.code
                savePromocode.savePromoCode(promocode)
                view.copyPromocode(promocode)
                view.showPromocodeCopied()
                reloadProductPrices()
                view.showPromotionLabels(asPromotionLabels(personalPromotions))
                if (showBillingInfo) {
                    view.showPromotionDetails(promotion)
                }
            }
            PromotionState.Applied -> Unit
            PromotionState.NotApplicable -> {
                view.showNoPromocode()
                if (showBillingInfo) {
                    view.showPromotionDetails(promotion)
                }
            }
        }
    }

    // Prices are requested for the selected availability's size with the saved code, if any.
    // showAppliedPromocode runs once per promotion whose code matches the saved one while the
    // customer is authorized. The title comes from the product's own promotions, not from
    // personalPromotions. A missing discount shows 0.0.
    fun reloadProductPrices() {
        val productInCart = product
        val sizeId = selectedAvailability?.size
        val promotionCodes = listOfNotNull(chooseLastSavedPromocode.findSavedPromoCode(personalPromotions))
        getProductPrices(productInCart, sizeId, promotionCodes)
            .subscribeOn(rxSchedulers.io)
            .observeOn(rxSchedulers.main)
            .subscribeBy(onError = view::showError, onSuccess = { prices ->
                val promotions = personalPromotions
                val savedPromoCode = chooseLastSavedPromocode.findSavedPromoCode(promotions)
                for (promotion in promotions) {
                    if (promotion.promotionCode?.code == savedPromoCode &&
                        isCustomerAuthorized.authDataSource.isAuthorized()
                    ) {
                        view.showAppliedPromocode(savedPromoCode)
                    }
                }
                val promotionTitle = product.personalPromotions.firstOrNull()?.name
                if (!promotionTitle.isNullOrEmpty()) {
                    view.showPromotionTitle(promotionTitle)
                }
                view.showPrices(prices.finalPrice, prices.originPrice, authState?.isPriceOnRequest ?: false)
                view.showDiscountSum(prices.priceDiscount?.price ?: 0.0)
            })
            .also { addDisposable(disposableTag, it) }
    }

    // In mode 0 the total count is used. In mode 1 the larger of the total and the biggest
    // single-shop quantity is used: with a count of 3 and shops holding 5 and 2, available is 5.
    // Any other ordinal throws. The cart count is looked up by selectedSizeId, not by the sizeId
    // argument.
    fun updateSizeState(sizeId: String?, isFavorite: Boolean) {
        val availability = productAvailabilities.firstOrNull { it.size == sizeId }
        var available = availability?.count ?: 0
        when (featureConfig.availabilityMode().ordinal) {
            0 -> Unit
            1 -> {
                // the largest quantity in a single shop also counts
                val maxShopQuantity = availability?.shops?.values?.maxByOrNull { it.quantity }?.quantity ?: 0
                available = maxOf(available, maxShopQuantity)
            }
            else -> throw NoWhenBranchMatchedException()
        }
        view.showQuantitySelector(isFavorite, findCartQuantity(selectedSizeId, cartQuantities), available, sizeId)
    }

    // Requires product to be set. Errors from both streams are dropped. Each cart change stores
    // the quantities and redraws the size state with isFavorite false. The product and the
    // recommendations are then loaded again.
    fun subscribeToProductChanges() {
        val schedulers = rxSchedulers
        subscribeToFavoriteChanges(NoParams)
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.main)
            .subscribe({ change ->
                if (change.productId == product.id) {
                    view.setFavorite(change.isFavorite)
                }
            }, { })
            .also { addDisposable(disposableTag, it) }
        val productId = product.id
        subscribeToChangeProductQuantities.cartDataSource.observeProduct(productId)
            .map { quantities -> quantities.toList() }
            .doOnNext { quantities -> cartQuantities = quantities }
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.main)
            .subscribe({ updateSizeState(selectedSizeId, false) }, { })
            .also { addDisposable(disposableTag, it) }
        getProductInternal(product.id, false)
        getRecommendedProducts()
    }

    // When price on request is on and the product's price is 0.0, only the price message is shown:
    // it depends on the authorization state and on isUserRegistered, and the method returns early.
    // Otherwise the places count is the union of seller and shop keys: sellers {a, b} and shops
    // {b, c} give 3.
    fun updateAvailabilityView(sizeId: String?, availability: ProductAvailability?) {
        val settings = authState
        if (settings != null && settings.isPriceOnRequest && product.price == 0.0) {
            view.showPriceUnavailable()
            if (isCustomerAuthorized.authDataSource.isAuthorized()) {
                val priceText = if (isUserRegistered) settings.registeredUserMessage else settings.guestMessage
                view.showPriceRequestMessage(priceText, settings.priceRequestContact)
            } else {
                view.showAuthorizationRequired(settings.authorizationMessage)
            }
            return
        }
        val availableStock = availability?.count ?: 0
        val placesCount = if (availability != null) {
            (availability.sellers.keys + availability.shops.keys).size
        } else {
            0
        }
        view.showSelectedSize(sizeId)
        // nothing here, but available in other places
        val isAvailableElsewhere = availableStock == 0 && placesCount > 0
        // The available and reserved quantities are set to 0 on every path through this part.
        view.showAvailableQuantity(0)
        view.showPlacesCount(placesCount)
        view.showReservedQuantity(0)
        if (isAvailableElsewhere) {
            // Mode 0 shows the other-shops message, mode 1 shows the quantity selector with the
            // elsewhere stock, and any other mode shows nothing here.
            when (featureConfig.availabilityMode().ordinal) {
                0 -> view.showAvailableInOtherShops()
                1 -> updateSizeState(sizeId, true)
            }
        } else if (availableStock == 0) {
            view.showOutOfStock()
        } else {
            updateSizeState(sizeId, true)
        }
        view.updateActionButtons()
        // Pickup now is offered only when the selected availability has at least one shop.
        view.showPickupNowAvailable(availability?.shops.orEmpty().isNotEmpty())
        reloadProductPrices()
    }

    // Shows the article, tracks the screen opening, then either loads by article or subscribes to
    // changes for a product already given, and enables retail mode for that application type.
    override fun start() {
        val arguments = arguments
        if (arguments is ProductArguments.FromProduct) {
            view.showArticle(arguments.product.article)
        } else if (arguments is ProductArguments.FromArticle) {
            view.showArticle(arguments.article)
        }
        // The item id is the product id for FromProduct and the article for FromArticle.
        val itemId = when (arguments) {
            is ProductArguments.FromProduct -> arguments.product.id
            is ProductArguments.FromArticle -> arguments.article
        }
        val reason: ScreenOpenedReason? = routeSource.toScreenOpenedReason()
        analytics.tracker.track(
            ScreenOpenedEvent(AnalyticsView.PRODUCT, AnalyticsScreen.PRODUCT, reason, itemId, ItemType.PRODUCT)
        )
        if (arguments is ProductArguments.FromArticle) {
            getProductInternal(arguments.article, true)
        } else if (arguments is ProductArguments.FromProduct) {
            subscribeToProductChanges()
        }
        // The promotions are reloaded on every authorization emission once the product is set,
        // because their states depend on the login state.
        subscribeToAuthorization(NoParams)
            .observeOn(rxSchedulers.main)
            .subscribe { if (::product.isInitialized) getPromotionsProduct(null) }
            .also { addDisposable(disposableTag, it) }
        if (appInfo.applicationType == ApplicationType.RETAIL) {
            view.setupRetailMode()
        }
    }

    // The paging source is marked stopped before the base stop runs.
    override fun stop() {
        pagingDataSource?.isStopped = true
        super.stop()
    }
}

/** The io and main schedulers under the short names this presenter reads them by. */
private val SchedulerProvider.io get() = ioScheduler
private val SchedulerProvider.main get() = mainScheduler

/** The presenter's own disposables, under the name its calls give them. */
private val ProductPresenter.disposableTag get() = disposables

/** The company's price-on-request settings (its price restriction) under the names this presenter reads. */
private val CompanySettings.isPriceOnRequest get() = settings.priceRestriction.isEnabled
private val CompanySettings.registeredUserMessage get() = settings.priceRestriction.accessMessageLevel
private val CompanySettings.guestMessage get() = settings.priceRestriction.accessMessageNoLevel
private val CompanySettings.authorizationMessage get() = settings.priceRestriction.accessMessageGuest
private val CompanySettings.priceRequestContact get() = settings.priceRestriction.webviewLink

/** The schedulers under the name the presenter's lambdas read them by. */
internal val ProductPresenter.schedulers get() = rxSchedulers

/** The schedulers in the call form of the presenter's lambdas. */
internal fun SchedulerProvider.io() = ioScheduler
internal fun SchedulerProvider.ioThread() = ioScheduler
internal fun SchedulerProvider.mainThread() = mainScheduler

/** [ignoreNotFoundError] in the call form of the presenter's lambdas. */
internal fun <T : Any> ProductPresenter.ignoreNotFoundError(single: Single<T>) = single.ignoreNotFoundError()

/** The product's promotions loaded again, [selectedPromotion] applied once they come. */
internal fun ProductPresenter.loadPromotionsProduct(selectedPromotion: PersonalPromotion?) =
    getPromotionsProduct(selectedPromotion)

/** The sizes' stock shown as the size list, then as the sellers' options (passed on unchanged). */
internal fun ProductPresenter.showSizes(sizes: Single<List<ProductAvailability>>) = sizes.flatMap { ShowSizesAction(this)(it) }
internal fun ProductPresenter.showSellers(sizes: Single<List<ProductAvailability>>) = sizes.flatMap { ShowSellersAction(this)(it) }

/** The size selector and the sellers' stock source under the names the lambdas read. */
internal val ProductPresenter.sizeSelector get() = productSizeSelector
internal val ProductPresenter.getSellerAvailabilities get() = getProductAvailabilities

/** A product's stock per size; per seller (each availability with its sellers). */
internal fun CartDataSource.loadProductSizes(productId: String) = findProduct(productId)
/**
 * Both functions call findProduct with the same id, so they return the same data.
 */
internal fun CartDataSource.loadSellerAvailabilities(productId: String) = findProduct(productId)

/** Whether the company asks for the price on request (its price restriction is on). */
internal val CompanySettings.isAuthorized get() = isPriceOnRequest

/** The view under the name the card's listeners read; the size options (size → stock) shown as the card's sizes. */
internal val ProductPresenter.viewState: ProductView get() = view
/**
 * Only the map's keys are passed on, in the map's iteration order. The stock counts are dropped.
 */
internal fun ProductView.showSizeOptions(sizes: Map<String, Int>) = showSizes(sizes.keys.toList())
