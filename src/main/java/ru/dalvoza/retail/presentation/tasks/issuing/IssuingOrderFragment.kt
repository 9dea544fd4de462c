/*
 * Shows an order being issued to a customer, with its product list, totals, badge and finish
 * button, and hands user actions to a presenter built in onAttach. The presenter drives the screen
 * through the show methods, which either render into the bound views or open other screens:
 * product picking, state editing, delivery confirmation and payment. Picking and editing results
 * come back through onActivityResult under their request codes, and payment outcomes come back
 * through the OrderRouter listener registered in onCreate; both are passed back to the presenter.
 * The order itself is read from the fragment arguments on every access. The presenter must exist
 * before onCreate and onViewCreated run, and it is started only after every view field is ready.
 */
package ru.dalvoza.retail.presentation.tasks.issuing

import ru.dalvoza.presentation.base.extension.getTintedDrawable
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import app.collecting.CollectedProductView
import com.bumptech.glide.Glide
import confirmation.ConfirmationFinisher
import confirmation.ConfirmationHeader
import confirmation.ConfirmationStarter
import confirmation.OrderProblemFlag
import confirmation.OrderStatusText
import core.CoreComponent
import data.DataComponent
import decoration.DividerDecoration
import di.DaggerIssuingComponent
import di.IssuingComponentHolder
import issuing.IssuingOrderCollectorState
import kotlin.jvm.internal.Ref
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import locator.ServiceLocator
import app.layout.AppModule
import screens.openScreen as forward
import plurals.quantityString
import app.navigation.ExitCommand
import routing.ForwardCommand
import routing.FragmentResultReceiver
import app.navigation.forResult
import routing.fragmentScreen
import routing.withReceiver
import ru.dalvoza.OrderRouter
import ru.dalvoza.PhotoPreviewFactory as PhotoViewRouter
import ru.dalvoza.design.ViewFormatter
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.order.Order
import ru.dalvoza.domain.order.OrderDetails as OrderPaymentResult
import ru.dalvoza.domain.order.OrderSummary
import ru.dalvoza.presentation.base.DelegationAdapter
import ru.dalvoza.presentation.base.ToolbarFragment
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.presentation.base.bind
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.delivery.ConfirmDeliveryFragment
import ru.dalvoza.presentation.delivery.DeliveryParams
import ru.dalvoza.retail.R
import ru.dalvoza.retail.databinding.FragmentIssuingOrderBinding
import ru.dalvoza.retail.presentation.tasks.design.CollectedProductsController
import ru.dalvoza.retail.presentation.tasks.design.ProductDelegate
import ru.dalvoza.retail.presentation.tasks.issuing.confirm.IssuingOrderConfirmArguments
import ru.dalvoza.retail.presentation.tasks.issuing.pick.IssuingOrderPickProductFragment
import ru.dalvoza.retail.presentation.tasks.issuing.pick.IssuingPickArguments
import ru.dalvoza.retail.presentation.tasks.issuing.pick.IssuingPickResult
import screens.ScreenRequest

/**
 * Acts as the view side of the issuing contract. Each show method is a callback the presenter may
 * invoke at any time after start.
 */
