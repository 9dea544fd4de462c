/*
 * Shows the courier's deliveries either as a RecyclerView list or as markers on a Yandex MapKit
 * map, and a toolbar menu item switches between the two. In onAttach it creates the
 * DeliveriesComponent if the holder has none, builds the use cases, creates a DeliveriesPresenter
 * and makes this fragment the presenter's view. onViewCreated sets up the map, the adapter
 * delegates and the divider decorations, and only then calls presenter.start(). After that the
 * presenter drives the screen through the DeliveryListView callbacks. The map is started and
 * stopped from onStart/onStop and from hidden-state changes, and onResume offers a notification
 * bottom sheet whose answer returns through onActivityResult.
 */
package ru.dalvoza.presentation.deliveries

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.provider.Settings
import android.util.TypedValue
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager

import by.kirich1409.viewbindingdelegate.viewBinding

import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.BoundingBoxHelper
import com.yandex.mapkit.geometry.Geometry
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polyline
import com.yandex.mapkit.logo.Alignment
import com.yandex.mapkit.logo.HorizontalAlignment
import com.yandex.mapkit.logo.VerticalAlignment
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.user_location.UserLocationObjectListener
import com.yandex.runtime.image.ImageProvider

import kotlin.jvm.internal.Ref

import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.di.PushHandlerProvider
import ru.dalvoza.domain.delivery.ObserveDeliveries
import ru.dalvoza.domain.permissions.PermissionRequesterFactoryImpl
import ru.dalvoza.domain.permissions.PermissionRequesterProvider
import ru.dalvoza.domain.permissions.PermissionStatusChecker
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.feature_courier_delivery.R
import ru.dalvoza.feature_courier_delivery.databinding.FragmentDeliveriesBinding
import ru.dalvoza.location.domain.CheckLocationPermission
import ru.dalvoza.location.domain.GetCurrentLocation
import ru.dalvoza.location.domain.ObserveLocation
import ru.dalvoza.location.domain.UiAwareLocationErrorResolver
import ru.dalvoza.presentation.base.DelegationAdapter
import ru.dalvoza.presentation.base.MenuItemDebouncer
import ru.dalvoza.presentation.base.MenuItemHandler
import ru.dalvoza.presentation.base.ToolbarFragment
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.presentation.base.observeComponentLifecycle
import ru.dalvoza.presentation.deliveries.pass.BarcodePresenterFactory
import ru.dalvoza.presentation.deliveries.pass.BarcodePresenterProvider
import ru.dalvoza.presentation.deliveries.pass.DordaNoPresenterFactory
import ru.dalvoza.presentation.deliveries.pass.DordaNoPresenterProvider
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import common.GetCommonData
import core.CoreComponent
import app.delivery2.DeliveryDetails
import app.di2.DomainComponent
import factory.IndexedProvider
import app.geo.GeoPoint
import injection.DeliveriesComponent
import injection.DeliveriesComponentHolder
import lifecycle.ComponentLifecycleCallback
import module.DeliveriesModule
import notification.NotificationModule
import provider.InstanceProvider
import provider.ProviderWrapper
import recycler.DividerDecoration
import usecase.ObserveDeliveryDetails
import usecase.RefreshDeliveries

/**
 * Short names for the nested item types that the divider predicates and click handling check with
 * is and as?.
 */
private typealias DeliveryItem = DeliveryAdapterDelegate.DeliveryItem
private typealias ShopItem = ShopAdapterDelegate.ShopItem

