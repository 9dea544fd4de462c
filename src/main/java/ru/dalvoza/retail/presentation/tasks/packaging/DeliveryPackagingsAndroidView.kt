/*
 * Shows a paged, pull-to-refresh list of delivery packagings and hands every loading decision to
 * DeliveryPackagingsPresenter. The presenter is built lazily on first use; building it registers a
 * push filter and binds the presenter back to this view. start() launches the presenter once, and
 * onDetachedFromWindow stops it. Host callbacks about pausing set presenter.paused and, on resume,
 * ask for a reload through onRetryClick. The presenter calls back to submit PagedLists, switch
 * between the loading, content, error and empty states, and open a delivery screen, a shop dialog
 * or a message dialog through the container fragment's router.
 */
package ru.dalvoza.retail.presentation.tasks.packaging

import ru.dalvoza.retail.R
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.ActionBar
import app.di.ComponentHolder
import dagger.internal.Preconditions
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.CoreComponent
import ru.dalvoza.di.PushNotificationFilterModule
import app.databinding.RefreshListBinding
import ru.dalvoza.di.PushNotificatorModule
import delivery2.DeliveryUseCase
import app.packaging.PackagingDetails
import dialogs.DialogNavigation.showDialog
import packaging.GetDeliveryPackaging
import packaging.GetPackagingOrders
import app.navigation.RootCommand
import app.navigation.route
import decoration.DividerDecoration
import helpers.NavigationHelper.navigate as openScreen
import switcher.ActionBarSetup as ActionBarView
import androidview.ContainerFragmentHolder as ContainerView
import app.screen.LifecycleView
import app.screen.ViewHost
import ru.dalvoza.ShopsRouter
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.retail.presentation.route.TasksRouteParser
import ru.dalvoza.retail.presentation.tasks.di.TaskNotificatorModule
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployee
import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployeeShop
import app.shops.LoadShopUseCase
import ru.dalvoza.presentation.base.AbsBaseFragment
import ru.dalvoza.presentation.base.recyclerview.paging.LoadingState
import ru.dalvoza.presentation.base.recyclerview.paging.PagingDelegationAdapter
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import ru.dalvoza.retail.presentation.tasks.TaskLockedDialogHelper
import ru.dalvoza.retail.presentation.tasks.design.SlidingPlateView
import ru.dalvoza.retail.presentation.tasks.packaging.pack.PackDeliveryFragment

