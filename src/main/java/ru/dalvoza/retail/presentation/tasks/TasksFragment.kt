/*
 * Hosts the task tabs of the retail app, one tab per task type the presenter reports through
 * showRoutes. Each type becomes either a ViewAction, an embedded tab shown in a container, or a
 * ClickAction that opens a scanner flow through the enclosing router. onAttach builds the
 * presenter and the child FragmentSwitcher before the base class attaches; onViewCreated then
 * wires the view state switcher, the task chooser, the tab listener and the chooser result,
 * restores the selected type and starts the presenter. Scanner results come back in two ways: the
 * package scanner result listener registered in onCreate opens unpacking, and onActivityResult
 * opens order issuing. The selected tab key is the base class's currentTag, read and written
 * through selectedRouteKey.
 */
package ru.dalvoza.retail.presentation.tasks

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import app.di.ComponentHolder
import app.layout.AppModule
import by.kirich1409.viewbindingdelegate.viewBinding
import app.navigation.ForwardCommand2
import navigation.ForwardCommand
import app.navigation.RootCommand
import app.navigation.RootCommandProvider
import app.navigation.ShowDialogCommand2
import app.navigation.TargetFragmentHolder
import app.navigation.route
import app.navigation.withResultReceiver
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.presentation.base.FragmentSwitcher
import ru.dalvoza.presentation.base.SwitchActionBarFragment
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.presentation.base.PresenterBinder
import ru.dalvoza.presentation.base.extension.setOnDebouncedClickListener
import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployee
import ru.dalvoza.retail.R
import ru.dalvoza.retail.databinding.FragmentTasksBinding
import ru.dalvoza.retail.presentation.route.TasksRoute
import ru.dalvoza.retail.presentation.tasks.choose.presentation.ChooseTaskType
import ru.dalvoza.retail.presentation.tasks.choose.ui.ChooseTaskFragment
import ru.dalvoza.retail.presentation.tasks.issuing.IssuingOrderFlowScreens
import ru.dalvoza.retail.presentation.tasks.issuing.IssuingOrderFragment
import ru.dalvoza.retail.presentation.tasks.shippings.acquire.DeliveryCompanyType
import ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.ShippingUnpackArguments
import ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.ui.ShippingUnpackFragment
import ru.dalvoza.retail.presentation.tasks.shippings.unpack.packagenumber.ReturnOrderItemSearchScannerEvent as PackageNumberScanner
import app.shipping.PackageToUnpack
import scanner.ScannerConfiguration as ScannerArgs
import app.ui.spans.ToolbarStyler

class TasksFragment : SwitchActionBarFragment<TasksPresenterApi>(R.layout.fragment_orders), TasksView, RootCommandProvider {

    lateinit var switchActionBarFM: FragmentSwitcher
    /**
     * The presenter and the switcher are created before super.onAttach. The switcher's tag lambda
     * reads actions and selectedIndex each time it runs, so an empty or out-of-range selection
     * yields "" instead of failing.
     */
    override fun onAttach(context: Context) {
        val parent = ComponentHolder.instance
            ?: throw UninitializedPropertyAccessException("lateinit property INSTANCE has not been initialized")

        PresenterBinder.bindDummy(this, AppModule())

        presenter = TasksPresenter(
            parent.schedulers(),
            GetCurrentEmployee(parent.getEmployeeProfile())
        ).apply { this.view = this@TasksFragment }
        switchActionBarFM = FragmentSwitcher(childFragmentManager) { actions.getOrNull(selectedIndex)?.getTag() ?: "" }
        super.onAttach(context)
    }

    /**
     * Set to true only in onViewCreated when there is no saved state, and copied into a tab
     * fragment's arguments as MUST_RELOAD_FRAGMENT when that tab is selected.
     */
    internal var firstLaunch: Boolean = false

    // Applied to the toolbar of the shown tab when there is more than one tab.
    internal val toolbarModifiers: List<ToolbarStyler> by lazy { listOf(TasksToolbarStyler(this), TasksToolbarTitleConfigurator(this)) }

    // The tabs are the switcher's actions.
    val tabs: List<SwitchActionBarFragment.Action>
        get() = actions

    val selectedTabIndex: Int
        get() = selectedIndex

    override val toolbar: Toolbar?
        get() = view?.findViewById(R.id.ui_toolbar)

