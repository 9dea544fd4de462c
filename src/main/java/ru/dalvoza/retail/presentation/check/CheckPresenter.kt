/*
 * Drives the check screen: on start it subscribes to the check state, cart, catalog quantity,
 * authorization and check-change streams, and each emission reruns one reload chain that fetches
 * the employee, the check's products, its scanned barcodes and catalog (pickup) products, then
 * prices the products and fetches their stock. The chain caches each result in presenter fields,
 * and updateView draws the screen only from those fields, so every step must store its result
 * before the screen is drawn. Work runs on the IO scheduler and results are observed on the main
 * scheduler. Click handlers either change data through a use case and reload, or gate navigation
 * on the customer being authorized. Internal members and companion functions expose the same state
 * and use cases to handlers elsewhere in the package.
 */
package ru.dalvoza.retail.presentation.check

import io.reactivex.rxkotlin.plusAssign
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableHelper
import kotlinx.coroutines.rx2.asObservable
import option.None
import option.Option
import option.Some
import option.Options
import issuing.splitToUnits
import ru.dalvoza.retail.presentation.check.Totals
import ru.dalvoza.core.rx.RxDispatchers
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.auth.CustomerLogout
import ru.dalvoza.domain.auth.ObserveAuthUseCase
import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployee
import ru.dalvoza.domain.cart.CartDataSourceHolder
import ru.dalvoza.retail.presentation.check.RemoveProductFromCheck as CartDataSourceLambda
import ru.dalvoza.retail.presentation.check.RemoveProductFromCheck.ProductSelectionArgs
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.cart.CartUseCase
import ru.dalvoza.domain.cart.GetCartProducts as GetCart
import ru.dalvoza.domain.cart.GetCartAvailability
import ru.dalvoza.domain.cart.GetCartProducts as GetCartSummary
import ru.dalvoza.domain.cart.ProductAvailability
import ru.dalvoza.domain.check.CheckByBarcodeUseCase
import ru.dalvoza.domain.check.CheckByBarcodeUseCase.BarcodeParams
import ru.dalvoza.domain.check.CheckByProductUseCase
import ru.dalvoza.domain.check.CheckByProductUseCase.ProductParams
import ru.dalvoza.domain.check.CheckDataSource
import ru.dalvoza.domain.check.CheckInfoLoader
import ru.dalvoza.domain.check.CheckState
import ru.dalvoza.domain.check.CheckState.Anonymous
import ru.dalvoza.domain.check.CheckState.Authorized
import ru.dalvoza.domain.check.CheckoutUseCase
import ru.dalvoza.domain.check.ClearCheckUseCase
import ru.dalvoza.domain.check.GetCatalogCartProducts
import ru.dalvoza.retail.presentation.check.CheckQuantityChanges as ProductQuantity
import ru.dalvoza.presentation.base.BasePresenter2
import ru.dalvoza.presentation.cart.CartProductFilter

/**
 * Implements CheckPresenter2 for a CheckView; several constructor types come in under import
 * aliases (GetCart and GetCartSummary are both GetCartProducts), and the internal getters further
 * down return these same objects.
 */
