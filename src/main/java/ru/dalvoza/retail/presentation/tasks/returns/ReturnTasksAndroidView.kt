/*
 * A paged list screen of return tasks, built as a custom FrameLayout that a host fragment drives
 * through the lifecycle, menu, visibility and navigation callback interfaces. The init block
 * inflates the layout, wires the RecyclerView, the two swipe-refresh layouts and the retry button,
 * builds the shared DI component if needed, and creates a ReturnTasksPresenter whose view is set
 * to this instance. The presenter pushes results back through the ReturnTasksView methods: paged
 * lists, loading states, errors, messages and navigation to certificate or summary screens. The
 * host must assign containerFragment before anything reads the router or the fragment manager, and
 * must call start() before the first load. The scan menu item opens a code scanner whose result
 * comes back through onActivityResult and is opened as a task.
 */
package ru.dalvoza.retail.presentation.tasks.returns

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.ActionBar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import appcore.CoreComponent
import appdata.DataComponent
import codescanner.CodeScannerRouter
import scanner.ScannerConfiguration
import app.databinding.ToolbarRefreshListBinding
import kotlin.jvm.internal.Ref
import navigation.ForwardCommand
import navigation.FragmentScreens
import navigation.ResultScreens
import app.navigation.RootCommand
import app.navigation.TargetFragmentHolder as TargetFragment
import recycler.DividerDecoration
import app.returns.GetReturnUseCase
import app.returns.SearchReturnsUseCase
import returnsdi.DaggerReturnTasksComponent
import returnsdi.ReturnTasksComponentHolder
import returnsdi.ReturnTasksModule
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.presentation.base.AbsBaseFragment
import ru.dalvoza.presentation.base.MenuItemDebouncer
import ru.dalvoza.presentation.base.MenuItemHandler
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.presentation.base.recyclerview.paging.LoadingState
import ru.dalvoza.presentation.base.recyclerview.paging.PagingDelegationAdapter
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import ru.dalvoza.retail.R
import ru.dalvoza.retail.presentation.tasks.ReturnTaskDetailsScreen
import ru.dalvoza.retail.presentation.tasks.TaskLockedDialogHelper
import ru.dalvoza.retail.presentation.tasks.returns.details.certificate.ReturnCertificateFragment
import taskmodel.ListReturnTaskView
import app.returns.model.ReturnOrder
import viewcallbacks.ErrorCallbacks
import viewcallbacks.FragmentLifecycleCallbacks
import viewcallbacks.MenuCallbacks
import viewcallbacks.NavigationCallbacks
import viewcallbacks.VisibilityCallbacks

