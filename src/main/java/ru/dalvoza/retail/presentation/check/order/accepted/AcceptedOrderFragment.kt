/*
 * Shows an order that has just been accepted, with its status, price, recipient contacts and
 * either the shop address or the delivery address. In onAttach it builds its presenter from the
 * app-wide graph. In onViewCreated it wires the buttons to the presenter, hands it the order from
 * the arguments and starts it. From then on the presenter drives the screen through the view
 * callbacks: loading and error states, the order layout, timed payment notices, warning dialogs
 * and navigation to the payment screen or back to the check. The notices are built lazily for each
 * view and dropped in onDestroyView. The private extensions at the end map domain values to what
 * this screen shows.
 */
package ru.dalvoza.retail.presentation.check.order.accepted

import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.getTintedDrawable
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible


import application.AppComponent

import by.kirich1409.viewbindingdelegate.viewBinding



import clock.DefaultClock


import locator.ServiceLocator

import java.util.concurrent.TimeUnit

import kotlin.properties.ReadOnlyProperty


import screens.openScreen

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter


import ru.dalvoza.OrderRouter
import ru.dalvoza.design.TextFormatter
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.design.notice.Notice
import ru.dalvoza.design.notice.TimedNotice
import ru.dalvoza.domain.auth.AuthUseCase
import ru.dalvoza.domain.cart.CartFactory
import ru.dalvoza.domain.cart.CartUseCase
import ru.dalvoza.domain.order.Order
import ru.dalvoza.domain.order.OrderSummary as OrderPaymentParams
import ru.dalvoza.domain.payment.PaymentSource
import ru.dalvoza.presentation.base.ToolbarFragment as BaseMvpFragment
import ru.dalvoza.retail.presentation.check.order.accepted.AcceptedOrderPresenterContract as AcceptedOrderMvpPresenter
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.presentation.base.extension.dp
import ru.dalvoza.presentation.base.extension.setOnDebouncedClickListener
import ru.dalvoza.retail.presentation.check.CheckScreens.CheckScreen as DefaultScreen
import app.navigation.RootCommandProvider as RouterProvider
import ru.dalvoza.retail.R
import app.databinding.FragmentAcceptOrderBinding



import timezone.deviceZone

import uimodel.AddressUiModel
import app.delivery3.GetDeliveryUseCase
import app.di.ComponentHolder
import app.tasks.TaskSourceHolder
import ru.dalvoza.domain.auth.AuthStateObservable
import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployee
import ru.dalvoza.domain.cart.ClearCartUseCase
import ru.dalvoza.domain.cart.GetCartDeliveryDetailsUseCase
import ru.dalvoza.domain.check.GetCheckQueueUseCase
import ru.dalvoza.domain.check.GetCheckUseCase
import ru.dalvoza.domain.order.GetOrder
import ru.dalvoza.domain.payment.PaymentFlowUseCase2

/**
 * The presenter type comes from the base class; the presenter itself is assigned in onAttach,
 * before any view callback can run.
 */