    private val views: FragmentTasksBinding by viewBinding(FragmentTasksBinding::bind)
    /**
     * Assigned in onViewCreated, so showError, showLoading or showContent called before the view
     * exists throws UninitializedPropertyAccessException.
     */
    lateinit var viewStateSwitcher: ViewStateSwitcher

    override fun showSelectedTask(taskType: TasksRoute.TaskRouteType) {
        // UNCOLLECT has no tab of its own; showRoutes gives it the COLLECT tag, so it selects the
        // collect tab.
        if (taskType == TasksRoute.TaskRouteType.UNCOLLECT) {
            selectByTag(TasksRoute.TaskRouteType.COLLECT.tag)
        } else {
            selectByTag(taskType.tag)
        }
    }

    override fun showError(throwable: Throwable) {
        viewStateSwitcher.showError(throwable)
    }

    override fun showLoading() {
        viewStateSwitcher.showLoading()
    }

    override fun showContent() {
        viewStateSwitcher.showContent()
    }

    /**
     * Writes the current firstLaunch value into the arguments of the child fragment that has the
     * given tag. Nothing is written when no fragment has that tag or when the fragment has no
     * arguments bundle.
     */
    inner class TaskTabSwitcher(
        private val fragment: TasksFragment,
        private val tag: String
    ) : () -> Unit {
        override fun invoke() {
            val f = fragment.switchActionBarFM.findFragmentByTag(tag)
            f?.arguments = f?.arguments?.apply {
                putBoolean(
                    "MUST_RELOAD_FRAGMENT",
                    fragment.firstLaunch
                )
            }
        }
    }

