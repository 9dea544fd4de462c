/*
 * A screen for applying a promo code to a cart, driven by an ApplyPromoCodePresenter that the
 * fragment builds itself in onAttach from a lazily created PromoCodeComponent. onViewCreated reads
 * the required cart and delivery type arguments, hands them to the presenter and starts it. The
 * presenter then calls back through the ApplyPromoCodeView methods, which navigate, fill or flag
 * the code input, and switch the content area between error, loading and content. Each switch also
 * shows or hides the refresh menu item through the shared menuVisible flag. Results from the
 * scanner screen and from the alert sheet come back through onActivityResult and are forwarded to
 * the presenter.
 */
package ru.dalvoza.presentation.promotion.promocode.apply

import android.app.Activity.RESULT_OK
import ru.dalvoza.presentation.base.extension.getTintedDrawable
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isGone
import androidx.fragment.app.DialogFragment
import core.CoreComponent
import app.di2.DomainComponent
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlin.properties.ReadOnlyProperty
import locator.ServiceLocator
import message.DeliveryMessage
import ru.dalvoza.domain.cart.Cart
import modules.PromoCodeModule
import app.navigation.ExitCommand
import app.navigation.ForwardCommand2
import app.navigation.FragmentRoute
import app.navigation.ReplaceCommand
import app.navigation.TargetFragmentHolder
import app.navigation.route
import app.navigation.withResultReceiver
import promocode.PromoCodeComponent
import promocode.PromoCodeComponentHolder
import app.promotion.PromotionUpdateUseCase
import ru.dalvoza.CatalogNavigator as CatalogRouter
import ru.dalvoza.PromotionNavigator as PromotionRouter
import ru.dalvoza.auth.router.CustomerAuthFlowRouter
import ru.dalvoza.core.fragment.result.FragmentResultWrapper
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.design.notice.NoticeFader
import ru.dalvoza.design.notice.NoticeView
import ru.dalvoza.domain.auth.AuthStateObservable
import ru.dalvoza.domain.cart.CartDataSourceWrapper
import ru.dalvoza.domain.cart.CartUseCase
import ru.dalvoza.domain.cart.ClearCart
import ru.dalvoza.domain.cart.PersonalPromoCodeFinder
import ru.dalvoza.domain.order.CartDeliveryType
import ru.dalvoza.domain.promotion.PersonalPromotion
import ru.dalvoza.domain.promotion.PromotionStateMapper
import ru.dalvoza.feature_promotion.R
import ru.dalvoza.feature_promotion.databinding.FragmentApplyPromoCodeBinding
import ru.dalvoza.presentation.base.MenuItemDebouncer
import ru.dalvoza.presentation.base.MenuItemHandler
import ru.dalvoza.presentation.base.PresenterBinder
import ru.dalvoza.presentation.base.ToolbarFragment
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.dp
import ru.dalvoza.presentation.base.extension.hideKeyboard
import ru.dalvoza.presentation.cart.CartPromoCodeApplier
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import ru.dalvoza.product.MapPersonalPromotionToPromotionLabelViewModel
import scanner.CodeScannerFactory
import scanner.ScannerConfiguration
import ru.dalvoza.presentation.promotion.promocode.apply.ApplyPromoCodeDefaults as ApplyPromoCodeMapper

/**
 * Serves as the presenter's view and as the MenuItemHandler for its own toolbar menu.
 */
class ApplyPromoCodeFragment : ToolbarFragment<ApplyPromoCodeContract>(R.layout.fragment_apply_promo_code), ApplyPromoCodeView, MenuItemHandler {
    companion object {
        private const val REQUEST_CODE_CART = 100
        private const val REQUEST_CODE_APPLY_FOR_PAID_PROMO_CODE = 400

        /**
         * Lives in the companion, so every instance sends its result under the same "cart" key;
         * showCart uses it to hand the updated cart back to the caller.
         */
        val resultWrapper = FragmentResultWrapper<Cart>("cart")
    }

