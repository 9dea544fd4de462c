/*
 * Shows a screen of navigation entries and turns what its view model emits into navigation. The
 * entry list travels in the fragment arguments. It is read back through a property delegate and
 * handed to a lazily built view model. That view model's screen states drive the composed screen,
 * and its label stream is subscribed inside a DisposableEffect. Each GoTo label is routed by the
 * kind of action it carries: mail and other URIs go to an outside activity, URLs and external
 * links to an in-app web page, and screen actions to routers looked up in the service locator.
 * Links that fail validation, and intents no app can handle, end in a short toast.
 */
package ru.dalvoza.ui

import ru.dalvoza.R
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.URLUtil
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.fragment.app.Fragment
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import dialog.showDialog
import effects.toDisposableEffectResult as bind
import com.arkivanov.essenty.instancekeeper.instanceKeeper
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import locator.ServiceLocator
import app.navigation.ExitCommand
import app.navigation.ForwardCommand2 as ForwardCommand
import app.navigation.ShowDialogCommand2 as ShowDialogCommand
import app.navigation.route
import ru.dalvoza.CatalogNavigator as CatalogRouter
import ru.dalvoza.CommonRouter
import ru.dalvoza.EmployeeProfileRouter
import ru.dalvoza.EmployeeReferralRouter
import ru.dalvoza.MotivationRouter
import ru.dalvoza.NavigationGroupsRouter
import ru.dalvoza.PromotionRouter
import ru.dalvoza.WebPageScreenTitle as ScreenTitle
import ru.dalvoza.ShopsRouter
import ru.dalvoza.auth.router.CustomerAuthFlowRouter
import ru.dalvoza.di.NavigationGroupInjector
import ru.dalvoza.domain.NavigationGroupStore
import ru.dalvoza.domain.profile.employee.NavGroupItemList
import ru.dalvoza.domain.profile.employee.NavigationEntry
import ru.dalvoza.feature.company.switcher.CompanySwitcherRouter
import ru.dalvoza.importantdates.router.ImportantDatesRouter
import ru.dalvoza.presentation.NavigationGroupViewModel
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.base.getRouter
import ru.dalvoza.region.select.SelectRegionRouter
import ru.dalvoza.twocan.TwoCanPaymentRouter
import app.tabs.TabRouter
import app.tabs.TabRouterHolder
import webview.WebViewAuthType

/**
 * Must be created through newInstance. Reading itemList on a fragment whose arguments lack the
 * list throws.
 */
class NavigationGroupFragment : ComposeFragment() {