class AcceptedOrderFragment :
    BaseMvpFragment<AcceptedOrderMvpPresenter>(R.layout.fragment_accept_order), AcceptedOrderView {

    /**
     * Assigned in onViewCreated; showLoading, hideLoading or showError called before then would
     * throw UninitializedPropertyAccessException.
     */
    lateinit var viewStateSwitcher: ViewStateSwitcher

    /**
     * The getter runs on every read, so each access asks the ServiceLocator again; this property
     * keeps no cached router.
     */
    val orderRouter: OrderRouter by ReadOnlyProperty<Any, OrderRouter> { _, _ ->
        ServiceLocator.instance.get(OrderRouter::class.java)
    }
    /**
     * Bound to the fragment's current view, so it must only be read between onViewCreated and
     * onDestroyView.
     */
    val views by viewBinding(FragmentAcceptOrderBinding::bind)
    val formatter = TextFormatter()
    /**
     * Day and full month name only, with no year or time; for example the fifth of March gives "5
     * March" in an English locale.
     */
    val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMMM")

    /**
     * Holds a notice attached to the current views.root, so it is valid only for that view.
     */
    private var successNoticeCache: TimedNotice? = null
    private var errorNoticeCache: TimedNotice? = null

    /**
     * Built on the first show for the current view, so views.root and getString are touched only
     * when the view exists; shown 56dp from the top for 3000 ms.
     */
    val successNotice: TimedNotice
        get() = successNoticeCache ?: TimedNotice(
            Notice.make(views.root, 56.dpToPx(), getString(R.string.payment_ok)),
            TimeUnit.SECONDS.toMillis(3L)
        ).also { successNoticeCache = it }

    /**
     * Both caches are cleared so that the next view builds notices on its own root rather than
     * reusing ones attached to the destroyed view.
     */
    override fun onDestroyView() {
        successNoticeCache = null
        errorNoticeCache = null
        super.onDestroyView()
    }

    /**
     * Same 56dp offset and 3000 ms duration as the success notice, but the background and text
     * colors come from the theme's colorSecondary and colorOnSecondary attributes. The result is
     * cached only when a new notice is built.
     */
    val errorNotice: TimedNotice
        get() = errorNoticeCache ?: run {
        val root = views.root
        val topOffset = 56.dpToPx()
        val text = getString(R.string.payment_failed)
        val context = requireContext()
        val backgroundValue = TypedValue()
        context.theme.resolveAttribute(R.attr.colorSecondary, backgroundValue, true)
        val backgroundColor = backgroundValue.data
        val textContext = requireContext()
        val textValue = TypedValue()
        textContext.theme.resolveAttribute(R.attr.colorOnSecondary, textValue, true)
        TimedNotice(
            Notice.make(
                root,
                topOffset,
                text,
                backgroundColor = backgroundColor,
                textColor = textValue.data
            ),
            TimeUnit.SECONDS.toMillis(3L)
        )
    }.also { errorNoticeCache = it }

    /**
     * Builds the presenter before super.onAttach. It throws if ComponentHolder has no instance
     * yet. One GetOrder is shared by the presenter and PaymentFlowUseCase2, and one check
     * repository backs both check use cases.
     */
    override fun onAttach(context: Context) {
        // The presenter's dependencies come from the app-wide graph.
        val graph = ComponentHolder.instance
            ?: throw UninitializedPropertyAccessException("lateinit property INSTANCE has not been initialized")
        val checkDataSource = graph.getCheckRepository()
        val getOrder = GetOrder(graph.getOrderFlow())
        presenter = AcceptedOrderPresenter(
            graph.schedulers(),
            GetCurrentEmployee(graph.getEmployeeProfile()),
            ClearCartUseCase(graph.getCartRepository()),
            GetCheckUseCase(checkDataSource),
            getOrder,
            GetCartDeliveryDetailsUseCase(graph.getCartRepository()),
            GetCheckQueueUseCase(checkDataSource),
            DefaultClock,
            PaymentFlowUseCase2(
                GetDeliveryUseCase(graph.getDeliveryDataSource()),
                TaskSourceHolder(graph.getTaskDataSource()),
                getOrder,
                graph.applicationInfo
            ),
            AuthStateObservable(graph.getAuthRepository2())
        )
        super.onAttach(context)
    }

    /**
     * Only the day and month reach the text; the hours and minutes of localDateTime are dropped by
     * dateFormatter.
     */
    override fun showDeliveryTime(localDateTime: LocalDateTime) {
        views.tvDeliveryTime.text = getString(
            R.string.delivery_time,
            dateFormatter.format(localDateTime)
        )
    }

    override fun showLoading() {
        viewStateSwitcher.showLoading()
    }

    /**
     * Ending the loading state means showing the content.
     */
    override fun hideLoading() {
        viewStateSwitcher.showContent()
    }

    /**
     * The switcher is created before presenter.start, so a loading or error callback made during
     * start finds it initialized.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewStateSwitcher = ViewStateSwitcherFactory.create(views.vgContent)

        views.tvBack.setOnDebouncedClickListener {
            presenter.onBackClicked()
        }

        views.tvCheckPayment.setOnDebouncedClickListener {
            presenter.onCheckPaymentClicked()
        }

        views.tvPayForOrder.setOnDebouncedClickListener {
            presenter.onPayForOrderClicked()
        }

        // Looked up by id rather than through the binding; if the id is missing, the null-tolerant
        // helper below attaches nothing.
        val productsDialogOpen = requireView().findViewById<View>(R.id.tvItemsCount)
        productsDialogOpen.setOnDebouncedClickListener {
            presenter.onItemsCountClicked()
        }

        // The order must be in the arguments under "order", otherwise a RuntimeException is
        // thrown. It is handed over before start so the presenter starts with it.
        presenter.setOrder(arguments?.getParcelable<Order>("order") ?: throw RuntimeException("Order required!"))
        presenter.start()
    }

    /**
     * The title and result line are set for every delivery type; the result uses the paid or the
     * waiting phrase around the formatted total with the currency.
     */
    override fun showOrderWithOptions(
        order: Order,
        paymentFailed: Boolean,
        isDelivery: Boolean,
        isOffline: Boolean,
        awaitPayment: Boolean
    ) {
        views.tvOrderTitle.text = getString(R.string.order_ok, order.number)
        views.tvResult.text = if (order.isPaid()) {
            getString(R.string.order_result, getString(R.string.currency, formatter.formatPrice(order.totalPrice)))
        } else {
            getString(R.string.order_waiting_result, getString(R.string.currency, formatter.formatPrice(order.totalPrice)))
        }

        // Branches follow the declaration order of OrderDeliveryType.
        when (order.deliveryType.ordinal) {
            // Delivery-type ordinals 0, 1 and 2 each pick a layout. Any other ordinal leaves the
            // status and details untouched, but the pay button and check buttons below are still
            // updated.
            0 -> showDeliveryDetails(order)
            // After a failed payment, a delivery shows only the contact details and leaves the
            // address group as it was; a non-delivery hides the details and the back button.
            // Without a failure, the full details are shown. When offline, a warning dialog is
            // shown whose OK button calls onPayWarningConfirmed.
            1 -> {
                views.tvOrderStatus.text = getStatusText(order)
                if (paymentFailed) {
                    if (isDelivery) {
                        views.gOrderDetails.visibility = View.VISIBLE
                        bindContactInfo(order)
                    } else {
                        views.gOrderDetails.visibility = View.GONE

                        views.tvBack.visibility = View.GONE
                    }
                } else {
                    showDeliveryDetails(order)
                }
                if (isOffline) {
                    // The button is fetched only after the dialog is shown by d(), because an
                    // AlertDialog has no buttons before show.
                    AlertDialog.Builder(requireContext())
                        .setTitle(getString(R.string.dialog_pay_warning_title))
                        .setMessage(getString(R.string.dialog_pay_warning_message))
                        .setPositiveButton(R.string.ok) { _, _ -> presenter.onPayWarningConfirmed() }
                        .a()
                        .d()
                        .getButton(AlertDialog.BUTTON_POSITIVE)
                        .setAllCaps(false)
                }
            }
            2 -> showPickupInfo(order)
        }
        // Paying is offered only while the presenter awaits payment, and the check-payment buttons
        // disappear once the order is paid.
        views.tvPayForOrder.isVisible = awaitPayment
        views.gOrderCheckButtons.isVisible = !order.isPaid()
    }

    override fun showPaymentSuccess() {
        successNotice.show()
    }

    override fun showPaymentFailed() {
        errorNotice.show()
    }

    /**
     * Shows the shop's address under the addressFrom title and hides both delivery-time views.
     * When the order has no shop, the address text is null and the view shows nothing.
     */
    fun showDeliveryDetails(order: Order) {
        views.gOrderDeliveryDetails.visibility = View.VISIBLE
        views.gOrderDetails.visibility = View.VISIBLE

        views.tvOrderStatus.text = getStatusText(order)

        bindContactInfo(order)

        views.tvDeliveryAddressTitle.text = getString(R.string.addressFrom)
        views.tvDeliveryAddress.text = order.shop?.address

        views.tvDeliveryTime.visibility = View.GONE
        views.tvDeliveryTimeTitle.visibility = View.GONE
    }

    /**
     * A paid order always shows the plain waiting status. An unpaid one shows its delivery time,
     * in the device zone, when it has one.
     */
    private fun showPickupInfo(order: Order) {
        views.tvOrderStatus.text = if (order.isPaid()) {
            getString(R.string.orderDeliveryStatusWaiting)
        } else {
            order.deliveryTimeText(deviceZone(requireContext()))
                ?.let { getString(R.string.orderDeliveryStatusWithTime, it) }
                ?: getString(R.string.orderDeliveryStatusWaiting)
        }
        views.gOrderDetails.visibility = View.VISIBLE
        bindContactInfo(order)

        views.tvDeliveryAddressTitle.text = getString(R.string.addressTo)

        val context = requireContext()
        val deliveryAddress = order.deliveryAddress
        val location = deliveryAddress.location
        val details = deliveryAddress.details
        AddressUiModel(location, details)

        // Joins the address line with its non-blank details, separated by commas.
        val builder = StringBuilder()
        builder.append(location.fullAddress)
        val apartment = details.apartment
        // Whitespace-only values count as blank, so no resource is formatted for them.
        val apartmentText = if (apartment.isBlank()) "" else context.getString(R.string.addressApartment, apartment)
        if (apartmentText.isNotEmpty()) {
            builder.append(", ")
            builder.append(apartmentText)
        }
        val entrance = details.entrance
        val entranceText = if (entrance.isBlank()) "" else context.getString(R.string.addressEntrance, entrance)
        if (entranceText.isNotEmpty()) {
            builder.append(", ")
            builder.append(entranceText)
        }
        val floor = details.floor
        val floorText = if (floor.isBlank()) "" else context.getString(R.string.addressFloor, floor)
        if (floorText.isNotEmpty()) {
            builder.append(", ")
            builder.append(floorText)
        }
        // The line always starts with location.fullAddress, even when every detail is blank.
        views.tvDeliveryAddress.text = builder.toString()
    }

    /**
     * Orders fall back to the plain waiting phrase when there is no delivery time; otherwise unpaid
     * orders use the delivering phrase with statusText.
     */
    fun getStatusText(order: Order): String {
        // Null when the order has no deliveryDate. Otherwise it is formatted as "d MMMM, HH:mm" in
        // the device's zone, and a paid order with a time gets the waiting-with-time phrase.
        val statusText = order.deliveryTimeText(deviceZone(requireContext()))

        val deliveryPhrase = if (order.isPaid()) {
            statusText?.let { getString(R.string.orderStatusWaitingWithTime, it) } ?: getString(R.string.orderStatusWaiting)
        } else {
            statusText?.let { getString(R.string.orderStatusDelivering, it) } ?: getString(R.string.orderStatusWaiting)
        }

        return deliveryPhrase
    }

    /**
     * The name and phone groups are only ever turned on here. A blank name or phone leaves that
     * group's visibility and text as they were. A blank email instead hides its title and value
     * views, while gEmail is left unchanged.
     */
    fun bindContactInfo(order: Order) {
        val recipient = order.recipient
        val fullName = recipient.fullName
        if (!fullName.isBlank()) {
            views.gFullName.visibility = View.VISIBLE
            views.tvFullName.text = fullName
        }

        val phone = recipient.phone
        if (!phone.isBlank()) {
            views.gPhone.visibility = View.VISIBLE
            // The phone is shown as formatted by TextFormatter, not as stored on the recipient.
            views.tvPhone.text = formatter.formatPhone(phone)
        }

        val email = recipient.email
        if (!email.isBlank()) {
            views.gEmail.visibility = View.VISIBLE
            views.tvEmail.text = email
        } else {
            views.tvEmailTitle.visibility = View.GONE
            views.tvEmail.visibility = View.GONE
        }
    }

    /**
     * The error goes to the switcher, which replaces the content area with its error state.
     */
    override fun showError(throwable: Throwable) {
        viewStateSwitcher.showError(throwable)
    }

    /**
     * Close confirms through the presenter, while the previous button only dismisses the dialog.
     * Both buttons are restyled after show, once they exist.
     */
    override fun showPickupWarning() {
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.dialog_pickup_warning_title))
            .setMessage(getString(R.string.dialog_pickup_warning_message))
            .setPositiveButton(R.string.close) { _, _ -> presenter.onPickupWarningConfirmed() }
            .setNegativeButton(R.string.previous) { dialog, _ -> dialog.dismiss() }
            .a()
            .d().apply {
                getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(false)
                getButton(AlertDialog.BUTTON_NEGATIVE).setAllCaps(false)
            }
    }

    /**
     * Resets the parent's root stack to the check screen. The cast fails with an exception if the
     * parent fragment is absent or is not a RouterProvider.
     */
    override fun showDeliveryDialog() {
        (parentFragment as RouterProvider).router.b(DefaultScreen)
    }

    /**
     * The amount to pay is 0.0 for a paid order and the total otherwise. The payment source
     * carries the order's id and number, so the payment screen can tie the payment back to this
     * order.
     */
    override fun showOrder(order: Order) {
        val screen = orderRouter.createPaymentScreen(
            OrderPaymentParams(
                order.id,
                order.number,
                order.amountToPay,
                order.deliveryType,
                order.payments,
                null,
                PaymentSource.OrderSource(order.id, order.number)
            )
        )
        // Opens the payment screen through the same parent router that showDeliveryDialog uses, so
        // it carries the same cast requirement.
        openScreen(screen, false, (parentFragment as RouterProvider).router)
    }

    /**
     * Looked up on every read; it is null while the fragment has no view.
     */
    override val toolbar: Toolbar? get() = view?.findViewById(R.id.toolbar)

    /**
     * Applies only when the host is an AppCompatActivity. It clears the title, shows a cross
     * tinted with icColorPrimary as the up icon, and routes its tap to the activity's back
     * handling.
     */
    override fun initToolbar() {
        val toolbar = this.toolbar
        (activity as? AppCompatActivity)?.apply {
            setSupportActionBar(toolbar)
            supportActionBar?.apply {
                title = null
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
                setHomeAsUpIndicator(getTintedDrawable(R.drawable.ic_cross, ColorSource.AttrColor(R.attr.icColorPrimary)))
                toolbar?.setNavigationOnClickListener { activity?.onBackPressed() }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun close() {
        findRouter().dispatch(app.navigation.ExitCommand)
    }

    companion object
}

// The helpers this screen calls by these names.
private fun ViewStateSwitcherFactory.Companion.create(content: View): ViewStateSwitcher = createFromView(content)

/**
 * Lets a nullable view be passed; a null view simply gets no listener.
 */
private fun View?.setOnDebouncedClickListener(action: () -> Unit) {
    this?.setOnDebouncedClickListener(action)
}

/**
 * Creates the dialog without showing it.
 */
private fun AlertDialog.Builder.a(): AlertDialog = create()

/**
 * Shows the dialog and returns the same instance, so the caller can reach its buttons.
 */
private fun AlertDialog.d(): AlertDialog = apply { show() }

/**
 * Each read asks the provider for its root command again.
 */
internal val RouterProvider.router: app.navigation.RootCommand
    get() = root()

/** Makes [screen] the only screen of the stack. */
private fun app.navigation.RootCommand.b(screen: ru.terrakok.cicerone.Screen) = dispatch(app.navigation.ResetCommand2(screen))

// The order as this screen reads it.
private val Order.deliveryType: ru.dalvoza.domain.order.OrderDeliveryType
    get() = when (delivery) {
        // Only DELIVERY and PICKUP_NOW map one to one; every other data delivery type becomes
        // PICKUP.
        ru.dalvoza.data.order.DeliveryType.DELIVERY -> ru.dalvoza.domain.order.OrderDeliveryType.DELIVERY
        ru.dalvoza.data.order.DeliveryType.PICKUP_NOW -> ru.dalvoza.domain.order.OrderDeliveryType.PICKUP_NOW
        else -> ru.dalvoza.domain.order.OrderDeliveryType.PICKUP
    }

/** What is left to pay: the order's total until it is paid. */
private val Order.amountToPay: Double
    get() = if (isPaid()) 0.0 else totalPrice

/** The order's chosen payment type as the payment screen's only option; none when not chosen. */
private val Order.payments: List<billing.PaymentMethodDetails>
    get() = listOfNotNull(paymentType).map { type ->
        billing.PaymentMethodDetails(id = type.name, code = type.name.lowercase(), name = type.name, details = null)
    }

private val ru.dalvoza.domain.order.Recipient.fullName: String
    get() = name

private val app.delivery3.DeliveryAddress.location: ru.dalvoza.domain.order.Address
    get() = address

private val ru.dalvoza.domain.order.Address.fullAddress: String
    get() = name

/** The order's delivery date and time, as the customer was told it; null when the order has none. */
private fun Order.deliveryTimeText(zone: org.threeten.bp.ZoneId): String? =
    deliveryDate?.atZone(zone)?.format(DateTimeFormatter.ofPattern("d MMMM, HH:mm"))

/** Adds a notice with [message] to [parentView], [topMargin] below its top. */
private fun ru.dalvoza.design.notice.NoticeView.NoticeFactory.make(
    parentView: android.view.ViewGroup,
    topMargin: Int,
    message: String,
    backgroundColor: Int? = null,
    textColor: Int? = null,
): ru.dalvoza.design.notice.NoticeView =
    if (backgroundColor != null && textColor != null) {
        // The custom colors are used only when both are given; passing just one falls back to the
        // factory's default colors.
        create(parentView, topMargin, message, backgroundColor, textColor)
    } else {
        create(parentView, topMargin, message)
    }

/** Shows the notice; it hides itself after the fader's delay. */
private fun ru.dalvoza.design.notice.NoticeFader.show() = fadeIn()

/** These density-independent pixels in screen pixels. */
private fun Int.dpToPx(): Int = dp
