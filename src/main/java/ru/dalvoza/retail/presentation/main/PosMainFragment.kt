/*
 * Hosts the main screen's bottom-navigation tabs. It keeps one child tab flow fragment per tab in
 * a shared container, shows one at a time, and records in tabHistory the order in which tabs were
 * selected, so a back press can return to the previous tab. In onCreate it builds a
 * DeepNavigationHandler and registers a navigator and parsers for each route type; intents given
 * to handleIntent are then routed into the tabs through one shared tab controller. The navigation
 * bar is set up on a main-thread post after the view is created, and presenter.start runs only at
 * the end of that setup. The presenter then drives loading, errors, tab availability and
 * notification warnings through the view callbacks. Bar visibility combines two state flows, and
 * tab switches are deferred until the fragment is resumed.
 */
package ru.dalvoza.retail.presentation.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import core.AppComponent as CoreComponent
import app.di.AppComponent as DataComponent
import app.notification.PushHandler
import app.deeplink.ArticleDeepLink
import app.deeplink.ArticleDeepLinkParser
import app.deeplink.BannersDeepLinkParser
import app.deeplink.BannersGroupDeepLink
import app.deeplink.CatalogDeepLink
import app.deeplink.HomeDeepLink
import app.deeplink.HomeDeepLinkParser
import app.deeplink.PromotionDeepLink
import ru.dalvoza.retail.presentation.route.UrlRoute
import ru.dalvoza.retail.presentation.route.UrlRouteParser
import java.util.LinkedList
import kotlin.jvm.internal.Ref
import kotlin.properties.ReadOnlyProperty
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import locator.ServiceLocator
import ru.dalvoza.di.PushComponentHolder
import ru.dalvoza.di.NotificationProviders as PushComponentImpl
import pushhandler.PushHandlerDependenciesHolder
import pushmodule.PushModule
import app.navigation.PopToRootCommand
import app.navigation.RootCommandProvider as RouterOwner
import app.navigation.RootCommand as TabsRouter
import ru.dalvoza.SupportCaseFactory as SupportRouter
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.design.navigation.tab.BaseTabFragment
import ru.dalvoza.design.navigation.tab.FragmentTabController
import ru.dalvoza.design.navigation.tab.TabBarHost
import ru.dalvoza.design.navigation.tab.TabFlowFragment
import ru.dalvoza.design_common.databinding.LayoutWideDividerBinding
import ru.dalvoza.design_common.databinding.FragmentTabContainerBinding
import ru.dalvoza.presentation.base.ContentViewTracker
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.presentation.base.extension.hideKeyboard
import ru.dalvoza.presentation.base.navigation.deep.DeepLinkHandler
import ru.dalvoza.presentation.base.navigation.deep.DeepLinkRouter as DeepLinkIntentProvider
import ru.dalvoza.presentation.base.navigation.deep.DeepNavigationHandler
import ru.dalvoza.presentation.base.navigation.deep.DeepNavigationProvider
import ru.dalvoza.presentation.base.navigation.deep.DeepRoute
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import ru.dalvoza.retail.R
import ru.dalvoza.retail.databinding.FragmentMainBinding
import ru.dalvoza.retail.presentation.EmployeeApp
import ru.dalvoza.retail.presentation.di.PosMainScreenComponent
import ru.dalvoza.retail.presentation.route.ProductRouteNavigator as ArticleRouteNavigator
import ru.dalvoza.retail.presentation.route.BannersGroupRouteNavigator as BannersRouteNavigator
import ru.dalvoza.retail.presentation.route.CategoryRouteNavigator as CatalogRouteNavigator
import ru.dalvoza.retail.presentation.route.HomeRouteNavigator as DeepNavigationRouteSource
import ru.dalvoza.retail.presentation.route.DeliveryRoute
import ru.dalvoza.retail.presentation.route.DeliveryPackagingRouteNavigator as DeliveryRouteNavigator
import ru.dalvoza.retail.presentation.route.DeliveryRouteParser
import ru.dalvoza.retail.presentation.route.ExternalLinkRoute
import ru.dalvoza.retail.presentation.route.ExternalLinkRouteNavigator
import ru.dalvoza.retail.presentation.route.ExternalLinkRouteParser
import ru.dalvoza.retail.presentation.route.OpenAppRoute
import ru.dalvoza.retail.presentation.route.OpenAppRouteParser
import ru.dalvoza.retail.presentation.route.PortalPageRouteNavigator
import ru.dalvoza.retail.presentation.route.OpenAppRouteNavigator
import app.deeplink.HomeDeepLink2 as ProfileRoute
import ru.dalvoza.retail.presentation.route.ProfileRouteNavigator
import app.deeplink.CartDeepLinkParser as ProfileRouteParser
import ru.dalvoza.retail.presentation.route.PromotionRouteNavigator
import ru.dalvoza.retail.presentation.route.TaskCountRoute
import ru.dalvoza.retail.presentation.route.TaskCountRouteNavigator
import ru.dalvoza.retail.presentation.route.TaskCountRouteParser
import ru.dalvoza.retail.presentation.route.TasksRoute
import ru.dalvoza.retail.presentation.route.TasksRouteNavigator
import ru.dalvoza.retail.presentation.route.TasksRouteParser
import ru.dalvoza.retail.presentation.upload.ImageUploadDeepLinkParser
import ru.dalvoza.retail.presentation.upload.ImageUploadRoute
import ru.dalvoza.retail.presentation.upload.ImageUploadRouteNavigator
import app.tabs.BackHandler as TabOpener
import ru.dalvoza.retail.presentation.main.MainView as PosMainView