    /**
     * The ReadOnlyProperty lambda runs on every read, so each access to this router and the next
     * two asks ServiceLocator again instead of caching the instance.
     */
    private val promotionRouter: PromotionRouter by ReadOnlyProperty<Any?, PromotionRouter> { _, _ ->
        ServiceLocator.instance.get(PromotionRouter::class.java)
    }
    private val customerAuthFlowRouter: CustomerAuthFlowRouter by ReadOnlyProperty<Any?, CustomerAuthFlowRouter> { _, _ ->
        ServiceLocator.instance.get(CustomerAuthFlowRouter::class.java)
    }
    private val catalogRouter: CatalogRouter by ReadOnlyProperty<Any?, CatalogRouter> { _, _ ->
        ServiceLocator.instance.get(CatalogRouter::class.java)
    }
    private val views by viewBinding(FragmentApplyPromoCodeBinding::bind)
    /**
     * Gets this fragment as its handler; onOptionsItemSelected passes every selected item through
     * it.
     */
    private val menuItemDebouncer = MenuItemDebouncer(this)
    private val dateFormatter = DateTimeFormatter.ofPattern("d MMMM")
    private lateinit var codeScannerFactory: CodeScannerFactory
    private lateinit var viewStateSwitcher: ViewStateSwitcher
    private var menuItem: MenuItem? = null
    /**
     * Read by onCreateOptionsMenu each time the menu is rebuilt. The state-switch methods change
     * it and then call invalidateOptionsMenu so the refresh item picks up the new value.
     */
    private var menuVisible = true

    /**
     * Built on first use, after the view exists, because it attaches to views.root; it sits 56 dp
     * from the edge and fades after 3 × 1000 = 3000 ms.
     */
    private val successNotice by lazy {
        NoticeFader(
                NoticeView.create(
                        views.root,
                        56.dp,
                        getString(R.string.promocode_activated)
                ),
                TimeUnit.SECONDS.toMillis(3)
        )
    }

    /**
     * Same placement and timing as successNotice, but the background and text colours come from
     * theme attributes. Each one is resolved into a TypedValue, and its data field supplies the
     * colour.
     */
    private val errorNotice by lazy {
        val parent = views.root
        val offset = 56.dp
        val text = getString(R.string.promocode_apply_error)
        val backgroundContext = requireContext()
        val backgroundValue = TypedValue()
        backgroundContext.theme.resolveAttribute(R.attr.colorNoticeErrorBackground, backgroundValue, true)
        val backgroundColor = backgroundValue.data
        val textContext = requireContext()
        val textValue = TypedValue()
        textContext.theme.resolveAttribute(R.attr.colorNoticeErrorText, textValue, true)
        NoticeFader(
                NoticeView.create(
                        parent,
                        offset,
                        text,
                        backgroundColor = backgroundColor,
                        textColor = textValue.data
                ),
                TimeUnit.SECONDS.toMillis(3)
        )
    }

    /**
     * Pushes the catalog screen for the given id on top of this one, so going back returns here.
     */
    override fun showPromoCode(promotionId: String) {
        findRouter()
                .dispatch(
                        ForwardCommand2(
                                FragmentRoute(catalogRouter.createCatalogFragmentForCategory(promotionId)),
                                false
                        )
                )
    }

    /**
     * The result is sent before ExitCommand so it is registered while this fragment is still
     * attached.
     */
    override fun showCart(cart: Cart) {
        resultWrapper.sendResult(this@ApplyPromoCodeFragment, cart)
        findRouter()
                .dispatch(ExitCommand)
    }

    /**
     * Replaces this screen with the promotion screen rather than stacking it.
     */
    override fun openPromotion(promotionSlug: String) {
        findRouter()
                .dispatch(
                        ReplaceCommand(
                                promotionRouter.createPromotionFragment(promotionSlug).route()
                        )
                )
    }

    override val toolbar: Toolbar? get() = view?.findViewById(R.id.toolbar)

    /**
     * Returns quietly if the host is not an AppCompatActivity or has no support action bar.
     * Otherwise it sets the title and a tinted close icon in place of the usual up arrow.
     */
    override fun initToolbar() {
        val toolbar = toolbar
        val activity = activity as? AppCompatActivity ?: return
        activity.setSupportActionBar(toolbar)
        val actionBar = activity.supportActionBar ?: return
        actionBar.setTitle(R.string.promocode_pattern)
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setHomeButtonEnabled(true)
        actionBar.setHomeAsUpIndicator(getTintedDrawable(R.drawable.ic_close_big, ColorSource.AttrColor(R.attr.colorOnBackground)))
    }