class CheckPresenter(
    private val dispatchers: RxDispatchers,
    private val rxSchedulers: SchedulerProvider,
    private val getEmployee: GetCurrentEmployee,
    private val checkDataSource: CheckDataSource,
    private val getCheckProducts: GetCartSummary,
    internal val getCartAvailability: GetCartAvailability,
    private val removeProductFromCheck: CartDataSourceLambda,
    private val subscribeToCartProductsQuantity: CartDataSourceHolder,
    internal val getCartForProducts: CartUseCase,
    private val cartCreator: CartProductFilter,
    private val subscribeToChangeCatalogProductQuantities: ProductQuantity,
    private val getCatalogCartProducts: GetCatalogCartProducts,
    private val removeCatalogProduct: CheckByProductUseCase,
    private val getBarcodes: ClearCheckUseCase,
    private val removeBarcode: CheckByBarcodeUseCase,
    private val subscribeToAuthorization: ObserveAuthUseCase,
    private val listenCheckChanges: CheckInfoLoader,
    private val customerLogout: CustomerLogout,
    private val getCart: GetCart,
    private val clearCheck: CheckoutUseCase,
) : BasePresenter2<CheckView>(), CheckPresenter2 {

    /**
     * Raised by onConfirm while firstLoad is false; the next onItemRemoved reloads with the
     * spinner if it is set and clears it in either case.
     */
    private var updatingSuppressed = false

    /**
     * Holds the last value passed to setCheckoutEnabled, true until the first call.
     */
    private var firstLoad = true
    /**
     * Check products from the latest load or removal; getPaymentOptions, getSizeBalances and
     * splitByAvailability read this field, not their upstream value.
     */
    internal var cartProducts = emptyList<CartProduct>()
    /**
     * Stock keyed by product id, one entry per size; splitByAvailability picks the entry whose
     * size equals the line's size.
     */
    internal var availabilityByProductId = emptyMap<String, List<ProductAvailability>>()
    /**
     * Last result of splitByAvailability; updateView shows it as is, so a path that changes
     * cartProducts without splitting again shows the previous grouping.
     */
    private var productGroups = CartAvailability(listOf(), emptyList())
    /**
     * Catalog products stored by getCatalogProducts, shown as their own list and counted when
     * choosing the empty state.
     */
    internal var pickupProducts = listOf<CartProduct>()
    /**
     * Holds exactly one Totals per pricing, built by the CartUseCase invoke below.
     */
    internal var paymentOptions = listOf<Totals>()
    /**
     * Empty when the employee has no full name; splitByAvailability uses it as a key into the shop
     * balances.
     */
    internal var employeeName = ""

    internal fun showError(e: Throwable) {
        view.showError(e)
    }

    internal fun showLoading() {
        view.showLoading()
    }

    override fun onRetry() {
        runIfAuthorized(::goToPickup)
    }

    override fun onResume() {
        // Resets the state held by checkDataSource, whose state stream the subscriptions in
        // start() observe.
        checkDataSource.setCheckState(Anonymous)
    }

    override fun setCheckoutEnabled(enabled: Boolean) {
        firstLoad = enabled
    }

    override fun onCheckoutClick() {
        // The spinner shown on subscribe is hidden by the reload's doAfterSuccess, since
        // loadProducts(false) shows none of its own; on error showError takes over instead.
        disposables += clearCheck.invoke(CheckoutUseCase.Params(false))
            .subscribeOn(rxSchedulers.ioScheduler)
            .observeOn(rxSchedulers.mainScheduler)
            .doOnSubscribe { showLoading() }
            .subscribe({ loadProducts(false) }, ::showError)
    }


    override fun onBack() {
        // The callback is empty, so nothing runs here after authorization.
        view.requestAuthorization {
        }
    }

    override fun showProductDetails(item: CartProduct) {
        runIfAuthorized {
            view.openProductPickup(item)
        }
    }

    override fun onClearClick() {
        view.requestAuthorization {
        }
    }

    override fun onRefresh() {
        // Logs out with ClearCartStrategy.NOTHING and only hides the spinner; this handler doesn't
        // reload, so any redraw comes from the subscriptions opened in start().
        disposables += customerLogout.invoke(CustomerLogout.ClearCartStrategy.NOTHING)
            .subscribeOn(rxSchedulers.ioScheduler)
            .observeOn(rxSchedulers.mainScheduler)
            .doOnSubscribe { showLoading() }
            .subscribe({ view.hideLoading() }, ::showError)
    }

    override fun onAddClick() {
        // onAddClick and onSearchClick both only reload; the flag decides just whether the spinner
        // appears.
        loadProducts(true)
    }

    override fun onSearchClick() {
        loadProducts(false)
    }

    // Runs the action right away for an authorized customer, otherwise after authorization
    private fun runIfAuthorized(action: () -> Unit) {
        // Until the first state arrives the held Option is empty, so every guarded action asks for
        // authorization.
        if (checkState.unwrap() is Authorized) {
            action()
        } else view.requestAuthorization(action)
    }

    override fun onCloseClick() {
        view.close()
    }

    override fun onPaymentClick() {
        view.openPayment()
    }

    override fun onConfirm() {
        if (!firstLoad) {
            updatingSuppressed = true
        }
    }

    private fun getCatalogProducts(): Single<List<CartProduct>> {
        // map { it } passes the list unchanged; doOnSuccess stores it before downstream steps run,
        // so an updateView after this Single sees the new list.
        return getCatalogCartProducts.execute(NoParams).map { it }.doOnSuccess {
            pickupProducts = it
        }
    }

    override fun onQuantityChanged(barcode: String, cartProduct: CartProduct) {
        // Removes the catalog line by product and size, then the scanned barcode, then refetches
        // catalog products and barcodes; check products, totals, stock and grouping are not
        // reloaded, so updateView redraws those from the cached fields.
        val productId = cartProduct.item.id
        val sizeId = cartProduct.quantity.id
        disposables += removeCatalogProduct.invoke(ProductParams(productId, sizeId))
            .andThen(removeBarcode.invoke(BarcodeParams(barcode)))
            .andThen(getCatalogProducts())
            .flatMap { products -> loadBarcodes().map { products } }
            .subscribeOn(rxSchedulers.ioScheduler)
            .observeOn(rxSchedulers.mainScheduler)
            .doOnSubscribe { showLoading() }
            .subscribe({
                view.hideLoading()
                updateView()
            }, ::showError)
    }


    override fun onItemRemoved() {
        // Reloads once per raised flag: two removals after one onConfirm reload only on the first,
        // as the flag is cleared right after.
        if (updatingSuppressed) {
            loadProducts(true)
        }
        updatingSuppressed = false
    }

    override fun start() {
        // Two subscriptions to the same state stream on the main dispatcher both store the state:
        // this one redraws everything, the second only reports whether a customer is present
        // (unwrap() returns null).
        disposables += checkDataSource.state.asObservable(dispatchers.main)
            .subscribe { state ->
                checkState = state
                updateView()
            }
        disposables += checkDataSource.state.asObservable(dispatchers.main)
            .subscribe { state ->
                checkState = state
                view.setCustomerAbsent(state.unwrap() == null)
            }

        // cart changes
        disposables += subscribeToCartProductsQuantity.invoke(NoParams)
            .subscribeOn(rxSchedulers.ioScheduler)
            .observeOn(rxSchedulers.mainScheduler)
            .subscribe({ loadProducts(false) }, { })

        // catalog product changes
        disposables += subscribeToChangeCatalogProductQuantities.invoke(ProductQuantity.Params())
            .subscribeOn(rxSchedulers.ioScheduler)
            .observeOn(rxSchedulers.mainScheduler)
            .subscribe({ loadProducts(false) }, { })

        // customer authorization (its changes: the initial load below is the one for the current state)
        disposables += subscribeToAuthorization.invoke(NoParams).skip(1)
            .subscribeOn(rxSchedulers.ioScheduler)
            .observeOn(rxSchedulers.mainScheduler)
            .subscribe({ loadProducts(false) }, { })

        // check changes
        disposables += listenCheckChanges.invoke(NoParams)
            .subscribeOn(rxSchedulers.ioScheduler)
            .observeOn(rxSchedulers.mainScheduler)
            .subscribe({ loadProducts(false) }, { })

        // Initial load with the spinner; the streams above reload without it, and an error in any
        // stream ends that subscription silently, so it triggers no further reloads.
        loadProducts(true)
    }

    override fun onRemoveProduct(cartProduct: CartProduct) {
        // Removes count units of the product's size; the remaining products returned become
        // cartProducts before getPaymentOptions prices them, then UpdateCartSplitHandler gets the
        // presenter. This chain doesn't refetch barcodes or catalog products itself.
        disposables += removeProductFromCheck.invoke(
            ProductSelectionArgs(
                cartProduct.item.id,
                cartProduct.quantity.id,
                cartProduct.quantity.count
            )
        )
            .doOnSuccess { cartProducts = it }
            .getPaymentOptions()
            .flatMap(UpdateCartSplitHandler(this))
            .subscribeOn(rxSchedulers.ioScheduler)
            .observeOn(rxSchedulers.mainScheduler)
            .doOnSubscribe { showLoading() }
            .subscribe({ updateView() }, ::showError)
    }

    override fun onSelectAll() {
        // Unlike runIfAuthorized, any present state except Anonymous opens the profile, not only
        // Authorized.
        val state = checkState.unwrap()
        if (state != null && state != Anonymous) {
            view.openCustomerProfile()
        } else view.requestAuthorization {
        }
    }

    override fun onOpenCart() {
        runIfAuthorized(::goToPickupRetail)
    }

    /**
     * Latest check state, written by both subscriptions in start(); read by runIfAuthorized,
     * onSelectAll and updateView.
     */
    private var checkState: Option<CheckState> = Options.of(null)
    internal fun loadProducts(showLoading: Boolean) {
        // Drops the previous load first; with the CompositeDisposable that plusAssign adds to,
        // remove also disposes it, so an older, slower load can't overwrite the fields after a
        // newer one.
        disposables.remove(productsDisposable)
        // Order matters: employee name, check products, barcodes and catalog products (the check
        // products passed through both), then cartProducts is stored because the pricing and stock
        // steps read the field, and the split reads all of them.
        productsDisposable = getEmployee.execute(NoParams)
            .doOnSuccess { employee -> employeeName = employee.name ?: "" }
            .flatMap { getCheckProducts.invoke(NoParams) }
            .flatMap { products -> loadBarcodes().map { products } }
            .flatMap { products -> getCatalogProducts().map { products } }
            .doOnSuccess { cartProducts = it }
            .getPaymentOptions()
            .getSizeBalances()
            .map { splitByAvailability() }
            .subscribeOn(rxSchedulers.ioScheduler)
            .observeOn(rxSchedulers.mainScheduler)
            .doOnSubscribe {
                if (showLoading) {
                    showLoading()
                }
            }
            .doAfterSuccess { view.hideLoading() }
            .subscribe({ updateView() }, ::showError)
        // Kept in productsDisposable as well so the next call can remove it.
        disposables += productsDisposable
    }

    /**
     * Pushes the barcodes to the view on the main scheduler, then moves back to IO so the rest of
     * the caller's chain doesn't run on main.
     */
    private fun loadBarcodes() =
        getBarcodes.invoke(NoParams)
            .observeOn(rxSchedulers.mainScheduler)
            .doOnSuccess { view.setBarcodes(it) }
            .observeOn(rxSchedulers.ioScheduler)

    /**
     * Passes the upstream value through unchanged while pricing cartProducts as it stands when
     * upstream succeeds; a pricing error fails the whole chain.
     */
    internal fun <T> Single<T>.getPaymentOptions(): Single<T> =
        flatMap { value ->
            getCartForProducts.invoke(cartProducts)
                .doOnSuccess { paymentOptions = it }
                .map { value }
        }

    /**
     * Same pass-through shape: the value is kept and availabilityByProductId is replaced by the
     * stock of the current cartProducts.
     */
    private fun <T> Single<T>.getSizeBalances(): Single<T> =
        flatMap { value ->
            getCartAvailability.invoke(cartProducts)
                .doOnSuccess { availabilityByProductId = it }
                .map { value }
        }

    // A product counts as available when the total stock covers its quantity, or when it can be
    // ordered and its stock is not held only by the employee's own shop.
    private fun splitByAvailability(): CartAvailability {
        val available = ArrayList<CartProduct>()
        val unavailable = ArrayList<CartProduct>()
        for (product in cartProducts) {
            val quantity = product.quantity
            val count = quantity.count
            // A null size matches only an availability entry with a null size; no list for the
            // product, or no entry for its size, puts the line in unavailable.
            val availability = availabilityByProductId[product.item.id]
                ?.firstOrNull { it.sizeId == quantity.id }
            if (availability == null) {
                unavailable.add(product)
                continue
            }
            val isAvailable = availability.isAvailable(count)
            val balances = availability.shopBalances
            var isOnlyInEmployeeShop = false
            // Applies only when the shop map has exactly one entry, keyed by employeeName, whose
            // quantity equals the line's count; with several shops or none it stays false.
            if (balances.size == 1) {
                val balance = balances[employeeName]
                if (balance != null) {
                    isOnlyInEmployeeShop = balance.count == quantity.count
                }
            }
            when {
                // A line of 3 units with 5 in stock goes to available; with 2 in stock it falls
                // through to the later branches.
                availability.totalCount >= count -> available.add(product)
                isAvailable && !isOnlyInEmployeeShop -> available.add(product)
                else -> unavailable.add(product)
            }
        }
        // Lines are split into units only after classification, so availability is decided on the
        // whole line count; order within each group follows cartProducts.
        productGroups = CartAvailability(
            available.flatMap { it.splitByUnits() },
            unavailable.flatMap { it.splitByUnits() }
        )
        return productGroups
    }

    internal fun updateView() {
        // Only Some(Authorized) shows a customer; None and every other state, Anonymous included,
        // show None.
        val customer = when (val state = checkState) {
            None -> None
            is Some -> (state.value as? Authorized)?.let { Some(it) } ?: None
        }
        view.showCustomer(customer)
        // The empty screen needs both lists empty; otherwise the pickup list, the cached grouping
        // and the totals are shown even when the check products alone are empty.
        if (cartProducts.isEmpty() && pickupProducts.isEmpty()) {
            view.showEmpty()
        } else {
            val groups = productGroups
            view.showProducts(pickupProducts, groups.available, groups.unavailable, paymentOptions)
            view.showContent()
        }
    }

    private fun goToPickup() {
        view.openPickup()
    }

    private fun goToPickupRetail() {
        view.openPickupRetail()
    }


    /**
     * Starts as the already disposed constant so the first loadProducts has something to remove.
     */
    private var productsDisposable: Disposable = DisposableHelper.DISPOSED

    // The members as the check's actions name them (CheckChangedAction, RemoveCatalogProductInlined,
    // PickupProductClickAction).
    internal var suppressNextUpdate by this::updatingSuppressed

    internal fun refreshCheck() = loadProducts(false)

    /**
     * These getters hand the constructor's use cases and fields to package handlers under other
     * names; they return the same objects.
     */
    internal val barcodesUseCase get() = getBarcodes

    /** The check's scanned items, handed to the view. */
    internal var barcodes = emptyList<ru.dalvoza.domain.check.BarcodeCheck>()
        set(value) {
            // Each assignment goes to the view; loadBarcodes calls view.setBarcodes without
            // touching this field, so it holds only what package code assigns.
            field = value
            view.setBarcodes(value)
        }

    /**
     * Forwards every SchedulerProvider member to rxSchedulers.
     */
    internal val schedulers: ru.dalvoza.core.rx.RxSchedulers =
        object : ru.dalvoza.core.rx.RxSchedulers, SchedulerProvider by rxSchedulers {}

    internal val cartUseCase get() = getCartForProducts

    /** One product priced as a pickup cart, shown on the cart screen. */
    internal fun openPickupProduct(cart: ru.dalvoza.domain.cart.Cart) = GoToPickupProductShowCartHandler(this)(cart)

    // The members as the pickup actions name them (PickupClickAction, PickupRetailClickAction): the
    // check's products that the stock covers, priced as a cart (CartProductFilter), on the cart screen.
    internal val pickupInteractor get() = cartCreator

    internal val cartProductsMap get() = availabilityByProductId

    internal val getCartSummary get() = getCheckProducts

    internal fun onCartUpdated(products: List<CartProduct>) {
        // Replaces only cartProducts; grouping, stock and totals stay until recomputed.
        cartProducts = products
    }

    /**
     * Refreshes stock for the current cartProducts without regrouping; no scheduler is set here,
     * and nothing runs until a caller subscribes.
     */
    internal fun loadSizeBalances() = getCartAvailability.invoke(cartProducts).doOnSuccess { availabilityByProductId = it }

    internal fun hideLoading() = view.hideLoading()

    /**
     * Builds a GoToPickupShowCartHandler for this presenter and applies it to the cart;
     * openPickupRetail below does the same.
     */
    internal fun openPickup(cart: ru.dalvoza.domain.cart.Cart) = GoToPickupShowCartHandler(this)(cart)

    internal fun openPickupRetail(cart: ru.dalvoza.domain.cart.Cart) = GoToPickupShowCartHandler(this)(cart)

    /** Loads the check again, with the spinner. */
    override fun onLoadCheck() {
        loadProducts(true)
    }

    companion object {
        /** Lets the error and loading handlers of this package reach the presenter's private display. */
        internal fun showErrorFromPresenter(presenter: CheckPresenter, e: Throwable) = presenter.showError(e)

        internal fun showLoadingFromPresenter(presenter: CheckPresenter) = presenter.showLoading()

        /** Splits the presenter's cart products into available and unavailable ones (UpdateCartSplitHandler). */
        internal fun splitProductsByAvailability(presenter: CheckPresenter): Single<CartAvailability> =
            Single.fromCallable { presenter.splitByAvailability() }
    }
}

