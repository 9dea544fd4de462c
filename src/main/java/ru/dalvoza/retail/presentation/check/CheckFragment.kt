package ru.dalvoza.retail.presentation.check

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.ComponentHolder
import app.navigation.BackCommand2
import app.navigation.ExitCommand
import app.navigation.ForwardCommand2
import app.navigation.route
import by.kirich1409.viewbindingdelegate.viewBinding
import databinding.CheckBinding
import io.reactivex.disposables.CompositeDisposable
import locator.ServiceLocator
import option.Option
import option.Options
import ru.dalvoza.CatalogNavigator
import ru.dalvoza.ProductRouter
import ru.dalvoza.ProfileEditNavigator
import ru.dalvoza.auth.router.CustomerAuthFlowRouter
import ru.dalvoza.cart.CartProductDelegate
import ru.dalvoza.auth.router.ResultState
import ru.dalvoza.core.rx.RxDispatchers
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.domain.auth.CustomerLogout
import ru.dalvoza.domain.auth.ObserveAuthUseCase
import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployee
import ru.dalvoza.domain.cart.Cart
import ru.dalvoza.domain.cart.CartDataSourceHolder
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.cart.CartUseCase
import ru.dalvoza.domain.cart.GetCartAvailability
import ru.dalvoza.domain.cart.GetCartProducts
import ru.dalvoza.domain.check.CheckByBarcodeUseCase
import ru.dalvoza.domain.check.CheckByProductUseCase
import ru.dalvoza.domain.check.CheckInfoLoader
import ru.dalvoza.domain.check.CheckState
import ru.dalvoza.domain.check.CheckoutUseCase
import ru.dalvoza.domain.check.ClearCheckUseCase
import ru.dalvoza.domain.check.GetCatalogCartProducts
import ru.dalvoza.domain.order.PreparedOrder
import ru.dalvoza.domain.order.Recipient
import ru.dalvoza.order.payment.new_screen.ui.SelectPaymentMethodFragment
import ru.dalvoza.domain.profile.User
import ru.dalvoza.presentation.base.AbsBaseFragment
import ru.dalvoza.presentation.base.DelegationAdapter
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.presentation.cart.CartProductFilter
import ru.dalvoza.presentation.catalog.product_scanner.ProductScannerScreens
import ru.dalvoza.retail.R
import ru.dalvoza.retail.presentation.check.cart.CheckCartFragment
import ru.dalvoza.domain.check.BarcodeCheck as CheckItem

/**
 * The checks tab: the products of the current check (picked from the catalog, available and
 * unavailable cart units), its totals with the pay button and the "clear check" row; the top bar
 * signs the customer in or out and opens the catalog or the scanner. [CheckPresenter] drives it.
 */