    /**
     * Resolves the message against this fragment and shows it as an error on the code field, not
     * as a notice.
     */
    override fun showMessage(errorMessage: DeliveryMessage) {
        views.applyPromoCodes.setCodeError(errorMessage.resolve(this))
    }

    override fun showError(throwable: Throwable) {
        viewStateSwitcher.showError(throwable) {
            menuVisible = false
            activity?.invalidateOptionsMenu()
        }
    }

    override fun hideProgress() {
        viewStateSwitcher.showLoading {
            menuVisible = false
            activity?.invalidateOptionsMenu()
        }
    }

    override fun clearPromoCodeInput() {
        viewStateSwitcher.showContent {
            menuVisible = true
            activity?.invalidateOptionsMenu()
        }
    }

    /**
     * Opens the code scanner with this screen's presentation attached. The resultReceiver carries
     * REQUEST_CODE_CART, so the scanner's answer arrives in the REQUEST_CODE_CART branch of
     * onActivityResult.
     */
    override fun showPromotionsForCart(cart: Cart, deliveryType: CartDeliveryType) {
        val input = ApplyPromoCodeScreens.ApplyPromoCodeInput(cart, deliveryType)
        val resultReceiver = TargetFragmentHolder(this, REQUEST_CODE_CART)
        val screen = ApplyPromoCodeScreens.routerResolver.newCodeScanner(
                ScannerConfiguration(
                        ScannerConfiguration.Presentation(
                                ApplyPromoCodeScreens.ApplyPromoCodeScreen(input),
                                null
                        ),
                        null
                )
        )
        findRouter().dispatch(ForwardCommand2(screen.route().withResultReceiver(resultReceiver), false))
    }

    override fun showAuth(authorized: Boolean) {
        views.applyPromoCodes.setAuthState(authorized)
    }

    /**
     * Copying the current state keeps all other input fields and replaces only the code.
     */
    override fun fillPromoCode(code: String) {
        views.applyPromoCodes.applyPromoCodeState = views.applyPromoCodes.applyPromoCodeState.copy(code = code)
    }

