/*
 * A FrameLayout that shows the collecting-task list and carries out CollectingTasksPresenter's
 * commands. Its init block inflates the layout, sets up a paged RecyclerView and two swipe-refresh
 * layouts, then builds the presenter from a lazily created component and becomes the presenter's
 * view. The presenter calls back through the view interface to switch between loading, content,
 * empty and error states, open the pick screen through the root router and launch the code
 * scanner. The host must assign containerFragment before those calls. The pick screen and the
 * scanner reply through onActivityResult under request codes 100 and 200.
 */
package ru.dalvoza.retail.presentation.tasks.collecting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidview.ActionBarView
import androidview.ActivityResultView
import androidview.ContainerAwareView
import androidview.LifecycleAwareView
import androidview.OptionsMenuView
import androidx.cardview.widget.CardView
import dagger.internal.Preconditions
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import core.CoreComponent
import app.databinding.TasksViewBinding
import app.di.AppComponent as DataComponent
import decoration.DividerDecoration
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Ref
import app.navigation.ForwardCommand2 as Forward
import app.navigation.FragmentRoute
import navigation.Router
import app.navigation.RootCommandProvider as RouterProvider
import app.navigation.TargetFragmentHolder
import app.navigation.route
import app.navigation.withResultReceiver
import navigationutils.subscribeWith
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.di.NotificationManagerProvider
import ru.dalvoza.di.RouteHandlerRegistryProvider
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.presentation.base.AbsBaseFragment
import ru.dalvoza.presentation.base.MenuItemDebouncer
import ru.dalvoza.presentation.base.MenuItemHandler
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.presentation.base.recyclerview.paging.LoadingState
import ru.dalvoza.presentation.base.recyclerview.paging.PagingDelegationAdapter
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import ru.dalvoza.retail.presentation.tasks.TaskLockedDialogHelper
import ru.dalvoza.retail.presentation.tasks.collecting.pick.CollectPickProductContract.TaskAction
import ru.dalvoza.retail.presentation.tasks.collecting.pick.CollectPickProductFragment
import ru.dalvoza.retail.presentation.tasks.collecting.pick.TaskCompleteType
import ru.dalvoza.retail.presentation.tasks.design.SlidingPlateView as SlidingPlateController
import ru.dalvoza.retail.presentation.tasks.di.TaskNotificatorModule
import ru.dalvoza.retail.presentation.tasks.utils.TaskFormatter
import scanner.ScannerConfiguration
import taskcomponent.CollectingTasksComponentHolder
import taskcomponent.CollectingTasksModule
import app.delivery2.OrderData as UncollectedTask
import app.tasks.TaskActionUseCase as TaskUpdater
import app.tasks.GetTasksUseCase as TasksLoader
import ru.dalvoza.retail.R