class ReturnTasksAndroidView(context: Context, attributes: AttributeSet?) :
    FrameLayout(context, attributes, 0), FragmentLifecycleCallbacks, MenuCallbacks,
    VisibilityCallbacks, ErrorCallbacks, NavigationCallbacks, MenuItemHandler, ReturnTasksView {

    private val codeScannerRouter: CodeScannerRouter by CodeScannerRouterProvider

    /**
     * Built with this view as its MenuItemHandler, so debounced clicks end up in onMenuItemClick.
     */
    private val menuHandler: MenuItemDebouncer = MenuItemDebouncer(this)

    /**
     * Inflated and attached to this FrameLayout on first access, which is the first line of init.
     */
    private val views: ToolbarRefreshListBinding by lazy {
        inflateToolbarRefreshList(LayoutInflater.from(context), this, true)
    }
    /**
     * Assigned by the host; router, parentFragmentManager and the locked-task dialog helper all
     * read it, so it must be set before any of them is used.
     */
    override lateinit var containerFragment: AbsBaseFragment<*>

    private val viewStateSwitcher: ViewStateSwitcher
    /**
     * Looked up again from the fragment on every access rather than cached.
     */
    private val router: RootCommand get() = containerFragment.findRouter()

    private lateinit var adapter: PagingDelegationAdapter
    private val itemsHolder get() = adapter.itemsHolder

    internal val presenter: ReturnTasksPresenter

    /**
     * Set once by start(); until then onSelectedChanged ignores selection changes.
     */
    private var started: Boolean = false

    private var scanMenuItem: MenuItem? = null
    /**
     * Only ever set to true, in submitList; onCreateMenu reads it so a menu built after the first
     * list still shows the scan item.
     */
    private var hasTasks: Boolean = false

    private val parentFragmentManager get() = containerFragment.parentFragmentManager
    /**
     * Lazy, so containerFragment is only read when the helper is first used.
     */
    private val taskLockedDialogShower: TaskLockedDialogHelper by lazy {
        TaskLockedDialogHelper(
            containerFragment
        )
    }

    init {
        // Hides the toolbar's parent container rather than the toolbar itself.
        ViewCompat.requireViewById<View>(views.root, R.id.toolbar_refresh_list_toolbar).parent.let { it as View }.run {
            this.visibility = View.GONE
        }
        viewStateSwitcher = ViewStateSwitcherFactory.createFromView(views.vgContent)
        viewStateSwitcher.addState(views.layoutEmpty.root, "empty")
        views.rvTasks.layoutManager = LinearLayoutManager(context)
        views.rvTasks.itemAnimator = null
        // The predicate is true for the last item and every position after it; with 5 items,
        // positions 4, 5 and above match.
        views.rvTasks.addItemDecoration(DividerDecoration(context) { position ->
            position >= itemsHolder.items.size - 1
        }.apply {
            // Throws if the divider drawable cannot be resolved.
            drawable = ContextCompat.getDrawable(context, R.drawable.decoration_divider)!!
        })
        // The divider lambda reads itemsHolder through adapter only when it runs, which happens
        // after this assignment, so the lateinit is set by then.
        adapter = PagingDelegationAdapter(context).apply {
            delegatesManager.addDelegate(ReturnTaskAdapter(context) {
                // The clicked position is looked up in itemsHolder and cast; any other item type
                // at that position throws ClassCastException.
                presenter.openTask(itemsHolder.items[it] as ListReturnTaskView)
            })
            loadingStateDelegate.retryListener = ReturnTasksPagingListener(this@ReturnTasksAndroidView)
        }

        views.rvTasks.adapter = adapter

        // One TypedValue is reused: primaryColor is copied out before the second resolveAttribute
        // overwrites its data.
        val typedValue = TypedValue()
        context.theme.resolveAttribute(R.attr.colorPrimary, typedValue, true)
        val primaryColor = typedValue.data
        val colorSchemeColors = intArrayOf(primaryColor)

        context.theme.resolveAttribute(R.attr.swipeProgressColor, typedValue, true)
        val progressColor = typedValue.data

        views.layoutEmpty.srlEmptyTasks.run {

            setColorSchemeColors(*colorSchemeColors)
            setProgressBackgroundColorSchemeColor(progressColor)
            // presenter is assigned later in init, but this listener only runs on a user swipe
            // after construction.
            setOnRefreshListener { presenter.loadTasks() }
        }
        views.srlTasks.run {
            setColorSchemeColors(*colorSchemeColors)
            setProgressBackgroundColorSchemeColor(progressColor)
            setOnRefreshListener { presenter.loadTasks() }
        }

        // Throws if the retry view is missing from the layout; the click listener gets a fresh
        // mutable long holder along with this view.
        views.root.findViewById<View>(R.id.view_debounced_refresh_error_retry)!!.setOnClickListener(
            ReturnTasksRetryClickListener(Ref.LongRef(), this)
        )

        // The component is built once and shared by later screens
        if (ReturnTasksComponentHolder.INSTANCE == null) {
            ReturnTasksComponentHolder.INSTANCE = DaggerReturnTasksComponent.builder()
                .coreComponent(CoreComponent.INSTANCE)
                .dataComponent(DataComponent.INSTANCE)
                .build()
        }
        val tasksComponent = ReturnTasksComponentHolder.INSTANCE
            ?: throw UninitializedPropertyAccessException("lateinit property INSTANCE has not been initialized")
        val returnTasksSubcomponent = tasksComponent.returnTasksSubcomponent()

        presenter = ReturnTasksPresenter(
            tasksComponent.coreComponent.schedulers(),
            ReturnTasksModule.provideWaitEmployeeScheduleUseCase(),
            returnTasksSubcomponent.getCurrentEmployee(),
            SearchReturnsUseCase(tasksComponent.dataComponent.returnsDataSource()),
            GetReturnUseCase(tasksComponent.dataComponent.returnsDataSource()),
        ).also {
            // Links the presenter back to this view so its callbacks reach the methods below.
            it.view = this
        }
    }

    /**
     * Opens the certificate screen with the order stored under the "task" argument key; a freshly
     * created fragment has no arguments, so a new Bundle is used.
     */
    override fun showCertificate(task: ReturnOrder) {
        val router = this.router
        val fragment: Fragment = ReturnCertificateFragment()
        val arguments = fragment.arguments ?: Bundle()
        arguments.putParcelable("task", task)
        fragment.arguments = arguments
        router.execute(ForwardCommand(FragmentScreens.of(fragment), false))
    }

    /**
     * Besides updating the adapter, records that tasks exist and shows the scan item if the menu
     * was already created.
     */
    override fun submitList(tasks: PagedList<Any>) {
        adapter.submitList(tasks)
        hasTasks = true
        scanMenuItem?.isVisible = true
    }

    override fun showLoadingState(state: LoadingState?) {
        adapter.setLoadingState(state)
    }

    override fun showError(throwable: Throwable) {
        viewStateSwitcher.showError(throwable)
    }


    override fun hideProgress() {
        viewStateSwitcher.showContent()
    }

    override fun showEmptyState() {
        viewStateSwitcher.showLoading()
    }

    override fun onSelectedChanged(selected: Boolean) {
        if (!started) return
        if (!selected) {
            presenter.loadTasks()
        } else {
            presenter.pauseViews()
        }
    }

    override fun hideEmptyState() {
        viewStateSwitcher.showState("empty")
    }

    override fun showRetry() {
        views.srlTasks.isRefreshing = false
        views.layoutEmpty.root.isRefreshing = false
    }


    /**
     * Deferred until the container fragment is resumed; a null message shows as an empty string,
     * and the "not_found" tag lets dismissDialogs find it again.
     */
    override fun showMessage(message: String?) {
        containerFragment.runWhenResumed {
            val fragment = AlertBottomSheetFragment()
            AlertBottomSheetFragment.setMessage(fragment, message ?: "")
            AlertBottomSheetFragment.setPositiveButton(fragment, context.getString(R.string.ok))
            fragment.showNow(parentFragmentManager, "not_found")
        }
    }

    override fun showProgress() {
        taskLockedDialogShower.showTaskLockedDialog(null)
    }

    override fun onPresenterVisibilityChanged(visible: Boolean) {
        if (!visible) {
            presenter.loadTasks()
        } else {
            presenter.pauseViews()
        }
    }

    /**
     * presenter.view is this instance, so the scan item leads to navigateBack, which opens the
     * code scanner.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_open_create_order_screen) {
            presenter.view.navigateBack()
            return true
        }
        return false
    }

    override fun showSummary(task: ReturnOrder) {
        router.execute(ForwardCommand(ReturnTaskDetailsScreen(task), false))
    }

    override fun onVisibilityChanged(visible: Boolean) {
    }

    /**
     * Request code 100 matches the receiver registered in navigateBack; a non-OK result, a null
     * intent result or a missing selectedTask leads to no action.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            100 -> {
                if (resultCode != Activity.RESULT_OK) return
                (ReturnTasksScreens.codeScannerRouter.getResultFromIntent<ReturnTasksScreens.SelectedTaskScreen>(
                    data
                ))?.selectedTask?.let {
                    presenter.openTask(it)
                }
            }
        }
    }

    /**
     * Option clicks go through menuHandler instead of calling onMenuItemClick directly.
     */
    override fun onOptionsSelected(item: MenuItem): Boolean = menuHandler.onMenuItemClick(item)

    /**
     * Stops the presenter whenever the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.stop()
    }

    override fun onPause() {
    }

    /**
     * Both lookups use safe casts, so a missing tag or a fragment that is not a DialogFragment is
     * skipped silently.
     */
    override fun dismissDialogs(savedState: Bundle?) {
        (parentFragmentManager.findFragmentByTag(
            "found_tasks"
        ) as? DialogFragment)?.dismiss()
        (parentFragmentManager.findFragmentByTag(
            "not_found"
        ) as? DialogFragment)?.dismiss()
    }

    /**
     * Opens the code scanner as a forward screen whose result is delivered to containerFragment
     * with request code 100, handled in onActivityResult.
     */
    override fun navigateBack() {
        val resultReceiver = TargetFragment(containerFragment, 100)
        val configuration = ScannerConfiguration(
            ScannerConfiguration.Presentation(ReturnTasksScreens.CodeScannerScreen(), null),
            null
        )
        val scanner = ReturnTasksScreens.codeScannerRouter
            .newCodeScanner(configuration)
        router.execute(
            ForwardCommand(ResultScreens.withReceiver(FragmentScreens.of(scanner), resultReceiver), false)
        )
    }

    override fun setupActionBar(actionBar: ActionBar) {
        actionBar.setTitle(context.getString(R.string.title_returns))
    }

    /**
     * The scan item starts hidden until a list has been submitted, per hasTasks.
     */
    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_return_tasks, menu)
        scanMenuItem = menu.findItem(R.id.action_open_create_order_screen)
        scanMenuItem?.isVisible = hasTasks
    }


    /**
     * Idempotent: a second call neither reloads nor changes state.
     */
    override fun start() {
        if (started) return
        started = true
        presenter.loadTasks()
    }

    /**
     * runRefreshCallback only invokes the lambda it is given.
     */
    companion object {
        /** Runs a pull-to-refresh callback handed on to the view (androidx.media3.exoplayer.u_2's refresh). */
        @JvmStatic
        fun runRefreshCallback(refresh: () -> Unit) = refresh()
    }
}