    /**
     * Handles only the refresh item; returning false for anything else lets other handlers see it.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.refresh) {
            hideKeyboard()
            presenter.refresh()
            return true
        }
        return false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A null bundle means a fresh start, so there is nothing stale to close. After a restore,
        // a description dialog left in the parent's fragment manager under "promotion_description"
        // is dismissed.
        if (savedInstanceState == null) return
        val popup = parentFragmentManager.findFragmentByTag("promotion_description")
        if (popup is DialogFragment) {
            popup.dismiss()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK is ignored for both request codes.
        if (resultCode != RESULT_OK) return
        if (requestCode == REQUEST_CODE_CART) {
            (ApplyPromoCodeScreens.routerResolver.getResultFromIntent(data) as ApplyPromoCodeScreens.ApplyPromoCodeResult?)
                    ?.cart
                    ?.let { presenter.onCartChanged(it) }
        } else if (requestCode == REQUEST_CODE_APPLY_FOR_PAID_PROMO_CODE) {
            // Both outcomes need a PersonalPromotion under "product_promotion". If it is missing,
            // the method returns without calling the presenter. OK goes to onPromotionSelected and
            // CANCEL to onPromotionApply; any other result does nothing.
            when (AlertBottomSheetFragment.getControlResult(data)) {
                AlertBottomSheetFragment.ControlResult.OK -> {
                    val champion = data?.getParcelableExtra<PersonalPromotion>("product_promotion") ?: return
                    presenter.onPromotionSelected(champion)
                }
                AlertBottomSheetFragment.ControlResult.CANCEL -> {
                    val champion = data?.getParcelableExtra<PersonalPromotion>("product_promotion") ?: return
                    presenter.onPromotionApply(champion)
                }
                else -> Unit
            }
        }
    }

    @Suppress("OverridingDeprecatedMember")
    override fun onAttach(context: Context) {
        // The component holder is shared, so the first fragment to attach creates it and later
        // ones reuse it.
        if (PromoCodeComponentHolder.instance == null) {
            PromoCodeComponentHolder.instance = PromoCodeComponent(
                    PromoCodeModule(),
                    CoreComponent.INSTANCE,
                    DomainComponent.INSTANCE
            )
        }
        val component = PromoCodeComponentHolder.instance
                ?: throw UninitializedPropertyAccessException("lateinit property INSTANCE has not been initialized")
        PresenterBinder.bind(this, PromoCodeModule())
        val applyComponent = component.applyPromoCodeComponent()
        val parent = applyComponent.parent
        // The presenter is created before super.onAttach. Several collaborators are built from the
        // same cartDataSource, each wrapped in a fresh object.
        presenter = ApplyPromoCodePresenter(
                parent.coreComponent.schedulers(),
                CartPromoCodeApplier(
                        parent.coreComponent.context(),
                        CartUseCase(parent.domainComponent.cartDataSource())
                ),
                parent.domainComponent.eventSink(),
                PersonalPromoCodeFinder(ClearCart(parent.domainComponent.cartDataSource())),
                ApplyPromoCodeMapper(),
                MapPersonalPromotionToPromotionLabelViewModel(),
                PromotionStateMapper,
                AuthStateObservable(parent.domainComponent.authDataSource()),
                CartDataSourceWrapper(parent.domainComponent.cartDataSource()),
                ClearCart(parent.domainComponent.cartDataSource()),
                PromotionUpdateUseCase(parent.domainComponent.promotionDataSource()),
                parent.domainComponent.authDataSource()
        )
        super.onAttach(context)
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireNotNull throws IllegalArgumentException if no CodeScannerFactory is registered,
        // so the screen fails at creation instead of later.
        codeScannerFactory = requireNotNull(ServiceLocator.instance.find(CodeScannerFactory::class.java))
        // Without this call, onCreateOptionsMenu and the refresh item would not appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.apply_promo_code_menu, menu)
        menuItem = menu.findItem(R.id.refresh)
        // Keeps the item in line with the last state switch each time the menu is rebuilt.
        menuItem?.isVisible = menuVisible
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroyView() {
        // The keyboard is hidden while the view still exists.
        hideKeyboard()
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val handled = menuItemDebouncer.onItemSelected(item)
        // The non-short-circuit `or` makes sure the debouncer and super both run every time; the
        // item counts as handled if either reports it.
        return super.onOptionsItemSelected(item) or handled
    }

    @Suppress("OverridingDeprecatedMember")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be created before the presenter starts, since the state-switch callbacks use it.
        viewStateSwitcher = ViewStateSwitcherFactory.createFromView(views.vgContent)
        // The listener keeps the time of the last click to throttle repeated taps
        requireView().requireViewById<View>(R.id.info).setOnClickListener(InfoClickListener(Ref.LongRef(), this))
        views.applyPromoCodes.setApplyClick {
            hideKeyboard()
            // Reads the code from the input's current state at the moment of the click, after
            // hiding the keyboard.
            presenter.onApplyClick(views.applyPromoCodes.applyPromoCodeState.code)
        }
        val arguments = requireArguments()
        // Both arguments are mandatory; a missing cart or a delivery type of the wrong kind throws
        // a RuntimeException with a message.
        val cart = arguments.getParcelable<Cart>("cart") ?: throw RuntimeException("Cart required!")
        presenter.setCart(cart)
        val deliveryType = arguments.getSerializable("delivery_type") as? CartDeliveryType
                ?: throw RuntimeException("Delivery type required!")
        presenter.setDeliveryType(deliveryType)
        // The cart and delivery type are handed to the presenter before start is called.
        presenter.start()
        views.applyPromoCodes.setGoToAuth(::goToAuth)
        views.labels.divider.root.isGone = true
    }

    /**
     * Starts the customer auth flow on this fragment's router; it is wired to the input's sign-in
     * link in onViewCreated.
     */
    private fun goToAuth() {
        customerAuthFlowRouter.open(findRouter())
    }
}