class IssuingOrderFragment :
    ToolbarFragment<IssuingOrderContractPresenter>(R.layout.fragment_issuing_order),
    IssuingOrderContractView {

    /**
     * The binding comes from the fragment's view, so it may be used only while that view exists,
     * from onViewCreated until the view is destroyed.
     */
    val views: FragmentIssuingOrderBinding by viewBinding(FragmentIssuingOrderBinding::bind)

    /**
     * These three are assigned in onViewCreated. Any presenter callback that reaches them earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewStateSwitcher: ViewStateSwitcher
    lateinit var adapter: DelegationAdapter
    lateinit var collectedProductsController: CollectedProductsController

    val viewFormatter = ViewFormatter()

    // Position of the item whose photo was opened, -1 when none
    var pendingPosition = RecyclerView.NO_POSITION

    /**
     * Not cached: each access reads the order again from the arguments through
     * OrderArgumentDelegate. It is first needed in onAttach, so the arguments must already hold
     * it, as newInstance arranges.
     */
    private val order by OrderArgumentDelegate(this)

    /**
     * Opens the line-editing screen with the current state. The screen request pairs an input
     * writer with a result reader, and the receiver is keyed to RC_EDIT_LINE. The edited state
     * therefore comes back in that branch of onActivityResult and goes on to
     * presenter.onStateRestored.
     */
    override fun showState(collectItems: IssuingOrderCollectorState, showCollectItemInfo: Boolean) {
        val input = IssuingOrderScreens.Input(collectItems, showCollectItemInfo)
        val resultReceiver = FragmentResultReceiver(this, RC_EDIT_LINE)
        val fragment = IssuingOrderScreens.contract.createFragment(
            ScreenRequest(
                ScreenRequest.Handlers(
                    IssuingOrderScreens.InputWriter(input),
                    IssuingOrderScreens.ResultReader()
                ),
                null
            )
        )
        forward(withReceiver(fragmentScreen(fragment), resultReceiver), false, presenterRouter)
    }

    /**
     * Packs everything the pick screen needs into one IssuingPickArguments. When requestedBarcode
     * is null, both its barcode and its problem are passed on as null.
     */
    override fun showProduct(
        orderNumber: String,
        cartProduct: CartProduct,
        itemState: String?,
        requestedBarcode: CollectedProductView?,
        barcodes: List<String>,
        prohibitArbitraryBarcode: Boolean
    ) {
        val item = IssuingPickArguments(
            orderNumber,
            cartProduct,
            itemState,
            requestedBarcode?.barcode,
            requestedBarcode?.problem,
            barcodes,
            prohibitArbitraryBarcode
        )
        val fragment = IssuingOrderPickProductFragment()
        // Reuses any arguments bundle the new fragment already has instead of replacing it, and
        // adds the pick arguments under the key return_item.
        val pickArguments = fragment.arguments ?: Bundle()
        pickArguments.putParcelable("return_item", item)
        fragment.arguments = pickArguments
        // The route names this fragment as the result target with RC_PICK, so the picked result
        // arrives in the RC_PICK branch of onActivityResult.
        val route = forResult(fragmentScreen(fragment), this, RC_PICK)
        presenterRouter.navigate(ForwardCommand(route, false))
    }

    override fun showError(throwable: Throwable) {
        viewStateSwitcher.showError(throwable)
    }

    /**
     * Switches the whole state switcher to its content view rather than only hiding a loader.
     */
    override fun hideLoading() {
        viewStateSwitcher.showContent()
    }

    override fun showItems(products: List<ProductDelegate.RenderItem>) {
        adapter.setItems(products)
    }

    /**
     * Chooses a dialog title and message for each prompt type, then shows a dialog whose positive
     * button reports back through this fragment.
     */
    override fun showPrompt(confirmation: IssuingOrderPrompt) {
        val (cancelMessage, text) = when (confirmation) {
            is IssuingOrderPrompt.NumericPrompt -> {
                // The count is passed twice: once to choose the plural form, and once as the
                // format argument. For amount 3, the form for 3 is chosen and then filled with 3.
                val amount = quantityString(R.plurals.issuing_products_count, confirmation.amount, confirmation.amount)
                val totalAmount = getString(R.string.paramRupee, viewFormatter.format(confirmation.ratio))
                Pair(
                    getString(R.string.text_order_collecting_confirm_issuing_amount_title),
                    getString(
                        R.string.text_order_collecting_confirm_issuing_amount_message,
                        amount, totalAmount
                    )
                )
            }
            is IssuingOrderPrompt.NumericFlagPrompt -> {
                val amount = quantityString(R.plurals.issuing_products_count, confirmation.count, confirmation.count)
                val totalAmount = getString(R.string.paramRupee, viewFormatter.format(confirmation.rate))
                // Same title and figures as the plain numeric prompt. Only the message differs:
                // the positive variant when enabled, the negative one otherwise.
                if (confirmation.enabled) {
                    Pair(
                        getString(R.string.text_order_collecting_confirm_issuing_amount_title),
                        getString(
                            R.string.text_order_collecting_confirm_issuing_amount_positive_message,
                            amount,
                            totalAmount
                        )
                    )
                } else {
                    Pair(
                        getString(R.string.text_order_collecting_confirm_issuing_amount_title),
                        getString(
                            R.string.text_order_collecting_confirm_issuing_amount_negative_message,
                            amount,
                            totalAmount
                        )
                    )
                }
            }
            is IssuingOrderPrompt.FlagPrompt -> {
                // The flag only switches between the open and closed message texts; the title is
                // the delivery prompt title in both cases.
                val message = if (confirmation.flag) {
                    getString(R.string.open_flag)
                } else {
                    getString(R.string.closed_flag)
                }
                Pair(getString(R.string.delivery_prompt_title), message)
            }
        }
        // The positive listener gets this fragment so it can act on confirmation. The cancel
        // listener is given nothing. d() shows the dialog.
        AlertDialog.Builder(requireContext())
            .setTitle(cancelMessage)
            .setMessage(text)
            .setPositiveButton(
                R.string.action_order_collecting_confirm_issuing_amount,
                IssuingOrderDialogClickListener(this)
            )
            .setNegativeButton(
                R.string.cancel,
                IssuingDialogClickListener()
            )
            .d()
    }

    /**
     * The two flags are independent. setEnabled only gates clicks, and setFinish only picks the
     * label: true gives the finish text and false the confirm text.
     */
    override fun setControlsEnabled(setEnabled: Boolean, setFinish: Boolean) {
        views.tvFinish.isEnabled = setEnabled
        views.tvFinish.text =
            if (setFinish) {
                getString(R.string.action_issuing_order_finish)
            } else {
                getString(R.string.action_issuing_order_confirm)
            }
    }

    /**
     * The title shown is the recipient's name, taken through the summary extension at the end of
     * this file.
     */
    override fun showOrder(order: Order) {
        views.titleView.value = order.summary.title
    }

    /**
     * Looked up by id on every access, so it is null whenever the fragment has no view.
     */
    override val toolbar: Toolbar?
        get() = view?.findViewById(R.id.app_toolbar)

    override fun initToolbar() = setupToolbar()

    /**
     * Does nothing when the host is not an AppCompatActivity or has no support action bar.
     * Otherwise it sets a title that includes the order number, enables the home button as up, and
     * sets a back icon tinted from a theme attribute color.
     */
    fun setupToolbar() {
        val toolbar = this.toolbar
        val activity = activity as? AppCompatActivity
        if (activity != null) {
            activity.setSupportActionBar(toolbar)
            val supportActionBar = activity.supportActionBar
            if (supportActionBar != null) {
                supportActionBar.s(getString(R.string.issuing_order_toolbar_title, order.number))
                supportActionBar.n(true)
                supportActionBar.p(true)
                supportActionBar.o(getTintedDrawable(R.drawable.ic_back, ColorSource.AttrColor(2130968651)))
            }
        }
    }

    /**
     * The amount always goes to thirdField as a rupee string. The weight goes to firstField, where
     * only an exact 0.0 shows the no-weight text: 0.0 gives that text, while 1.5 or even 0.0001 is
     * formatted as a number.
     */
    override fun showTotals(totalAmount: Double, totalWeight: Double) {
        views.thirdField.value = getString(R.string.paramRupee, viewFormatter.format(totalAmount))
        views.firstField.value =
            when {
                totalWeight == 0.0 -> {
                    getString(R.string.weight_no)
                }
                else -> {
                    viewFormatter.format(totalWeight)
                }
            }
    }

    override fun showEmpty() {
        viewStateSwitcher.showEmpty()
    }

    /**
     * Passes straight to the controller, which owns the badge views.
     */
    override fun showBadge(visibilityValue: Int, showNumeric: Boolean, quantity: Int) {
        collectedProductsController.bind(visibilityValue, showNumeric, quantity)
    }

    /**
     * Opens the payment screen for the summary. Its outcome does not come back here but through
     * the listener set up in onCreate.
     */
    override fun showDeliveryStatus(orderPaymentInfo: OrderSummary) {
        forward(orderRouter.createService(orderPaymentInfo), false, presenterRouter)
    }

    /**
     * Both delegates ask ServiceLocator on every access instead of holding the instance.
     */
    internal val photoViewRouter by PhotoViewRouterDelegate
    private val orderRouter by OrderRouterDelegate

    /**
     * Builds the delivery-confirmation parameters and opens ConfirmDeliveryFragment. The
     * confirmation code may be null if newInstance was given null. The same settings object goes
     * both to DeliveryParams and to IssuingOrderConfirmArguments, so both sides see identical
     * settings.
     */
    override fun showOrderDetails(order: Order, state: IssuingOrderCollectorState) {
        val confirmationCode = requireArguments().getString(ARG_CONFIRMATION_CODE)
        val settings = DeliveryParams.DeliverySettings(
            6, 4, true, confirmationCode, true, true, false, false, false
        )
        val arguments = DeliveryParams(
            settings,
            DeliveryParams.ConfirmationResources(
                R.string.text_order_delivery_confirm_title,
                ConfirmationHeader(),
                DeliveryParams.ConfirmationResources.Margins(R.string.issuing_confirm_empty_title, R.string.issuing_confirm_empty_message, R.string.retail_dialog_ok),
                DeliveryParams.ConfirmationResources.Paddings(R.string.check_dialog_attention, R.string.issuing_confirm_cart_changed_message, R.string.retail_dialog_ok),
                OrderStatusText(order),
                OrderProblemFlag(order)
            ),
            DeliveryParams.DeliveryPresentation(
                ConfirmationStarter(),
                IssuingOrderConfirmArguments(order, state, settings),
                ConfirmationFinisher()
            )
        )
        val route = fragmentScreen(
            ConfirmDeliveryFragment.newInstance("ConfirmIssuingOrderDelivery", arguments)
        )
        forward(route, false, presenterRouter)
    }

    /**
     * Only on re-creation, when there is saved state, does it dismiss any leftover dialog tagged
     * photo_view in the parent fragment manager. On first creation it returns early.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (null == savedInstanceState) {
            return
        }
        val fragment = parentFragmentManager.findFragmentByTag("photo_view")
            as?
                DialogFragment
        fragment?.dismiss()
    }

    /**
     * Dispatches by request code. Each branch ignores any result code other than RESULT_OK, and
     * unknown request codes fall through without any effect.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            RC_CONFIRM -> {
                if (resultCode != Activity.RESULT_OK) {
                    return
                }
                // Nothing is refreshed when the data carries no photo position or when no item
                // position is pending.
                val photoPosition = photoViewRouter.getPhotoPosition(data) ?: return
                if (pendingPosition == RecyclerView.NO_POSITION) {
                    return
                }
                // Passing the photo position as a payload lets the adapter rebind that one row
                // partially instead of fully.
                adapter.notifyItemChanged(
                    pendingPosition,
                    photoPosition
                )
            }
            RC_PICK -> {
                if (resultCode != Activity.RESULT_OK) {
                    return
                }
                // A missing or absent extra.RESULT parcel ends the branch without calling the
                // presenter.
                val result = data?.getParcelableExtra<IssuingPickResult>("extra.RESULT") ?: return
                presenter.onPickerResult(result)
            }
            RC_EDIT_LINE -> {
                if (resultCode != Activity.RESULT_OK) {
                    return
                }
                val result = IssuingOrderScreens.contract.getResultFromIntent(data)
                // Both a null result and a result without state are ignored.
                val state = result?.state ?: return
                presenter.onStateRestored(state)
            }
        }
    }

    /**
     * onAttach has already set the presenter by now, so the listener can call it. The registration
     * is tied to this fragment through setResultListener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        orderRouter.observe(this) { orderPaymentResult: OrderPaymentResult ->
            presenter.onOrderChanged(orderPaymentResult)
        }
    }

    /**
     * The two cases keep exactly one of the finish button and the warning label visible. The label
     * case also sets the warning text from the state's string resource.
     */
    override fun showButtonState(mode: IssuingOrderButtonState) {
        when (mode) {
            is IssuingOrderButtonState.ConfirmButtonState -> {
                views.tvFinish.isVisible = true
                views.tvWarning.isVisible = false
            }
            is IssuingOrderButtonState.LabelButtonState -> {
                views.tvFinish.isVisible = false
                views.tvWarning.text = getString(mode.labelRes)
                views.tvWarning.isVisible = true
            }
        }
    }

    /**
     * Despite its name, this leaves the screen by sending a back command to the router.
     */
    override fun showContentState() {
        val command = ExitCommand.Back
        presenterRouter.navigate(command)
    }

    /**
     * Builds the issuing component once and keeps it in a holder shared by every instance. The
     * presenter is created from the order and the autofill flag, which defaults to false, and is
     * assigned before super.onAttach. This ordering is what guarantees it exists for onCreate and
     * onViewCreated.
     */
    override fun onAttach(context: Context) {
        if (IssuingComponentHolder.INSTANCE == null) {
            IssuingComponentHolder.INSTANCE = DaggerIssuingComponent.builder()
                .coreComponent(CoreComponent.INSTANCE)
                .dataComponent(DataComponent.INSTANCE)
                .build()
        }
        // Only guards the nullable holder type; the holder was filled just above when it was
        // empty.
        val component = IssuingComponentHolder.INSTANCE
            ?: throw UninitializedPropertyAccessException("lateinit property INSTANCE has not been initialized")
        bind(this, AppModule())
        val factory = component.issuingComponent().router.presenterFactory
        val presenter = factory.create(
            order,
            requireArguments().getBoolean(
                ARG_AUTOFILL_BARCODES,
                false
            )
        )
        presenter.view = this
        this.presenter = presenter
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order of the steps below matters. Every view-backed field is assigned first, and
        // presenter.start runs last, so any callback it triggers finds them ready.
        viewStateSwitcher = ViewStateSwitcherFactory.createFromView(views.vgContent)
        val rootView = requireView()
        collectedProductsController = CollectedProductsController(
            rootView,
            CollectedProductsListener(this)
        )
        val header = views.toolbar.root
        val context = requireContext()
        val value = TypedValue()
        // The colorPrimary attribute is resolved from the current theme, with references followed,
        // and its data is used as the toolbar background.
        context.theme.resolveAttribute(R.attr.colorPrimary, value, true)
        header.setBackgroundColor(value.data)
        // Each listener gets its own mutable long holder, so the finish button and the fab never
        // share that state.
        views.tvFinish.setOnClickListener(
            IssuingOrderDebouncedClickListener(Ref.LongRef(), this)
        )
        // The double bang throws if the layout has no view with id fab.
        val fab = rootView.findViewById<View>(R.id.fab)!!
        fab.setOnClickListener(
            IssuingOrderSecondClickListener(Ref.LongRef(), this)
        )
        val listContext = requireContext()
        views.recyclerView.layoutManager = LinearLayoutManager(listContext)
        // The predicate always returns true, so the divider is applied after every item. The
        // drawable lookup below throws if the resource cannot be loaded.
        val decoration = DividerDecoration(listContext) { true }
        decoration.drawable = ContextCompat.getDrawable(requireContext(), R.drawable.list_line_divider)!!
        views.recyclerView.addItemDecoration(decoration)
        adapter = DelegationAdapter()
        val glideRequests = Glide.with(this)
        // The single ProductDelegate renders every ProductDelegate.RenderItem passed to showItems,
        // and reports item actions through this fragment.
        val delegate = ProductDelegate(listContext, glideRequests, IssuingOrderProductListener(this))
        adapter.delegatesManager.addDelegate(delegate)
        views.recyclerView.adapter = adapter
        presenter.start()
    }

    /**
     * Reads the order argument on every access. A value of another type throws ClassCastException
     * with the property named. A missing value reaches a cast of null to the non-null Order type,
     * which throws as well.
     */
    private class OrderArgumentDelegate(
        private val fragment: Fragment
    ) : ReadOnlyProperty<Any?, Order> {
        override operator fun getValue(
            thisRef: Any?,
            property: KProperty<*>
        ): Order {
            val value = fragment.arguments?.get(ARG_ORDER)
            if (value != null && value !is Order) {
                throw ClassCastException("Property ${ARG_ORDER} has different class type")
            }
            return value as Order
        }
    }

    companion object {

        /**
         * Stores all three values in the arguments. The order is read by the delegate, the
         * autofill flag in onAttach, and the possibly null confirmation code in showOrderDetails.
         */
        fun newInstance(
            order: Order,
            confirmationCode: String?,
            autoFillBarcodes: Boolean
        ): IssuingOrderFragment {
            return IssuingOrderFragment().apply {
                arguments = (arguments ?: Bundle()).apply {
                    putParcelable(ARG_ORDER, order)
                    putString(ARG_CONFIRMATION_CODE, confirmationCode)
                    putBoolean(ARG_AUTOFILL_BARCODES, autoFillBarcodes)
                }
            }
        }

        /**
         * Each key is shared by the writer in newInstance and by the places that read it back, so
         * both sides must change together.
         */
        private const val ARG_ORDER = "order"
        private const val ARG_CONFIRMATION_CODE = "confirmation_code"
        private const val ARG_AUTOFILL_BARCODES = "autofill_barcodes"

        /**
         * The three codes are distinct, which is what lets onActivityResult tell the results
         * apart.
         */
        private const val RC_CONFIRM = 100
        private const val RC_EDIT_LINE = 200
        private const val RC_PICK = 400
    }

    private object PhotoViewRouterDelegate : ReadOnlyProperty<Any?, PhotoViewRouter> {

        override fun getValue(thisRef: Any?, property: KProperty<*>): PhotoViewRouter =
            ServiceLocator.instance.get(PhotoViewRouter::class.java)
    }

    private object OrderRouterDelegate : ReadOnlyProperty<Any?, OrderRouter> {

        override fun getValue(thisRef: Any?, property: KProperty<*>): OrderRouter =
            ServiceLocator.instance.get(OrderRouter::class.java)
    }

}

