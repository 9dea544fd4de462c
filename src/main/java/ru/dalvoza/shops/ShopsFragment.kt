package ru.dalvoza.shops

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.delivery2.GeoAreaData
import app.geo.GeoPoint
import app.navigation.ExitCommand
import app.navigation.ForwardCommand2
import kotlin.jvm.internal.Ref
import locator.ServiceLocator
import ru.dalvoza.ShopPickResult
import ru.dalvoza.ShopsRouter
import ru.dalvoza.core.fragment.result.FragmentResultWrapper
import ru.dalvoza.domain.cart.Cart
import ru.dalvoza.domain.cart.DeliveryOption
import ru.dalvoza.domain.cart.ShopIdWithDeliveryDate
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.domain.shop.ShopActivity
import ru.dalvoza.domain.shop.ShopCategory
import ru.dalvoza.presentation.base.ToolbarFragment
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.getTintedDrawable
import ru.dalvoza.presentation.shops.list.ShopItem

/**
 * The shops screen: the shops on a map or in a list, with a search field and, for a cart's shops,
 * the "only where everything is available" switch. It is opened for a cart (each shop with the
 * cart's delivery option there, [newInstanceWithShops]) or for a set of pickup shops
 * ([newInstance]); a shop picked for the cart goes back to the opener through
 * [shopSelectionListener]. The presenter comes from the ShopsPresenterFactory in the service
 * locator.
 */
class ShopsFragment : ToolbarFragment<ShopsPresenter2>(R.layout.fragment_shops), ShopsView {

