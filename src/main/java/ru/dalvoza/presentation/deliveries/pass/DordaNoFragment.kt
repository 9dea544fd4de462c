/*
 * Shows one delivery's products split into a passed list and a cancelled list, with totals and a
 * return sum, and opens the product, problem, scanner, payment and confirmation screens. onAttach
 * builds the shared component if needed, wires the factories and creates a presenter for the
 * delivery id taken from the "delivery" argument. onViewCreated prepares the state switcher, the
 * adapters and the listeners, then calls presenter.start(). The presenter answers through the
 * DordaNoPresenterView methods. Child screens report back either through request codes in
 * onActivityResult or through the result listeners registered in onCreate.
 */
package ru.dalvoza.presentation.deliveries.pass

import android.app.Activity
import ru.dalvoza.presentation.base.extension.getTintedDrawable
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.AppComponent
import scanner.ScannerConfiguration
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import common.CommonRepository
import confirmation.RouterAction as ConfirmableEvents
import confirmation.ConfirmationStateMapper
import confirmation.DeliveryCountText
import confirmation.DeliveryStatusText
import confirmation.ConfirmDeliveryAction as DordaNoAction
import dagger.internal.InstanceFactory
import data.DataComponent
import decoration.DividerDecoration
import app.delivery2.DeliveryDetails
import di.DordaNoComponent
import di.DordaNoComponentHolder
import app.navigation.ShowDialogCommand2
import app.navigation.ForwardCommand2
import injection.FragmentDependencies
import kotlin.jvm.internal.Ref
import kotlin.properties.ReadOnlyProperty
import locator.ServiceLocator
import app.navigation.BackToTagCommand
import app.navigation.forResult
import app.navigation.route
import app.navigation.sendResult
import navigator.Navigator
import products.Product2
import provider.IndexedProvider
import repository.DeliveryRepository
import resources.ResourcesModule
import ru.dalvoza.OrderRouter
import ru.dalvoza.ProblemRouter
import ru.dalvoza.design.ConfirmationResultView
import ru.dalvoza.design.ViewFormatter
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.domain.order.OrderSummary
import ru.dalvoza.domain.permissions.PermissionsManagerFactory
import ru.dalvoza.domain.permissions.ScopedProvider
import ru.dalvoza.feature_courier_delivery.R
import ru.dalvoza.feature_courier_delivery.databinding.FragmentDordaNoBinding
import ru.dalvoza.presentation.base.DelegationAdapter
import ru.dalvoza.presentation.base.FragmentInjector
import ru.dalvoza.presentation.base.ToolbarFragment
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.deliveries.pass.cancelproduct.ProblemDetailsFragment
import ru.dalvoza.presentation.deliveries.pass.confirm.ConfirmDordaNoArgs
import ru.dalvoza.presentation.delivery.ConfirmDeliveryFragment
import ru.dalvoza.presentation.delivery.DeliveryParams
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import dordano.DordaNoScannerRouting
import app.tabs.getAppTransferData