/**
 * Acts as the presenter's view, the tab opener, the tab bar host and the deep navigation provider.
 * It owns all tab fragments through its child fragment manager.
 */
class PosMainFragment :
    BaseTabFragment<EmployeeTab, MainPresenter>(R.layout.fragment_main),
    PosMainView, TabOpener, TabBarHost, DeepLinkHandler,
    DeepNavigationProvider {

    /**
     * Lazy, so the application component is read on first use rather than when the fragment is
     * constructed.
     */
    private val screenComponent by lazy { EmployeeApp.component }
    private val analytics by lazy { screenComponent.settingsStorage }
    /**
     * Reuses the component stored in the holder when there is one. Otherwise it builds one from
     * the core and data components and stores it in the holder, so later instances reuse the same
     * component.
     */
    private val pushHandler by lazy {
        val component = PushComponentHolder.INSTANCE
            ?: PushComponentImpl(
                PushModule(),
                CoreComponent.INSTANCE,
                DataComponent.INSTANCE,
                PushHandlerDependenciesHolder.pushHandlerDependencies
            ).also { PushComponentHolder.INSTANCE = it }
        // The push component's settings dependency is the app's push dispatcher
        component.settingsProvider.get() as PushHandler
    }
    private val applicationInfo by lazy { CoreComponent.INSTANCE.applicationInfo }
    /**
     * The delegate's lambda runs on every read, so each access asks the service locator again;
     * nothing is cached here.
     */
    private val supportRouter: SupportRouter by ReadOnlyProperty<Any?, SupportRouter> { _, _ ->
        ServiceLocator.instance.get(SupportRouter::class.java)
    }

    /**
     * Assigned in onCreate; reading it before then throws, because the property is lateinit.
     */
    private lateinit var deepNavigationHandler: DeepNavigationHandler

    private val views by viewBinding(FragmentMainBinding::bind)
    /**
     * Binds the divider layout found under the wideDivider id; it is shown and hidden together
     * with the navigation bar.
     */
    private val dividerViews by viewBinding(LayoutWideDividerBinding::bind, R.id.wideDivider)
    /**
     * Holds each tab at most once, in order of last selection: switchToTab removes the tab and
     * appends it, and onBackPressed reads the entry before the last. It is saved by enum name in
     * onSaveInstanceState.
     */
    private val tabHistory = LinkedList<EmployeeTab>()

    /**
     * Set in onViewCreated and used by the loading, content and error callbacks.
     */
    private lateinit var viewStateSwitcher: ViewStateSwitcher
    /**
     * Set in onViewCreated; onDestroyView uses it to unregister its layout listener.
     */
    private lateinit var keyboardListener: ContentViewTracker

    /**
     * The visibility last applied to the tab containers' margins. The collector compares each new
     * value with it, so margin work runs only on a change.
     */
    private var bottomNavVisible = true
    /**
     * Posts work to the main thread. onDestroyView clears its queue, so posted view updates do not
     * run after the view is gone.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Invoked once by hideLoading after the tab fragments are reconciled, then cleared, so each
     * action runs at most once.
     */
    var pendingAction: (() -> Unit)? = null
    /**
     * The last count the presenter sent. It is reapplied to the bar on resume and whenever the bar
     * becomes visible.
     */
    private var taskQuantity: Int = 0

    /**
     * When true, it hides the bar whatever bottomNavVisibleFlow holds; other code in the module
     * can set it.
     */
    internal val bottomNavHiddenFlow = MutableStateFlow(false)
    /**
     * Written by setTabBarVisible and combined with bottomNavHiddenFlow in onViewCreated.
     */
    private val bottomNavVisibleFlow = MutableStateFlow(true)

    /**
     * The tab of the first child tab flow that is not hidden, or null when there is none. This
     * works because switchToTab hides every other child.
     */
    override val currentTab: EmployeeTab?
        get() = childFragmentManager.fragments
            .filterIsInstance<TabFlowFragment>()
            .firstOrNull { !it.isHidden }
            ?.let(TabNavigator::tabOf)

    /**
     * The presenter is taken from the screen component before the base attach runs, so it is set
     * for every later lifecycle callback.
     */
    override fun onAttach(context: Context) {
        presenter = PosMainScreenComponent.instance.presenter()
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        // Before navigating, the handler calls navigateBeforeAction. Activity intents are started
        // only if they resolve. Short links and promotion popups are accepted and ignored by the
        // empty lambdas.
        deepNavigationHandler = DeepNavigationHandler(
            analytics = analytics,
            applicationInfo = applicationInfo,
            pushHandler = pushHandler,
            beforeNavigate = ::navigateBeforeAction,
            maybeStartActivity = { intent ->
                if (intent.resolveActivity(requireContext().packageManager) != null) {
                    // Runs only when some activity resolves the intent, so an intent nothing can
                    // handle is dropped instead of throwing ActivityNotFoundException.
                    startActivity(intent)
                }
            },
            maybeHandleShortLink = { _ -> },
            maybeOpenPromotionPopup = { _ -> },
        ).apply {
            // One controller, built on this fragment as the tab opener, is shared by every
            // tab-based navigator registered below.
            val tabRouter = FragmentTabController(this@PosMainFragment)
            // Each call binds a route type to its navigator and to the parsers listed for it; the
            // catalog and promotion routes are registered with no parser.
            register(
                HomeDeepLink::class.java,
                DeepNavigationRouteSource(tabRouter),
                listOf(HomeDeepLinkParser(context)),
            )
            register(
                ArticleDeepLink::class.java,
                ArticleRouteNavigator(tabRouter),
                listOf(ArticleDeepLinkParser(context)),
            )
            register(
                CatalogDeepLink::class.java,
                CatalogRouteNavigator(tabRouter),
                emptyList(),
            )
            register(
                BannersGroupDeepLink::class.java,
                BannersRouteNavigator(tabRouter),
                listOf(BannersDeepLinkParser(context)),
            )
            register(
                PromotionDeepLink::class.java,
                PromotionRouteNavigator(tabRouter),
                emptyList(),
            )
            register(
                TaskCountRoute::class.java,
                TaskCountRouteNavigator(tabRouter),
                listOf(TaskCountRouteParser()),
            )
            register(
                ImageUploadRoute::class.java,
                ImageUploadRouteNavigator(tabRouter),
                listOf(ImageUploadDeepLinkParser()),
            )
            register(
                DeliveryRoute::class.java,
                DeliveryRouteNavigator(tabRouter),
                listOf(DeliveryRouteParser(context)),
            )
            register(
                TasksRoute::class.java,
                TasksRouteNavigator(tabRouter),
                listOf(TasksRouteParser(context)),
            )
            // This navigator is built without the tab controller.
            register(
                OpenAppRoute::class.java,
                OpenAppRouteNavigator(),
                listOf(OpenAppRouteParser()),
            )
            // External links get a navigator built on the context rather than on the tab
            // controller.
            register(
                ExternalLinkRoute::class.java,
                ExternalLinkRouteNavigator(context),
                listOf(ExternalLinkRouteParser()),
            )
            register(
                UrlRoute::class.java,
                PortalPageRouteNavigator(tabRouter),
                listOf(UrlRouteParser(context)),
            )
            register(
                ProfileRoute::class.java,
                ProfileRouteNavigator(tabRouter),
                listOf(ProfileRouteParser(context)),
            )
        }
    }

    /**
     * Exposes the handler built in onCreate; calling it before onCreate fails on the lateinit
     * field.
     */
    override fun getDeepNavigationHandler(): DeepNavigationHandler = deepNavigationHandler

    /**
     * Hides the keyboard first, then gives the intent to the handler, which matches it against the
     * registered parsers.
     */
    override fun handleIntent(intent: Intent) {
        hideKeyboard()
        deepNavigationHandler.dispatchIntent(intent)
    }

    /**
     * Run by the handler before each navigation, so the visible tab's router is sent the
     * pop-to-root command first.
     */
    private fun navigateBeforeAction() {
        notifyVisibleTabSelected()
    }

    /**
     * Finds the last tab fragment whose tab equals the first entry in tabHistory and asks it to
     * reapply its tab bar visibility. It returns early when the history is empty or no fragment
     * matches.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val firstTab = tabHistory.firstOrNull() ?: return
        val fragment = childFragmentManager.fragments
            .filterIsInstance<TabFlowFragment>()
            .lastOrNull { TabNavigator.tabOf(it) == firstTab } ?: return
        fragment.updateTabBarVisibility()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Builds the switcher over the content container that showLoading, showContent and
        // showErrorMessage use.
        viewStateSwitcher = ViewStateSwitcherFactory.createFromView(
            views.vgContent,
        )
        // Shared timestamp of the last handled click
        val lastClickTime = Ref.LongRef()
        // The listener gets the shared timestamp and this fragment.
        views.buttonSupport
            .setOnClickListener(DebouncedClickListener(lastClickTime, this))
        // Watches layout changes on the main root view and reports them to a listener built on
        // this fragment.
        keyboardListener = ContentViewTracker(
            requireActivity(),
            views.vgMainRoot,
            ProgressVisibilityListener(this)
        )
        // Set before the listener is added, so onDestroyView knows it has to remove it.
        keyboardListener.isListening = true
        keyboardListener.rootView.viewTreeObserver
            .addOnGlobalLayoutListener(keyboardListener.globalLayoutListener)

        // Show the navigation bar only while it is not hidden and is allowed to be visible
        viewLifecycleOwner.lifecycleScope.launch {
            // Uses the fragment's lifecycle inside the view lifecycle scope. Collection starts
            // once the fragment is created and stops when the view is destroyed and the scope is
            // cancelled.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // For example, hidden=false and visible=true give true and show the bar;
                // hidden=true gives false whatever the other flow holds.
                combine(
                    bottomNavHiddenFlow,
                    bottomNavVisibleFlow
                ) { hidden, visible ->
                    !hidden && visible
                }
                    .collectLatest {
                        val doShow = it
                        if (doShow) {
                            views.navigationBar.visibility = View.VISIBLE
                            dividerViews.root.visibility = View.VISIBLE
                            // Reapplies the stored task count on a later main-loop pass once the
                            // bar is visible.
                            mainHandler.post { views.navigationBar.setTaskQuantity(taskQuantity) }
                        } else {
                            views.navigationBar.visibility = View.GONE
                            dividerViews.root.visibility = View.GONE
                        }

                        // Margin work is skipped when the value matches the last applied one. For
                        // example, the first emission, true, matches the initial bottomNavVisible
                        // of true and returns here.
                        if (it == bottomNavVisible) {
                            return@collectLatest
                        }
                        // Only tab fragments that still have a view are touched, since their
                        // bindings cannot be read without one.
                        childFragmentManager.fragments
                            .filterIsInstance<MainFlowFragment>()
                            .forEach { fragment ->
                                if (fragment.view == null) return@forEach
                                // The container's layout params are treated as margin params;
                                // requestLayout is called only when the margin value changes.
                                val params = fragment.views.flowContainer.layoutParams
                                    as ViewGroup.MarginLayoutParams
                                if (doShow) {
                                    if (params.bottomMargin != 0) {
                                        params.bottomMargin = 0
                                        fragment.views.flowContainer.requestLayout()
                                    }
                                } else {
                                    if (params.bottomMargin != 0) {
                                        params.bottomMargin = 0
                                        fragment.views.flowContainer.requestLayout()
                                    }
                                }
                            }

                        // Recorded last, so the next emission is compared with what was actually
                        // applied.
                        bottomNavVisible = it
                    }
            }
        }
        // Posted, so the tabs are set up and the presenter started on the next main-loop pass,
        // after view creation has finished.
        mainHandler.post { setupNavigationView(savedInstanceState) }
    }

    /**
     * Removes the global layout listener only if it was registered. It then drops queued posts so
     * none of them touches the destroyed view.
     */
    override fun onDestroyView() {
        if (keyboardListener.isListening) {
            keyboardListener.rootView.viewTreeObserver
                .removeOnGlobalLayoutListener(keyboardListener.globalLayoutListener)
        }
        keyboardListener.isListening = false
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * The toolbar's home item is treated as a back press.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Lets the presenter refresh, then reapplies the stored task count on the next main-loop pass.
     */
    override fun onResume() {
        super.onResume()
        presenter.onResume()
        mainHandler.post { views.navigationBar.setTaskQuantity(taskQuantity) }
    }

    /**
     * Saves the tab history as enum names; setupNavigationView maps them back with valueOf.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putStringArrayList(
            "arg.SELECTED_TAB_SEQUENCE",
            ArrayList(tabHistory.map(Enum<EmployeeTab>::name)),
        )
        super.onSaveInstanceState(outState)
    }

    /**
     * Deferred until resumed. It resets the visible tab's stack, then switches only if the bar
     * shows a different tab; source is not used here.
     */
    override fun selectTab(tab: EmployeeTab, source: DeepRoute.DeepRouteSource) {
        runWhenResumed {
            notifyVisibleTabSelected()
            if (views.navigationBar.selectedTab != tab) {
                switchToTab(tab)
            }
        }
    }

    /**
     * Tapping the tab that is already shown pops it to its root; tapping any other tab switches to
     * it. With no saved state the history stays empty and TASKS is opened. With saved state the
     * history is restored and the bar marks whichever tab fragment is visible.
     */
    internal fun setupNavigationView(savedInstanceState: Bundle?) {
        views.navigationBar.setTabs(presenter.tabs)
        views.navigationBar.setOnTabClick {
            if (currentTab == it) {
                popToRoot(it)
            } else {
                switchToTab(it)
            }
        }
        val seq = savedInstanceState
            ?.getStringArrayList("arg.SELECTED_TAB_SEQUENCE")
            .orEmpty()
            .map(EmployeeTab::valueOf)
        // Cleared before filling, so running setup again cannot duplicate history entries.
        tabHistory.clear()
        this.tabHistory += seq
        if (savedInstanceState == null) {
            switchToTab(EmployeeTab.TASKS)
        } else {
            currentTab?.let(views.navigationBar::setSelectedTab)
        }
        // Started only after the bar has its tabs and click handler.
        presenter.start()
    }

    /**
     * A tab the presenter reports as unavailable gets the role_stub flag, which hideLoading later
     * compares with availability. Every fragment also gets the tab name under the tab key.
     */
    private fun createTabFragment(tab: EmployeeTab): MainFlowFragment {
        val fragment = if (presenter.isTabAvailable(tab)) {
            MainFlowFragment()
        } else {
            MainFlowFragment().also {
                val arguments = it.arguments ?: Bundle()
                arguments.putBoolean("role_stub", true)
                it.arguments = arguments
            }
        }
        val arguments = fragment.arguments ?: Bundle()
        arguments.putString("tab", tab.name)
        fragment.arguments = arguments
        return fragment
    }

    /**
     * Stored so the count can be reapplied after the bar is hidden and shown again, or on resume.
     */
    override fun showTaskQuantity(count: Int) {
        taskQuantity = count
        views.navigationBar.setTaskQuantity(taskQuantity)
    }

    /**
     * Cancel finishes the activity; the positive button opens the system notification settings for
     * this package.
     */
    override fun showEnableNotificationChannelWarning() {
        showNotificationAlert(
            getString(R.string.retail_notifications_subscription),
            TAG_ENABLE_NOTIFICATION_CHANNEL,
            {
                if (it == AlertBottomSheetFragment.ControlResult.CANCEL) {
                    activity?.finish()
                } else {
                    val i = Intent()
                    i.apply {
                        action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                        putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
                    }
                    startActivity(i)
                }
            },
        )
    }

    /**
     * Cancel, or any result other than OK, finishes the activity. OK opens the notification
     * settings when the permission is permanently denied; otherwise it calls
     * presenter.onCustomerSessionStarted.
     */
    override fun showAllowNotificationPermissionsWarning(isPermanentlyDenied: Boolean) {
        showNotificationAlert(
            getString(R.string.retail_notifications_permission_title),
            TAG_NOTIFICATION_PERMISSIONS,
            {
                if (it == AlertBottomSheetFragment.ControlResult.CANCEL) {
                    activity?.finish()
                } else {
                    when (it) {
                        AlertBottomSheetFragment.ControlResult.OK -> {
                            if (isPermanentlyDenied) {
                                val i = Intent()
                                i.apply {
                                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                                    putExtra(
                                        Settings.EXTRA_APP_PACKAGE,
                                        requireContext().packageName
                                    )
                                }
                                startActivity(i)
                            } else {
                                presenter.onCustomerSessionStarted()
                            }
                        }
                        else -> {
                            activity?.finish()
                        }
                    }
                }
            },
        )
    }

    /**
     * Any dialog already shown under the same tag is dismissed first, so each tag has at most one
     * alert. The sheet cannot be cancelled and reports through a fragment result keyed by the tag;
     * a result it cannot read counts as CANCEL.
     */
    private fun showNotificationAlert(
        message: String,
        tag: String,
        listener: (AlertBottomSheetFragment.ControlResult) -> Unit,
    ) {
        val d = parentFragmentManager.findFragmentByTag(tag) as? DialogFragment
        d?.dismiss()
        val fragment = AlertBottomSheetFragment()
        AlertBottomSheetFragment.setTitle(fragment, getString(R.string.common_warning))
        AlertBottomSheetFragment.setMessage(fragment, message)
        AlertBottomSheetFragment.setPositiveButton(fragment, getString(R.string.common_to_settings))
        AlertBottomSheetFragment.setNegativeButton(fragment, getString(R.string.common_cancel))
        AlertBottomSheetFragment.setNotCancelable(fragment)
        AlertBottomSheetFragment.setResultKey(fragment, tag)
        // Registered with this fragment as the lifecycle owner, so results are delivered only
        // while it is started.
        parentFragmentManager.setFragmentResultListener(tag, this) { _, result ->
            listener(
                AlertBottomSheetFragment.getControlResult(Intent().putExtras(result))
                    ?: AlertBottomSheetFragment.ControlResult.CANCEL
            )
        }
        fragment.show(parentFragmentManager, tag)
    }

    override fun showLoading() {
        viewStateSwitcher.showLoading()
    }

    override fun showContent() {
        viewStateSwitcher.showContent()
    }

    /**
     * Deferred until resumed. It reconciles each tab fragment with the presenter's current role
     * availability, then runs the pending action and redispatches the activity's current intent.
     */
    override fun hideLoading() {
        runWhenResumed {
            val tabs = childFragmentManager.fragments
                .filterIsInstance<MainFlowFragment>()
            // Runs any pending transactions before the replacement transactions below begin.
            childFragmentManager.executePendingTransactions()
            // Recreate tab fragments whose role availability no longer matches their stub state
            tabs.forEach { currentTabFragment ->
                val tab = TabNavigator.tabOf(currentTabFragment)
                // For example, an available tab whose fragment has no stub flag is kept. An
                // available tab whose fragment is flagged as a stub, or an unavailable tab whose
                // fragment has no flag, falls through and is replaced.
                if (
                    presenter.isTabAvailable(tab) &&
                    currentTabFragment.arguments?.getBoolean("role_stub") != true ||
                    !presenter.isTabAvailable(tab) &&
                    currentTabFragment.arguments?.getBoolean("role_stub") == true
                ) {
                    return@forEach
                }
                val transaction = childFragmentManager.beginTransaction()
                transaction.remove(currentTabFragment)
                val newTabFragment = createTabFragment(tab)
                transaction.add(R.id.contentContainer, newTabFragment, null)
                // The replacement stays hidden unless its tab is the one currently shown, so only
                // one tab stays visible.
                val visibleTab = currentTab
                if (visibleTab != tab) {
                    transaction.hide(newTabFragment)
                }
                transaction.commit()
            }
            // Invoked after the reconciling transactions are committed, then cleared so it runs at
            // most once.
            pendingAction?.invoke()
            pendingAction = null
            // Only when the activity provides intents is its current intent handled, on a later
            // main-loop pass after this block returns.
            val activityCast = requireActivity() as? DeepLinkIntentProvider
            activityCast?.let { handler ->
                val intent = handler.pendingDeepLinkIntent()
                mainHandler.post {
                    handleIntent(intent)
                }
            }
        }
    }

    /**
     * Waits until the fragment is at least CREATED, then shows the support case dialog through the
     * child fragment manager.
     */
    override fun showSupportCaseDialog(throwable: Throwable) {
        lifecycleScope.launchWhenCreated {
            supportRouter.createSupportCase(throwable).show(childFragmentManager, null)
        }
    }

    /**
     * A null error leaves the current state unchanged.
     */
    override fun showErrorMessage(throwable: Throwable?) {
        viewStateSwitcher.showError(throwable ?: return)
    }

    override fun showError(error: Throwable) = showErrorMessage(error)

    /**
     * The presenter's progress callbacks map onto the same loading and content states as
     * showLoading and showContent.
     */
    override fun showProgress() = showLoading()

    override fun hideProgress() = showContent()

    /** The bottom navigation takes taps only while enabled (off until notifications are sorted out). */
    override fun setNavigationEnabled(isEnabled: Boolean) {
        // The presenter checks notifications off the main thread
        mainHandler.post { views.navigationBar.isEnabled = isEnabled }
    }

    /**
     * Gives the bar the presenter's current tab set again.
     */
    override fun showTabs() {
        views.navigationBar.setTabs(presenter.tabs)
    }

    /**
     * The warning is shown on a later main-loop pass through the handler.
     */
    override fun showNotificationsDisabledWarning() {
        mainHandler.post { showEnableNotificationChannelWarning() }
    }

    override fun showCommonError(error: Throwable) = showSupportCaseDialog(error)

    /**
     * Only a visible tab flow that owns a router is sent the pop-to-root command; otherwise
     * nothing happens.
     */
    internal fun notifyVisibleTabSelected() {
        val currentTab = childFragmentManager.fragments
            .filterIsInstance<TabFlowFragment>()
            .firstOrNull { it.isVisible }
        val router = (currentTab as? RouterOwner)?.findRouter()
        router?.dispatch(RouterCommand.POP_ALL)
    }

    /**
     * Switches tabs if needed, then calls popBackStack once for each entry counted at the start.
     * For example, three entries queue three asynchronous pops.
     */
    fun popToRoot(tab: EmployeeTab) {
        notifyVisibleTabSelected()
        if (currentTab != tab) {
            switchToTab(tab)
        }
        val fragment = childFragmentManager.fragments
            .filterIsInstance<TabFlowFragment>()
            .firstOrNull { TabNavigator.tabOf(it) == tab } ?: return
        val fm = fragment.childFragmentManager
        repeat(fm.backStackEntryCount) {
            fm.popBackStack()
        }
    }

    /**
     * Returns false, leaving back to the caller, when no tab is visible or when the visible tab's
     * stack is empty and there is no hidden previous tab. For example, with history [A, B] and B's
     * stack empty, B is dropped from the history and A is shown, which leaves [A].
     */
    override fun onBackPressed(): Boolean {
        val currentTab = childFragmentManager.fragments
            .filterIsInstance<TabFlowFragment>()
            .firstOrNull { it.isVisible }
            ?: return false
        if (currentTab.childFragmentManager.backStackEntryCount <= 0) {
            val prevTab = tabHistory.dropLast(1).lastOrNull()
            val prevTabFragment = childFragmentManager.fragments
                .filterIsInstance<TabFlowFragment>()
                .firstOrNull { it.isHidden && TabNavigator.tabOf(it) == prevTab }
                ?: return false
            tabHistory.remove(tabHistory.lastOrNull())
            switchToTab(TabNavigator.tabOf(prevTabFragment))
            return true
        }
        return currentTab.onBackPressed()
    }

    /**
     * Deferred until resumed. It adds the tab's fragment if none exists, otherwise shows it, and
     * hides every other child fragment. commitNow applies this at once, so currentTab reflects the
     * switch before the history and the bar are updated.
     */
    private fun switchToTab(tab: EmployeeTab) {
        runWhenResumed {
            val transaction = childFragmentManager.beginTransaction()
            val currentChild = childFragmentManager.fragments
                .filterIsInstance<TabFlowFragment>()
                .firstOrNull { TabNavigator.tabOf(it) == tab }
            val fragment = if (currentChild == null) {
                createTabFragment(tab)
                    .also { transaction.add(R.id.contentContainer, it, null) }
            } else {
                transaction.show(currentChild)
                currentChild
            }
            val hiddenFragments = childFragmentManager.fragments.toMutableList()
                .apply { remove(fragment) }
            hiddenFragments.forEach { transaction.hide(it) }
            transaction.commitNow()
            tabHistory.remove(tab)
            tabHistory += tab
            views.navigationBar.setSelectedTab(tab)
        }
    }

    /**
     * Tab flows report whether they want the bar; the collector in onViewCreated combines this
     * with the hidden flag.
     */
    override fun setTabBarVisible(visible: Boolean) {
        bottomNavVisibleFlow.value = visible
    }

    /**
     * Posted, so the switch runs on a later main-loop pass rather than inside the caller's work.
     */
    override fun openTab(tab: EmployeeTab) {
        mainHandler.post {
            switchToTab(tab)
        }
    }

    companion object {
        /**
         * The tags also serve as fragment result keys, so each alert's result reaches only its own
         * listener.
         */
        private const val TAG_ENABLE_NOTIFICATION_CHANNEL = "TAG_ENABLE_NOTIFICATION_CHANNEL"
        private const val TAG_NOTIFICATION_PERMISSIONS = "TAG_NOTIFICATION_PERMISSIONS"
    }
}

/** Which tab a tab flow fragment shows (its tab name read as an [EmployeeTab]). */
private object TabNavigator {
    /**
     * Delegates to the fragment's conversion; both lookups by tab in the fragment above go through
     * here.
     */
    fun tabOf(fragment: TabFlowFragment): EmployeeTab = fragment.toEmployeeTab()
}

/** Commands dispatched to a tab's router. */
private object RouterCommand {
    /**
     * The command sent to a tab router to pop it back to its root.
     */
    val POP_ALL = PopToRootCommand
}

private fun RouterOwner.findRouter(): TabsRouter = root()

/**
 * The intent the activity currently holds, which hideLoading dispatches again.
 */
private fun DeepLinkIntentProvider.pendingDeepLinkIntent(): Intent = getCurrentIntent()

private fun RetailNavigationBarView.setTaskQuantity(count: Int) {
    // Sets the count on the bar directly; callers decide whether this runs now or is posted.
    taskQuantity = count
}

private fun RetailNavigationBarView.setTabs(tabs: kotlinx.collections.immutable.ImmutableSet<EmployeeTab>) {
    this.tabs = tabs
}

private fun RetailNavigationBarView.setOnTabClick(listener: (EmployeeTab) -> Unit) {
    onTabClick = listener
}

private fun RetailNavigationBarView.setSelectedTab(tab: EmployeeTab) {
    selectedTab = tab
}

/** The keyboard tracker's layout listener is registered while [isListening] (its visible flag). */
private var ContentViewTracker.isListening: Boolean
    get() = visible
    set(value) {
        // Only the flag is stored; the listener itself is added in onViewCreated and removed in
        // onDestroyView according to this flag.
        visible = value
    }

/**
 * The content view whose view tree observer carries the global layout listener.
 */
private val ContentViewTracker.rootView: View
    get() = contentView

private val ContentViewTracker.globalLayoutListener
    get() = layoutListener

/** The tab flow's container, whose bottom margin follows the navigation bar. */
private val FragmentTabContainerBinding.flowContainer
    get() = appTabContainer