    companion object {
        private const val ARG_SHOPS_WITH_DELIVERY_DATE = "shops_with_delivery_date"
        private const val ARG_VISIBLE_SHOP_IDS = "visible_shop_ids"
        private const val ARG_CART = "cart"

        /** The shop picked for the cart, for the screen that opened this one. */
        @JvmField
        val shopSelectionListener = FragmentResultWrapper<ShopPickResult>("shops_shop_pick_result")

        /** The screen for [visibleShopIds] (all shops when empty), without a cart. */
        @JvmStatic
        fun newInstance(visibleShopIds: List<String>): ShopsFragment = ShopsFragment().apply {
            arguments = Bundle().apply {
                putStringArrayList(ARG_VISIBLE_SHOP_IDS, ArrayList(visibleShopIds))
            }
        }

        /** The screen for the shops in [shops] (by shop id), each with its delivery option for [cart]. */
        @JvmStatic
        fun newInstanceWithShops(shops: Map<String, ShopIdWithDeliveryDate>, cart: Cart?): ShopsFragment =
            ShopsFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(ARG_SHOPS_WITH_DELIVERY_DATE, ArrayList(shops.values))
                    putParcelable(ARG_CART, cart)
                }
            }
    }

    lateinit var cvShopMap: ShopsMapView
        private set

    private lateinit var searchView: ShopsSearchView
    private lateinit var noShopsSwitch: CompoundButton
    private lateinit var shopsList: RecyclerView
    private lateinit var shopCard: View
    private lateinit var cardName: TextView
    private lateinit var cardAddress: TextView
    private lateinit var cardOption: TextView
    private lateinit var cardAction: Button
    private lateinit var errorView: View
    private lateinit var errorText: TextView
    private lateinit var emptyView: View
    private lateinit var progress: View

    private val listAdapter = ShopsListAdapter { item -> shopsPresenter.onShopInfoClicked(item.shop) }

    /** The shops shown now (after the filters), to find a tapped placemark's shop. */
    private var currentShops: List<Shop> = emptyList()

    /** The activities (services) the loaded shops offer, for the filters. */
    var activities: List<ShopActivity> = emptyList()
        private set

    // The "my location" button and the retry button share the debounce window.
    private val lastClickTime = Ref.LongRef()

    private val shopsPresenter: ShopsPresenter2
        get() = presenter

    override val toolbar: Toolbar?
        get() = view?.findViewById(R.id.shops_toolbar)

    /** The shops given as a cart's shops, by shop id; null when the screen was opened by shop ids. */
    val shopsWithDeliveryDate: Map<String, ShopIdWithDeliveryDate>?
        get() = arguments?.getParcelableArrayList<ShopIdWithDeliveryDate>(ARG_SHOPS_WITH_DELIVERY_DATE)
            ?.associateBy { it.shopId }

    /** The shop ids the screen is limited to (empty: no limit); empty for a cart's shops. */
    val visibleShopIds: List<String>
        get() = arguments?.getStringArrayList(ARG_VISIBLE_SHOP_IDS).orEmpty()

    /** The cart the shop is picked for, if the screen was opened for one. */
    val cart: Cart?
        get() = arguments?.getParcelable(ARG_CART)

    /** The shops screens' router (its coordinator takes the route button's navigation). */
    val router: ShopsRouter
        get() = ServiceLocator.instance.get(ShopsRouter::class.java)

    /** The map, for the zoom controls. */
    fun mapHolder(): ShopsMapView = cvShopMap

    override fun onAttach(context: Context) {
        // A new presenter for each attach; the base class binds this view to it.
        presenter = ServiceLocator.instance.get(ShopsPresenterFactory::class.java)
            .create(context, shopsWithDeliveryDate, visibleShopIds)
        super.onAttach(context)
    }

    override fun initToolbar() {
        val activity = activity as? AppCompatActivity ?: return
        activity.setSupportActionBar(toolbar)
        val actionBar = activity.supportActionBar ?: return
        actionBar.setTitle(R.string.shops_title)
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setHomeButtonEnabled(true)
        actionBar.setHomeAsUpIndicator(
            getTintedDrawable(R.drawable.ic_arrow_back, ColorSource.AttrColor(R.attr.colorIcon))
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        cvShopMap = view.requireViewById(R.id.cvShopMap)
        searchView = view.requireViewById(R.id.svShops)
        noShopsSwitch = view.requireViewById(R.id.swNoShops)
        shopsList = view.requireViewById(R.id.rvShops)
        shopCard = view.requireViewById(R.id.vgShopCard)
        cardName = view.requireViewById(R.id.tvCardName)
        cardAddress = view.requireViewById(R.id.tvCardAddress)
        cardOption = view.requireViewById(R.id.tvCardOption)
        cardAction = view.requireViewById(R.id.btnCardAction)
        errorView = view.requireViewById(R.id.vgShopsError)
        errorText = view.requireViewById(R.id.tvShopsError)
        emptyView = view.requireViewById(R.id.tvShopsEmpty)
        progress = view.requireViewById(R.id.pbShops)
        super.onViewCreated(view, savedInstanceState)

        shopsList.layoutManager = LinearLayoutManager(requireContext())
        shopsList.adapter = listAdapter

        cvShopMap.onShopClick = { shopId ->
            currentShops.firstOrNull { it.id == shopId }?.let { shopsPresenter.onShopInfoClicked(it) }
        }
        view.requireViewById<View>(R.id.ibZoomIn).setOnClickListener { cvShopMap.camera.zoomBy(1.0f) }
        view.requireViewById<View>(R.id.ibZoomOut).setOnClickListener { cvShopMap.camera.zoomBy(-1.0f) }
        view.requireViewById<View>(R.id.ibMyLocation).setOnClickListener(DebouncedClickListener(lastClickTime, this))
        view.requireViewById<View>(R.id.ibShopsList).setOnClickListener {
            val listVisible = shopsList.visibility != View.VISIBLE
            shopsList.visibility = if (listVisible) View.VISIBLE else View.GONE
            shopsPresenter.onListVisibilityChanged(listVisible)
        }
        view.requireViewById<View>(R.id.btnShopsRetry).setOnClickListener { shopsPresenter.onRetryClicked() }

        searchView.onQueryChanged = { query -> shopsPresenter.onSearchQueryChanged(query) }
        // The switch only makes sense for a cart's shops: it keeps those where the whole cart is
        // available.
        noShopsSwitch.visibility = if (shopsWithDeliveryDate != null) View.VISIBLE else View.GONE
        noShopsSwitch.setOnCheckedChangeListener(NoShopsSwitchListener(this))

        shopsPresenter.start()
        shopsPresenter.onMapReady()
    }

    override fun onResume() {
        super.onResume()
        shopsPresenter.onViewResumed()
    }

    override fun onStart() {
        super.onStart()
        cvShopMap.onStart()
    }

    override fun onStop() {
        cvShopMap.onStop()
        super.onStop()
    }

    /** Reports [shop] as the shop picked for the cart and closes the screen. */
    fun pickShop(shop: Shop) {
        val cart = cart ?: return
        shopSelectionListener.sendResult(this, ShopPickResult.Success(shop, cart))
        findRouter().dispatch(ExitCommand)
    }

    // ShopsView

    override fun setLoading(isLoading: Boolean) {
        progress.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun showLoading() {
        errorView.visibility = View.GONE
        setLoading(true)
    }

    override fun hideProgress() = setLoading(false)

    override fun setRefreshing(isRefreshing: Boolean) = setLoading(isRefreshing)

    override fun showContent() {
        errorView.visibility = View.GONE
        setLoading(false)
    }

    /** Called when a load is over: the loading state goes away. */
    override fun hideContent() = setLoading(false)

    override fun showError(error: Throwable) {
        setLoading(false)
        errorText.text = error.message
        errorView.visibility = View.VISIBLE
    }

    override fun showShops(shops: List<ShopItem>) {
        listAdapter.setItems(shops)
    }

    override fun setShops(shops: List<Shop>) {
        currentShops = shops
    }

    override fun showListAndMap(shops: List<Shop>, visible: Boolean) {
        cvShopMap.showShops(shops)
        // Moves the map to the shops shown when asked to.
        if (visible) {
            shops.firstOrNull()?.let { cvShopMap.camera.moveTo(it.location) }
        }
    }

    override fun setMapVisible(visible: Boolean) {
        cvShopMap.visibility = if (visible) View.VISIBLE else View.GONE
        // Without the map the list is what the screen shows.
        if (!visible) shopsList.visibility = View.VISIBLE
    }

    override fun selectShopOnMap(shopId: String, focus: Boolean) {
        if (focus) {
            cvShopMap.post(ShopFocusRunnable(this, shopId, true))
        }
    }

    override fun showShopCard(shop: Shop, place: GeoPoint?, currentFulfillment: DeliveryOption?) {
        cardName.text = shop.name
        cardAddress.text = shop.address
        val optionText = ShopsListAdapter.deliveryOptionText(cardOption, currentFulfillment)
        cardOption.text = optionText
        cardOption.visibility = if (optionText == null) View.GONE else View.VISIBLE
        cardAction.setText(if (cart != null) R.string.shops_pick else R.string.shops_details)
        cardAction.setOnClickListener { shopsPresenter.onShopSelected(shop) }
        shopCard.visibility = View.VISIBLE
    }

    /** For a cart the shop is picked; otherwise its details screen opens. */
    override fun showShopDetails(shop: Shop) {
        if (cart != null) {
            pickShop(shop)
        } else {
            val route = ServiceLocator.instance.get(ShopsRouter::class.java).createShopDetail(shop)
            findRouter().dispatch(ForwardCommand2(route, false))
        }
    }

    override fun showSearchResult(query: String, hasResults: Boolean) {
        emptyView.visibility = if (hasResults) View.GONE else View.VISIBLE
    }

    override fun setEmpty(empty: Boolean) {
        emptyView.visibility = if (empty) View.VISIBLE else View.GONE
    }

    override fun showEmptyState() = setEmpty(currentShops.isEmpty())

    override fun showLocation(location: GeoPoint) {
        cvShopMap.camera.moveTo(location)
    }

    /** The employee's shop as the title; the screen title stays when there is none. */
    override fun showTitle(stringResource: String?) {
        stringResource ?: return
        (activity as? AppCompatActivity)?.supportActionBar?.title = stringResource
    }

    /** The region the user is in differs from the chosen one: offer to switch. */
    override fun showRegion(region: GeoAreaData) {
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.shops_region_change, region.name))
            .setPositiveButton(android.R.string.ok, RegionDialogClickListener(this, region))
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun showRegionPicker(regionData: GeoAreaData) {
        (activity as? AppCompatActivity)?.supportActionBar?.subtitle = getString(R.string.shops_region, regionData.name)
    }

    override fun onRegionSaved() {
        shopsPresenter.onFocusRefresh()
    }

    override fun showActivities(activities: List<ShopActivity>) {
        this.activities = activities
    }

    override fun showCategories(categories: MutableList<ShopCategory>) = Unit

    override fun showFilters(filters: ArrayList<*>) = Unit
}
