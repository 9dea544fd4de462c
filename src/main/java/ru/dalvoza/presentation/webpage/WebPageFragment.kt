/*
 * Shows a web page in a WebView, with the page source, auth type and toolbar title taken from the
 * fragment arguments. onAttach builds the presenter from a shared DI component. onViewCreated
 * configures the WebView, wires its clients and JavaScript bridge, and only then starts the
 * presenter, which drives the screen through the WebPageView callbacks below. When the page asks
 * for a new window, the request becomes a new instance of this fragment carrying a PendingPopup,
 * and that instance attaches its own WebView to the opener's request.
 */
package ru.dalvoza.presentation.webpage

import android.content.Context
import ru.dalvoza.presentation.base.extension.getTintedDrawable
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewConfiguration
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.internal.InstanceFactory
import ru.dalvoza.presentation.webpage.subscribeWith
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import locator.ServiceLocator
import app.layout.AppModule
import app.navigation.BackCommand2
import app.navigation.ExitCommand
import app.navigation.ForwardCommand2
import app.navigation.route
import ru.dalvoza.WebPageScreenTitle
import ru.dalvoza.auth.router.CustomerAuthFlowRouter
import ru.dalvoza.auth.router.ResultState
import ru.dalvoza.common.webpage.source.WebPageSource
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.di.ComponentHolder
import ru.dalvoza.di.DiComponent
import ru.dalvoza.domain.auth.IsCustomerAuthorized
import webview.WebViewAuthType
import ru.dalvoza.feature_common.R
import ru.dalvoza.feature_common.databinding.FragmentWebPageBinding
import ru.dalvoza.presentation.base.ToolbarFragment
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.PermissionCheckResult
import ru.dalvoza.presentation.base.extension.getPermissionCheckResult
import ru.dalvoza.presentation.base.getRouter
import ru.dalvoza.presentation.webpage.getRouteSource
import ru.dalvoza.presentation.webpage.setAppModule
import ru.dalvoza.review.InAppReviewRouter

