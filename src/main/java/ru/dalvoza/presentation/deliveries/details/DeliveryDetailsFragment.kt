/*
 * Shows one delivery on a details screen. It picks an active layout with a map or an inactive
 * layout that lists ready and cancelled products, based on the sort value the presenter passes to
 * showDelivery. onAttach builds the presenter by hand from the shared delivery component, and
 * onViewCreated gives it the delivery id argument and then starts it. The presenter then drives
 * the screen through the view callbacks, which switch the loading, content and error states, push
 * other screens through the router, or open bottom-sheet dialogs. MapKit start and stop go through
 * one flag so they stay paired across lifecycle, visibility and re-render calls.
 */
package ru.dalvoza.presentation.deliveries.details

import address.DeliveryAddressFormatter
import ru.dalvoza.presentation.base.extension.getTintedDrawable
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import dagger.internal.Preconditions
import androidx.fragment.app.DialogFragment
import appdi.AppComponent
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.yandex.mapkit.MapKitFactory
import common.MapModule
import commonusecases.GetCommonSettingsUseCase
import datadi.DataComponent
import app.delivery2.DeliveryDetails
import deliverydi.DeliveryComponent
import deliverydi.DeliveryComponentHolder
import deliveryusecases.CallClientUseCase
import deliveryusecases.CancelDeliveryUseCase
import app.delivery3.GetDeliveryUseCase
import deliveryusecases.StartDeliveryUseCase
import deliveryusecases.UpdateProductsUseCase
import dagger.internal.InstanceFactory
import kotlin.jvm.internal.Ref
import modules.DeliveryModule
import app.navigation.ExitCommand
import app.navigation.ForwardCommand2
import app.navigation.SyncCommand
import app.navigation.route
import providers.ValueProvider
import ru.dalvoza.design.ViewFormatter
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.domain.delivery.OrderProduct
import ru.dalvoza.domain.permissions.PermissionsCheckerCache
import ru.dalvoza.domain.permissions.PermissionsCheckerFactory
import ru.dalvoza.feature_courier_delivery.R
import ru.dalvoza.feature_courier_delivery.databinding.FragmentDeliveryDetailsBinding
import ru.dalvoza.presentation.base.ToolbarFragment
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.presentation.base.attachScope
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.deliveries.DeliverySort
import ru.dalvoza.presentation.deliveries.cancel.CancelDeliveryFragment
import ru.dalvoza.presentation.deliveries.deliveriesUpdates
import ru.dalvoza.presentation.deliveries.pass.CancelProductDependencies
import ru.dalvoza.presentation.deliveries.pass.CancelProductPresenterFactory
import ru.dalvoza.presentation.deliveries.pass.CanceledProduct
import ru.dalvoza.presentation.deliveries.pass.DordaNoDependencies
import ru.dalvoza.presentation.deliveries.pass.DordaNoFragment
import ru.dalvoza.presentation.deliveries.pass.DordaNoPresenterFactory
import ru.dalvoza.presentation.deliveries.pass.ProductDelegate
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import scopes.ScopeModule
import products.ProductExpander

class DeliveryDetailsFragment : ToolbarFragment<DeliveryDetailsPresenter2>(R.layout.fragment_delivery_details), DeliveryDetailsView {

    companion object {

        /**
         * Argument key for the delivery id. onViewCreated throws if it is missing.
         */
        private const val DELIVERY_ID_KEY = "delivery_id"
        /**
         * Request code set on CallResultFragment as its target request in setLoading, and matched
         * again in onActivityResult.
         */
        private const val CALL_REQUEST_CODE = 100
        /**
         * Result extra whose string must be the name of a CallResultFragment.CallResult constant,
         * because Enum.valueOf throws IllegalArgumentException for any other name.
         */
        private const val EXTRA_CALL_RESULT = "extra.CALL_RESULT"

        /**
         * Tags for the two bottom sheets. They are used to show the sheets and, after recreation,
         * to find and dismiss them in onActivityCreated.
         */
        private const val MESSAGE_FRAGMENT_TAG = "connect_with_support"
        private const val DELIVERY_CANCEL_IMPOSSIBLE_FRAGMENT_TAG = "delivery_cancel_impossible"
    }