class CollectingTasksAndroidView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs), CollectingTasksView, ContainerAwareView,
    ActionBarView,
    ActivityResultView,
    OptionsMenuView,
    MenuItemHandler,
    LifecycleAwareView {

    /**
     * Delegated to ShopsRouterResolver, whose getValue queries the service locator on every read,
     * so nothing is cached in this view.
     */
    private val shopsRouter by ShopsRouterResolver

    /**
     * Built with this view as its handler; onMenuItemClick2 hands every menu click to it rather
     * than to onMenuItemClick directly.
     */
    private val menuDelegate = MenuItemDebouncer(this)

    /**
     * Lazy because property initializers run before the host can assign the lateinit
     * containerFragment; creating the helper eagerly would read it while unset and throw.
     */
    private val taskLockedDialogShower by lazy {
        TaskLockedDialogHelper(
            containerFragment
        )
    }

    /**
     * Guards start() so presenter.start() runs at most once per view instance, however often the
     * host calls start.
     */
    private var started: Boolean = false
    /**
     * Set to true by showTasks and never set back to false here; it decides whether the scan menu
     * item is visible once content or the empty state is shown.
     */
    private var hasTasks = false
    /**
     * Stays null until onCreateOptionsMenu runs, so the state-switch callbacks that toggle it do
     * nothing before the menu exists.
     */
    private var menuItem: MenuItem? = null

    /**
     * Owning fragment, assigned by the host after construction; the router, the fragment managers
     * and the dialog helper all read it and throw if it is still unset.
     */
    override lateinit var containerFragment: AbsBaseFragment<*>

    private lateinit var views: TasksViewBinding
    private lateinit var vgContent: FrameLayout
    private lateinit var srlEmptyTasks: SwipeRefreshLayout
    private lateinit var rvTasks: RecyclerView
    private lateinit var srlTasks: SwipeRefreshLayout
    private lateinit var cvUpdate: CardView
    private lateinit var viewStateSwitcher: ViewStateSwitcher
    private lateinit var adapter: PagingDelegationAdapter
    private lateinit var updatePlateController: SlidingPlateController
    /**
     * Assigned at the end of init, so it is ready by the time any view callback or refresh
     * listener fires.
     */
    internal lateinit var presenter: CollectingTasksPresenter

    private val parentFragment: Fragment?
        get() = containerFragment.parentFragment

    private val parentFragmentManager: FragmentManager
        get() = containerFragment.parentFragmentManager

    /**
     * Casts the parent fragment to the root-command provider; if the parent is missing or does not
     * implement it, every navigation call through this property throws.
     */
    private val router: Router
        get() = (parentFragment as RouterProvider).root()

    init {
        // Inflated with attachToParent set to true, so the layout becomes a child of this
        // FrameLayout.
        views = TasksViewBinding.inflate(LayoutInflater.from(context), this, true)
        vgContent = views.vgContent
        srlEmptyTasks = views.layoutEmptyTasks.srlEmptyTasks
        rvTasks = views.rvTasks
        srlTasks = views.srlTasks
        cvUpdate = views.layoutUpdate.cvUpdate

        viewStateSwitcher = ViewStateSwitcherFactory.createFromView(vgContent)
        // Registers the empty layout under the key "empty", which showEmptyState later asks the
        // switcher to show.
        viewStateSwitcher.addState(srlEmptyTasks, "empty")

        rvTasks.setHasFixedSize(true)
        rvTasks.layoutManager = LinearLayoutManager(context)
        // The lambda reads adapter only at draw time, after it is assigned below. It suppresses
        // the divider after the last row: with 5 items, positions 0 to 3 get one and position 4
        // does not.
        val divider = DividerDecoration(context) { position: Int -> position < adapter.itemCount - 1 }
        divider.drawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.decoration_divider)!!
        rvTasks.addItemDecoration(divider)

        adapter = PagingDelegationAdapter(context)
        adapter.delegatesManager.addDelegate(
            TaskDelegate(
                context,
                Glide.with(this),
                TaskFormatter(),
                AndroidTaskCallback(this)
            )
        )
        rvTasks.adapter = adapter

        // Both swipe gestures call reloadTasks(false); reloads caused by visibility changes pass
        // true instead.
        val refreshListener = { presenter.reloadTasks(false) }
        val colorValue = TypedValue()
        // The spinner color comes from a theme attribute and is shared by both layouts; the
        // spinner background attribute is resolved separately for each layout below.
        context.theme.resolveAttribute(2130968886, colorValue, true)
        val color = colorValue.data
        srlEmptyTasks.setColorSchemeColors(color)
        val emptyBackgroundValue = TypedValue()
        context.theme.resolveAttribute(2130968659, emptyBackgroundValue, true)
        srlEmptyTasks.setProgressBackgroundColorSchemeColor(emptyBackgroundValue.data)
        srlEmptyTasks.setOnRefreshListener { refreshListener() }

        srlTasks.setColorSchemeColors(color)
        val tasksBackgroundValue = TypedValue()
        context.theme.resolveAttribute(2130968659, tasksBackgroundValue, true)
        srlTasks.setProgressBackgroundColorSchemeColor(tasksBackgroundValue.data)
        srlTasks.setOnRefreshListener { refreshListener() }

        // Slides the update card in or out when the presenter calls setRefreshing; clicks on it go
        // to UpdatePlateClickListener.
        updatePlateController = SlidingPlateController(cvUpdate, UpdatePlateClickListener(this))

        // The !! makes construction fail if the inflated layout has no tvRetry view.
        val shopInfoView = views.root.findViewById<View>(R.id.tvRetry)!!
        shopInfoView.setOnClickListener(DebouncedClickListener(Ref.LongRef(), this))

        // The screen component is built once, on first use, and supplies the presenter's dependencies.
        try {
            // Reading the holder throws UninitializedPropertyAccessException while it is unset;
            // the catch uses that to create it on first access.
            CollectingTasksComponentHolder.INSTANCE
        } catch (e: UninitializedPropertyAccessException) {
            CollectingTasksComponentHolder.INSTANCE = taskcomponent.CollectingTasksComponent(
                CoreComponent.INSTANCE,
                DataComponent.INSTANCE
            )
        }
        val screenComponent = CollectingTasksComponentHolder.INSTANCE.screenComponent()
        val schedulers = screenComponent.parent.coreComponent.rxSchedulers()
        // Dagger's Preconditions throws a NullPointerException here if the component returns null,
        // so a missing binding fails at construction.
        Preconditions.checkNotNullFromComponent(schedulers)
        val seller = screenComponent.currentSeller()
        // The data component is asked twice for a task data source: once for the loader and once,
        // below, for the updater.
        val loaderDataSource = screenComponent.parent.dataComponent.taskDataSource()
        Preconditions.checkNotNullFromComponent(loaderDataSource)
        val tasksLoader = TasksLoader(loaderDataSource)
        val updaterDataSource = screenComponent.parent.dataComponent.taskDataSource()
        Preconditions.checkNotNullFromComponent(updaterDataSource)
        val taskUpdater = TaskUpdater(updaterDataSource)
        val taskInteractor = screenComponent.taskInteractor()
        val taskNotificator = TaskNotificatorModule.tasksChangeNotificator
        Preconditions.checkNotNullFromProvides(taskNotificator)
        val notificationSettings = CollectingTasksModule.provideNotificationSettings()
        val notificationManager = NotificationManagerProvider.get()
        val routeHandlerRegistry = RouteHandlerRegistryProvider.get()
        val routeHandler = CollectingTasksRouteHandler(screenComponent.routeParser())
        presenter = CollectingTasksPresenter(
            schedulers,
            seller,
            tasksLoader,
            taskUpdater,
            taskInteractor,
            taskNotificator,
            notificationSettings,
            notificationManager,
            routeHandlerRegistry,
            routeHandler,
            screenComponent.routeParser()
        )
        // From this point the presenter's callbacks reach this view.
        presenter.view = this
    }

    override fun onMenuItemClick2(item: MenuItem): Boolean {
        return menuDelegate.onMenuItemClick(item)
    }

    /**
     * Stops the presenter before the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        presenter.stop()
        super.onDetachedFromWindow()
    }

    /**
     * When the screen becomes active and a reload was deferred while suspended, the list is
     * scrolled back to the top and a reload with true is issued.
     */
    override fun setActive(suspended: Boolean) {
        presenter.isSuspended = suspended
        if (!suspended && presenter.hasPendingReload) {
            presenter.view.hideNetworkError()
            presenter.reloadTasks(true)
        }
    }

    override fun setupActionBar(actionBar: androidx.appcompat.app.ActionBar) {
        actionBar.setTitle(context.getString(R.string.choose_task_title_collect))
    }

    /**
     * A hidden screen unregisters the presenter's route handler. A visible one registers it again
     * and reloads with true.
     */
    override fun setSubscribed(hidden: Boolean) {
        val subscription = presenter.routeHandler
        val hub = presenter.routeHandlerRegistry
        if (hidden) hub.unregister(subscription) else hub.register(subscription)
        if (!hidden) presenter.reloadTasks(true)
    }

    override fun setSubscribedAndReload(hidden: Boolean) {
        val subscription = presenter.routeHandler
        val hub = presenter.routeHandlerRegistry
        if (hidden) hub.unregister(subscription) else hub.register(subscription)
        if (!hidden) presenter.reloadTasks(true)
        if (!hidden) presenter.reloadTasks(true)
    }

    /**
     * Deferred until the container is visible. Pending transactions of the grandparent manager are
     * run first. Target request code 100 routes the pick screen's result back to the matching
     * branch of onActivityResult.
     */
    override fun openCollectTask(task: UncollectedTask) {
        containerFragment.runWhenVisible {
            parentFragment?.parentFragmentManager?.executePendingTransactions()
            CollectPickProductFragment.newInstance(task).apply {
                setTargetFragment(
                    containerFragment,
                    100
                )
            }.let {
                router.execute(Forward(FragmentRoute(it), false))
            }
        }
    }

    /**
     * Same navigation as openCollectTask without the pending-transaction flush; the scanner-result
     * branch of onActivityResult calls it.
     */
    override fun openUncollectTask(task: UncollectedTask) {
        containerFragment.runWhenVisible {
            CollectPickProductFragment.newInstance(task).apply {
                setTargetFragment(
                    containerFragment,
                    100
                )
            }.let {
                router.execute(Forward(FragmentRoute(it), false))
            }
        }
    }

    /**
     * Unregisters the route handler while paused; setSubscribed(false) registers it again.
     */
    override fun onPause() {
        presenter.routeHandlerRegistry.unregister(presenter.routeHandler)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            100 -> {
                // A result without a TaskAction, for example a back press with no data, returns
                // silently.
                val completeAction = data?.getSerializableExtra("extra.TASK_ACTION") as? TaskAction ?: return
                val collectTaskCompletionType =
                    data?.getSerializableExtra("extra.TASK_COMPLETE_TYPE") as? TaskCompleteType

                // Completion types and actions are matched by their declaration order.
                when (collectTaskCompletionType?.ordinal) {
                    0 -> {
                        val messageRes = when (completeAction.ordinal) {
                            0 -> R.string.co_collect_done_message
                            1 -> R.string.co_uncollect_done_message
                            else -> throw NoWhenBranchMatchedException()
                        }
                        val fragment = AlertBottomSheetFragment()
                        AlertBottomSheetFragment.setTitle(fragment, context.getString(R.string.co_task_done_title))
                        AlertBottomSheetFragment.setMessage(fragment, context.getString(messageRes))
                        AlertBottomSheetFragment.setPositiveButton(fragment, context.getString(R.string.retail_dialog_ok))
                        fragment.show(parentFragmentManager, null)
                    }
                    1 -> {
                        val messageRes = when (completeAction.ordinal) {
                            0 -> R.string.co_collect_partial_message
                            1 -> R.string.co_uncollect_partial_message
                            else -> throw NoWhenBranchMatchedException()
                        }
                        val message = context.getString(messageRes)
                        val colorValue = TypedValue()
                        // The partial message is tinted with a theme color over its full length,
                        // from 0 to message.length.
                        context.theme.resolveAttribute(2130968668, colorValue, true)
                        val messageText = SpannableString(message)
                        messageText.setSpan(
                            ForegroundColorSpan(colorValue.data),
                            0, message.length,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        val fragment = AlertBottomSheetFragment()
                        AlertBottomSheetFragment.setTitle(fragment, context.getString(R.string.co_task_done_title))
                        AlertBottomSheetFragment.setMessage(fragment, messageText)
                        AlertBottomSheetFragment.setPositiveButton(fragment, context.getString(R.string.retail_dialog_ok))
                        fragment.show(parentFragmentManager, null)
                    }
                    2 -> {
                        val messageRes = when (completeAction.ordinal) {
                            0 -> R.string.co_collect_canceled_message
                            1 -> R.string.co_uncollect_canceled_message
                            else -> throw NoWhenBranchMatchedException()
                        }
                        val fragment = AlertBottomSheetFragment()
                        AlertBottomSheetFragment.setTitle(fragment, context.getString(R.string.co_task_canceled_title))
                        AlertBottomSheetFragment.setMessage(fragment, context.getString(messageRes))
                        AlertBottomSheetFragment.setPositiveButton(fragment, context.getString(R.string.retail_dialog_ok))
                        fragment.show(parentFragmentManager, null)
                    }
                }
            }
            200 -> {
                // The scanner's result is used only when the scan finished with RESULT_OK and
                // carries a selected task.
                if (resultCode != Activity.RESULT_OK) return
                val scanner = CollectingTasksFeature.codeScannerRouter

                val state = scanner.getResultFromIntent<CollectingTasksFeature.SelectedTaskState>(data)
                val task = state?.selectedTask ?: return
                presenter.view.openUncollectTask(task)
            }
        }
    }

    override fun start() {
        if (started) return
        started = true
        presenter.start()
        // The presenter is started before it is marked not suspended.
        presenter.isSuspended = false
    }

    override fun hideNetworkError() {
        // Only scrolls the task list back to its first row.
        val layoutManager = rvTasks.layoutManager
        layoutManager?.scrollToPosition(0)
    }

    override fun setRefreshing(visible: Boolean) {
        updatePlateController.setPlateVisible(visible)
    }

    override fun hideLoading() {
        // Shows the content and restores the scan item to match hasTasks; showLoading and
        // showError hide it instead.
        viewStateSwitcher.showContent { menuItem?.setVisible(hasTasks) }
    }

    override fun showLoading() {
        viewStateSwitcher.showLoading { menuItem?.setVisible(false) }
    }

    override fun showEmptyState() {
        viewStateSwitcher.showState("empty") { menuItem?.setVisible(hasTasks) }
    }

    override fun hideEmptyState() {
        // Stops both swipe-refresh spinners, whichever layout started them.
        srlTasks.setRefreshing(false)
        srlEmptyTasks.setRefreshing(false)
    }

    /**
     * Opens the code scanner with the collecting and order-search screens. TargetFragmentHolder
     * with code 200 sends its result to the container fragment, where the 200 branch of
     * onActivityResult handles it. The scan menu item triggers this.
     */
    override fun showNetworkError() {
        val feature = CollectingTasksFeature

        val targetFragmentHolder = TargetFragmentHolder(
            containerFragment,
            200
        )
        feature.codeScannerRouter.newCodeScanner(
            ScannerConfiguration(
                ScannerConfiguration.Presentation(
                    CollectingTasksFeature.CollectingTasksScreen(),
                    CollectingTasksFeature.OrderItemSearchScreen()
                ),
                null
            )
        )
            .route()
            .withResultReceiver(targetFragmentHolder)
            .subscribeWith(false, router)
    }

    override fun showMessage(message: String?) {
        // The dialog is shown only once the container is resumed; NotFoundDialogRunnable adds it
        // under the tag "not_found", which dismissDialogs looks for.
        containerFragment.runWhenResumed(NotFoundDialogRunnable(message, view = this))
    }

    override fun showError(throwable: Throwable) {
        viewStateSwitcher.showError(throwable) { menuItem?.setVisible(false) }
    }

    override fun showTasks(tasks: PagedList<Any>) {
        // hasTasks is set whenever a list arrives, even an empty one, so the scan item shows from
        // the next content or empty-state switch on.
        adapter.submitList(tasks)
        hasTasks = true
    }

    override fun goToShop(shop: Shop) {
        // Shown with the tag "about_shop", the same tag dismissDialogs uses to close it.
        containerFragment.runWhenResumed {
            shopsRouter.createAboutShop(shop).showNow(
                parentFragmentManager,
                "about_shop"
            )
        }
    }

    /**
     * The bundle is ignored. Each tag is looked up in the same parent manager, and a match is
     * dismissed only if it is a DialogFragment; missing tags are skipped.
     */
    override fun dismissDialogs(bundle: Bundle?) {

        parentFragmentManager.findFragmentByTag("not_enough_balances").run {
            if (this != null && this is DialogFragment) {
                dismiss()
            }
        }

        parentFragmentManager.findFragmentByTag("about_shop").run {
            if (this != null && this is DialogFragment) {
                dismiss()
            }
        }

        parentFragmentManager.findFragmentByTag("not_found").run {
            if (this != null && this is DialogFragment) {
                dismiss()
            }
        }

        containerFragment.parentFragmentManager.findFragmentByTag("task_locked").run {
            if (this != null && this is DialogFragment) {
                dismiss()
            }
        }
    }

    override fun showRefreshing() {
        // Delegates to the task-locked dialog helper with a null argument, creating the helper on
        // first use.
        taskLockedDialogShower.showTaskLockedDialog(null)
    }

    override fun showLoadingState(state: LoadingState?) {
        adapter.setLoadingState(state)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.co_collecting_tasks, menu)
        menuItem = menu.findItem(R.id.co_action_scan_task)
        // Starts hidden until the first task list arrives; later state switches update it through
        // menuItem.
        menuItem?.isVisible = hasTasks
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            // The scan item calls showNetworkError through the presenter's view, which launches
            // the code scanner; the click is reported as handled.
            R.id.co_action_scan_task -> {
                presenter.view.showNetworkError()
                return true
            }
            else -> return false
        }
    }
}
