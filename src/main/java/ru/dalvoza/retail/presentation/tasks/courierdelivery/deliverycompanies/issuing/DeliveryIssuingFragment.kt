/*
 * Runs the screen for handing over courier deliveries: it lists them, passes user events to a Moxy
 * presenter's store as DeliveryIssuingAction values, and draws whatever the presenter asks for
 * through the DeliveryIssuingView methods. Bottom sheets (empty state, print hint, per-delivery
 * actions) and the code scanner report back through onActivityResult. The companion's request
 * codes tell those results apart, and each result becomes another store action. Moves to the
 * scanner, to the registry photo screen and off the screen all go through the router. The nested
 * Action types travel inside sheet rows and come back parceled, carrying the chosen delivery and
 * choice.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing

import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.getTintedDrawable
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintManager
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.DialogFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import app.di.ComponentHolder
import delivery.DeliveryMethod
import delivery.InvoiceNumber
import delivery.IssuingDelivery
import delivery.PackageNumber
import dialogs.DialogNavigation.showDialog
import scanner.ScannerConfiguration as FeatureParams
import moxy.ktx.moxyPresenter
import navigation.ForwardCommand
import app.navigation.ExitCommand
import app.navigation.TargetFragmentHolder
import app.navigation.route as asScreen
import app.navigation.withResultReceiver
import helpers.NavigationHelper.navigate
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.domain.task.courierdelivery.Registry
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.presentation.base.moxy.BaseFragment
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import ru.dalvoza.retail.R
import ru.dalvoza.retail.databinding.FragmentCourierDeliveryIssuingBinding
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.registryphoto.TakeRegistryPhotoFragment
import ru.dalvoza.presentation.print.PrintDocumentAdapterFactory
import message.DeliveryMessage
import scanning.toScanMethod
import delivery.IsDeliveryAvailableUseCase
import delivery.SaveDeliveriesUseCase
import delivery.UpdateFlagUseCase
import androidx.core.view.isVisible
import kotlin.properties.ReadOnlyProperty

class DeliveryIssuingFragment : BaseFragment(R.layout.fragment_courier_delivery_issuing), DeliveryIssuingView {
    /**
     * The binding is tied to the fragment's current view, so it can only be used between
     * onViewCreated and the view's destruction.
     */
    private val views by viewBinding(FragmentCourierDeliveryIssuingBinding::bind)

    // Reads the presenter arguments stored in the fragment bundle
    private val args: DeliveryIssuingPresenter.Args by ReadOnlyProperty<Any?, DeliveryIssuingPresenter.Args> { _, _ ->
        val value = arguments?.get("ARG_ARGS")
        // A non-null value of another type gets a named error. A missing value fails at the cast
        // on the next line, so the bundle must always hold ARG_ARGS.
        if (value != null && value !is DeliveryIssuingPresenter.Args) {
            throw ClassCastException("Property ARG_ARGS has different class type")
        }
        value as DeliveryIssuingPresenter.Args
    }

    /**
     * The store is not built here but through a factory, so the presenter decides when to create
     * it and with which Args.
     */
    internal val presenter by moxyPresenter {
        // The presenter's dependencies come from the app-wide graph.
        val component = checkNotNull(ComponentHolder.instance)
        // This one object is shared: it goes into the store and into each of the three use cases
        // below.
        val deliveries = component.getPermissionChecker()
        DeliveryIssuingPresenter(
            object : DeliveryIssuingStore.Factory {
                override fun create(args: DeliveryIssuingPresenter.Args) = DeliveryIssuingStore(
                    deliveries,
                    SaveDeliveriesUseCase(deliveries),
                    IsDeliveryAvailableUseCase(deliveries),
                    UpdateFlagUseCase(deliveries),
                    args
                )
            },
            IssuingDeliveryView(requireContext()),
            component.schedulers(),
            PrintDocumentAdapterFactory(),
            args
        )
    }

    /**
     * This is built for each new view in onViewCreated. The "empty" key registered here
     * must match the one used in showEmpty.
     */
    private lateinit var viewStateSwitcher: ViewStateSwitcher

    /**
     * One controller lives as long as the fragment and is reattached to each new RecyclerView in
     * onViewCreated. The last data set on it is kept across view re-creation.
     */
    private val controller = DeliveryIssuingController()

    /**
     * Stops the property's JVM getter from being compiled as getRouter, which is the name of the
     * function its initializer calls.
     */
    @get:JvmName("issuingRouter")
    private val router by lazy { getRouter() }

    /**
     * The item is looked up in the toolbar menu on every access, so it is only usable after
     * inflateMenu in onViewCreated.
     */
    private val submitMenuItem: MenuItem
        get() = views.layoutToolbar.toolbar.menu.findItem(R.id.item_submit)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Retry from the error state goes straight to the store as RetryAction rather than through
        // a presenter method.
        viewStateSwitcher = ViewStateSwitcherFactory.createFromView(views.vgContent, onRetry = {
            presenter.store.actions.onNext(DeliveryIssuingAction.RetryAction)
        })
        viewStateSwitcher.addState(views.srlEmpty, "empty")
        // Clicks within 500 ms of the previous accepted one are ignored
        var readyClickBlockedUntil = 0L
        // Example: a click at 1000 ms is accepted and blocks until 1500. A click at 1400 or
        // exactly at 1500 is dropped because the test is strictly greater; one at 1501 goes
        // through.
        views.btnReady.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now > readyClickBlockedUntil) {
                readyClickBlockedUntil = now + 500
                presenter.store.actions.onNext(DeliveryIssuingAction.ConfirmAction)
            }
        }
        // This guard is separate from Ready's, so a Ready click does not block Close and the
        // reverse.
        var closeClickBlockedUntil = 0L
        views.btnClose.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now > closeClickBlockedUntil) {
                closeClickBlockedUntil = now + 500
                closeScreen()
            }
        }
        with(views.layoutToolbar.toolbar) {
            // Must run before the listener below is set, since submitMenuItem reads the item from
            // this inflated menu.
            inflateMenu(R.menu.submit)
            navigationIcon =
                this@DeliveryIssuingFragment.getTintedDrawable(
                    R.drawable.img_back,
                    ColorSource.AttrColor(R.attr.iconToolbar)
                )
            setNavigationOnClickListener { requireActivity().onBackPressed() }
            // Submit goes through a presenter method, not a store action; setScanEnabled and
            // setSubmitVisible control this same item.
            submitMenuItem.setOnMenuItemClickListener {
                presenter.acceptSubmitClick()
                true
            }
        }
        views.epoxyRecycleView.setController(controller)
        // With no animator, each setData replaces rows without change animations.
        views.epoxyRecycleView.itemAnimator = null
        val context = requireContext()
        val typedValue = TypedValue()
        // Looks up the theme's primary color once. The next lines give the same color to both
        // refresh layouts, and both send refreshes to presenter.onRefresh.
        context.theme.resolveAttribute(R.attr.colorPrimary, typedValue, true)
        val colorAttrColorPrimary = typedValue.data
        views.srlContent.setColorSchemeColors(colorAttrColorPrimary)
        views.srlContent.setOnRefreshListener { presenter.onRefresh() }
        views.srlEmpty.setColorSchemeColors(colorAttrColorPrimary)
        views.srlEmpty.setOnRefreshListener { presenter.onRefresh() }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // After a re-creation, any sheet shown under HINT_TAG (the empty-state or print-hint
        // sheet) is dismissed; on a fresh start nothing is done.
        if (savedInstanceState == null) return
        (parentFragmentManager.findFragmentByTag(HINT_TAG) as? DialogFragment)?.dismiss()
        (parentFragmentManager.findFragmentByTag(HINT_TAG) as? DialogFragment)?.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Scanner results are dropped silently if the intent has no parsable result or the result
        // carries no packages.
        if (requestCode == REQ_DELIVERIES_SCAN && resultCode == Activity.RESULT_OK) {
            val result = IssuingDeliveryRouting.codeScannerRouter
                .getResultFromIntent<IssuingDeliveryRouting.IssuingResult>(data)
                ?: return
            val scannedPackages = result.result
                ?: return
            presenter.store.actions.onNext(DeliveryIssuingAction.PackagesScanned(scannedPackages))
        }

        // This sheet offers one printer row with no payload, so whether any selection came back is
        // the only signal read from it.
        if (requestCode == REQ_PRINT_HINT && resultCode == Activity.RESULT_OK) {
            val items = data
                ?.getParcelableArrayListExtra<Parcelable>(SELECTION_ITEMS_RESULT_EXTRA)
            // HintClosed gets true when the returned selection list is missing or empty, and
            // false when at least one item came back.
            presenter.store.actions.onNext(DeliveryIssuingAction.HintClosed(items.isNullOrEmpty()))
        }

        // Only the OK control sends CancelAction; any other control result, or a cancelled sheet,
        // leaves the store untouched.
        if (requestCode == REQ_EMPTY_STATE && resultCode == Activity.RESULT_OK) {
            val isOk = AlertBottomSheetFragment.getControlResult(data) == AlertBottomSheetFragment.ControlResult.OK
            if (isOk) {
                presenter.store.actions.onNext(DeliveryIssuingAction.CancelAction)
            }
        }

        // There is no resultCode check here. The payload of the first selected row decides the
        // branch, and a missing or unknown payload falls through the when and does nothing.
        if (requestCode == REQ_DELIVERY_ACTION) {
            val item = data
                ?.getParcelableArrayListExtra<AlertBottomSheetFragment.Item<*>>(SELECTION_ITEMS_RESULT_EXTRA)
                ?.firstOrNull()
                ?.data
            when (item) {
                is Action.PrintAction -> {
                    val delivery = item.delivery
                    val jobName = getString(R.string.dp_issuing_print_job, delivery.invoiceNumberHumanReadable)
                    // The job name includes the human-readable invoice number, and the adapter is
                    // built from the delivery's invoice PDF URL. The print call is routed through
                    // the presenter's viewState rather than called on this fragment directly.
                    val adapter = PrintDocumentAdapterFactory().create(delivery.invoicePdfUrl, jobName)
                    presenter.viewState.printDocument(adapter, jobName)
                }
                is Action.SendEmailAction ->
                    presenter.store.actions.onNext(DeliveryIssuingAction.SendEmail(item.delivery))
            }
        }
    }

    /**
     * Both layouts are cleared, since either the content or the empty state may be the one the
     * user pulled.
     */
    fun hideRefreshing() {
        views.srlContent.isRefreshing = false
        views.srlEmpty.isRefreshing = false
    }

    override fun showError(error: Throwable) {
        viewStateSwitcher.showError(error)
    }

    override fun showProgress() {
        viewStateSwitcher.showLoading()
    }

    override fun hideProgress() {
        // Ending progress always returns to content and stops both refresh spinners, even if the
        // refresh started from the empty state.
        viewStateSwitcher.showContent()
        hideRefreshing()
    }

    fun showEmpty() {
        viewStateSwitcher.showState("empty")
    }

    override fun showEmptyState() {
        val fragment = AlertBottomSheetFragment()
        AlertBottomSheetFragment.setTitle(fragment, getString(R.string.title_empty_issuing))
        AlertBottomSheetFragment.setMessage(fragment, getString(R.string.description_empty_issuing))
        AlertBottomSheetFragment.setPositiveButton(fragment, getString(R.string.action_set_list_of_pvz))
        AlertBottomSheetFragment.setNegativeButton(fragment, getString(R.string.action_empty_issuing))
        // The sheet's answer comes back in onActivityResult under REQ_EMPTY_STATE. The HINT_TAG
        // tag lets onActivityCreated dismiss it after re-creation.
        fragment.setTargetFragment(this, REQ_EMPTY_STATE)
        fragment.show(parentFragmentManager, HINT_TAG)
    }

    override fun showDeliveries(items: List<DeliveryIssuingListItem>) {
        // The controller builds the list rows from these items; the RecyclerView itself is not
        // touched here.
        controller.setData(items)
    }

    override fun showRegistryDetails(text: DeliveryMessage) {
        views.btnReady.text = text.resolve(this)
    }

    override fun showDeliveryItem(deliveryState: IssuingDeliveryState) {
        val delivery = deliveryState.delivery
        val fragment = AlertBottomSheetFragment()
        val printItem = AlertBottomSheetFragment.ActionItem(
            getString(R.string.courier_delivery_issuing_status_print),
            null,
            Action.PrintAction(delivery),
            R.drawable.img_bill,
            false
        )
        val sendEmailItem = AlertBottomSheetFragment.ActionItem(
            getString(R.string.courier_delivery_issuing_status_send_email),
            null,
            Action.SendEmailAction(delivery),
            R.drawable.img_mail,
            false
        )
        // Example: with isEmailSent true the list holds only the print row; otherwise it holds
        // print then send-email.
        val actions = listOfNotNull(
            printItem,
            if (deliveryState.isEmailSent) null else sendEmailItem
        )
        // Single choice is on, so at most one row comes back and onActivityResult reads only the
        // first one.
        AlertBottomSheetFragment.setActions(fragment, actions, emptyList(), true)
        AlertBottomSheetFragment.setNegativeButton(fragment, getString(R.string.courier_delivery_issuing_menu_title))
        // The chosen row's Action is sent back through REQ_DELIVERY_ACTION and handled in
        // onActivityResult.
        fragment.setTargetFragment(this, REQ_DELIVERY_ACTION)
        showDialog("overflow", fragment.asScreen(), router)
    }

    override fun showScannedPackages(
        deliveryMethod: DeliveryMethod,
        invoices: Map<InvoiceNumber, PackageNumber>,
        scannedPackages: Map<InvoiceNumber, PackageNumber>,
    ) {
        // The scanner gets the scan method mapped from the delivery method, the full
        // invoice-to-package map and the packages already scanned. This lets it pick up from what
        // was already done.
        val input = IssuingDeliveryRouting.IssuingState(
            deliveryMethod.toScanMethod(),
            invoices,
            scannedPackages
        )
        // Scanner results come back to this fragment as REQ_DELIVERIES_SCAN, where they become a
        // PackagesScanned action.
        val resultReceiver = TargetFragmentHolder(this, REQ_DELIVERIES_SCAN)
        navigate(
            IssuingDeliveryRouting.codeScannerRouter
                .newCodeScanner(
                    FeatureParams(
                        FeatureParams.Presentation(IssuingDeliveryRouting.IssuingScreen(input), null),
                        null
                    )
                )
                .asScreen()
                .withResultReceiver(resultReceiver),
            false,
            router
        )
    }

    override fun showRegistry(registry: Registry, deliveryMethod: DeliveryMethod) {
        // The next screen is opened with only the registry id and the delivery method.
        val screen = TakeRegistryPhotoFragment
            .newInstance(registry.id, deliveryMethod)
            .asScreen()
        router.execute(ForwardCommand(screen, false))
    }

    override fun closeScreen() {
        // Used both by the presenter and by the debounced Close button.
        router.execute(ExitCommand)
    }

    override fun setSendButtonEnabled(isEnabled: Boolean) {
        views.btnReady.isEnabled = isEnabled
    }

    fun setSubmitVisible(isVisible: Boolean) {
        submitMenuItem.isVisible = isVisible
    }

    override fun setScanEnabled(isEnabled: Boolean) {
        // This changes whether the toolbar submit item is enabled, not the Ready button;
        // setSendButtonEnabled handles that.
        submitMenuItem.isEnabled = isEnabled
    }

    fun showEmailSent() {
        val fragment = AlertBottomSheetFragment()
        AlertBottomSheetFragment.setMessage(fragment, getString(R.string.description_email_send))
        AlertBottomSheetFragment.setPositiveButton(fragment, getString(R.string.action_email_send_ok))
        showDialog("email_sent", fragment.asScreen(), router)
    }

    override fun showPrintDialog() {
        // The only row carries no payload. In onActivityResult, whether it was picked comes out
        // only as a non-empty selection list.
        val action = AlertBottomSheetFragment.ActionItem<Nothing>(
            getString(R.string.printer_send),
            null,
            null
        )
        val fragment = AlertBottomSheetFragment()
        AlertBottomSheetFragment.setTitle(fragment, getString(R.string.title_hint_print_post_label))
        AlertBottomSheetFragment.setMessage(fragment, getString(R.string.description_hint_print_post_label))
        AlertBottomSheetFragment.setPositiveButton(fragment, getString(R.string.action_confirm))
        AlertBottomSheetFragment.setActions(fragment, listOf(action), emptyList(), false)
        fragment.setTargetFragment(this, REQ_PRINT_HINT)
        // Shown under HINT_TAG, like the empty-state sheet, so both are dismissed the same way
        // after re-creation.
        fragment.show(parentFragmentManager, HINT_TAG)
    }

    /**
     * The job is sent to the system PrintManager with default print attributes, so the user picks
     * the printer and options in the system dialog.
     */
    override fun printDocument(adapter: PrintDocumentAdapter, jobName: String) {
        (requireActivity().getSystemService(Context.PRINT_SERVICE) as PrintManager)
            .print(jobName, adapter, PrintAttributes.Builder().build())
    }

    override fun showInvoiceNumber(title: String) {
        views.layoutToolbar.toolbar.title = title
    }

    /** The Ready button shows once the deliveries are loaded and something is scanned (or all are). */
    override fun setLoadingVisible(visible: Boolean) {
        views.btnReady.isVisible = visible
    }

    /** No deliveries to issue: the pull-to-refresh empty state. */
    override fun clearScanned() {
        showEmpty()
    }

    /** Ready was pressed before every package was scanned. */
    override fun showScanHint() {
        // Only a message and an OK button are shown; no request code is set, so closing it sends
        // nothing back to this fragment.
        val fragment = AlertBottomSheetFragment()
        AlertBottomSheetFragment.setMessage(fragment, getString(R.string.dp_not_all_packages_scanned))
        AlertBottomSheetFragment.setPositiveButton(fragment, getString(R.string.dp_ok))
        showDialog("scan_hint", fragment.asScreen(), router)
    }

    override fun showScanSuccess() {
        val fragment = AlertBottomSheetFragment()
        AlertBottomSheetFragment.setMessage(fragment, getString(R.string.dp_packages_issued))
        AlertBottomSheetFragment.setPositiveButton(fragment, getString(R.string.dp_ok))
        showDialog("scan_success", fragment.asScreen(), router)
    }

    /**
     * Actions are Parcelable so they can ride as sheet-row payloads and come back through the
     * result intent's extras. The variant that comes back picks the branch in onActivityResult.
     */
    sealed class Action : Parcelable {
        class PrintAction(val delivery: IssuingDelivery) : Action() {
            companion object {
                /**
                 * Android looks up the static CREATOR field by reflection when unparceling, so it
                 * must be exposed as a JVM field.
                 */
                @JvmField
                val CREATOR = object : Parcelable.Creator<PrintAction> {
                    override fun createFromParcel(source: Parcel): PrintAction {
                        // A parcel holding a null delivery fails here rather than building an
                        // action without one.
                        val delivery: IssuingDelivery = source.readParcelable(
                            PrintAction::class.java.classLoader
                        )!!
                        return PrintAction(delivery)
                    }

                    override fun newArray(size: Int): Array<PrintAction?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeParcelable(delivery, flags)
            }

            /**
             * Two print actions are equal when their deliveries are equal, whatever their
             * identity. hashCode below uses the same delivery.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PrintAction) return false
                if (delivery != other.delivery) return false
                return true
            }

            override fun hashCode(): Int = delivery.hashCode()

            override fun toString(): String = "Print(delivery=$delivery)"
        }

        class SendEmailAction(val delivery: IssuingDelivery) : Action() {
            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<SendEmailAction> {
                    // Reads back exactly the single delivery that writeToParcel wrote, using this
                    // class's loader for the nested Parcelable.
                    override fun createFromParcel(source: Parcel): SendEmailAction {
                        val delivery: IssuingDelivery = source.readParcelable(
                            SendEmailAction::class.java.classLoader
                        )!!
                        return SendEmailAction(delivery)
                    }

                    override fun newArray(size: Int): Array<SendEmailAction?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeParcelable(delivery, flags)
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is SendEmailAction) return false
                if (delivery != other.delivery) return false
                return true
            }

            override fun hashCode(): Int = delivery.hashCode()

            override fun toString(): String = "SendEmail(delivery=$delivery)"
        }
    }

    companion object {
        private const val HINT_TAG = "hint"
        /**
         * The four request codes are distinct, so each sheet or scanner result is matched to its
         * own branch in onActivityResult.
         */
        private const val REQ_DELIVERY_ACTION = 1200
        private const val REQ_EMPTY_STATE = 1300
        private const val REQ_DELIVERIES_SCAN = 1000
        private const val REQ_PRINT_HINT = 1100
        /**
         * The extra key from which onActivityResult reads the selected sheet rows for both the
         * print-hint and delivery-action results.
         */
        private const val SELECTION_ITEMS_RESULT_EXTRA = "ru.dalvoza.presentation.extra.SELECTION_ITEMS_RESULT"
    }
}


/**
 * A row of the sheet's action list: its [title] and icon, and the [payload] the sheet hands back
 * (under SELECTION_ITEMS_RESULT) when the row is chosen. The sheet shows no subtitle or check mark.
 */
@Suppress("UNUSED_PARAMETER")
private fun <T : Parcelable> AlertBottomSheetFragment.Companion.ActionItem(
    title: String,
    subtitle: String?,
    payload: T?,
    icon: Int? = null,
    checked: Boolean = false
): AlertBottomSheetFragment.Item<T?> = AlertBottomSheetFragment.Item(icon, title, payload)

/** Shows [items] as the sheet's action list, [selected] checked. */
private fun AlertBottomSheetFragment.Companion.setActions(
    fragment: AlertBottomSheetFragment,
    items: List<AlertBottomSheetFragment.Item<*>>,
    selected: List<AlertBottomSheetFragment.Item<*>>,
    singleChoice: Boolean
) = setParams(fragment, items, selected, singleChoice)