    /**
     * Binding is only valid while the fragment has a view, so the holders and view callbacks must
     * run between onViewCreated and view destruction.
     */
    private val views by viewBinding(FragmentDeliveryDetailsBinding::bind)

    /**
     * One formatter instance shared by both holders so prices are formatted the same way in either
     * layout.
     */
    private val priceFormatter = ViewFormatter()
    /**
     * Assigned in onViewCreated. showError, showContent and hideContent throw
     * UninitializedPropertyAccessException if the presenter calls them earlier.
     */
    private lateinit var viewStateSwitcher: ViewStateSwitcher

    /**
     * Set only while the active layout is shown. setMapActive reaches the map view through it, so
     * with the inactive layout only MapKit itself is started or stopped.
     */
    private var deliveryRenderer: ActiveDeliveryHolder? = null
    /**
     * Whether MapKit and the map view are currently started. setMapActive returns early when the
     * requested state equals this, so repeated calls never double-start or double-stop.
     */
    private var mapActive = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Builds the feature component once and assembles the presenter with its use cases
        if (DeliveryComponentHolder.instance == null) {
            DeliveryComponentHolder.instance = DeliveryComponent(
                MapModule(),
                DeliveryModule(),
                AppComponent.INSTANCE,
                DataComponent.INSTANCE
            )
        }
        // Cannot be null here because the block above fills the holder when it is empty.
        val deliveryComponent = DeliveryComponentHolder.instance!!
        attachScope(this, ScopeModule())
        val component = deliveryComponent.deliveryComponentImpl
        PermissionsCheckerCache.wrap(PermissionsCheckerFactory.create(component.permissionsDependency))
        val updateProductsUseCase = UpdateProductsUseCase(component.deliveryDataSourceProvider)
        val dordaNoDependencies = DordaNoDependencies(
            component.ordersProvider,
            component.resourcesProvider,
            updateProductsUseCase,
            component.settingsProvider,
            component.deliveryDataSourceProvider
        )
        InstanceFactory.create(DordaNoPresenterFactory(dordaNoDependencies))
        val commonSettingsUseCase = GetCommonSettingsUseCase(component.commonDataSourceProvider)
        val configProvider = ValueProvider(component.configProvider, 3)
        val cancelProductDependencies = CancelProductDependencies(commonSettingsUseCase, component.ordersProvider, configProvider)
        InstanceFactory.create(CancelProductPresenterFactory(cancelProductDependencies))
        // Each dependency below is checked before use. Dagger's Preconditions throws
        // NullPointerException on null, so a missing binding fails here in onAttach rather than
        // later in the presenter.
        val schedulers = component.appComponent.schedulers()
        Preconditions.checkNotNullFromComponent(schedulers)
        val updates = deliveriesUpdates
        Preconditions.checkNotNullFromProvides(updates)
        val getDeliverySource = component.dataComponent.deliveryDataSource()
        Preconditions.checkNotNullFromComponent(getDeliverySource)
        val getDeliveryUseCase = GetDeliveryUseCase(getDeliverySource)
        val cancelDeliverySource = component.dataComponent.deliveryDataSource()
        Preconditions.checkNotNullFromComponent(cancelDeliverySource)
        val cancelDeliveryUseCase = CancelDeliveryUseCase(cancelDeliverySource)
        val startDeliverySource = component.dataComponent.deliveryDataSource()
        Preconditions.checkNotNullFromComponent(startDeliverySource)
        val startDeliveryUseCase = StartDeliveryUseCase(startDeliverySource)
        val callClientSource = component.dataComponent.deliveryDataSource()
        Preconditions.checkNotNullFromComponent(callClientSource)
        val callClientUseCase = CallClientUseCase(callClientSource)
        val detailsPresenter = DeliveryDetailsPresenter(
            schedulers,
            updates,
            getDeliveryUseCase,
            cancelDeliveryUseCase,
            startDeliveryUseCase,
            callClientUseCase
        )
        // The view reference is set before the presenter is stored and before onViewCreated calls
        // start, so the presenter's first callbacks already reach this fragment.
        detailsPresenter.view = this
        presenter = detailsPresenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The switcher toggles between vgContent and the sibling state views in the same parent,
        // which is why the parent is passed alongside the content group.
        viewStateSwitcher = ViewStateSwitcherFactory.createFromGroups(
            views.vgContent.parent as ViewGroup,
            views.vgContent
        )
        // The retry view is wired to a listener that is given a mutable long holder living as long
        // as the listener, together with this fragment.
        val retryView: View = requireView().requireViewById(R.id.tv_retry)
        val lastClickTime = Ref.LongRef()
        retryView.setOnClickListener(DeliveryDetailsRefreshClickListener(lastClickTime, this))
        // The screen cannot load anything without an id, so a missing argument fails fast instead
        // of starting the presenter with nothing.
        val deliveryId = arguments?.getString(DELIVERY_ID_KEY) ?: throw RuntimeException("Delivery id required!")
        // The id is handed to the presenter before start, so start can use it.
        presenter.onPhoneChanged(deliveryId)
        presenter.start()
    }

    /**
     * Null when the fragment has no view yet or its view has been destroyed.
     */
    override val toolbar: Toolbar?
        get() = view?.findViewById(R.id.toolbar)

    /**
     * Only works when hosted by an AppCompatActivity; otherwise nothing is set. The title is
     * cleared here so the holders can set it later through the title callbacks.
     */
    override fun initToolbar() {
        val toolbar = toolbar
        (activity as? AppCompatActivity)?.run {
            setSupportActionBar(toolbar)
            supportActionBar?.run {
                setTitle(null)
                setDisplayHomeAsUpEnabled(true)
                setHomeButtonEnabled(true)
                setHomeAsUpIndicator(getTintedDrawable(R.drawable.navigation_toolbar_left_default, ColorSource.AttrColor(
                    R.attr.deliveries_list_delivery_row_one_bottom_text_color
                )))
            }
        }
    }

    /**
     * Rebuilds the content from scratch on each call. It stops the map, drops the old holder and
     * removes all child views, then builds the layout that matches deliverySort.
     */
    override fun showDelivery(delivery: DeliveryDetails, canStartDelivery: Boolean, deliverySort: DeliverySort) {
        // The map state is read before setMapActive(false) clears it, so the new map can be
        // restarted only if the old one was running.
        val wasMapActive = mapActive
        setMapActive(false)
        deliveryRenderer = null
        with(views.vgContent) {
            removeAllViews()

            val order = delivery.order

            when (deliverySort) {
                DeliverySort.NEW,
                DeliverySort.IN_COLLECTION,
                DeliverySort.DELIVERY -> {
                    // The holder inflates into vgContent and gets the presenter for user actions
                    // and a callback for setting the action bar title.
                    deliveryRenderer = ActiveDeliveryHolder(
                        this,
                        priceFormatter,
                        presenter,
                        this@DeliveryDetailsFragment::setActionBarTitle2
                    )
                    deliveryRenderer!!.bind(canStartDelivery, deliverySort, order, delivery, delivery.shop)

                    // The map is only restarted if it was running, that is while the fragment is
                    // visible. Otherwise onStart or onHiddenChanged will start it later, and starting
                    // it here too would give an unpaired start.
                    if (wasMapActive) {
                        setMapActive(true)
                    }
                }
                // Returned and cancelled deliveries use the read-only holder, with Glide scoped to
                // this fragment for image loading.
                DeliverySort.RETURNED,
                DeliverySort.CANCELED -> {
                    val context = requireContext()
                    with(InactiveDeliveryHolder(
                        this,
                        priceFormatter,
                        presenter,
                        Glide.with(this@DeliveryDetailsFragment),
                        this@DeliveryDetailsFragment::setActionBarTitle2
                    )) {

                        val shop = delivery.shop

                        views.tvDeliveryNumber.text = context.getString(R.string.order_number, order.number)

                        // With no cancel reason the state group is hidden. Otherwise the reason
                        // and a non-blank comment are joined, for example value "A" with comment
                        // "B" gives "A, B", while a blank comment shows "A" alone.
                        val cancelReason = order.cancelReason
                        if (cancelReason == null) {
                            views.gOrderState.visibility = View.GONE
                        } else {
                            val cancelReasonText = if (order.cancelComment.isNotBlank()) {
                                "${cancelReason.value}, ${order.cancelComment}"
                            } else {
                                cancelReason.value
                            }
                            views.tvDeliveryOrderState.text = cancelReasonText
                            views.gOrderState.visibility = View.VISIBLE
                        }

                        // Products are first expanded, then grouped by state. Products in any
                        // state other than READY or CANCELED end up in neither list.
                        val productsByState = delivery.products.flatMap { ProductExpander.expand(it) }.groupBy { it.state }
                        // Ready products carry no cancellation status.
                        val passProducts = productsByState[OrderProduct.State.READY].orEmpty().map {
                            ProductDelegate.ProductItem(it, null)
                        }
                        val cancelledProducts = productsByState[OrderProduct.State.CANCELED]
                        // Each cancelled product gets a status built from its reason and comment.
                        // requireNotNull throws IllegalArgumentException if a CANCELED product has
                        // no cancelReason.
                        val cancelledProductsAdapter = cancelledProducts.orEmpty().map {
                            ProductDelegate.ProductItem(
                                it,
                                ProductDelegate.CancellationStatus(
                                    CanceledProduct("", requireNotNull(it.cancelReason), it.comment, emptyList()),
                                    false
                                )
                            )
                        }

                        // Sum of price times quantity over cancelled items. For example, price
                        // 100.0 with quantity 2 plus price 50.0 with quantity 1 gives 250.0.
                        val priceSum = cancelledProductsAdapter.sumOf { it.product.price * it.product.quantity }

                        // The else branch cannot match here because only RETURNED and CANCELED
                        // reach this block; it would leave the title null.
                        val title = when (deliverySort) {
                            DeliverySort.RETURNED -> R.string.deliveries_returns_title
                            DeliverySort.CANCELED -> R.string.parents_list_canceled_section_title
                            else -> null
                        }
                        setActionBarTitle(title?.let { context.getString(it) })

                        // The delivery API gives no date for the order, so the time row stays hidden.
                        views.tvDeliveryTime.visibility = View.GONE
                        // The address line comes from the formatter, while the courier comment
                        // below is shown only when it is not blank.
                        views.tvAddress.text = DeliveryAddressFormatter.formatAddress(context, delivery.deliveryAddress)
                        if (delivery.deliveryAddress.details.comment.isBlank()) {
                            views.tvAddressComment.visibility = View.GONE
                        } else {
                            views.tvAddressComment.text = delivery.deliveryAddress.details.comment
                            views.tvAddressComment.visibility = View.VISIBLE
                        }

                        views.tvTotal.text = context.getString(R.string.full_price_r_stub, viewFormatter.formatPrice(delivery.totalAmount))

                        // Only a strictly positive fee is shown as a price. Zero, or anything
                        // below it, shows the free-delivery text.
                        if (delivery.deliveryFee > 0.0) {
                            views.tvDeliveryPrice.text = context.getString(R.string.full_price_r_stub, viewFormatter.formatPrice(delivery.deliveryFee))
                        } else {
                            views.tvDeliveryPrice.setText(R.string.order_delivery_free)
                        }
                        // The divider is hidden and shown together with the pass list, so an empty
                        // list leaves no stray separator.
                        if (passProducts.isEmpty()) {
                            views.passRecycler.visibility = View.GONE
                            views.vPassProductsDivider.visibility = View.GONE
                        } else {
                            views.passRecycler.visibility = View.VISIBLE
                            views.vPassProductsDivider.visibility = View.VISIBLE
                        }
                        // With no cancelled products both the cancelled group and the warehouse
                        // placement group are hidden. Otherwise the shop name is shown, and the
                        // placement row appears only when placement is not blank.
                        if (cancelledProductsAdapter.isEmpty()) {
                            views.gCanceled.visibility = View.GONE
                            views.gWarehouseMall.visibility = View.GONE
                        } else {
                            views.tvWarehouse.text = shop.name
                            if (shop.placement.isBlank()) {
                                views.gWarehouseMall.visibility = View.GONE
                            } else {
                                views.tvWarehouseMall.text = shop.placement
                                views.gWarehouseMall.visibility = View.VISIBLE
                            }

                            views.tvSumCanceled.text = context.getString(
                                R.string.full_price_r_stub, viewFormatter.formatPrice(priceSum)
                            )
                            // The count is the total quantity, not the number of rows. For
                            // example, items with quantities 2 and 1 give "3".
                            val count = cancelledProductsAdapter.sumOf { it.product.quantity }.toString()
                            val countText = context.getString(R.string.cancelled_products_count, count)
                            val countSpan = SpannableString(countText)
                            val typedValue = TypedValue()
                            // Resolves the theme attribute. With resolveRefs true, typedValue.data
                            // holds the final color integer used by the span below.
                            context.theme.resolveAttribute(R.attr.cancelled_products_count_color, typedValue, true)
                            // Highlights the trailing count in the accent color
                            countSpan.setSpan(
                                ForegroundColorSpan(typedValue.data),
                                countText.length - count.length,
                                countText.length,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            views.tvCanceledCount.text = countSpan

                            views.gCanceled.visibility = View.VISIBLE
                        }

                        // Items are pushed after visibility is set, so an empty list is already
                        // hidden when its adapter is cleared.
                        passAdapter.setItems(passProducts)
                        cancelledAdapter.setItems(cancelledProductsAdapter)
                    }
                }
                // A delivered delivery has no details layout; the screen leaves through the router
                // instead.
                DeliverySort.DELIVERED -> findRouter().dispatch(ExitCommand)
                else -> Unit
            }
        }
    }

    /**
     * Opens DordaNoFragment with the whole delivery stored as a parcelable under "delivery".
     */
    override fun showDeliveryDetails(delivery: DeliveryDetails) {
        val router = findRouter()
        val fragment = DordaNoFragment()
        fragment.arguments = (fragment.arguments ?: Bundle()).apply {
            putParcelable("delivery", delivery)
        }
        router.dispatch(ForwardCommand2(fragment.route(), false))
    }

    /**
     * Opens CancelDeliveryFragment for the given id, then dispatches SyncCommand to the router
     * after the forward command.
     */
    override fun showMessage(deliveryId: String) {
        val router = findRouter()
        val fragment = CancelDeliveryFragment()
        fragment.arguments = (fragment.arguments ?: Bundle()).apply {
            putString("delivery_id", deliveryId)
        }
        router.dispatch(ForwardCommand2(fragment.route(), false))
        findRouter().dispatch(SyncCommand)
    }

    /**
     * Shows the cancellation-impossible sheet only once the fragment is resumed. The confirm
     * button is hidden, so the only action is the negative button.
     */
    override fun showEmptyState() {
        runWhenResumed {
            val dialog = AlertBottomSheetFragment()
            AlertBottomSheetFragment.setTitle(dialog, getString(R.string.delivery_cancel_impossible_title))
            AlertBottomSheetFragment.setMessage(dialog, getString(R.string.delivery_cancel_impossible_message))
            AlertBottomSheetFragment.setNegativeButton(dialog, getString(R.string.connect_with_support_cancel_button_title))
            AlertBottomSheetFragment.hideConfirmButton(dialog)
            dialog.show(parentFragmentManager, DELIVERY_CANCEL_IMPOSSIBLE_FRAGMENT_TAG)
        }
    }

    override fun showError(throwable: Throwable) {
        viewStateSwitcher.showError(throwable)
    }

    /**
     * Opens CallResultFragment with the flag stored as "with_start_delivery". This fragment is set
     * as its target with CALL_REQUEST_CODE so the outcome comes back through onActivityResult.
     */
    override fun setLoading(isLoading: Boolean) {
        val fragment = CallResultFragment()
        fragment.arguments = (fragment.arguments ?: Bundle()).apply {
            putBoolean("with_start_delivery", isLoading)
        }
        fragment.setTargetFragment(this, CALL_REQUEST_CODE)
        findRouter().dispatch(ForwardCommand2(fragment.route(), false))
    }

    /**
     * Shows the connect-with-support sheet once resumed, tagged so it can be dismissed after
     * recreation.
     */
    override fun hideLoading() {
        runWhenResumed {
            val dialog = AlertBottomSheetFragment()
            AlertBottomSheetFragment.setTitle(dialog, getString(R.string.connect_with_support_title))
            AlertBottomSheetFragment.setMessage(dialog, getString(R.string.select_call_message))
            AlertBottomSheetFragment.setNegativeButton(dialog, getString(R.string.connect_with_support_cancel_button_title))
            AlertBottomSheetFragment.hideConfirmButton(dialog)
            dialog.show(parentFragmentManager, MESSAGE_FRAGMENT_TAG)
        }
    }

    override fun showContent() {
        viewStateSwitcher.showContent()
    }
    /**
     * Switches the screen to its loading state, which hides the content.
     */
    override fun hideContent() {
        viewStateSwitcher.showLoading()
    }

    /**
     * Stops the map when the fragment is hidden and starts it when shown. Each time the fragment
     * becomes visible again, the presenter's onBackPressed is also called.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        setMapActive(!hidden)

        if (!hidden) {
            presenter.onBackPressed()
        }
    }

    /**
     * While hidden, the map is left to onHiddenChanged, so starting here only when visible keeps
     * start and stop calls paired.
     */
    override fun onStart() {
        super.onStart()
        if (!isHidden) {
            setMapActive(true)
        }
    }

    /**
     * Stops the map before super.onStop, mirroring onStart. Hidden fragments are skipped because
     * onHiddenChanged already stopped the map.
     */
    override fun onStop() {
        if (!isHidden) {
            setMapActive(false)
        }
        super.onStop()
    }

    /**
     * Starts MapKit before the map view and stops them in reverse order, so the map view is only
     * running while MapKit is running.
     */
    private fun setMapActive(activate: Boolean) {
        if (activate == mapActive) return
        mapActive = activate
        if (activate) {
            MapKitFactory.getInstance().onStart()
            deliveryRenderer?.views?.mapView?.onStart()
        } else {
            deliveryRenderer?.views?.mapView?.onStop()
            MapKitFactory.getInstance().onStop()
        }
    }

    /**
     * After recreation the framework restores shown dialogs. Both sheets are dismissed here
     * because their setup from runWhenResumed is not restored with them.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState != null) {
            (parentFragmentManager.findFragmentByTag(MESSAGE_FRAGMENT_TAG) as? DialogFragment)?.dismiss()
            (parentFragmentManager.findFragmentByTag(DELIVERY_CANCEL_IMPOSSIBLE_FRAGMENT_TAG) as? DialogFragment)?.dismiss()
        }
    }

    /**
     * Ignores any result other than RESULT_OK. A missing extra returns, and nothing happens unless
     * the presenter allows the call. START_DELIVERY is forwarded to onRefresh and
     * RECIPIENT_DECLINE_DELIVERY to onRetry.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            CALL_REQUEST_CODE -> {
                val callResult = data?.getStringExtra(EXTRA_CALL_RESULT)?.let {
                    CallResultFragment.CallResult.valueOf(
                        it
                    )
                } ?: return

                if (!presenter.isCallAllowed()) return

                when (callResult) {
                    CallResultFragment.CallResult.START_DELIVERY -> presenter.onRefresh()
                    CallResultFragment.CallResult.RECIPIENT_DECLINE_DELIVERY -> presenter.onRetry()
                }
            }
        }
    }
}