class WebPageFragment : ToolbarFragment<WebPagePresenterContract>(R.layout.fragment_web_page),
    WebPageView {

    companion object {

        /**
         * Each key is written in newInstance and read by the matching argument delegate at the
         * bottom, so both sides must change together.
         */
        private const val KEY_SOURCE = "source"
        private const val KEY_AUTH_TYPE = "auth_type"
        private const val KEY_SCREEN_TITLE = "screen_title"

        fun newInstance(
            source: WebPageSource,
            authType: WebViewAuthType,
            title: WebPageScreenTitle,
        ): WebPageFragment {

            val fragment = WebPageFragment()

            // A freshly constructed fragment has no arguments yet, so a new Bundle is normally
            // created here; existing arguments would be reused.
            fragment.arguments = (fragment.arguments ?: Bundle()).also { params ->
                params.putParcelable(KEY_SOURCE, source)
                params.putParcelable(KEY_AUTH_TYPE, authType)
                params.putParcelable(KEY_SCREEN_TITLE, title)
            }

            return fragment
        }
    }

    private val views by viewBinding(FragmentWebPageBinding::bind)

    private lateinit var viewStateSwitcher: ViewStateSwitcher


    /**
     * The same router instance is handed to the chrome client, which is how
     * onRequestPermissionsResult reaches it through chromeClient.router.
     */
    private val commandRouter = CommandRouter(this)

    /**
     * Runs when the page opens a new window: it pushes a Popup-source copy of this screen with the
     * same authType and the default title, storing the wrapper on that new instance before it is
     * routed, and returns true to the chrome client.
     */
    private val chromeClient = PopupChromeClient(
        this,
        commandRouter,
        { wrapper, _, _ ->

            findRouter().dispatch(
                ForwardCommand2(
                    newInstance(
                        WebPageSource.Popup,
                        authType,
                        WebPageScreenTitle.ScreenTitleDefault
                    ).also { it.pendingPopup = wrapper }
                        .route(),
                    false
                )
            )

            true
        }
    )

    /**
     * Set only by the popup callback above and kept in memory, not in the arguments, so a
     * recreated popup fragment finds it null.
     */
    private var pendingPopup: PendingPopup? = null
    /**
     * Title reported by the loaded page; when present it takes priority over the argument title in
     * initToolbar.
     */
    private var title: String? = null
    /**
     * Only the CLOSE event is mapped, and its JSON goes to the presenter; the handler map is
     * reused for the bridge registered with the WebView.
     */
    private val broadcastBridge = BroadcastBridge(
        mapOf(
            BroadcastEvent.CLOSE to BroadcastHandler { _, json ->
                presenter.onBroadcast(json)
            }
        )
    )

    /**
     * Each access calls ServiceLocator.get again, because the delegate object keeps no cached
     * value.
     */
    private val customerAuthFlowRouter by ResultHandlerProvider

    private val inAppReviewRouter by InAppReviewRouterProvider

    /**
     * These delegates re-read the arguments Bundle on every access rather than caching.
     */
    private val screenTitle: WebPageScreenTitle? by ScreenTitleArgument(this)
    private val source: WebPageSource by SourceArgument(this)
    private val authType: WebViewAuthType by AuthTypeArgument(this)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The DI component is created once and then shared by later instances through
        // ComponentHolder.
        if (ComponentHolder.componentInstance == null) {
            ComponentHolder.componentInstance = DiComponent(core.AppComponent.INSTANCE, checkNotNull(app.di.ComponentHolder.instance))
        }
        val component = checkNotNull(ComponentHolder.componentInstance)
        setAppModule(AppModule())
        val componentImpl = component
        val presenterFactory: WebPagePresenter.Factory = InstanceFactory.create(
            WebPagePresenterFactory(
                WebPageDependencies(
                    rxProvider = componentImpl.coreRxProvider,
                    profileProvider = componentImpl.profileProvider,
                    settingsProvider = componentImpl.settingsProvider,
                    employeeProfileProvider = componentImpl.employeeProvider,
                    authProvider = componentImpl.authProvider,
                    employeeAuthProvider = componentImpl.employeeAuthProvider,
                    isCustomerAuthorized = IsCustomerAuthorized.create(componentImpl.authProvider),
                    apiProvider = componentImpl.apiProvider
                )
            )
        ).get()
        // The presenter is assigned here, before onCreate and onViewCreated, because both call
        // into it.
        presenter = presenterFactory.create(
            routeSource = getRouteSource(),
            source = source,
            authType = authType
        ).apply {
            view = this@WebPageFragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A popup restored without its PendingPopup has no window request to attach to, so it pops
        // itself and skips registering the auth observer.
        if (source is WebPageSource.Popup && pendingPopup == null) {
            findRouter().dispatch(BackCommand2)
            return
        }
        // Only a successful customer auth result reaches the presenter; error and idle results are
        // ignored.
        customerAuthFlowRouter.observe(this) { state ->
            when (state) {
                is ResultState.ResultSuccess -> presenter.onAuthorized()
                ResultState.ResultError -> {}
                ResultState.ResultIdle -> {}
            }
        }
    }

    override fun onDestroyView() {
        // Replacing both clients stops the WebView from calling back into this fragment after its
        // view is gone.
        views.wvSite.apply {
            webViewClient = WebViewClient()
            webChromeClient = null
        }
        super.onDestroyView()
    }

    override val toolbar: Toolbar? get() {
        return view?.findViewById(R.id.toolbar)
    }

    override fun initToolbar() {
        val localToolbar = toolbar ?: return
        val molecule = screenTitle
        // Resolution order: page title first, then the argument. For example, with no page title
        // and ScreenTitleRes the string resource is used; a missing argument hides the toolbar and
        // leaves it without a title or back icon.
        val localTitle = title ?: when (molecule) {
            is WebPageScreenTitle.ScreenTitleText -> molecule.text
            is WebPageScreenTitle.ScreenTitleRes -> getString(molecule.resId)
            is WebPageScreenTitle.ScreenTitleDefault -> getString(R.string.button_title_back)
            null -> {
                localToolbar.visibility = View.GONE
                return
            }
        }
        localToolbar.title = localTitle
        localToolbar.navigationIcon =
            getTintedDrawable(
                R.drawable.ic_arrow_back,
                ColorSource.AttrColor(R.attr.colorOnSurface)
            )
        localToolbar.setNavigationOnClickListener {
            presenter.onBackClicked()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        val result = getPermissionCheckResult(permissions.asList(), grantResults)
        // Permissions are forwarded to the chrome client's router only when the check yields
        // Granted; any other result is dropped.
        if (result == PermissionCheckResult.Granted) {
            chromeClient.router.
                permissionsGranted(permissions.asList())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewStateSwitcher = ViewStateSwitcherFactory.create(views.wvSite)
        // Для масштабирования страницы по размеру WebView
        views.wvSite.settings.apply {
            loadWithOverviewMode = true
            useWideViewPort = true
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
            textZoom = 100
            // Lets page media start playing without a user tap.
            mediaPlaybackRequiresUserGesture = false

            // Включаем поддержку нескольких окон
            setSupportMultipleWindows(true)
        }

        // Only a popup instance has this. It gives the opener's transport this WebView and then
        // sends the result message, which can happen only now that the view exists.
        pendingPopup?.let {
            it.transport.setWebView(views.wvSite)
            it.resultMsg.sendToTarget()
        }
        // The title callback only updates the toolbar for the default title, and it also caches
        // the title so a later initToolbar keeps it. URL overrides go to the presenter, and load
        // failures show the generic error text.
        views.wvSite.webViewClient = LinkPushProcessor(
            this,
            { title ->
                if (screenTitle is WebPageScreenTitle.ScreenTitleDefault) {
                    toolbar?.title = title
                    this.title = title
                }
            },
            presenter::onOverrideUrlLoading,
            {
                showError(RuntimeException(getString(R.string.error_message_base)))
            }
        )
        // Exposes a bridge with the same handlers to page JavaScript under the name "qa", which
        // relies on javaScriptEnabled set above.
        views.wvSite.addJavascriptInterface(BroadcastBridge(broadcastBridge.handlers), "qa")
        views.wvSite.webChromeClient = chromeClient

        // Two clicks on this view within the double-tap timeout clear the cache. For example, with
        // a 300 ms timeout, clicks at 1000 and 1200 ms give a 200 ms gap and clear it, while a
        // lone click only records its time. lastClickTime starts at zero each time the view is
        // created.
        val clickView = requireView().findViewById<View>(R.id.videoProgress)!!
        var lastClickTime = 0L
        clickView.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - lastClickTime < ViewConfiguration.getDoubleTapTimeout()) {
                presenter.clearCache(views.wvSite)
            }
            lastClickTime = now
        }

        // Started last so that presenter callbacks find the binding, the view-state switcher and
        // the WebView clients already set up.
        presenter.start()
    }

    override fun loadUrl(url: String) {
        views.wvSite.loadUrl(url)
    }

    override fun showContent() {
        viewStateSwitcher.showContent()
    }

    override fun showLoading() {
        viewStateSwitcher.showLoading()
    }

    override fun showError(throwable: Throwable) {
        viewStateSwitcher.showError(throwable)
    }

    override fun openInAppReview() {
        subscribeWith(inAppReviewRouter.reviewFlow(), true, findRouter())
    }

    override fun close() {
        findRouter().dispatch(ExitCommand)
    }

    object InAppReviewRouterProvider : ReadOnlyProperty<Any?, InAppReviewRouter> {

        override fun getValue(thisRef: Any?, property: KProperty<*>): InAppReviewRouter {
            return ServiceLocator.get(InAppReviewRouter::class.java)
        }
    }

    object ResultHandlerProvider : ReadOnlyProperty<Any?, CustomerAuthFlowRouter> {

        override fun getValue(thisRef: Any?, property: KProperty<*>): CustomerAuthFlowRouter {
            return ServiceLocator.get(CustomerAuthFlowRouter::class.java)
        }
    }

    class SourceArgument(private val fragment: Fragment) :
        ReadOnlyProperty<Any?, WebPageSource> {

        override fun getValue(thisRef: Any?, property: KProperty<*>): WebPageSource {
            // A missing key gives null, and casting null to the non-null WebPageSource throws a
            // NullPointerException; a value of another type throws the ClassCastException instead.
            val value = fragment.arguments?.get(KEY_SOURCE)
            if (value != null && value !is WebPageSource) {
                throw ClassCastException("Property source has different class type")
            }
            return value as WebPageSource
        }
    }

    class AuthTypeArgument(private val fragment: Fragment) :
        ReadOnlyProperty<Any?, WebViewAuthType> {

        override fun getValue(thisRef: Any?, property: KProperty<*>): WebViewAuthType {
            val value = fragment.arguments?.get(KEY_AUTH_TYPE)
            if (value != null && value !is WebViewAuthType) {
                throw ClassCastException("Property auth_type has different class type")
            }
            return value as WebViewAuthType
        }
    }

    class ScreenTitleArgument(private val fragment: Fragment) :
        ReadOnlyProperty<Any?, WebPageScreenTitle?> {

        override fun getValue(thisRef: Any?, property: KProperty<*>): WebPageScreenTitle? {
            val value = fragment.arguments?.get(KEY_SCREEN_TITLE)
            if (value != null && value !is WebPageScreenTitle) {
                throw ClassCastException("Property screen_title has different class type")
            }
            // Unlike the other two delegates, a missing title is allowed and returns null, which
            // initToolbar treats as a request to hide the toolbar.
            return value
        }
    }


    override fun openCustomerAuth() {
        // Inside a parent fragment, the parent's router is used so the auth flow opens at that
        // level; otherwise this fragment's router is used.
        customerAuthFlowRouter.open(parentFragment?.getRouter() ?: findRouter())
    }

    override fun dialPhone(phone: String) {
        val context: Context = requireContext()
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        val intent = Intent(
            Intent.ACTION_DIAL,
            Uri.parse("tel: " + phone.trim())
        )
        // Nothing happens when no installed app can handle the dial intent.
        if (intent.resolveActivity(context.packageManager) != null) {
            startActivity(intent)
        }
    }
}