internal class DeliveriesFragment : ToolbarFragment<DeliveriesView>(R.layout.fragment_deliveries),
    DeliveryListView, MenuItemHandler {

    /**
     * Each predicate takes the fragment and an adapter position and looks at the item at that
     * position and the one after it. The static form lets the DividerDecoration lambdas in
     * onViewCreated read whatever items the adapter holds when the list is drawn.
     */
    companion object {
        private const val REQUEST_ENABLE_NOTIFICATIONS = 700
        private const val TAG_ENABLE_NOTIFICATIONS = "enable_notifications"

        /**
         * Returns false only when a ShopItem is followed by a DeliveryItem or another ShopItem.
         * For [Shop, Delivery] at 0 it returns false; for a trailing [Shop] at 0 the next item is
         * null, so it returns true. Any non-shop row also gets true.
         */
        @JvmStatic
        fun shouldDrawDividerAfterShop(fragment: DeliveriesFragment, position: Int): Boolean {
            val items = fragment.adapter.items!!
            // getOrNull returns null instead of throwing when the position is past the end, so the
            // last row always sees a null neighbour.
            val currentItem = items.getOrNull(position)
            val nextItem = items.getOrNull(position + 1)

            return when (currentItem) {
                is ShopItem -> when (nextItem) {
                    is DeliveryItem,
                    is ShopItem -> false
                    else -> true
                }
                else -> true
            }
        }

        @JvmStatic
        fun shouldDrawDividerBetweenShops(fragment: DeliveriesFragment, position: Int): Boolean {
            val items = fragment.adapter.items!!
            val firstItem = items.getOrNull(position) as? DeliveryItem
            val secondItem = items.getOrNull(position + 1) as? DeliveryItem
            return !(
                firstItem != null &&
                secondItem != null &&
                firstItem.tag is Shop &&
                secondItem.tag is Shop
            )
        }

        @JvmStatic
        fun shouldDrawDividerAfterTitle(fragment: DeliveriesFragment, position: Int): Boolean {
            val items = fragment.adapter.items!!
            val firstItem = items.getOrNull(position) as? DeliveryItem
            val secondItem = items.getOrNull(position + 1) as? DeliveryItem
            return !(
                firstItem != null &&
                secondItem != null &&
                firstItem.tag is String &&
                secondItem.tag is String
            )
        }

        @JvmStatic
        fun shouldDrawDividerBeforeShop(fragment: DeliveriesFragment, position: Int): Boolean {
            val items = fragment.adapter.items!!
            val currentItem = items.getOrNull(position)
            val nextItem = items.getOrNull(position + 1)

            return when (currentItem) {
                is DeliveryItem -> when (nextItem) {
                    is ShopItem -> false
                    else -> true
                }
                else -> true
            }
        }

        @JvmStatic
        fun isSpacingNeeded(fragment: DeliveriesFragment, position: Int): Boolean {
            val items = fragment.adapter.items!!
            val currentItem = items.getOrNull(position)
            val nextItem = items.getOrNull(position + 1)

            return when (currentItem) {
                is DeliveryItem -> nextItem != null
                else -> true
            }
        }
    }

    /**
     * Turns a clicked adapter position into the DeliveryDetails behind it, then opens details by
     * deliveryId through the router. Only plain delivery rows and the current-delivery row can be
     * clicked; any other item type throws UnsupportedOperationException.
     */
    private fun goToDeliveryDetails(position: Int) {
        val clickedDelivery: DeliveryDetails = when (val item = adapter.items[position]) {
            is DeliveryItem -> item.delivery
            is CurrentDeliveryDelegate.CurrentDeliveryHolder -> item.delivery
            else -> throw UnsupportedOperationException("Click on unknown item!")
        }

        DeliveryDetailsNavigator.openDeliveryDetails(findRouter(), clickedDelivery.deliveryId)
    }

    /**
     * The binding is valid only while the fragment's view exists, so every views access must run
     * between onViewCreated and view destruction.
     */
    private val views: FragmentDeliveriesBinding by viewBinding(FragmentDeliveriesBinding::bind)

    private lateinit var viewStateSwitcher: ViewStateSwitcher

    /**
     * Menu items other than the list/map toggle go through this debouncer, which gets the fragment
     * as its MenuItemHandler.
     */
    private val menuSelectListener = MenuItemDebouncer(this)

    /**
     * Resolved on first use from the attached context and then kept for the fragment's lifetime,
     * across view recreation.
     */
    private val viewListIcon: Drawable by lazy {
        ContextCompat.getDrawable(requireContext(), R.drawable.ic_deliveries_view_list)!!
    }

    private val viewMapIcon: Drawable by lazy {
        ContextCompat.getDrawable(requireContext(), R.drawable.ic_deliveries_view_map)!!
    }

    /**
     * Filled in onCreateOptionsMenu. It stays null until the menu is inflated, which is why
     * switchScreenState reaches it with a safe call.
     */
    private var menuView: MenuItem? = null

    /**
     * Holds the listener given to the user location layer so that it stays reachable as long as
     * the fragment does, like the marker tap listeners.
     */
    private var userLocationObjectListenerHardReferences: UserLocationObjectListener? = null

    /**
     * Replaced on every showShopDeliveries call, which drops the listeners of placemarks that the
     * same call cleared from the map.
     */
    private var markerTapListenerHardReferences: List<MapObjectTapListener> = emptyList()

    private lateinit var currentDeliveryDelegate: CurrentDeliveryDelegate

    private lateinit var adapter: DelegationAdapter

    /**
     * Starts as LIST. The menu toggle flips it, and switchScreenState records each new value.
     */
    private var screenState = ScreenState.LIST

    /** Whether the deliveries are shown as a list or on the map. */
    enum class ScreenState {
        LIST,
        MAP,
    }

    private var injectWithDaggerAndroid = false

    /**
     * Looked up on every access, so it is null before the view is created and after it is
     * destroyed.
     */
    override val toolbar: Toolbar?
        get() = view?.findViewById(R.id.toolbar)

    /**
     * Only works when the host is an AppCompatActivity; with any other host the toolbar is not set
     * as the action bar.
     */
    override fun initToolbar() {
        (activity as? AppCompatActivity)?.let {
            it.setSupportActionBar(toolbar)
            it.supportActionBar?.setTitle(R.string.deliveries_title)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // savedInstanceState is non-null only when the fragment is recreated. In that case
        // onResume checks the notification settings again and shows a fresh sheet if they are
        // still off.
        if (savedInstanceState != null) {
            // Закрываем восстановленный диалог включения уведомлений
            val dialog = parentFragmentManager.findFragmentByTag(TAG_ENABLE_NOTIFICATIONS) as? DialogFragment
            dialog?.dismiss()
        }
    }

    /**
     * Replaces the adapter contents with the list the presenter prepared, using the UPDATE
     * payload.
     */
    override fun showItems(deliveryItems: List<Any>) {
        adapter.update(DelegationAdapter.Payload.UPDATE, deliveryItems)
    }

    /**
     * Stores the location on the delegate and then rebinds only the current-delivery row with
     * UPDATE_LOCATION. If that row is absent (index -1), nothing is rebound, and the delegate uses
     * the stored location the next time it binds.
     */
    override fun showPickupPoint(location: GeoPoint) {
        currentDeliveryDelegate.location = location

        val itemsSnapshot = adapter.items

        val indexOfCurrentDelivery = itemsSnapshot.indexOfFirst { it is CurrentDeliveryDelegate.CurrentDeliveryHolder }
        if (indexOfCurrentDelivery != -1) {
            adapter.notifyItemChanged(
                indexOfCurrentDelivery,
                CurrentDeliveryDelegate.Payload.UPDATE_LOCATION
            )
        }
    }

    /**
     * Clears every map object, adds one placemark per shop and one per delivery, attaches a tap
     * listener to each delivery placemark, and then moves the camera to fit all points.
     */
    override fun showShopDeliveries(shopToDelivery: Map<Shop, List<DeliveryDetails>>) {
        views.mvOrders.map.mapObjects.clear()

        val context = requireContext()
        // Renders the vector drawable into an ARGB_8888 bitmap at its intrinsic size, because the
        // icon is passed to ImageProvider as a bitmap.
        val shopIcon = ImageProvider.fromBitmap(
            ContextCompat.getDrawable(context, R.drawable.ic_map_shop_marker)?.let { drawable ->
                val bitmap = Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
                bitmap
            }
        )
        // One point per shop key, in the map's iteration order.
        val shopLocations = shopToDelivery.map {
            val shopLocation = it.key.location
            Point(shopLocation.latitude, shopLocation.longitude)
        }
        // The anchor (0.5, 1.0) places the bottom-centre of the icon on the coordinate, so the
        // pin's tip marks the location. Delivery markers reuse the same style.
        val shopIconStyle = IconStyle(PointF(0.5f, 1.0f), null, null, null, null, null, null)

        views.mvOrders.map.mapObjects.addPlacemarks(shopLocations, shopIcon, shopIconStyle)

        val deliveryIcon = ImageProvider.fromBitmap(
            ContextCompat.getDrawable(context, R.drawable.ic_map_delivery_marker)?.let { drawable ->
                val bitmap = Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
                bitmap
            }
        )

        // Делаем пары заказ-точка, чтобы затем можно было удобно обрабатывать тап на нужном маркере
        val shopDeliveryPoints = shopToDelivery.map {
            val deliveryList = it.value
            deliveryList.map { delivery ->
                val deliveryPoint = delivery.deliveryAddress.location
                delivery to Point(deliveryPoint.latitude, deliveryPoint.longitude)
            }
        }.flatten()

        // The flattened pairs run over every shop's deliveries in turn, so index i here is the
        // same delivery as index i in shopDeliveryPoints.
        val deliveryLocations = shopDeliveryPoints.map { it.second }

        // The tap binding below assumes the returned placemarks come back in the same order as
        // deliveryLocations, so that mapIndexed lines each placemark up with its delivery.
        val deliveryMapObjects = views.mvOrders.map.mapObjects.addPlacemarks(deliveryLocations, deliveryIcon, shopIconStyle)

        // Сохраняем обработчик тапов на заказы, чтобы его не съел сборщик мусора, иначе перестанет работать
        val markerTapListeners = deliveryMapObjects.mapIndexed { index, mapObject ->
            val delivery = shopDeliveryPoints[index].first

            // Each listener is tied to one delivery, registered on its placemark, and also
            // returned so it ends up in the list kept below.
            DeliveryPinTapListener(this, delivery)
                .also(mapObject::addTapListener)
        }

        markerTapListenerHardReferences = markerTapListeners

        // Delivery points first, then shop points; the order has no effect on the bounding box.
        val allPoints = deliveryLocations + shopLocations

        // With no shops and no deliveries there is no box to fit, so the map stays cleared and the
        // camera stays where it is.
        if (allPoints.isEmpty()) {
            return
        }

        // The polyline only carries the points to BoundingBoxHelper, which returns the box that
        // encloses them all.
        val polyline = Polyline(allPoints)
        val boundingBox = BoundingBoxHelper.getBounds(polyline)
        // Asks the map for the camera position that fits the whole box in the view.
        val cameraPosition = views.mvOrders.map.cameraPosition(
            Geometry.fromBoundingBox(boundingBox)
        )

        // Lowering zoom shows a wider area, so multiplying by 0.88 pulls back a little from the
        // tight fit: a fitted zoom of 15 becomes 13.2. Target, azimuth and tilt are kept.
        val newCameraPosition = CameraPosition(
            cameraPosition.target,
            cameraPosition.zoom * 0.88f,
            cameraPosition.azimuth,
            cameraPosition.tilt
        )

        views.mvOrders.map.move(newCameraPosition)
    }

    override fun showProgress() {
        views.srlDeliveries.isRefreshing = true
    }

    /**
     * Also switches the state switcher back to content, so any error or empty state still on
     * screen is replaced when loading ends.
     */
    override fun hideProgress() {
        views.srlDeliveries.isRefreshing = false
        viewStateSwitcher.showContent()
    }

    override fun showError(throwable: Throwable) {
        viewStateSwitcher.showError(throwable)
    }

    override fun showEmptyState() {
        viewStateSwitcher.showEmpty()
    }

    /**
     * Runs on every attach. The component is created only if the holder is empty and reused after
     * that, while the presenter and its use cases are built anew each time.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Компонент экрана собирается один раз и дальше переиспользуется
        if (DeliveriesComponentHolder.INSTANCE == null) {
            val coreComponent = CoreComponent.INSTANCE
            val domainComponent = DomainComponent.INSTANCE
            DeliveriesComponentHolder.INSTANCE = DeliveriesComponent(
                DeliveriesModule(),
                NotificationModule(),
                coreComponent,
                domainComponent
            )
        }
        // The holder was filled just above if it was empty, so the throw only applies if it is
        // still null at this point.
        val deliveriesComponent = DeliveriesComponentHolder.INSTANCE
            ?: throw UninitializedPropertyAccessException("lateinit property INSTANCE has not been initialized")

        observeComponentLifecycle(this, ComponentLifecycleCallback())

        val component = deliveriesComponent.componentImpl
        val permissionRequesterFactory = ProviderWrapper(
            PermissionRequesterFactoryImpl.create(
                PermissionRequesterProvider.create(component.activityProvider)
            )
        )
        val observeDeliveryDetails = ObserveDeliveryDetails(component.deliveryDataSourceProvider)
        val dordaNoPresenterProvider = DordaNoPresenterProvider(
            component.routerProvider,
            component.resourceProvider,
            observeDeliveryDetails,
            component.passDataSourceProvider,
            component.deliveryDataSourceProvider
        )
        InstanceProvider.of(DordaNoPresenterFactory(dordaNoPresenterProvider))
        val getCommonData = GetCommonData(component.commonDataSourceProvider)
        val configProvider = IndexedProvider(component.configProvider, 3)
        val barcodePresenterProvider = BarcodePresenterProvider(
            getCommonData,
            component.routerProvider,
            configProvider
        )
        InstanceProvider.of(BarcodePresenterFactory(barcodePresenterProvider))

        val schedulers = component.coreComponent.schedulers()
        val deliveriesResources = DeliveriesResources(component.coreComponent.context())
        val deliveriesSorting = DeliveriesSorting.DEFAULT
        val locationProvider = component.domainComponent.locationProvider()
        val domainComponent = component.domainComponent
        val permissionManager = domainComponent.permissionManager()
        val checkLocationPermission = CheckLocationPermission(domainComponent.permissionManager())
        val permissionStatusChecker = PermissionStatusChecker(domainComponent.permissionManager())
        val locationErrorResolver = UiAwareLocationErrorResolver(
            domainComponent.permissionManager(),
            domainComponent.locationSettings()
        )
        val observeLocation = ObserveLocation(
            locationProvider,
            permissionManager,
            checkLocationPermission,
            permissionStatusChecker,
            locationErrorResolver,
            permissionRequesterFactory.delegate.get()
        )
        val getCurrentLocation = GetCurrentLocation(
            component.domainComponent.locationProvider(),
            component.coreComponent.context()
        )
        val observeDeliveries = ObserveDeliveries(component.domainComponent.deliveryDataSource())
        val refreshDeliveries = RefreshDeliveries(component.domainComponent.deliveryDataSource())
        val pushNotificator = PushHandlerProvider.providePushHandler(null)
        val notificationSettingsChecker = NotificationSettingsChecker(component.coreComponent.context())

        // The view is set before the presenter is stored, and presenter.start() is called only
        // later in onViewCreated.
        val deliveriesPresenter = DeliveriesPresenter(
            schedulers,
            deliveriesResources,
            deliveriesSorting,
            observeLocation,
            getCurrentLocation,
            observeDeliveries,
            refreshDeliveries,
            pushNotificator,
            notificationSettingsChecker
        )
        deliveriesPresenter.view = this
        presenter = deliveriesPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment would not receive onCreateOptionsMenu or
        // onOptionsItemSelected.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.fragment_deliveries, menu)
        // Keeps the toggle item so switchScreenState can swap its icon.
        menuView = menu.findItem(R.id.view_deliveries)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Passes the hidden flag to the presenter and starts the map when the fragment is shown or
     * stops it when hidden. onStart/onStop skip the map while hidden, so the start and stop calls
     * stay paired. Showing the fragment also calls presenter.showEmpty().
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        presenter.setRefreshing(hidden)
        setMapActive(!hidden)

        if (!hidden) {
            presenter.showEmpty()
        }
    }

    /**
     * Every item id falls into else, so this handler returns false for all items.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean = when (item.itemId) {
        else -> false
    }

    /**
     * The toggle flips between LIST and MAP. Any other item goes to the debouncer first and
     * reaches super only if that returns false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.view_deliveries -> {
            val newState = when (screenState) {
                ScreenState.LIST -> ScreenState.MAP
                ScreenState.MAP -> ScreenState.LIST
            }

            switchScreenState(newState)
            true
        }
        else -> menuSelectListener.onMenuItemClick(item) || super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        val context = requireContext()
        // Notifications count as off if they are disabled for the whole app or if the channel
        // exists with IMPORTANCE_NONE. A missing channel counts as enabled.
        val systemNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        val notificationManager = NotificationManagerCompat.from(context)
        val channel = notificationManager.getNotificationChannel(context.getString(R.string.notification_channel_id))
        val importantChannelEnabled = if (channel != null) {
            channel.importance != NotificationManager.IMPORTANCE_NONE
        } else {
            true
        }
        if (!(systemNotificationsEnabled && importantChannelEnabled)) {
            runWhenResumed {
                // Any sheet already shown under the same tag is dismissed first, so only one
                // notification prompt is on screen at a time.
                val dialog = parentFragmentManager.findFragmentByTag(TAG_ENABLE_NOTIFICATIONS) as? DialogFragment
                dialog?.dismiss()

                AlertBottomSheetFragment().also { sheet ->
                    AlertBottomSheetFragment.setTitle(sheet, getString(R.string.permission_title))
                    AlertBottomSheetFragment.setMessage(sheet, getString(R.string.enable_notifications))
                    AlertBottomSheetFragment.setPositiveButton(sheet, getString(R.string.enable))
                    AlertBottomSheetFragment.setNegativeButton(sheet, getString(R.string.cancel))
                    AlertBottomSheetFragment.setCancelable(sheet)

                    // The target fragment and request code send the sheet's answer to
                    // onActivityResult under REQUEST_ENABLE_NOTIFICATIONS.
                    sheet.setTargetFragment(this, REQUEST_ENABLE_NOTIFICATIONS)
                    sheet.show(this.parentFragmentManager, TAG_ENABLE_NOTIFICATIONS)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both the container and the content passed to the switcher come from the refresh layout,
        // so empty and error states are swapped in around the list.
        viewStateSwitcher = ViewStateSwitcherFactory.createFromGroups(
            views.srlDeliveries.parent as ViewGroup,
            views.srlDeliveries
        )

        val pickupCoord = requireView().findViewById<View>(R.id.pickup_coord)!!
        // A single mutable long shared with the click listener for the lifetime of this view.
        val lastClickTime = Ref.LongRef()
        pickupCoord.setOnClickListener(DeliveriesClickListener(lastClickTime, this))

        // Fixes the map in 2D, moves the logo to the bottom-left and turns off rotation gestures.
        views.mvOrders.map.set2DMode(true)
        views.mvOrders.map.logo.setAlignment(Alignment(HorizontalAlignment.LEFT, VerticalAlignment.BOTTOM))
        views.mvOrders.map.isRotateGesturesEnabled = false

        val userLocationLayer = MapKitFactory
            .getInstance()
            .createUserLocationLayer(views.mvOrders.mapWindow)
            .apply {
                val userLocationObjectListener = UserLocationIconListener(this@DeliveriesFragment)

                userLocationObjectListenerHardReferences = userLocationObjectListener
                setObjectListener(userLocationObjectListener)
                isVisible = true
            }

        val initialCameraPosition = views.mvOrders.map.cameraPosition
        val newCameraPosition = CameraPosition(
            initialCameraPosition.target,
            initialCameraPosition.zoom,
            initialCameraPosition.azimuth,
            initialCameraPosition.tilt
        )
        views.mvOrders.map.move(newCameraPosition)

        val context = requireContext()
        views.rvDeliveries.layoutManager = LinearLayoutManager(context)
        views.rvDeliveries.setHasFixedSize(true)
        // With no item animator, adapter updates, payload rebinds included, show up immediately
        // without animation.
        views.rvDeliveries.itemAnimator = null

        // Each decoration gets the adapter position and asks one companion predicate. The
        // predicates read adapter only while the list is drawn, which happens after adapter is
        // assigned below.
        DividerDecoration(context) { shouldDrawDividerBetweenShops(this, it) }.apply {
            drawable = ContextCompat.getDrawable(requireContext(), R.drawable.deliveries_between_shops_divider)!!
            views.rvDeliveries.addItemDecoration(this)
        }

        DividerDecoration(context) { shouldDrawDividerAfterShop(this, it) }.apply {
            drawable = ContextCompat.getDrawable(requireContext(), R.drawable.deliveries_after_shop_divider)!!
            views.rvDeliveries.addItemDecoration(this)
        }

        DividerDecoration(context) { shouldDrawDividerBeforeShop(this, it) }.apply {
            drawable = ContextCompat.getDrawable(requireContext(), R.drawable.deliveries_before_shop_divider)!!
            views.rvDeliveries.addItemDecoration(this)
        }

        DividerDecoration(context) { shouldDrawDividerAfterTitle(this, it) }.apply {
            // The title divider reuses the before-shop drawable.
            drawable = ContextCompat.getDrawable(requireContext(), R.drawable.deliveries_before_shop_divider)!!
            views.rvDeliveries.addItemDecoration(this)
        }

        DividerDecoration(context) { isSpacingNeeded(this, it) }.apply {
            drawable = ContextCompat.getDrawable(requireContext(), R.drawable.section_divider)!!
            views.rvDeliveries.addItemDecoration(this)
        }

        adapter = DelegationAdapter()

        // Kept in a field because showPickupPoint writes the pickup location into this delegate.
        currentDeliveryDelegate = CurrentDeliveryDelegate(
            context,
        ) {
            goToDeliveryDetails(it)
        }

        val undeliveredHeaderDelegate: DeliveryStateDelegate =
            DeliveryStateDelegate(context) {
                // A header click sends the current adapter items to the presenter, which builds
                // the new list from them.
                presenter.showDeliveries(it, adapter.items)
            }

        val deliveryAdapterDelegate = DeliveryAdapterDelegate(context) {
            goToDeliveryDetails(
                it
            )
        }

        val shopAdapterDelegate = ShopAdapterDelegate(context) {
            // A shop click likewise sends the current items to the presenter.
            presenter.showDeliveriesPage(it, adapter.items)
        }

        adapter.delegationHolder().apply {
            add(currentDeliveryDelegate)
            add(undeliveredHeaderDelegate)
            add(deliveryAdapterDelegate)
            add(shopAdapterDelegate)
        }

        views.rvDeliveries.adapter = adapter

        // resolveAttribute fills the TypedValue from the theme, and its data field holds the
        // resolved color for colorPrimary and colorSurface.
        val primaryColor = TypedValue()
            .also { context.theme.resolveAttribute(R.attr.colorPrimary, it, true) }
            .data

        val surfaceColor = TypedValue()
            .also { context.theme.resolveAttribute(R.attr.colorSurface, it, true) }
            .data

        views.srlDeliveries.setColorSchemeColors(primaryColor)
        views.srlDeliveries.setProgressBackgroundColorSchemeColor(surfaceColor)
        // Pull-to-refresh goes to the presenter, which reports back through showProgress and
        // hideProgress.
        views.srlDeliveries.setOnRefreshListener { presenter.onRefresh() }

        // Every new view starts in LIST mode, whatever screenState was before.
        switchScreenState(ScreenState.LIST)

        presenter.start()
        // Sends the current hidden flag, just as onHiddenChanged does later.
        presenter.setRefreshing(isHidden)
    }

    /**
     * Makes exactly one of the list and the map visible and records the new state. The toggle icon
     * always shows the other mode, so the map view shows the list icon.
     */
    fun switchScreenState(newState: ScreenState) = when (newState) {
        ScreenState.MAP -> {
            views.rvDeliveries.visibility = View.GONE
            views.mvOrders.visibility = View.VISIBLE

            menuView?.icon = viewListIcon

            screenState = newState
        }
        ScreenState.LIST -> {
            views.rvDeliveries.visibility = View.VISIBLE
            views.mvOrders.visibility = View.GONE

            menuView?.icon = viewMapIcon

            screenState = newState
        }
    }

    override fun onStart() {
        super.onStart()
        // While hidden, onHiddenChanged is in charge of the map, so this only starts it for a
        // visible fragment.
        if (!isHidden) {
            setMapActive(true)
        }
    }
    override fun onStop() {
        if (!isHidden) {
            setMapActive(false)
        }
        super.onStop()
    }

    /**
     * Starting brings up MapKit before the map view, and stopping reverses that order by stopping
     * the map view before MapKit.
     */
    fun setMapActive(isActive: Boolean) {
        if (isActive) {
            MapKitFactory.getInstance().onStart()
            views.mvOrders.onStart()
        } else {
            views.mvOrders.onStop()
            MapKitFactory.getInstance().onStop()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_ENABLE_NOTIFICATIONS -> {
                // OK opens the system notification settings for this app's package. Any other
                // control result finishes the host activity.
                val controlResult = AlertBottomSheetFragment.getControlResult(data)
                when (controlResult) {
                    AlertBottomSheetFragment.ControlResult.OK -> startActivity(
                        Intent()
                            .apply {
                                action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                                putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
                            }
                    )
                    else -> activity?.finish()
                }
            }
        }
    }
}