class DordaNoFragment : ToolbarFragment<DordaNoView>(R.layout.fragment_pass_delivery),
    DordaNoPresenterView {

    companion object {

        /**
         * Each request code is handled by its own branch of onActivityResult, and each is used by
         * exactly one screen or alert opened from this fragment.
         */
        private const val REQUEST_PASS_DELIVERY_PRODUCT = 200
        private const val REQUEST_PASS_DELIVERY_DELETE_PRODUCT = 300
        private const val REQUEST_PASS_DELIVERY_ALLOW_CONFIRMING = 500
        private const val REQUEST_PASS_DELIVERY_PRODUCT_CANCEL = 1000
        private const val REQUEST_PASS_DELIVERY_PRODUCT_PROBLEM = 1100
    }

    /**
     * The delegate lambda runs on every read, so ServiceLocator is queried each time rather than once.
     */
    private val problemRouter: ProblemRouter by ReadOnlyProperty<Any?, ProblemRouter> { _, _ ->
        ServiceLocator.instance.get(ProblemRouter::class.java)
    }
    private val orderRouter: OrderRouter by ReadOnlyProperty<Any?, OrderRouter> { _, _ ->
        ServiceLocator.instance.get(OrderRouter::class.java)
    }

    /**
     * This is assigned in onViewCreated. Calling onRetry, showEmptyView, showError or hideLoading
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var viewStateSwitcher: ViewStateSwitcher

    private val views by viewBinding(FragmentDordaNoBinding::bind)

    /**
     * Set in onViewCreated before either adapter is built, because both ProductDelegate instances
     * receive this request manager.
     */
    private lateinit var glide: RequestManager

    /**
     * One formatter is shared by both adapters and by every total shown in showProducts.
     */
    private val moneyFormatter = ViewFormatter()

    /**
     * The divider predicate reads this adapter when it draws, so it only needs the adapter to be
     * assigned before the first layout, not before the decoration is added.
     */
    lateinit var passAdapter: DelegationAdapter
    private lateinit var cancelledAdapter: DelegationAdapter

    /**
     * Looked up on each read, so it is null until the fragment's view exists.
     */
    override val toolbar: Toolbar?
        get() = view?.findViewById(R.id.pass_delivery_toolbar)

    /**
     * Returns quietly if the host is not an AppCompatActivity or has no action bar. It throws if
     * the "delivery" argument is missing, and the title uses that delivery's order number.
     */
    override fun initToolbar() {
        val toolbar = toolbar
        val activity = activity as? AppCompatActivity ?: return
        activity.setSupportActionBar(toolbar)
        val actionBar = activity.supportActionBar ?: return
        val delivery = arguments?.getParcelable<DeliveryDetails>("delivery")
            ?: throw RuntimeException("Order required!")
        actionBar.setTitle(getString(R.string.pass_delivery_title, delivery.order.number))
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setHomeButtonEnabled(true)
        actionBar.setHomeAsUpIndicator(
            this.getTintedDrawable(R.drawable.ic_arrow_back,
                ColorSource.AttrColor(R.attr.colorIcon)
            )
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Компонент создаётся один раз и хранится в холдере
        if (DordaNoComponentHolder.component == null) {
            DordaNoComponentHolder.component = DordaNoComponent(
                Navigator(),
                ResourcesModule(),
                AppComponent.INSTANCE,
                DataComponent.INSTANCE
            )
        }
        // Turns the nullable holder property into a non-null local and throws
        // IllegalStateException if the holder is null at this point.
        val component = checkNotNull(DordaNoComponentHolder.component)

        FragmentInjector.inject(this, FragmentDependencies())
        val graph = component.graph
        ScopedProvider.provide(PermissionsManagerFactory.create(graph.permissionsProvider))
        val deliveryRepository = DeliveryRepository(graph.deliveryDataSource)
        // The presenter factory is wrapped in an InstanceFactory, and get() below hands back that
        // same wrapped instance.
        val presenterFactoryProvider = InstanceFactory.create(
            DordaNoPresenterFactoryImpl(
                DordaNoPresenterFactory(
                    graph.resourcesProvider,
                    graph.schedulersProvider,
                    deliveryRepository,
                    graph.errorHandlerProvider,
                    graph.deliveryDataSource
                )
            )
        )
        val commonRepository = CommonRepository(graph.commonDataSource)
        val settingsProvider = IndexedProvider(graph.settingsSource, 3)
        InstanceFactory.create(
            DordaNoInteractorFactoryImpl(
                DordaNoInteractorFactory(commonRepository, graph.resourcesProvider, settingsProvider)
            )
        )
        val presenterFactory = presenterFactoryProvider.get()

        // The delivery is read again here only to pass its id to the presenter factory, and a
        // missing argument throws before any presenter exists.
        val delivery = arguments?.getParcelable<DeliveryDetails>("delivery")
            ?: throw RuntimeException("Order required!")
        val newPresenter = presenterFactory.create(delivery.id)
        // The view is attached before the presenter is stored. Presenter callbacks that arrive
        // from presenter.start() in onViewCreated then already reach this fragment.
        newPresenter.view = this
        presenter = newPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Payment results from the screen opened in showOrderSummary are forwarded to
        // presenter.showOrder.
        orderRouter.setResultListener(this) { orderPaymentResult ->
            presenter.showOrder(orderPaymentResult)
        }

        // Scanner results are matched by DordaNoScannerRouting.requestKey, the same key passed in
        // showProductRestored. The scanned barcode goes to presenter.showMessage.
        DordaNoScannerRouting.scannerRouter.setResultListener<DordaNoScannerRouting.Barcode>(
            this,
            DordaNoScannerRouting.requestKey
        ) { output ->
            presenter.showMessage(output.barcode)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On recreation, any dialogs from the earlier instance that are still open are dismissed
        // by tag. "confirm_cancelling" matches showCancellationAlert and "delivery_not_allowed"
        // matches resetSelection.
        if (savedInstanceState != null) {
            (parentFragmentManager.findFragmentByTag("confirm_cancelling") as? DialogFragment)?.dismiss()
            (parentFragmentManager.findFragmentByTag("delivery_not_allowed") as? DialogFragment)?.dismiss()
            (parentFragmentManager.findFragmentByTag("photo_view") as? DialogFragment)?.dismiss()
        }

        // The switcher works on the parent of vgContent. The lambda it receives turns confirmation
        // off through the presenter.
        val switcher = ViewStateSwitcherFactory
            .createFromGroups((views.vgContent.parent as ViewGroup), views.vgContent) {
                presenter.setConfirmEnabled(false)
            }
        viewStateSwitcher = switcher
        // Adds the extra named state that hideLoading switches to. The name must match that call
        // exactly.
        switcher.addState(views.cvConfirmationResult, "STATE_CONFIRMATION_COMPLETE")

        glide = Glide.with(this)

        // The `!!` throws if the layout has no btnRetry. Each listener gets its own LongRef, so
        // the retry and order listeners never share that value.
        val retryButton = requireView().findViewById<View>(R.id.btnRetry)!!
        retryButton.setOnClickListener(
            ThrottledRetryClickListener(Ref.LongRef(), this)
        )
        views.tvPass.setOnClickListener(
            ThrottledOrderClickListener(Ref.LongRef(), this)
        )

        // The success card is bound once. Its action button sends the presenter back to the empty
        // state.
        views.cvConfirmationResult.bind(
            ConfirmationResultView.ResultState.SuccessState(
                icon = this.getTintedDrawable(R.drawable.ic_check,
                    ColorSource.AttrColor(R.attr.colorGreen)
                ),
                title = getString(R.string.pass_delivery_success_title),
                description = getString(R.string.pass_delivery_success_description),
                actionText = getString(R.string.pass_delivery_success_button)
            )
        )

        views.cvConfirmationResult.actionCallback = {
            presenter.showEmptyState()
        }

        val context = requireContext()

        views.rvPassItems.layoutManager = LinearLayoutManager(context)
        // A divider goes under every passed item except the last. With 3 items, positions 0 and 1
        // get one and position 2 does not.
        val passDivider = DividerDecoration(context) { position -> position < passAdapter.items.size - 1 }
        passDivider.drawable = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.divider_item_decorator
        )!!
        views.rvPassItems.addItemDecoration(passDivider)

        passAdapter = DelegationAdapter()
        passAdapter.delegatesManager.addDelegate(
            ProductDelegate(
                context = context,
                glide = glide,
                viewFormatter = moneyFormatter,
                onItemClick = { position ->
                    val item = passAdapter.items[position] as ProductDelegate.ProductItem
                    if (passAdapter.items.size == 1) {
                        // When only one passed product is left, an alert asks first instead of
                        // opening the product. A positive answer comes back under
                        // REQUEST_PASS_DELIVERY_DELETE_PRODUCT and then calls
                        // presenter.showProduct.
                        showCancellationAlert(item)
                    } else {
                        presenter.showProduct(item.product)
                    }
                },
                actionEnabled = true
            )
        )
        views.rvPassItems.adapter = passAdapter

        views.rvCancelItems.layoutManager = LinearLayoutManager(context)
        // This decoration draws only under the last cancelled item. Together with
        // cancelledDivider, 3 items get plain dividers at 0 and 1 and this tinted one at 2.
        val cancelledBottomDivider = DividerDecoration(context) { position -> position == cancelledAdapter.items.size - 1 }
        val bottomDividerDrawable = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.divider_full_width
        )!!
        val themeContext = requireContext()
        val typedValue = TypedValue()
        // resolveAttribute with resolveRefs true puts the theme color into typedValue.data, which
        // then tints the full-width drawable.
        themeContext.theme.resolveAttribute(R.attr.colorBackgroundSecondary, typedValue, true)
        DrawableCompat.setTint(bottomDividerDrawable, typedValue.data)
        cancelledBottomDivider.drawable = bottomDividerDrawable
        val cancelledDivider = DividerDecoration(context) { position -> position < cancelledAdapter.items.size - 1 }
        cancelledDivider.drawable = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.divider_item_decorator
        )!!
        // Both decorations run on each item. Their predicates never match the same position, so
        // each row gets at most one divider.
        views.rvCancelItems.addItemDecoration(cancelledDivider)
        views.rvCancelItems.addItemDecoration(cancelledBottomDivider)

        cancelledAdapter = DelegationAdapter()
        cancelledAdapter.delegatesManager.addDelegate(
            ProductDelegate(
                context = context,
                glide = glide,
                viewFormatter = moneyFormatter,
                onItemClick = { position ->
                    val item = cancelledAdapter.items[position] as ProductDelegate.ProductItem
                    val cancelledProduct = item.cancellationStatus
                    if (cancelledProduct != null) {
                        // Only rows that carry a cancellationStatus respond to a click. Rows
                        // without one ignore it.
                        presenter.showProductCanceled(
                            product = item.product,
                            problem = cancelledProduct.problem
                        )
                    }
                },
                actionEnabled = true
            )
        )
        views.rvCancelItems.adapter = cancelledAdapter

        // Called last because presenter callbacks such as showProducts use the switcher, the
        // adapters and glide set up above.
        presenter.start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A result that is not RESULT_OK is ignored for every request code.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            REQUEST_PASS_DELIVERY_PRODUCT -> {
                val intent = data ?: return
                val bundle = intent.getAppTransferData() ?: return
                // The barcode comes back in the transfer bundle that showToast sent. A missing
                // barcode, cancel reason or comment ends the branch, while missing photos become
                // an empty list.
                val barcode = bundle.getString("product_barcode") ?: return
                val cancelReason = problemRouter.getCancelReason(intent) ?: return
                val comment = problemRouter.getComment(intent) ?: return
                val photos = problemRouter.getPhotos(intent).orEmpty()

                presenter.showProblemDetails(barcode, cancelReason, comment, photos)
            }
            REQUEST_PASS_DELIVERY_DELETE_PRODUCT -> {
                // Only ordinal 0 of the alert result acts. Any other ordinal or a null result does
                // nothing, and the product is expected under "product" in the result intent.
                when (AlertBottomSheetFragment.getControlResult(data)?.ordinal) {
                    0 -> {
                        val product = data?.getParcelableExtra<Product2>("product")
                            ?: return
                        presenter.showProduct(product)
                    }
                }
            }
            REQUEST_PASS_DELIVERY_ALLOW_CONFIRMING -> {
                when (AlertBottomSheetFragment.getControlResult(data)?.ordinal) {
                    // This answers the alert from resetSelection. Ordinal 0 turns confirmation
                    // back on, and anything else leaves it as it is.
                    0 -> presenter.setConfirmEnabled(true)
                }
            }
            // This branch is filled the same way as REQUEST_PASS_DELIVERY_PRODUCT but answers
            // showCancelSaved, so it ends in presenter.showProblemDialog.
            REQUEST_PASS_DELIVERY_PRODUCT_CANCEL -> {
                val intent = data ?: return
                val bundle = intent.getAppTransferData() ?: return
                val barcode = bundle.getString("product_barcode") ?: return
                val cancelReason = problemRouter.getCancelReason(intent) ?: return
                val comment = problemRouter.getComment(intent) ?: return
                val photos = problemRouter.getPhotos(intent).orEmpty()

                presenter.showProblemDialog(barcode, cancelReason, comment, photos)
            }
            REQUEST_PASS_DELIVERY_PRODUCT_PROBLEM -> {
                val intent = data ?: return
                val bundle = intent.getAppTransferData() ?: return
                // The problem comes back in the transfer bundle sent by showProductProblem. Result
                // ordinal 0 calls presenter.showCanceledProduct, 1 calls showCanceledDetails, and
                // other values do nothing.
                val problem = bundle.getParcelable<CanceledProduct>("problem") ?: return
                val result = intent.getParcelableExtra<Parcelable>("result")
                    as? ProblemDetailsFragment.ProblemDetailsResult ?: return
                when (result.ordinal) {
                    0 -> presenter.showCanceledProduct(problem)
                    1 -> presenter.showCanceledDetails(problem)
                }
            }
        }
    }

    /**
     * Shows a non-cancelable alert through the router under tag "delivery_not_allowed". Its answer
     * arrives under REQUEST_PASS_DELIVERY_ALLOW_CONFIRMING.
     */
    override fun resetSelection() {
        val fragment = AlertBottomSheetFragment()
        AlertBottomSheetFragment.setTitle(fragment, getString(R.string.attention))
        AlertBottomSheetFragment.setMessage(fragment, getString(R.string.delivery_not_allowed_description))
        AlertBottomSheetFragment.setPositiveButton(fragment, getString(R.string.action_continue))
        AlertBottomSheetFragment.setNotCancelable(fragment)
        fragment.setTargetFragment(this, REQUEST_PASS_DELIVERY_ALLOW_CONFIRMING)
        findRouter().dispatch(ShowDialogCommand2("delivery_not_allowed", fragment.route()))
    }

    /**
     * The payment screen is opened with a forward command, and its result comes back through the
     * orderRouter listener set in onCreate.
     */
    override fun showOrderSummary(orderPaymentInfo: OrderSummary) {
        orderRouter.createPaymentScreen(orderPaymentInfo)
            .also { screen -> findRouter().dispatch(ForwardCommand2(screen, false)) }
    }

    /**
     * Opens a code scanner that lists all of the product's barcodes. The scan result returns
     * through the listener registered in onCreate under the same requestKey.
     */
    override fun showProductRestored(product: Product2) {
        val barcodes = product.barcodes
        DordaNoScannerRouting.scannerRouter
            .newCodeScanner(
                ScannerConfiguration(
                    ScannerConfiguration.Presentation(DordaNoScannerRouting.BarcodeListScreen(barcodes), null),
                    DordaNoScannerRouting.requestKey
                )
            )
            .route()
            .also { findRouter().dispatch(ForwardCommand2(it, false)) }
    }

    override fun showProducts(
        delivery: DeliveryDetails,
        returnSum: Double,
        passProducts: List<ProductDelegate.ProductItem>,
        canceledProducts: List<ProductDelegate.ProductItem>
    ) {
        // Stores the updated delivery in the arguments, so later reads such as initToolbar or
        // onAttach after recreation see the newest data.
        arguments?.putParcelable("delivery", delivery)
        // Both lists are fully replaced and redrawn, with no per-item diffing.
        passAdapter.setItems(null, passProducts)
        passAdapter.notifyDataSetChanged()
        cancelledAdapter.setItems(null, canceledProducts)
        cancelledAdapter.notifyDataSetChanged()

        views.tvOrderDescription.text = delivery.comment

        with(requireContext()) {
            views.tvTotal.text = getString(R.string.format_price, moneyFormatter.formatPrice(delivery.totalAmount))
            // A positive returnSum is shown as a price. Zero or a negative value shows the
            // no-return text instead.
            if (returnSum > 0) {
                views.tvPaymentTotal.text = getString(R.string.format_price, moneyFormatter.formatPrice(returnSum))
            } else {
                views.tvPaymentTotal.setText(R.string.no_return_required)
            }

            // This counts units, not rows: two products with quantities 2 and 3 give "5".
            val passed = passProducts.sumOf { it.product.quantity }.toString()
            val passText = getString(R.string.passed_width_number, passed)
            val passColor = TypedValue()
            theme.resolveAttribute(R.attr.colorAccent, passColor, true)
            // The span covers the last passed.length characters of the text. This colors the
            // number only when the string resource ends with it; for "5" it colors the final
            // character.
            views.tvPassItemCount.text = SpannableString(passText).apply {
                setSpan(
                    ForegroundColorSpan(passColor.data),
                    passText.length - passed.length,
                    passText.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }

            // With no passed products, both the passed list and the payment block are hidden.
            if (passProducts.isEmpty()) {
                views.vgPassItems.visibility = View.GONE
                views.vgPayment.visibility = View.GONE
            } else {
                views.vgPassItems.visibility = View.VISIBLE
                views.vgPayment.visibility = View.VISIBLE
            }

            if (canceledProducts.isEmpty()) {
                views.vgCancelItems.visibility = View.GONE
                views.tvRefundTitle.visibility = View.GONE
                views.tvRefundTotal.visibility = View.GONE
            } else {
                views.vgCancelItems.visibility = View.VISIBLE

                // The refund title and total appear only when returnSum is zero or less. For
                // example, returnSum 0.0 with cancelled items shows the refund total, and
                // returnSum 120.0 hides it.
                if (returnSum > 0) {
                    views.tvRefundTitle.visibility = View.GONE
                    views.tvRefundTotal.visibility = View.GONE
                } else {
                    views.tvRefundTitle.visibility = View.VISIBLE
                    views.tvRefundTotal.visibility = View.VISIBLE
                }

                // The refund total is the sum of price times quantity. For example, 2×150.0 plus
                // 1×99.5 gives 399.5.
                views.tvRefundTotal.text = getString(
                    R.string.format_price,
                    moneyFormatter.formatPrice(canceledProducts.sumOf { it.product.price * it.product.quantity })
                )
                views.tvCancelledItemCount.visibility = View.VISIBLE
                val cancelled = canceledProducts.sumOf { it.product.quantity }.toString()
                val cancelledText = getString(R.string.pass_delivery_cancelled, cancelled)
                val cancelledColor = TypedValue()
                theme.resolveAttribute(R.attr.colorAccent, cancelledColor, true)
                views.tvCancelledItemCount.text = SpannableString(cancelledText).apply {
                    setSpan(
                        ForegroundColorSpan(cancelledColor.data),
                        cancelledText.length - cancelled.length,
                        cancelledText.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            }

            // Asks for a new layout pass after the visibility and text changes above.
            views.vgPassContent.requestLayout()
        }
    }

    override fun showSuccess() {
        // Leaves this screen by going back through the router to a tagged point.
        findRouter().dispatch(BackToTagCommand())
    }

    override fun onRetry() {
        // Switches to content and also makes vgPassContent visible, since showing content does not
        // do that on its own.
        viewStateSwitcher.showContent {
            views.vgPassContent.visibility = View.VISIBLE
        }
    }

    override fun showEmptyView() {
        viewStateSwitcher.showLoading()
    }

    override fun showError(throwable: Throwable) {
        viewStateSwitcher.showError(throwable)
    }

    override fun hideLoading() {
        // Shows the confirmation-complete state registered in onViewCreated, which is the bound
        // success card.
        viewStateSwitcher.showState("STATE_CONFIRMATION_COMPLETE")
    }

    /**
     * Показать форму для возврата по причине
     */
    override fun showCancelSaved(canceledProduct: CanceledProduct) {
        // The barcode rides along as transfer data so onActivityResult can read it back under
        // REQUEST_PASS_DELIVERY_PRODUCT_CANCEL.
        val bundle = Bundle()
        bundle.putString("product_barcode", canceledProduct.barcode)
        problemRouter.createCanceledProductScreen(canceledProduct)
            .route()
            .forResult(this, REQUEST_PASS_DELIVERY_PRODUCT_CANCEL)
            .sendResult(bundle)
            .also { findRouter().dispatch(ForwardCommand2(it, false)) }
    }

    /**
     * Показать форму редактирования возврата
     */
    override fun showProductProblem(product: Product2, problem: CanceledProduct) {
        // The problem is sent twice. As transfer data it returns with the result, and as the
        // "canceled_product" argument it is shown by ProblemDetailsFragment.
        val bundle = Bundle()
        bundle.putParcelable("problem", problem)
        val fragment = ProblemDetailsFragment()
        // Any arguments the fragment already has are kept and extended rather than replaced.
        val arguments = fragment.arguments ?: Bundle()
        arguments.putParcelable("product", product)
        arguments.putParcelable("canceled_product", problem)
        fragment.arguments = arguments
        fragment.route()
            .forResult(this, REQUEST_PASS_DELIVERY_PRODUCT_PROBLEM)
            .sendResult(bundle)
            .also { findRouter().dispatch(ForwardCommand2(it, false)) }
    }

    override fun showToast(barcode: String) {
        // Navigation waits until the fragment is resumed. It opens the cancel-product screen with
        // no preset product, and the answer comes back under REQUEST_PASS_DELIVERY_PRODUCT.
        runWhenResumed {
            val bundle = Bundle()
            bundle.putString("product_barcode", barcode)
            problemRouter.createCanceledProductScreen(null)
                .route()
                .forResult(this, REQUEST_PASS_DELIVERY_PRODUCT)
                .sendResult(bundle)
                .also { findRouter().dispatch(ForwardCommand2(it, false)) }
        }
    }

    override fun showDelivery(delivery: DeliveryDetails) {
        // The same settings instance goes into DeliveryParams and into ConfirmDordaNoArgs, so both
        // sides of the confirmation read identical values.
        val deliverySettings = DeliveryParams.DeliverySettings(
            6, 4, true, null, false, true, false, false, false
        )
        ConfirmDeliveryFragment.newInstance(
            "ConfirmDordaNoIssuing",
            DeliveryParams(
                deliverySettings,
                DeliveryParams.ConfirmationResources(
                    R.string.confirm_pass_delivery_title,
                    ConfirmationStateMapper(),
                    null,
                    DeliveryParams.ConfirmationResources.Paddings(
                        R.string.pass_delivery_confirm_title,
                        R.string.pass_delivery_confirm_description,
                        R.string.action_continue
                    ),
                    DeliveryStatusText(delivery),
                    DeliveryCountText(delivery)
                ),
                DeliveryParams.DeliveryPresentation(
                    ConfirmableEvents(),
                    ConfirmDordaNoArgs(delivery, deliverySettings),
                    DordaNoAction()
                )
            )
        )
            .route()
            .also { findRouter().dispatch(ForwardCommand2(it, false)) }
    }

    /**
     * Shown straight through parentFragmentManager under tag "confirm_cancelling", which is what
     * lets onViewCreated find and dismiss it after recreation.
     */
    private fun showCancellationAlert(item: ProductDelegate.ProductItem) {
        val fragment = AlertBottomSheetFragment()
        AlertBottomSheetFragment.setTitle(fragment, getString(R.string.attention))
        AlertBottomSheetFragment.setMessage(fragment, getString(R.string.pass_delivery_last_product_description))
        AlertBottomSheetFragment.setPositiveButton(fragment, getString(R.string.action_confirm))
        AlertBottomSheetFragment.setNegativeButton(fragment, getString(R.string.cancel_action))
        AlertBottomSheetFragment.setNotCancelable(fragment)
        // The product is attached to the alert's data so the REQUEST_PASS_DELIVERY_DELETE_PRODUCT
        // branch can read it from the result.
        AlertBottomSheetFragment.withData(fragment) {
            putParcelable("product", item.product)
        }
        fragment.setTargetFragment(this, REQUEST_PASS_DELIVERY_DELETE_PRODUCT)
        fragment.show(parentFragmentManager, "confirm_cancelling")
    }
}