    /**
     * Shows or hides every child of the toolbar's parent, the toolbar itself included, and does
     * nothing when there is no toolbar or its parent is not a ViewGroup.
     */
    fun setToolbarChildrenVisible(visible: Boolean) {
        val toolbarParent = toolbar?.parent
        if (toolbarParent !is ViewGroup) return
        for (i in 0 until toolbarParent.childCount) {
            toolbarParent.getChildAt(i).visibility = when {
                visible -> View.VISIBLE
                else -> View.GONE
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Passes the hidden state on to the shown tab fragments, because a child fragment is not
        // told when its parent is hidden or shown.
        switchActionBarFM.attachedFragments.forEach { it.onHiddenChanged(hidden) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Listens for results under "result_package_scanner", the key the SHIPPING_UNPACK scanner
        // is opened with in showRoutes. A scanned package opens unpacking as self delivery with no
        // courier.
        PackageNumberScanner.scannerFactory.setResultListener<PackageToUnpack>(
            this, "result_package_scanner"
        ) { packageNumber ->
            val fm = ShippingUnpackFragment()
            val arguments = fm.arguments ?: Bundle()
            arguments.putParcelable(
                "args",
                ShippingUnpackArguments(
                    pkg = packageNumber,
                    deliveryCompanyType = DeliveryCompanyType.SelfDelivery,
                    courier = null
                )
            )
            fm.arguments = arguments
            root().dispatch(ForwardCommand2(fm.route(), false))
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Tab toolbars are restyled only when there is more than one tab. Each fragment's toolbar
        // is looked up by id in its view, with ToolbarFragment.toolbar as the fallback, and the
        // modifiers are applied in list order: styler first, then title configurator.
        switchActionBarFM.attachedFragments.forEach { fragment ->
            if (actions.size > 1) {
                (fragment.view?.findViewById<Toolbar?>(R.id.ui_toolbar) ?: (fragment as? ru.dalvoza.presentation.base.ToolbarFragment<*>)?.toolbar)?.let {
                    toolbarModifiers.forEach { modifier -> modifier.styleToolbar(fragment.requireContext(), it) }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewStateSwitcher = ViewStateSwitcherFactory.createFromView(views.vgContent)

        // The layout must contain button_choose_task; otherwise the !! throws here.
        requireView().findViewById<View>(R.id.button_choose_task)!!
            .setOnDebouncedClickListener { showChooseTaskMenu() }

        // True when the child fragment manager already holds a fragment with the switcher's
        // selected tag. In that case the toolbar row is hidden, otherwise it is shown.
        val taskChooseFragments = switchActionBarFM.fragmentManager.fragments
            .any { it.tag == switchActionBarFM.tagProvider.invoke() }
        setToolbarChildrenVisible(!taskChooseFragments)

        // Distinguishes a fresh screen from one recreated from saved state, so tabs are asked to
        // reload only on a fresh start.
        if (savedInstanceState == null) {
            firstLaunch = true
        }

        // On each tab selection, the reload flag is written and the package-level TaskTabSwitcher
        // of the same name is run. Both steps are deferred through runWhenResumed.
        actionSelectedListener = {
            val tag = it.getTag()
            runWhenResumed {
                TaskTabSwitcher(this, tag).invoke()
                ru.dalvoza.retail.presentation.tasks.TaskTabSwitcher(this, tag).run()
            }
        }

        toolbar?.setOnClickListener { showChooseTaskMenu() }

        // A chosen type whose name has no matching TaskRouteType is ignored. The selected key
        // changes only when the matching action is not a ClickAction, or when no action matches.
        // Choosing DELIVER therefore leaves the current tab selected while the presenter still
        // receives the type.
        ChooseTaskFragment.resultWrapper.listen(this) {
            TasksRoute.TaskRouteType.fromString(it.type.name)?.let { type ->
                if (actions.firstOrNull { action -> action.tag == type.tag }
                        !is SwitchActionBarFragment.Action.ClickAction) {
                    selectedRouteKey = type.tag
                }
                presenter.selectTaskType(type)
            }
        }

        // Maps the stored tag back to its route type, so a selection kept by the base class is
        // handed to the presenter before start. An unknown or null tag skips that step.
        val checkedType = selectedRouteKey?.let {
            TasksRoute.TaskRouteType.values().find { type ->
                type.tag == it
            }
        }
        if(checkedType != null)
            presenter.selectTaskType(checkedType)
        presenter.start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // The request code matches the TargetFragmentHolder given to the issuing scanner in
            // showRoutes. Only RESULT_OK with a parsable result continues; otherwise nothing
            // opens.
            ISSUING_ORDER_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    val orderWithComment = IssuingOrderFlowScreens.scannerFactory
                        .getResultFromIntent<IssuingOrderFlowScreens.OrderWithComment>(data) ?: return
                    // The scanned comment is passed on as the confirmation code, and barcodes are
                    // not auto-filled.
                    val orderFragment = IssuingOrderFragment.newInstance(
                        order = orderWithComment.order,
                        confirmationCode = orderWithComment.comment,
                        autoFillBarcodes = false)
                    root().dispatch(ForwardCommand2(orderFragment.route(), false))
                }
            }
        }
    }

    internal fun showChooseTaskMenu() {
        // The menu lists only the tabs whose tag parses to a ChooseTaskType. The checked item
        // falls back to Collect when no tab is selected or the selected tag does not parse.
        val types = actions.mapNotNull { ChooseTaskType.ChooseTaskTypeParser.fromString(it.tag) }
        val checkedType = selectedRouteKey?.let {
            ChooseTaskType.ChooseTaskTypeParser.fromString(it)
        } ?: ChooseTaskType.Collect

        val chooseTaskFragment = ChooseTaskFragment()
        val arguments = chooseTaskFragment.arguments ?: Bundle()
        arguments.putParcelableArrayList("ARG_MENU_ITEMS", ArrayList(types))
        arguments.putParcelable("ARG_CHECKED_ITEM", checkedType)
        chooseTaskFragment.arguments = arguments

        root.dispatch(
            ShowDialogCommand2(
                tag = null,
                screen = chooseTaskFragment.route()
            )
        )
    }

    /**
     * Turns the reported route types into tabs in the order they arrive. COLLECT and UNCOLLECT
     * both produce an action tagged COLLECT, so a list holding both gives two actions with that
     * tag.
     */
    override fun showRoutes(routeTypes: ArrayList<out TasksRoute.TaskRouteType>) {
        val options: List<SwitchActionBarFragment.Action> = routeTypes.toList()
            .map { type ->
                when (type) {
                    // Issuing orders is an action rather than a tab. It opens the code scanner
                    // with this fragment and ISSUING_ORDER_REQUEST_CODE as the result receiver,
                    // and the result is handled in onActivityResult.
                    TasksRoute.TaskRouteType.DELIVER ->
                        SwitchActionBarFragment.Action.ClickAction(
                            R.string.tasks_issuing_orders,
                            type.tag
                        ) {
                            val resultReceiver = TargetFragmentHolder(this, ISSUING_ORDER_REQUEST_CODE)
                            root().dispatch(ForwardCommand2(
                                IssuingOrderFlowScreens.scannerFactory.newCodeScanner(
                                    ScannerArgs(
                                        ScannerArgs.Presentation(IssuingOrderFlowScreens.CodeScannerScreen(), null),
                                        null
                                    )
                                ).route().withResultReceiver(resultReceiver),
                                false
                            ))
                        }
                    TasksRoute.TaskRouteType.COLLECT, TasksRoute.TaskRouteType.UNCOLLECT ->
                        SwitchActionBarFragment.Action.ViewAction(
                            R.id.collectingTasksFragment,
                            R.string.tasks_collect,
                            TasksRoute.TaskRouteType.COLLECT.tag
                        )
                    TasksRoute.TaskRouteType.RETURNS ->
                        SwitchActionBarFragment.Action.ViewAction(
                            R.id.returnTasksFragment,
                            R.string.tasks_returns,
                            TasksRoute.TaskRouteType.RETURNS.tag
                        )
                    TasksRoute.TaskRouteType.PACKAGES_ACQUIRING ->
                        SwitchActionBarFragment.Action.ViewAction(
                            R.id.shippingsAcceptanceDeliveryCompaniesListFragment,
                            R.string.tasks_packages_acquiring,
                            TasksRoute.TaskRouteType.PACKAGES_ACQUIRING.tag
                        )
                    TasksRoute.TaskRouteType.PICKUP ->
                        SwitchActionBarFragment.Action.ViewAction(
                            R.id.deliveryIssuingTasksListFragment,
                            R.string.tasks_delivery,
                            TasksRoute.TaskRouteType.PICKUP.tag
                        )
                    TasksRoute.TaskRouteType.PACK ->
                        SwitchActionBarFragment.Action.ViewAction(
                            R.id.deliveryPackagingsFragment,
                            R.string.tasks_packages_packing,
                            TasksRoute.TaskRouteType.PACK.tag
                        )
                    TasksRoute.TaskRouteType.COURIER_SHIPMENTS ->
                        SwitchActionBarFragment.Action.ViewAction(
                            R.id.taskCourierShipmentsFragment,
                            R.string.tasks_shipments,
                            TasksRoute.TaskRouteType.COURIER_SHIPMENTS.tag
                        )
                    TasksRoute.TaskRouteType.COURIER_DELIVERIES ->
                        SwitchActionBarFragment.Action.ViewAction(
                            R.id.taskCourierDeliveryFragment,
                            R.string.tasks_deliveries,
                            TasksRoute.TaskRouteType.COURIER_DELIVERIES.tag
                        )
                    // Unpacking opens the package scanner with the "result_package_scanner" key,
                    // so its result reaches the listener registered in onCreate.
                    TasksRoute.TaskRouteType.SHIPPING_UNPACK ->
                        SwitchActionBarFragment.Action.ClickAction(
                            R.string.tasks_shipping_unpack,
                            TasksRoute.TaskRouteType.SHIPPING_UNPACK.tag
                        ) {
                            root.dispatch(
                                ForwardCommand(
                                    PackageNumberScanner.scannerFactory.newCodeScanner(
                                        ScannerArgs(
                                            ScannerArgs.Presentation(PackageNumberScanner.PackageUnpackPresenterFactory, null),
                                            "result_package_scanner"
                                        )
                                    ).route(),
                                    false
                                )
                            )
                        }
                }
            }
        // Replaces the switcher's whole tab list with the mapped options.
        actions = options
    }

    // Screens opened from the tasks tab go through the enclosing router.
    override fun root(): RootCommand = findRouter()

    /**
     * Looks up the router again on every access, through root().
     */
    private val root: RootCommand
        get() = root()

    /**
     * Alias for the base class's currentTag, which holds the tag of the selected tab.
     */
    private var selectedRouteKey: String?
        get() = currentTag
        set(value) {
            currentTag = value
        }

    companion object {
        /**
         * Shared by the TargetFragmentHolder of the DELIVER action and the request code check in
         * onActivityResult.
         */
        private const val ISSUING_ORDER_REQUEST_CODE = 10100
    }
}

// The switcher and tab names this screen calls.
private val FragmentSwitcher.attachedFragments: List<androidx.fragment.app.Fragment>
    get() = visibleFragments()

/**
 * Read in onViewCreated to compare against the tags of fragments already present.
 */
private val FragmentSwitcher.tagProvider: () -> String
    get() = selectedTag

/**
 * Looks the tag up in the switcher's own fragment manager, not in this fragment's parent manager.
 */
private fun FragmentSwitcher.findFragmentByTag(tag: String) = fragmentManager.findFragmentByTag(tag)

private val SwitchActionBarFragment.Action.tag: String
    get() = getTag()