// The action bar calls as the shrunk appcompat names them.
private fun androidx.appcompat.app.ActionBar.s(title: CharSequence?) = setTitle(title)
/**
 * Thin wrappers that forward directly to the matching ActionBar setters used by setupToolbar.
 */
private fun androidx.appcompat.app.ActionBar.n(showHomeAsUp: Boolean) = setDisplayHomeAsUpEnabled(showHomeAsUp)
private fun androidx.appcompat.app.ActionBar.p(enabled: Boolean) = setHomeButtonEnabled(enabled)
private fun androidx.appcompat.app.ActionBar.o(indicator: android.graphics.drawable.Drawable?) = setHomeAsUpIndicator(indicator)
/**
 * Shows the built dialog and returns it.
 */
private fun AlertDialog.Builder.d(): AlertDialog = show()

// Navigation as this screen names it: the screens open on the router the fragment is hosted by.
private val IssuingOrderFragment.presenterRouter: app.navigation.RootCommand
    get() = findRouter()

/**
 * Sends the command straight to the router's dispatch.
 */
private fun app.navigation.RootCommand.navigate(command: app.navigation.ScreenHolder) = dispatch(command)

/**
 * Marks the route so its result is delivered to the target fragment's onActivityResult under the
 * given request code.
 */
private fun forResult(route: app.navigation.FragmentRoute, target: Fragment, requestCode: Int) =
    route.forResult(target, requestCode)

/** The payment screen for the order's summary, and the payment outcome as it comes back. */
private fun OrderRouter.createService(summary: OrderSummary) = createPaymentScreen(summary)

/**
 * Registers the payment-outcome listener on behalf of the given fragment.
 */
private fun OrderRouter.observe(fragment: Fragment, listener: (OrderPaymentResult) -> Unit) =
    setResultListener(fragment, listener)

/** The header line of the order: its customer. */
private class OrderHeader(val title: String)

/**
 * A new OrderHeader is built from the recipient's name on every access; showOrder reads only its
 * title.
 */
private val Order.summary: OrderHeader
    get() = OrderHeader(recipient.name)