    /**
     * Delegate that fetches the list from the arguments on every read instead of caching it. It
     * throws NullPointerException when the arguments or the key are absent, and ClassCastException
     * when the stored value is some other type.
     */
    private class NavGroupItemListArgument(private val fragment: Fragment) :
        ReadOnlyProperty<Any?, NavGroupItemList> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): NavGroupItemList {
            // This key must match the one newInstance writes with putParcelable; if the two
            // differ, every read fails with NullPointerException.
            val key = "nav_group"
            return fragment.arguments?.get(key)?.let {
                if (it !is NavGroupItemList) throw ClassCastException("Property $key has different class type")
                return@let it
            }
                ?: throw NullPointerException("null cannot be cast to non-null type ru.dalvoza.domain.profile.employee.NavGroupItemList")
        }
    }

    private val itemListArgument: ReadOnlyProperty<Any?, NavGroupItemList> =
        NavGroupItemListArgument(this)

    /**
     * Each access goes back through the delegate to the arguments bundle. It is read once, when
     * the view model below is first built.
     */
    private val itemList: NavGroupItemList by itemListArgument

    /**
     * Built on first access, which happens in renderContent. The essenty instance keeper of this
     * fragment is handed to the factory together with the list, so the view model gets the list as
     * it stood at that first access.
     */
    private val viewModel: NavigationGroupViewModel by lazy {
        NavigationGroupInjector.component.value
            .provideUnpack()
            .create(
                instanceKeeper = instanceKeeper(),
                navGroupItemList = itemList,
            )
    }

    /**
     * The resolver holds no instance: each read of customerAuthFlowRouter asks the service locator
     * again. Every router pair below uses the same pattern. Whatever the locator returns at that
     * moment is what is used, and a type the locator cannot supply only shows up when the matching
     * entry is tapped.
     */
    private val customerAuthFlowRouterResolver =
        ReadOnlyProperty<Any?, CustomerAuthFlowRouter> { _, _ ->
            ServiceLocator.instance.get(CustomerAuthFlowRouter::class.java)
        }

    private val customerAuthFlowRouter: CustomerAuthFlowRouter
            by customerAuthFlowRouterResolver

    private val commonRouterResolver =
        ReadOnlyProperty<Any?, CommonRouter> { _, _ ->
            ServiceLocator.instance.get(CommonRouter::class.java)
        }

    private val commonRouter: CommonRouter
            by commonRouterResolver

    private val catalogRouterResolver =
        ReadOnlyProperty<Any?, CatalogRouter> { _, _ ->
            ServiceLocator.instance.get(CatalogRouter::class.java)
        }

    private val catalogRouter: CatalogRouter
            by catalogRouterResolver

    private val promotionRouterResolver =
        ReadOnlyProperty<Any?, PromotionRouter> { _, _ ->
            ServiceLocator.instance.get(PromotionRouter::class.java)
        }

    private val promotionRouter: PromotionRouter
            by promotionRouterResolver

    private val employeeReferralRouterResolver =
        ReadOnlyProperty<Any?, EmployeeReferralRouter> { _, _ ->
            ServiceLocator.instance.get(EmployeeReferralRouter::class.java)
        }

    private val employeeReferralRouter: EmployeeReferralRouter
            by employeeReferralRouterResolver

    private val twoCanPaymentRouterResolver =
        ReadOnlyProperty<Any?, TwoCanPaymentRouter> { _, _ ->
            ServiceLocator.instance.get(TwoCanPaymentRouter::class.java)
        }

    private val twoCanPaymentRouter: TwoCanPaymentRouter
            by twoCanPaymentRouterResolver

    private val employeeProfileRouterResolver =
        ReadOnlyProperty<Any?, EmployeeProfileRouter> { _, _ ->
            ServiceLocator.instance.get(EmployeeProfileRouter::class.java)
        }

    private val employeeProfileRouter: EmployeeProfileRouter
            by employeeProfileRouterResolver

    private val selectRegionRouterResolver =
        ReadOnlyProperty<Any?, SelectRegionRouter> { _, _ ->
            ServiceLocator.instance.get(SelectRegionRouter::class.java)
        }

    private val selectRegionRouter: SelectRegionRouter
            by selectRegionRouterResolver

    private val importantDatesRouterResolver =
        ReadOnlyProperty<Any?, ImportantDatesRouter> { _, _ ->
            ServiceLocator.instance.get(ImportantDatesRouter::class.java)
        }

    private val importantDatesRouter: ImportantDatesRouter
            by importantDatesRouterResolver

    private val navigationGroupsRouterResolver =
        ReadOnlyProperty<Any?, NavigationGroupsRouter> { _, _ ->
            ServiceLocator.instance.get(NavigationGroupsRouter::class.java)
        }

    private val navigationGroupsRouter: NavigationGroupsRouter
            by navigationGroupsRouterResolver

    private val motivationRouterResolver =
        ReadOnlyProperty<Any?, MotivationRouter> { _, _ ->
            ServiceLocator.instance.get(MotivationRouter::class.java)
        }

    private val motivationRouter: MotivationRouter
            by motivationRouterResolver

    private val shopsRouterResolver =
        ReadOnlyProperty<Any?, ShopsRouter> { _, _ ->
            ServiceLocator.instance.get(ShopsRouter::class.java)
        }

    private val shopsRouter: ShopsRouter
            by shopsRouterResolver

    private val companySwitcherRouterResolver =
        ReadOnlyProperty<Any?, CompanySwitcherRouter> { _, _ ->
            ServiceLocator.instance.get(CompanySwitcherRouter::class.java)
        }

    private val companySwitcherRouter: CompanySwitcherRouter
            by companySwitcherRouterResolver

    @Composable
    override fun renderContent() {
        // subscribeAsState turns the view model's screen states into Compose state, so a new value
        // recomposes NavigationGroupScreen below.
        val state = viewModel.screenStates.subscribeAsState()

        // Keyed on the view model, which is a single lazy value for the life of the fragment. The
        // subscription is therefore made once per composition and dropped when the content leaves
        // composition.
        DisposableEffect(viewModel) {
            // The values on this stream are one-shot NavigationGroupLabel events, as opposed to
            // screen state. Each event is handled once, at the moment it arrives.
            val disposable = viewModel.states.subscribe { label ->
                when (label) {
                    NavigationGroupStore.NavigationGroupLabel.BackPressed -> {
                        // Back is sent as an exit command to the fragment's own router instead of
                        // calling the view model.
                        getRouter().dispatch(ExitCommand.instance)
                    }

                    is NavigationGroupStore.NavigationGroupLabel.GoTo -> {
                        val navigationEntry = label.entry
                        val navigationAction = navigationEntry.action
                        val title = navigationEntry.title
                        val authType = label.webViewAuthType

                        // Each branch checks one action subtype in turn; an action matching none
                        // of them does nothing.
                        if (navigationAction is NavigationEntry.NavigationAction.Mailto) {
                            val uriEmail = NavigationEntry.resolveUrl(navigationAction.link)
                            if (uriEmail.startsWith("mailto")) {
                                // The mail address is handed to the view model rather than opened
                                // here. The OnEmailClick branch below is where a mail URI gets its
                                // subject appended and is opened.
                                viewModel.onEmailClicked(uriEmail = uriEmail)
                            } else {
                                openUri(uriEmail)
                            }
                        } else if (navigationAction is NavigationEntry.NavigationAction.Relative) {
                            val url = label.serverUrl + navigationAction.path
                            if (URLUtil.isValidUrl(url)) {
                                openWebPage(
                                    url = url,
                                    title = title,
                                    authType = authType,
                                )
                            } else {
                                showNoBrowserToast()
                            }
                        } else if (navigationAction is NavigationEntry.NavigationAction.Url) {
                            // Absolute URLs get the same scheme check as relative ones before the
                            // web page opens.
                            if (URLUtil.isValidUrl(navigationAction.url)) {
                                openWebPage(
                                    url = navigationAction.url,
                                    title = title,
                                    authType = authType,
                                )
                            } else {
                                showNoBrowserToast()
                            }
                        } else if (navigationAction is NavigationEntry.NavigationAction.Screen) {
                            // Screen actions map to a router call each. Most of them push a
                            // forward command onto this fragment's router.
                            val screenAction = navigationAction.screenAction

                            when (screenAction) {
                                NavigationEntry.ScreenAction.Auth -> {
                                    // The auth flow gets the current router so it can navigate
                                    // from this screen.
                                    customerAuthFlowRouter.open(
                                        router = getRouter(),
                                    )
                                }

                                NavigationEntry.ScreenAction.Back -> {
                                    // Back and Close are passed on to the view model instead of
                                    // navigating directly.
                                    viewModel.onBack()
                                }

                                NavigationEntry.ScreenAction.Close -> {
                                    viewModel.onClose()
                                }

                                is NavigationEntry.ScreenAction.NavGroup -> {
                                    // The nested list comes from the entry itself, not from the
                                    // screen action. With a list present, another instance of this
                                    // fragment is pushed holding that list; without one, only the
                                    // toast appears.
                                    val navGroupItemList = navigationEntry.navGroupItemList
                                    if (navGroupItemList != null) {
                                        getRouter().dispatch(
                                            ForwardCommand(
                                                (
                                                    newInstance(
                                                        navGroupItemViewList = navGroupItemList,
                                                    )
                                                ).route(),
                                                false
                                            )
                                        )
                                    } else {
                                        showNoBrowserToast()
                                    }
                                }

                                NavigationEntry.ScreenAction.CheckTab -> {
                                    // Tab switching goes through the global tab router holder
                                    // instead of this fragment's router.
                                    TabRouter.selectTab(
                                        router = TabRouterHolder.router,
                                        tab = "CHECK",
                                    )
                                }

                                is NavigationEntry.ScreenAction.Catalog -> {
                                    // Opens the default catalog fragment for the action's category
                                    // id.
                                    getRouter().dispatch(
                                        ForwardCommand(
                                            (
                                                CatalogRouter.CatalogDefaults.createDefaultCatalogFragment(
                                                    catalogRouter,
                                                    screenAction.categoryId,
                                                )
                                            ).route(),
                                            false
                                        )
                                    )
                                }

                                is NavigationEntry.ScreenAction.CatalogDefault -> {
                                    // Takes the same path as Catalog: the default catalog fragment
                                    // for the category id.
                                    getRouter().dispatch(
                                        ForwardCommand(
                                            (
                                                CatalogRouter.CatalogDefaults.createDefaultCatalogFragment(
                                                    catalogRouter,
                                                    screenAction.categoryId,
                                                )
                                            ).route(),
                                            false
                                        )
                                    )
                                }

                                is NavigationEntry.ScreenAction.Promotion -> {
                                    // The promotion code from the action is used as the promotion
                                    // id.
                                    getRouter().dispatch(
                                        ForwardCommand(
                                            (
                                                promotionRouter.createPromotionFragment(
                                                    promotionId = screenAction.code,
                                                )
                                            ).route(),
                                            false
                                        )
                                    )
                                }

                                is NavigationEntry.ScreenAction.Referral -> {
                                    // This action opens nothing from a navigation group.
                                }

                                NavigationEntry.ScreenAction.Promotions -> {
                                    // The promotions list is opened with selection mode off.
                                    getRouter().dispatch(
                                        ForwardCommand(
                                            (
                                                promotionRouter.createPromotionsFragment(
                                                    isSelectionMode = false,
                                                )
                                            ).route(),
                                            false
                                        )
                                    )
                                }

                                NavigationEntry.ScreenAction.PromoCodes -> {
                                    getRouter().dispatch(
                                        ForwardCommand(
                                            (
                                                promotionRouter.createPromoCodesFragment()
                                            ).route(),
                                            false
                                        )
                                    )
                                }

                                NavigationEntry.ScreenAction.TwoCanPayment -> {
                                    // Shown as a dialog instead of a forward command. The screen
                                    // is passed as created, without route().
                                    showDialog(
                                        twoCanPaymentRouter.createChooseTerminalScreen(),
                                        false,
                                        getRouter(),
                                    )
                                }

                                NavigationEntry.ScreenAction.SelectRegion -> {
                                    getRouter().dispatch(
                                        ForwardCommand(
                                            (
                                                selectRegionRouter.createSelectRegionScreen()
                                            ).route(),
                                            false
                                        )
                                    )
                                }

                                NavigationEntry.ScreenAction.EmptyCatalog -> {
                                    getRouter().dispatch(
                                        ForwardCommand(
                                            (
                                                catalogRouter.createEmptyCatalogFragment()
                                            ).route(),
                                            false
                                        )
                                    )
                                }

                                NavigationEntry.ScreenAction.Groups -> {
                                    getRouter().dispatch(
                                        ForwardCommand(catalogRouter.getGroupsFragment().route(), false)
                                    )
                                }

                                is NavigationEntry.ScreenAction.SourceScreen -> {
                                    // The action's own fields are not read. The created screen
                                    // goes into the command directly, without route(), unlike most
                                    // branches.
                                    getRouter().dispatch(
                                        ForwardCommand(
                                            importantDatesRouter.createImportantDatesScreen(),
                                            false
                                        )
                                    )
                                }

                                NavigationEntry.ScreenAction.Motivation -> {
                                    // The motivation fragment is created with true and shown as a
                                    // dialog on this fragment's router.
                                    showDialog(
                                        (motivationRouter.createMotivationFragment(true)).route(),
                                        false,
                                        getRouter(),
                                    )
                                }

                                NavigationEntry.ScreenAction.Shops -> {
                                    // The shops screen is created with both arguments null.
                                    getRouter().dispatch(
                                        ForwardCommand(
                                            shopsRouter.createShopsScreen(null, null),
                                            false
                                        )
                                    )
                                }

                                NavigationEntry.ScreenAction.Feedback -> {
                                    // Feedback and Help are opened by the navigator alone. Orders,
                                    // Reports, Settings and Stores below also receive this
                                    // fragment's router.
                                    navigationGroupsRouter.navigator().openFeedback()
                                }

                                NavigationEntry.ScreenAction.Help -> {
                                    navigationGroupsRouter.navigator().openHelp()
                                }

                                NavigationEntry.ScreenAction.Orders -> {
                                    navigationGroupsRouter.navigator().openOrders(routerForNavigate = getRouter())
                                }

                                NavigationEntry.ScreenAction.Reports -> {
                                    navigationGroupsRouter.navigator().openReports(routerForNavigate = getRouter())
                                }

                                NavigationEntry.ScreenAction.Settings -> {
                                    navigationGroupsRouter.navigator().openSettings(routerForNavigate = getRouter())
                                }

                                NavigationEntry.ScreenAction.Stores -> {
                                    navigationGroupsRouter.navigator().openStores(routerForNavigate = getRouter())
                                }

                                NavigationEntry.ScreenAction.CompanySwitcher -> {
                                    // Shown through a dialog command with null as its first
                                    // argument, instead of showDialog.
                                    getRouter().dispatch(
                                        ShowDialogCommand(null, companySwitcherRouter.create().route()),
                                    )
                                }

                                NavigationEntry.ScreenAction.EmployeeProfile -> {
                                    getRouter().dispatch(
                                        ForwardCommand(
                                            (
                                                employeeProfileRouter.createEmployeeProfile()
                                            ).route(),
                                            false
                                        )
                                    )
                                }

                                else -> {
                                    // The menu's other screens (cart, favourites, tasks...) are
                                    // not opened from a navigation group screen.
                                }
                            }
                        } else if (navigationAction is NavigationEntry.NavigationAction.External) {
                            // External links open in the web page without the isValidUrl check
                            // that Url and Relative actions go through.
                            openWebPage(
                                url = navigationAction.link,
                                title = title,
                                authType = authType,
                            )
                        }
                    }

                    is NavigationGroupStore.NavigationGroupLabel.ReferralLink -> {
                        // The sharing screen is shown on the parent fragment manager, with no tag.
                        employeeReferralRouter.createSharing(
                            source = label.referralLinkSource
                        ).show(parentFragmentManager, null)
                    }

                    is NavigationGroupStore.NavigationGroupLabel.OnEmailClick -> {
                        openUri("${label.uriEmail}?subject=${label.subject.resolve(this@NavigationGroupFragment)}")
                    }
                }

            }
            // The effect must return a DisposableEffectResult. Building it from the subscription
            // ties the subscription's end to the effect's disposal.
            disposable.bind()
        }

        // state.value is read on every recomposition, so the screen always draws the latest
        // emitted state.
        NavigationGroupScreen(
            state = state.value,
            onCloseClick = viewModel::onRefresh,
        )
    }

    /**
     * Every web page opened from this screen is pushed as a forward command. The plain title
     * string is wrapped as ScreenTitleText and passed on with the auth type from the label.
     */
    private fun openWebPage(
        url: String,
        title: String,
        authType: WebViewAuthType,
    ) {
        getRouter().dispatch(
            ForwardCommand(
                (
                    commonRouter.createWebPageFragmentFromUrl(
                        url = url,
                        title = ScreenTitle.ScreenTitleText(text = title),
                        viewAuth = authType,
                    )
                ).route(),
                false
            ),
        )
    }

    private fun openUri(uri: String) {
        // Uri.parse does not validate its input. A string it cannot make sense of still produces
        // an intent, which then fails the resolve check below.
        val intent = Intent().apply {
            this.data = Uri.parse(uri)
            this.action = Intent.ACTION_VIEW
            this.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        // If no activity handles the intent, a toast appears instead of startActivity, which would
        // otherwise throw ActivityNotFoundException.
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(intent)
        } else {
            showNoBrowserToast()
        }
    }

    /**
     * requireContext throws IllegalStateException if the fragment is not attached when this runs.
     * Both the invalid-link paths and openUri end here.
     */
    private fun showNoBrowserToast() {
        Toast.makeText(
            requireContext(),
            requireContext().getString(R.string.no_browser_toast),
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    companion object {
        /**
         * The only way shown to build this fragment with the argument its delegate needs.
         */
        fun newInstance(
            navGroupItemViewList: NavGroupItemList,
        ): NavigationGroupFragment {
            val fragment = NavigationGroupFragment()
            // A fresh fragment has no arguments yet, so in practice a new Bundle is made here.
            val arguments = fragment.arguments ?: Bundle()
            // The key must stay in step with the one NavGroupItemListArgument reads.
            arguments.putParcelable("nav_group", navGroupItemViewList)
            fragment.arguments = arguments
            return fragment
        }
    }
}
