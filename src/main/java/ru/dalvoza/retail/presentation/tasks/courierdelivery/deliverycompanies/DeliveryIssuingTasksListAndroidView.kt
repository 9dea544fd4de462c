/*
 * A FrameLayout screen lists delivery issuing tasks. A lazily created presenter loads the tasks
 * and calls back through the view interface with data and view states. The host must set
 * containerFragment before anything navigates, because the router, the fragment managers and
 * runWhenVisible all read it. start() loads the list once, and each time the view becomes visible
 * or is pulled to refresh, it loads again. Opening a task goes straight to issuing when a courier
 * is known; otherwise it goes through a courier barcode scanner, whose result comes back in
 * onActivityResult and then continues to issuing.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import switcher.ActionBarSetup
import containerview.ContainerHolder
import containerview.DeliveryCompaniesSetter
import app.databinding.EpoxyRefreshBinding
import decoration.DividerDecoration
import delivery.DeliveryIssuingTask
import delivery.DeliveryMethod
import delivery.GetDeliveryMethodsUseCase
import app.di.ComponentHolder
import ru.dalvoza.retail.presentation.tasks.di.TaskNotificatorModule
import helpers.NavigationHelper.navigate
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.domain.profile.employee.Employee
import ru.dalvoza.presentation.base.AbsBaseFragment
import ru.dalvoza.presentation.base.ViewStateSwitcher
import app.navigation.TargetFragmentHolder as FragmentResultReceiver
import app.navigation.RootCommand as Router
import androidx.appcompat.app.ActionBar
import app.navigation.route as asScreen
import app.navigation.withResultReceiver
import ru.dalvoza.retail.R
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing.DeliveryIssuingFragment
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing.DeliveryIssuingPresenter
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.registryphoto.TakeRegistryPhotoFragment
import scanner.ScannerConfiguration

class DeliveryIssuingTasksListAndroidView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0), DeliveryIssuingTasksListView, ContainerHolder, ActionBarSetup,
    DeliveryCompaniesSetter {

    /**
     * Lateinit: reading it before the host assigns it throws UninitializedPropertyAccessException,
     * and the parentFragment, parentFragmentManager and router getters all go through it.
     */
    override lateinit var containerFragment: AbsBaseFragment<*>

    /**
     * Set on the first start() and never reset, so later start() calls do not trigger another
     * load.
     */
    private var started = false

    /**
     * The layout is inflated into this FrameLayout and attached to it; the first access, in init,
     * is what inflates it.
     */
    private val views: EpoxyRefreshBinding by lazy {
        inflateEpoxyRefresh(LayoutInflater.from(context), this, true)
    }

    /**
     * Retry asks the presenter to reload. The header root is added as an extra state named
     * "empty", which showEmptyState selects by that exact name.
     */
    private val viewStateSwitcher: ViewStateSwitcher by lazy {
        val switcher = ViewStateSwitcherFactory.createFromView(
            views.container,
            onRetry = { presenter.getCompanies() }
        )
        switcher.addState(views.header.root, "empty")
        switcher
    }

    private val presenter: DeliveryIssuingTasksListPresenter by lazy {
        // checkNotNull throws IllegalStateException if the global component is not set when the
        // presenter is first touched.
        val component = checkNotNull(ComponentHolder.instance)
        DeliveryIssuingTasksListPresenter(
            getDeliveryIssuingTasks = GetDeliveryMethodsUseCase(component.getPermissionChecker()),
            refreshTaskCountNotificator = TaskNotificatorModule.REFRESH_TASK_COUNT_NOTIFICATOR,
            schedulers = component.schedulers()
        ).also {
            // The view is attached inside also, so the presenter has its view before any
            // getCompanies call made through this lazy property.
            it.view = this@DeliveryIssuingTasksListAndroidView
        }
    }

    private val deliveryIssuingTasksController by lazy { DeliveryIssuingTasksController() }

    private val parentFragment: Fragment?
        get() = containerFragment.parentFragment

    private val parentFragmentManager: FragmentManager
        get() = containerFragment.parentFragmentManager

    private val router: Router
        get() = containerFragment.findRouter()

    init {
        views.recyclerView.layoutManager = LinearLayoutManager(context)
        views.recyclerView.setController(deliveryIssuingTasksController)

        // The lambda is true only from the last adapter position on, so with 5 items only position
        // 4 is flagged.
        val decoration = DividerDecoration(context) { position ->
            position >= deliveryIssuingTasksController.adapter.itemCount - 1
        }
        // The !! throws if the divider drawable cannot be resolved for this context.
        val drawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.divider_2dp)!!
        decoration.drawable = drawable
        views.recyclerView.addItemDecoration(decoration)

        // The content list and the empty-state header share the same reload action and theme
        // color, so a pull from either state fetches the tasks again.
        val refreshListener = { presenter.getCompanies() }
        val typedValue = TypedValue()
        // With resolveRefs set to true, a color given as a reference is followed, so
        // typedValue.data holds the final color value.
        context.theme.resolveAttribute(R.attr.colorPrimary, typedValue, true)
        val color = typedValue.data
        views.header.emptyRefreshLayout.setColorSchemeColors(color)
        views.header.emptyRefreshLayout.setOnRefreshListener { refreshListener() }
        views.refreshLayout.setColorSchemeColors(color)
        views.refreshLayout.setOnRefreshListener { refreshListener() }
    }

    override fun showRegistryTask(registryId: String, deliveryMethod: DeliveryMethod) {
        containerFragment.runWhenVisible {
            // Any transactions still queued on the parent fragment's manager are flushed before
            // navigating; if there is no parent fragment, the safe call skips this.
            parentFragment?.parentFragmentManager?.executePendingTransactions()
            navigate(
                TakeRegistryPhotoFragment.newInstance(registryId, deliveryMethod).asScreen(),
                false,
                router
            )
        }
    }

    override fun showEmptyState() {
        viewStateSwitcher.showState("empty")
    }

    override fun showContent() {
        viewStateSwitcher.showContent()
    }

    override fun openIssuingTask(task: DeliveryIssuingTask) {
        goToDeliveryIssuing(null, task)
    }

    /** With no courier yet the courier's badge is scanned first; with one, issuing opens. */
    override fun openCourierScanner(courier: Employee?, task: DeliveryIssuingTask) {
        if (courier == null) scanCourierBarcode(task) else goToDeliveryIssuing(courier, task)
    }

    /**
     * This switches to the loading state rather than to content, so the list stays hidden until
     * showContent or showEmptyState arrives.
     */
    override fun hideEmptyState() {
        viewStateSwitcher.showLoading()
    }

    /**
     * The courier is null when opened from openIssuingTask. Any existing arguments bundle is
     * reused, and Args is stored under "ARG_ARGS".
     */
    fun goToDeliveryIssuing(
        courier: Employee?,
        deliveryIssuingTask: DeliveryIssuingTask
    ) {
        containerFragment.runWhenVisible {
            parentFragment?.parentFragmentManager?.executePendingTransactions()
            val fragment = DeliveryIssuingFragment()
            val arguments = fragment.arguments ?: Bundle()
            arguments.putParcelable("ARG_ARGS", DeliveryIssuingPresenter.Args(deliveryIssuingTask, courier))
            fragment.arguments = arguments
            navigate(fragment.asScreen(), false, router)
        }
    }

    /**
     * The task is wrapped in the scanner screen input, so the scan result (CourierTaskArgs) can
     * carry both the scanned courier and the same task back.
     */
    fun scanCourierBarcode(issuingTask: DeliveryIssuingTask) {
        containerFragment.runWhenVisible {
            parentFragment?.parentFragmentManager?.executePendingTransactions()
            val input = DeliveryCompaniesScreens.DeliveryIssuingTaskInput(issuingTask)
            // the scanner result comes back to onActivityResult with request code 100
            val resultReceiver = FragmentResultReceiver(containerFragment, 100)
            navigate(
                DeliveryCompaniesScreens.codeScannerRouter
                    .newCodeScanner(
                        ScannerConfiguration(
                            ScannerConfiguration.Presentation(
                                DeliveryCompaniesScreens.CourierScannerScreen(input),
                                null
                            ),
                            null
                        )
                    )
                    .asScreen()
                    .withResultReceiver(resultReceiver),
                false,
                router
            )
        }
    }

    /**
     * This only stops both swipe-refresh spinners; it does not switch the view state.
     */
    override fun showLoading() {
        views.refreshLayout.isRefreshing = false
        views.header.emptyRefreshLayout.isRefreshing = false
    }

    override fun showError(error: Throwable) {
        viewStateSwitcher.showError(error)
    }

    /**
     * Becoming visible always reloads, and on first use this also creates the presenter.
     */
    override fun onUserVisibleChanged(isUserVisible: Boolean) {
        presenter.let {
            if (isUserVisible) {
                it.getCompanies()
            }
        }
    }

    override fun setupActionBar(actionBar: ActionBar) {
        actionBar.title = context.getString(R.string.issuings)
    }

    override fun start() {
        if (started) return
        started = true

        presenter.getCompanies()
    }

    /**
     * The list is handed to the controller, which rebuilds the rows from the new data.
     */
    override fun setDeliveryCompanies(deliveryIssuingTasks: List<DeliveryIssuingTaskViewModel>) {
        deliveryIssuingTasksController.setData(deliveryIssuingTasks)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful result for request code 100 is handled; a cancelled scan or any other
        // request code is ignored.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // If the intent holds no parsable result, the method returns without navigating.
            val result = DeliveryCompaniesScreens.codeScannerRouter.getResultFromIntent<DeliveryCompaniesScreens.CourierTaskArgs>(data) ?: return
            goToDeliveryIssuing(result.courier, result.task)
        }
    }

    override fun onResumeStateChanged(isResumed: Boolean) {
    }

    override fun onPause() {
    }

    override fun onRestoreInstanceState(state: Bundle?) {
    }

    /**
     * The presenter is stopped before the superclass detaches; if it was never used, this access
     * creates it first.
     */
    override fun onDetachedFromWindow() {
        presenter.stop()
        super.onDetachedFromWindow()
    }

}