// The use cases and models as this presenter calls them.
private operator fun <I> ru.dalvoza.domain.UseCase<I>.invoke(params: I) = execute(params)

/**
 * getCheckProducts and getCart share this type, since both aliases import GetCartProducts.
 */
private operator fun GetCartSummary.invoke(params: NoParams) = execute(params)

/** The main-thread dispatcher the check state is observed on. */
private val RxDispatchers.main
    get() = mainDispatcher

/** Cart changes: the cart's products were added, removed or changed. */
private operator fun ru.dalvoza.domain.cart.CartDataSourceHolder.invoke(params: NoParams) = cartDataSource.observeCart()

/** Prices [products] as one cart (not saved); its totals are the check's payment totals. */
private operator fun CartUseCase.invoke(products: List<CartProduct>): Single<List<Totals>> =
    execute(CartUseCase.Params(products, null, false)).map { cart -> listOf(Totals.of(cart)) }

/** The available products priced as a cart, as the pickup actions call it. */
internal fun CartProductFilter.execute(products: List<CartProduct>, stock: Map<String, List<ProductAvailability>>) =
    filterAvailableProducts(products, stock)

private val CartProduct.item: ru.dalvoza.domain.catalog.Product
    get() = product

/** The size of the line (null: the product has no sizes). */
private val ru.dalvoza.domain.cart.ProductQuantity.id: String?
    get() = size

/** One line per unit of the product. */
private fun CartProduct.splitByUnits(): List<CartProduct> = splitToUnits()

/**
 * Nullable like the line's size, so a product without sizes matches a sizeless availability entry.
 */
private val ProductAvailability.sizeId: String?
    get() = size

/** The stock covers [count] units. */
private fun ProductAvailability.isAvailable(count: Int): Boolean = this.count >= count

/** Stock by shop. */
private val ProductAvailability.shopBalances: Map<String, ProductAvailability.Stock>
    get() = shops

/**
 * Compared with the line's count in the employee-shop check of splitByAvailability.
 */
private val ProductAvailability.Stock.count: Int
    get() = quantity

/**
 * Read by the first branch of splitByAvailability against the line's count.
 */
private val ProductAvailability.totalCount: Int
    get() = count

/**
 * Nullable; loadProducts turns null into an empty employeeName.
 */
private val ru.dalvoza.domain.profile.employee.Employee.name: String?
    get() = fullName