class CheckFragment : AbsBaseFragment<CheckPresenter2>(R.layout.fragment_check), CheckView,
    CartProductDelegate.SelectionCallback, CartProductDelegate.Callback, CartProductDelegate.ProductCallback {

    /** How a product got into the check; a removal screen reads it back by name. */
    enum class RemoveProductType {
        CATALOG,
        BARCODE_AVAILABLE,
        CART,
    }

    /** Looked up on every read. */
    val productRouter: ProductRouter
        get() = ServiceLocator.instance.get(ProductRouter::class.java)

    private val customerAuthFlowRouter: CustomerAuthFlowRouter
        get() = ServiceLocator.instance.get(CustomerAuthFlowRouter::class.java)

    private val views: CheckBinding by viewBinding(CheckBinding::bind)

    private lateinit var viewStateSwitcher: ViewStateSwitcher

    private val adapter = DelegationAdapter()

    /** What to run once the customer signs in (requestAuthorization); cleared by any outcome. */
    private var pendingAuthorization: (() -> Unit)? = null

    /** The products scanned into the check, as the presenter last reported them. */
    private var scannedItems: List<CheckItem> = emptyList()

    override fun onAttach(context: Context) {
        // The presenter's dependencies come from the app-wide graph.
        val graph = ComponentHolder.instance
            ?: throw UninitializedPropertyAccessException("lateinit property INSTANCE has not been initialized")
        val cart = graph.getCartRepository()
        val check = graph.getCheckRepository()
        val auth = graph.getAuthRepository2()
        val catalog = graph.getCatalogRepository()
        val cartUseCase = CartUseCase(cart)
        presenter = CheckPresenter(
            RxDispatchers,
            graph.schedulers(),
            GetCurrentEmployee(graph.getEmployeeProfile()),
            check,
            GetCartProducts(auth, cart),
            GetCartAvailability(cart),
            RemoveProductFromCheck(cart),
            CartDataSourceHolder(cart),
            cartUseCase,
            CartProductFilter(cartUseCase),
            CheckQuantityChanges(check),
            GetCatalogCartProducts(catalog, check),
            CheckByProductUseCase(check),
            ClearCheckUseCase(check),
            CheckByBarcodeUseCase(check),
            ObserveAuthUseCase(auth),
            CheckInfoLoader(check),
            CustomerLogout(
                graph.rxHolder,
                graph.getCommonRepository(),
                auth,
                cart,
                catalog,
                graph.getRegistrationRepository(),
                check,
                graph.getProfileRepository(),
            ),
            GetCartProducts(auth, cart),
            CheckoutUseCase(cart, check),
        )
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CheckCartFragment.pricedCart.listen(this) { checkCart = it }
        customerAuthFlowRouter.observe(this) { state ->
            val action = pendingAuthorization
            pendingAuthorization = null
            if (state is ResultState.ResultSuccess) action?.invoke()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        viewStateSwitcher = ViewStateSwitcherFactory.createFromView(views.checkSwipeRefreshLayout) { presenter.onLoadCheck() }
        adapter.delegatesManager
            .addDelegate(CheckProductDelegate(context, ProductListener()))
            .addDelegate(CheckTotalsDelegate(context, { presenter.onPaymentClick() }) { PickupClickAction(presenter as CheckPresenter)() })
            .addDelegate(CheckClearAdapter(context, ClearCheckCallback(this)))
        views.checkRecyclerView.layoutManager = LinearLayoutManager(context)
        views.checkRecyclerView.adapter = adapter
        // A pull reloads without the full-screen spinner.
        views.checkSwipeRefreshLayout.setOnRefreshListener { presenter.onSearchClick() }
        with(views.checkTopAppBarView) {
            onLoginClick = { presenter.onBack() }
            onEditCustomerProfileClick = { presenter.onSelectAll() }
            onLogoutCustomerClick = { presenter.onRefresh() }
            onChooseInCatalogClick = { presenter.onOpenCart() }
            onScannerClick = { presenter.onRetry() }
        }
        views.checkEmptyStateView.onChooseInCatalogClick = { presenter.onOpenCart() }
        views.checkEmptyStateView.onScannerClick = { presenter.onRetry() }
        views.checkCustomerAuthView.onAuthClick = { presenter.onBack() }
        presenter.start()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onDestroyView() {
        paymentSubscriptions.clear()
        super.onDestroyView()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The "clear check" question (ClearCheckCallback) was confirmed.
        if (requestCode == REQUEST_CLEAR_CHECK && resultCode == Activity.RESULT_OK) {
            presenter.onCheckoutClick()
        }
        // A cart line's removal was confirmed (CartItemListener's sheet).
        @Suppress("DEPRECATION")
        val removed = data?.getParcelableExtra<CartProduct>(CartProductRemoveClick.EXTRA_PRODUCT)
        if (requestCode == REQUEST_REMOVE_PRODUCT && resultCode == Activity.RESULT_OK && removed != null) {
            presenter.onRemoveProduct(removed)
        }
    }

    private inner class ProductListener : CheckProductDelegate.Listener {
        override fun onProductClick(product: CartProduct) = presenter.showProductDetails(product)

        /** A scanned product leaves the check with one of its barcodes; the cart's units leave the cart. */
        override fun onRemoveClick(product: CartProduct) {
            fun same(id: String, size: String?) = id == product.product.id && size == product.quantity.size
            scannedItems.firstOrNull { same(it.productId, it.variant) }?.let { presenter.onQuantityChanged(it.barcode, product) }
            if ((presenter as CheckPresenter).cartProducts.any { same(it.product.id, it.quantity.size) }) presenter.onRemoveProduct(product)
        }
    }

    // CheckView

    override fun hideLoading() {
        views.checkSwipeRefreshLayout.isRefreshing = false
        viewStateSwitcher.showContent()
    }

    override fun showLoading() {
        viewStateSwitcher.showLoading()
    }

    override fun showError(error: Throwable) {
        views.checkSwipeRefreshLayout.isRefreshing = false
        // The error stands in the check's place: an empty check shown before it is no longer known.
        views.checkEmptyStateView.isVisible = false
        viewStateSwitcher.showError(error)
    }

    override fun showContent() {
        views.checkEmptyStateView.isVisible = false
        views.checkSwipeRefreshLayout.isVisible = true
    }

    override fun showEmpty() {
        views.checkSwipeRefreshLayout.isVisible = false
        views.checkEmptyStateView.isVisible = true
    }

    override fun navigateBack() {
        findRouter().dispatch(BackCommand2)
    }

    /** The "clear check" row is shown only while clearing is allowed. */
    override fun setClearEnabled(enabled: Boolean) {
        clearEnabled = enabled
    }

    private var clearEnabled = true

    /** The check became an order; the order itself is opened by OrderRouter.showAcceptedOrder. */
    override fun showAcceptedOrder() {
        showSuccess()
    }

    override fun showCart(cart: Cart) {
        findRouter().dispatch(ForwardCommand2(CheckScreens.CartScreen(cart), false))
    }

    override fun showCheck(
        available: List<CartProduct>,
        unavailable: List<CartProduct>,
        products: List<CartProduct>,
        items: List<CheckItem>
    ) {
        showProducts(products, available, unavailable, emptyList())
    }

    /** The cart of the order to place: its products are offered from the shop. */
    override fun showOrderDialog(cart: Cart, shopId: String, products: ArrayList<CartProduct>) {
        findRouter().dispatch(ForwardCommand2(CheckScreens.CartScreen(cart), false))
    }

    override fun showPaymentSheet(onPay: () -> Unit) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.check_pay)
            .setPositiveButton(R.string.check_pay) { _, _ -> onPay() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    override fun showSuccess() {
        Toast.makeText(requireContext(), R.string.payment_ok, Toast.LENGTH_SHORT).show()
    }

    override fun showUser(user: Option<User>) {
        views.checkTopAppBarView.user = user
    }

    override fun requestAuthorization(action: () -> Unit) {
        pendingAuthorization = action
        customerAuthFlowRouter.open(findRouter())
    }

    override fun openProductPickup(product: CartProduct) {
        val fragment = productRouter.createProductFragment(null, product.product)
        findRouter().dispatch(ForwardCommand2(fragment.route(), false))
    }

    override fun close() {
        findRouter().dispatch(ExitCommand)
    }

    /**
     * Paying prices the check's products as the cart, with the promo codes and bonuses of the check's
     * cart screen, and opens the select-payment screen with them as the signed-in customer's order; a
     * customer signs in first.
     */
    override fun openPayment() {
        val graph = ComponentHolder.instance ?: return
        val state = graph.getCheckRepository().state.value
        val customer = ((state as? option.Some)?.value as? CheckState.Authorized)?.user
            ?: return requestAuthorization(::openPayment)
        val name = listOf(customer.firstName, customer.lastName).filter { it.isNotBlank() }.joinToString(" ")
        val codes = checkCart?.promoCodes?.map { it.code }
        CartUseCase(graph.getCartRepository()).execute(CartUseCase.Params((presenter as CheckPresenter).cartProducts, codes, true, checkCart?.useBonuses))
            .observeOn(graph.schedulers().mainScheduler)
            .doOnSubscribe { showLoading() }
            .subscribe({ cart ->
                hideLoading()
                val order = PreparedOrder.PreparedOrderItems(Recipient(name, customer.email, customer.phone.orEmpty()), cart, true, emptyList())
                findRouter().dispatch(ForwardCommand2(SelectPaymentMethodFragment.newInstance(order).route(), false))
            }, ::showError)
            .also { paymentSubscriptions.add(it) }
    }

    /** The cart as the check's cart screen last priced it. */
    private var checkCart: Cart? = null

    /** The pricing started by openPayment, cancelled with the view. */
    private val paymentSubscriptions = CompositeDisposable()

    override fun setCustomerAbsent(absent: Boolean) {
        views.checkCustomerAuthView.isVisible = absent
    }

    override fun setBarcodes(items: List<CheckItem>) {
        scannedItems = items
    }

    override fun showCustomer(customer: Option<CheckState.Authorized?>) {
        views.checkTopAppBarView.user = Options.of(customer.getOrNull()?.user)
    }

    override fun showProducts(
        pickupProducts: List<CartProduct>,
        available: List<CartProduct>,
        unavailable: List<CartProduct>,
        totals: List<Totals>
    ) {
        // A product picked up now that the cart holds too (AddPickupNowProductToCheck, AddProductToCartRetail) is
        // shown once, by the cart's units; a pickup row stands for one the cart doesn't hold.
        val inCart = available + unavailable
        val products = pickupProducts.filter { p -> inCart.none { it.product.id == p.product.id && it.quantity.size == p.quantity.size } }
            .map { CheckProductDelegate.ProductItem(it, true) } +
            available.map { CheckProductDelegate.ProductItem(it, true) } +
            unavailable.map { CheckProductDelegate.ProductItem(it, false) }
        val clearRow = if (clearEnabled && products.isNotEmpty()) listOf(CheckClearAdapter.ClearItem) else emptyList()
        adapter.setItems(products + totals + clearRow)
    }

    /** The product scanner: scanned products go into the check. */
    override fun openPickup() {
        findRouter().dispatch(ForwardCommand2(ProductScannerScreens.createFlow(), false))
    }

    /** The catalog, to pick products for the check. */
    override fun openPickupRetail() {
        val catalog = ServiceLocator.instance.get(CatalogNavigator::class.java).createEmptyCatalogFragment()
        findRouter().dispatch(ForwardCommand2(catalog.route(), false))
    }

    /** The signed-in customer's name, on the person edit screen (the check package's ProfileEditNavigator). */
    override fun openCustomerProfile() {
        val editPerson = ServiceLocator.instance.get(ProfileEditNavigator::class.java).createEditPersonFragment()
        findRouter().dispatch(ForwardCommand2(editPerson.route(), false))
    }

    companion object {
        /** The request code ClearCheckCallback's question answers with. */
        private const val REQUEST_CLEAR_CHECK = 800

        /** The request code CartItemListener's removal question answers with. */
        private const val REQUEST_REMOVE_PRODUCT = 700
    }
}