class DeliveryPackagingsAndroidView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, 0), DeliveryPackagingsView, ActionBarView, ContainerView,
    LifecycleView, ViewHost {
    /**
     * Inflated into this FrameLayout with attachToParent true on first access. The init block is
     * the first to touch it, so every later lazy value can rely on the binding.
     */
    private val views: RefreshListBinding by lazy {
        inflateRefreshList(LayoutInflater.from(context), this, true)
    }
    /**
     * Retry in the error state calls presenter.onRetryClick, which builds the presenter if nothing
     * has touched it yet. views.toolbar.root is registered as the named "empty" state that
     * showEmpty switches to.
     */
    private val viewStateSwitcher by lazy {
        val switcher = ViewStateSwitcherFactory.createFromView(
            views.refreshLayout,
            onRetry = presenter::onRetryClick
        )
        switcher.addState(views.toolbar.root, "empty")
        switcher
    }
    /**
     * Building this has side effects, so the first touch of presenter (start, onPause, a refresh
     * gesture and so on) changes shared push-filter state. The same pushFilter instance goes to
     * the shared filter registry and to the presenter.
     */
    internal val presenter: DeliveryPackagingsPresenter by lazy {
        // The app-wide graph (built by EmployeeApp) supplies the data sources.
        val component = checkNotNull(ComponentHolder.instance)
        // One source backs both GetPackagingOrders and GetDeliveryPackaging.
        val packagings = component.getShopSelector()
        val routeParser = TasksRouteParser(context)
        // While the list lives, PACK pushes stay out of the notification shade; stop() removes it.
        val pushFilter = PackDeepLinkPushFilter(routeParser)
        PushNotificationFilterModule.pushNotificatorFilter.addFilter(pushFilter)
        DeliveryPackagingsPresenter(
            GetCurrentEmployee(component.getEmployeeProfile()),
            GetPackagingOrders(packagings),
            GetDeliveryPackaging(packagings),
            GetCurrentEmployeeShop(component.getEmployeeProfile(), component.getEmployeeShopsDataSource()),
            TaskNotificatorModule.REFRESH_TASK_COUNT_NOTIFICATOR,
            component.schedulers(),
            PushNotificatorModule.pushNotificator,
            PushNotificationFilterModule.pushNotificatorFilter,
            pushFilter,
            routeParser,
            LoadShopUseCase(component.getEmployeeShopsDataSource())
        ).also { it.view = this }
    }
    /**
     * Lazy because containerFragment is lateinit and set after construction. Reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private val taskLockedDialogShower by lazy {
        TaskLockedDialogHelper(containerFragment)
    }
    private val shopsRouter: ShopsRouter by ShopsRouterResolver

    private lateinit var adapter: PagingDelegationAdapter
    private val updatePlate: SlidingPlateView
    override lateinit var containerFragment: AbsBaseFragment<*>

    /**
     * Falls back to an empty list before any PagedList is submitted, so the divider predicate can
     * run safely at any time.
     */
    private val items
        get() = adapter.currentList ?: emptyList<Any>()

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
    }

    /**
     * Looked up on every access rather than cached, so it needs containerFragment to be assigned.
     */
    private val router: RootCommand
        get() = containerFragment.findRouter()
    /**
     * Set once by start() and never reset. It makes repeated start() calls, and setPaused calls
     * made before start, do nothing.
     */
    private var showContent = false
    override fun setupActionBar(actionBar: ActionBar) {
        actionBar.setTitle(context.getString(R.string.task_packaging))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    /**
     * Only sets the pause flag. start(), setPaused(false), setShowTasksOrderlyList(false) or
     * setLoadingEnabled(false) clear it again.
     */
    override fun onPause() {
        presenter.paused = true
    }

    /**
     * Dismisses the dialogs opened under the "not_found" tag (showMessage) and the "about_shop"
     * tag (goToShop), plus any "task_locked" dialog. A tag with no matching DialogFragment is
     * skipped.
     */
    override fun dismissDialogs(savedInstanceState: Bundle?) {
        val fragmentManager = containerFragment.parentFragmentManager
        val shopDialog = fragmentManager.findFragmentByTag("about_shop") as? DialogFragment
        shopDialog?.dismiss()
        val notFoundDialog = fragmentManager.findFragmentByTag("not_found") as? DialogFragment
        notFoundDialog?.dismiss()
        val parentManager = containerFragment.parentFragmentManager
        val dialogFragment = parentManager.findFragmentByTag("task_locked") as? DialogFragment
        dialogFragment?.dismiss()
    }

    /**
     * Touching views here triggers inflation. This line then hides the container that holds
     * R.id.app_toolbar.
     */
    init {
        (ViewCompat.requireViewById<View>(views.root, R.id.app_toolbar).parent as View).visibility = View.GONE

        adapter = PagingDelegationAdapter(context)
        adapter.delegatesManager.addDelegate(PackagingAdapter(context,
            DeliveryPackagingsListener(this)
        ))
        adapter.loadingStateDelegate.retryListener = PackagingPagingRetryListener(this)
        views.recyclerView.layoutManager = LinearLayoutManager(context)

        // No divider after the last item
        val divider = DividerDecoration(context) { position -> position >= items.size - 1 }
        // Throws if the divider drawable cannot be resolved.
        divider.drawable = ContextCompat.getDrawable(context, R.drawable.divider)!!
        views.recyclerView.addItemDecoration(divider)
        views.recyclerView.setHasFixedSize(true)
        views.recyclerView.adapter = adapter
        setupSwipeRefreshLayout()
        // Built last because it needs the inflated header. A retry from the plate goes through
        // PackagingRetryListener.
        updatePlate = SlidingPlateView(views.header.cvUpdate, PackagingRetryListener(this))
    }

    /**
     * The empty-state layout and the list's layout share one listener and one indicator color.
     * That color is read from the theme attribute colorRefreshIndicator, with references resolved.
     */
    private fun setupSwipeRefreshLayout() {
        val refreshListener = {
            presenter.onRetryClick()
        }
        val typedValue = TypedValue()
        context.theme.resolveAttribute(R.attr.colorRefreshIndicator, typedValue, true)
        val refreshIndicatorColor = typedValue.data
        views.toolbar.emptyRefreshLayout.setColorSchemeColors(refreshIndicatorColor)
        views.toolbar.emptyRefreshLayout.setOnRefreshListener(refreshListener)
        views.refreshLayout.setColorSchemeColors(refreshIndicatorColor)
        views.refreshLayout.setOnRefreshListener(refreshListener)
    }

    /**
     * Runs once: presenter.start() and then unpausing happen only on the first call.
     */
    override fun start() {
        if (showContent) {
            return
        }
        showContent = true
        presenter.start()
        presenter.paused = false
    }

    /**
     * Drives the sliding update plate, not the swipe spinners.
     */
    override fun setRefreshing(visible: Boolean) {
        updatePlate.setPlateVisible(visible)
    }

    /**
     * Showing the orderly list pauses the presenter. Hiding it unpauses and reloads only when
     * presenter.reloadPending is set.
     */
    override fun setShowTasksOrderlyList(showOrderly: Boolean) {
        presenter.paused = showOrderly
        if (!showOrderly) {
            if (presenter.reloadPending) {
                presenter.onRetryClick()
            }
        }
    }

    override fun setLoadingState(state: LoadingState?) {
        adapter.setLoadingState(state)
    }

    override fun showPackaging(delivery: PackagingDetails) {
        val fragment = PackDeliveryFragment()
        // Any existing arguments are kept; PackDeliveryFragment reads the delivery id under "delivery_id".
        val arguments = fragment.arguments ?: Bundle()
        arguments.putString("delivery_id", delivery.id)
        fragment.arguments = arguments
        openScreen(fragment.route(), false, router)
    }

    override fun showLoading() {
        viewStateSwitcher.showLoading()
    }

    override fun hideLoading() {
        viewStateSwitcher.showContent()
    }

    override fun hideError() {
        taskLockedDialogShower.showTaskLockedDialog(null)
    }

    override fun showError(error: Throwable) {
        viewStateSwitcher.showError(error)
    }

    /**
     * Ignored before start(). Unpausing also asks the presenter to reload.
     */
    override fun setPaused(value: Boolean) {
        if (!showContent) {
            return
        }
        presenter.paused = value
        if (!value) {
            presenter.onRetryClick()
        }
    }

    /**
     * The divider predicate reads its item count from this list through items.
     */
    override fun showPackagings(deliveries: PagedList<Any>) {
        adapter.submitList(deliveries)
    }

    override fun showEmpty() {
        viewStateSwitcher.showState("empty")
    }

    override fun hideEmpty() {
        // Only stops the spinners on both refresh layouts; the view-state switcher is left
        // unchanged.
        views.refreshLayout.isRefreshing = false
        views.toolbar.emptyRefreshLayout.isRefreshing = false
    }

    override fun showMessage(message: String?) {
        val dialog = AlertBottomSheetFragment()
        // A null message is shown as an empty string.
        AlertBottomSheetFragment.setMessage(dialog, message ?: "")
        val title = context.getString(R.string.transport_card_no_data)
        AlertBottomSheetFragment.setTitle(dialog, title)
        // Uses the "not_found" tag that dismissDialogs looks for.
        showDialog("not_found", dialog.route(), router)
    }

    /**
     * Despite the parameter name, true pauses the presenter and false unpauses it and requests a
     * reload.
     */
    override fun setLoadingEnabled(paused: Boolean) {
        presenter.paused = paused
        if (!paused) {
            presenter.onRetryClick()
        }
        if (!paused) {
            presenter.onRetryClick()
        }
    }

    override fun goToShop(shop: Shop) {
        // Uses the "about_shop" tag that dismissDialogs looks for.
        showDialog("about_shop", shopsRouter.createAboutShop(shop).route(), router)
    }

    /**
     * Stops the presenter on every detach. Because showContent stays true, a later start() on a
     * reattached view does not start the presenter again.
     */
    override fun onDetachedFromWindow() {
        presenter.stop()
        super.onDetachedFromWindow()
    }
}
