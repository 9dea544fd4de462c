/*
 * Hosts the app's single fragment container and drives its root navigation through a Cicerone
 * router. It picks the first screen on a fresh start: the PIN-lock screen if a PIN code is stored,
 * otherwise the auth screen. The splash screen is held until the company language has been
 * applied. The router's navigator is attached only between onResumeFragments and onPause, and a
 * coroutine collector can push the secure screen at any time. Permission, alert and activity
 * results are routed by request code to the ui-aware permission and resolvable clients or to the
 * in-app update flow. The disposables, the coroutine scope and the updater callbacks are released
 * in onDestroy.
 */
package io.galnorex

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.DialogFragment
import app.tabs.BackHandler
import component.ComponentHolder
import app.ai.FeatureHolder as ComponentIdStorage
import core.CoreComponent as AppComponent
import biometric.BiometricDataSource
import io.galnorex.language.applyCompanyLanguage
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import java.util.concurrent.TimeUnit
import kotlin.properties.ReadOnlyProperty
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import locator.ServiceLocator
import app.navigation.AddCommand
import app.navigation.FragmentNavigator
import app.navigation.RootCommand
import app.navigation.RootCommandProvider
import app.navigation.route
import permissioncontract.GrantResult as PermissionGrant
import permissioncontract.Response as PermissionResult
import app.navigation.resolve.ResolvableUiAwareClient
import ru.dalvoza.AuthRouter
import ru.dalvoza.ImmediateInAppUpdater
import ru.dalvoza.PhotoPicker
import ru.dalvoza.domain.auth.AuthType
import ru.dalvoza.platform.inappupdate.ActivityIntentSenderLauncher
import ru.dalvoza.presentation.base.BaseNoDaggerActivity
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.base.navigation.deep.DeepLinkHandler
import ru.dalvoza.presentation.base.navigation.deep.DeepLinkRouter
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import ru.dalvoza.retail.presentation.EmployeeApp
import ru.dalvoza.uiaware.permissions.UiAwarePermissions
import ru.dalvoza.uiaware.permissions.UiAwarePermissionsClient
import ru.terrakok.cicerone.Cicerone
import ru.dalvoza.secure.SecureAuthRouter
import app.session.AppLifecycleIntent
import app.session.NavigationIntent

class NavigationActivity : BaseNoDaggerActivity(), RootCommandProvider,
    AlertBottomSheetFragment.OnResultListener, DeepLinkRouter {

    /**
     * Set to true only when the pending-update alert returns OK; after that, onBackPressed skips
     * the BackHandler lookup and uses the default behaviour.
     */
    private var exitAllowed = false

    /**
     * Assigned in onCreate and replaced in onNewIntent; because it is lateinit, getCurrentIntent
     * throws if called before onCreate.
     */
    private lateinit var currentIntent: Intent

    override fun getCurrentIntent(): Intent = this.currentIntent

    /**
     * Holds the language subscription so that onDestroy can clear it.
     */
    private val disposables = CompositeDisposable()

    /**
     * Main-thread scope for the navigation event collector; cancelling it in onDestroy ends the
     * collect loop.
     */
    private val scope = MainScope()

    companion object {
        // Request code checked in onAlertResult; an OK result for it shows the fragment container
        // and runs the update check again.
        private const val REQUEST_CODE_APP_UPDATE_PENDING = 100
    }

    /**
     * Lazy, so the updater is created on first use in onCreate, when the activity can be passed to
     * it.
     */
    private val inAppUpdater by lazy {
        EmployeeApp.component.inAppUpdater.create(this)
    }
    private val autoCloseStoreFactory by lazy {
        EmployeeApp.component.addressSelection.tracker
    }

    private val componentIdStorage: ComponentIdStorage by lazy {
        EmployeeApp.component.analytics
    }

    private val uiAwarePermissions: UiAwarePermissions by lazy {
        EmployeeApp.component.permissions
    }

    /**
     * Added as a lifecycle observer in onCreate; it maps request codes back to component ids in
     * onRequestPermissionsResult and onAlertResult.
     */
    private val uiAwarePermissionsClient: UiAwarePermissionsClient by lazy {
        UiAwarePermissionsClient(
            uiAwarePermissions,
            componentIdStorage,
            this
        )
    }
    private val uiAwareLocation by lazy {
        EmployeeApp.component.router
    }

    /**
     * Follows the same pattern as the permissions client, but its results arrive through
     * onActivityResult.
     */
    private val uiAwareResolvablesClient by lazy {
        ResolvableUiAwareClient(
            uiAwareLocation,
            componentIdStorage,
            this
        )
    }
    /**
     * root() returns this holder's router; commands dispatched on it reach fragments through
     * whichever navigator is currently set.
     */
    private val navigatorHolder: Cicerone<RootCommand> = Cicerone.create(RootCommand())

    @Suppress("DEPRECATION")
    private val navigator by lazy {
        // Inside this lambda, super refers to the base activity's onBackPressed, so this fallback
        // bypasses the override below and its BackHandler check.
        FragmentNavigator(supportFragmentManager) { super.onBackPressed() }
    }

    /**
     * A ReadOnlyProperty's getValue runs on every read, so each access to the routers below
     * performs a fresh ServiceLocator lookup.
     */
    private val authRouterProvider = ReadOnlyProperty<Any?, AuthRouter> { _, _ ->
        ServiceLocator.get(AuthRouter::class.java)
    }
    private val secureAuthRouterProvider = ReadOnlyProperty<Any?, SecureAuthRouter> { _, _ ->
        ServiceLocator.get(SecureAuthRouter::class.java)
    }

    private val authRouter: AuthRouter by authRouterProvider
    private val secureAuthRouter: SecureAuthRouter by secureAuthRouterProvider

    override fun root(): RootCommand = navigatorHolder.router

    init {
        val appComponent = AppComponent.INSTANCE
        appComponent.applicationInfo
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Launched before super.onCreate; each NavigationIntent.ToSplash dispatches an AddCommand
        // with a newly created secure screen and 0.
        scope.launch {
            autoCloseStoreFactory.events.collect {
                when (it) {
                    NavigationIntent.ToSplash -> {
                        val router = root()
                        val screen = secureAuthRouter.createScreen(ComponentHolder()).route()
                        router.dispatch(AddCommand(screen, 0))
                    }
                }
            }
        }
        // The splash screen stays until the company language has been applied.
        var isLoading = true
        // Must run before super.onCreate; the lambda reads the captured local isLoading on each
        // check, so the splash goes away once the language subscription below sets it to false.
        installSplashScreen().also {
            it.setKeepOnScreenCondition { isLoading }
        }
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(uiAwarePermissionsClient)
        lifecycle.addObserver(uiAwareResolvablesClient)
        currentIntent = intent

        setContentView(R.layout.single_fragment_container)

        // Runs only on a fresh start; after recreation the fragment manager restores its stack,
        // and dispatching here would add a second root screen.
        if (savedInstanceState == null) {

            // The PIN lock comes first once the employee has set a PIN.
            val secureAuthEnabled = ServiceLocator.get(BiometricDataSource::class.java).loadPinCode() != null

            val router = root()
            val fragment: ComposeFragment =
                if (secureAuthEnabled) secureAuthRouter.createScreen(ComponentHolder())
                else {
                    val authType = AuthType.CUSTOMER
                    authRouter.createAuthScreen(ComponentHolder())
                }
            router.dispatch(AddCommand(fragment.route(), 0))
        }
        // On recreation, a restored dialog tagged app_update_cancelled is dismissed; the update
        // check below can show it again.
        if (savedInstanceState != null) {
            (supportFragmentManager.findFragmentByTag("app_update_cancelled") as? DialogFragment)?.dismiss()
        }
        with(inAppUpdater) {
            // The callbacks are set before checkForUpdate so that results from the check can reach
            // them; onDestroy sets them back to null.
            onUpdateAvailable = { updateAction ->
                updateAction.launchUpdate(ActivityIntentSenderLauncher(this@NavigationActivity))
            }
            // The cancelled-update dialog is shown at once only while the activity is resumed;
            // otherwise the task is queued in resumeFragmentActions.
            onUpdateFailed = {
                val task = ShowAppUpdateCancelledTask(this@NavigationActivity)
                if (this@NavigationActivity.resumed) {
                    task.run()
                } else {
                    this@NavigationActivity.resumeFragmentActions.add(task)
                }
            }
            checkForUpdate(true)
        }
        // A local delegated property; it is read only once here, so the lookup runs once.
        val devicePhotoRouter: PhotoPicker by ReadOnlyProperty<Any?, PhotoPicker> { _, _ ->
            ServiceLocator.get(PhotoPicker::class.java)
        }
        // TimeUnit.HOURS.toMillis(8) passes 28,800,000 ms.
        devicePhotoRouter.downloadToCache(TimeUnit.HOURS.toMillis(8))
        // The subscription's callback clears isLoading, which releases the splash screen.
        disposables +=
            applyCompanyLanguage().subscribe { isLoading = false }
    }

    override fun onResume() {
        super.onResume()
        // The tracker receives Foregrounded on every resume and Backgrounded on every pause.
        autoCloseStoreFactory.handleIntent(AppLifecycleIntent.Foregrounded)
        inAppUpdater.onResume()
    }

    override fun onPause() {
        super.onPause()
        autoCloseStoreFactory.handleIntent(AppLifecycleIntent.Backgrounded)
        // Paired with setNavigator in onResumeFragments, so the navigator runs no fragment
        // transactions while the activity is paused.
        navigatorHolder.navigatorHolder.removeNavigator()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        navigatorHolder.navigatorHolder.setNavigator(navigator)
    }

    override fun onDestroy() {
        // The order is subscriptions, then updater callbacks, then the coroutine scope, all before
        // super.onDestroy.
        disposables.clear()
        inAppUpdater.run {
            onUpdateAvailable = null
            onUpdateFailed = null
        }
        scope.cancel()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        currentIntent = intent
        // Only the last DeepLinkHandler in the fragment list receives the intent; if there is
        // none, the intent is only stored.
        val activeDeepLinkHandler = supportFragmentManager.fragments
            .filterIsInstance<DeepLinkHandler>()
            .lastOrNull()
        activeDeepLinkHandler?.handleIntent(intent)
    }

    override fun onBackPressed() {
        if (exitAllowed) {
            super.onBackPressed()
            return
        }
        val backHandlerFragment = supportFragmentManager.fragments
            .findLast { it.isVisible && it is BackHandler }
            ?.let { it as? BackHandler }
        // A fragment that returns false, or the absence of any BackHandler, falls through to the
        // default back behaviour.
        val isHandled = backHandlerFragment?.onBackPressed() ?: false
        if (isHandled) return
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar Up button goes through onBackPressed, so BackHandler fragments can
            // intercept it too.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onAlertResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any non-OK result is ignored completely, including one for the app-update request code.
        if (resultCode != RESULT_OK) return
        // The result is null when the permissions client did not issue this request code; the
        // permission branch is then skipped, but the update check below still runs.
        val onResolveNeverAskAgainRequest = uiAwarePermissionsClient
            .getComponentId(requestCode)
        val isResolveNeverAskAgain =
            data?.getBooleanExtra("IS_RESOLVE_NEVER_ASK_AGAIN_REQUEST", false) ?: false
        val isPermissionDeniedAlert =
            data?.getBooleanExtra("IS_PERMISSION_DENIED_ALERT", false) ?: false
        // If both extras are true, only the never-ask-again branch runs, because when takes the
        // first match; if neither is true, nothing is sent.
        if (onResolveNeverAskAgainRequest != null) {
            when {
                isResolveNeverAskAgain -> {
                    // OK maps to Denied.Routed; any other control result maps to Denied.Permanent.
                    when (AlertBottomSheetFragment.getControlResult(data)) {
                        AlertBottomSheetFragment.ControlResult.OK -> {
                            uiAwarePermissionsClient.sendResult(
                                onResolveNeverAskAgainRequest,
                                PermissionResult.Denied.Routed
                            )
                        }
                        else -> {
                            uiAwarePermissionsClient.sendResult(
                                onResolveNeverAskAgainRequest,
                                PermissionResult.Denied.Permanent
                            )
                        }
                    }
                }
                isPermissionDeniedAlert -> {
                    // For the rationale alert, OK maps to Rationale.Granted and anything else to
                    // Rationale.Denied.
                    when (AlertBottomSheetFragment.getControlResult(data)) {
                        AlertBottomSheetFragment.ControlResult.OK -> {
                            uiAwarePermissionsClient.sendResult(
                                onResolveNeverAskAgainRequest,
                                PermissionResult.Rationale.Granted
                            )
                        }
                        else -> {
                            uiAwarePermissionsClient.sendResult(
                                onResolveNeverAskAgainRequest,
                                PermissionResult.Rationale.Denied
                            )
                        }
                    }
                }
            }
        }
        // This check runs whether or not a permission result was sent above.
        when (requestCode) {
            REQUEST_CODE_APP_UPDATE_PENDING -> {
                when (AlertBottomSheetFragment.getControlResult(data)) {
                    AlertBottomSheetFragment.ControlResult.OK -> {
                        exitAllowed = true
                        // requireViewById throws if the current layout has no view with this id.
                        with(ActivityCompat.requireViewById<View>(this@NavigationActivity, R.id.progressBar)) {
                            visibility = View.GONE
                        }
                        with(ActivityCompat.requireViewById<View>(this@NavigationActivity, R.id.fragmentContainer)) {
                            visibility = View.VISIBLE
                        }
                        // onCreate starts the check with true; this repeat uses false.
                        inAppUpdater.checkForUpdate(false)
                    }
                    // CANCEL closes the activity; any other control result leaves it unchanged.
                    AlertBottomSheetFragment.ControlResult.CANCEL -> finish()
                    else -> {}
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val onResolveNeverAskAgainRequest = uiAwarePermissionsClient
            .getComponentId(requestCode)
        if (onResolveNeverAskAgainRequest != null) {
            uiAwarePermissionsClient.sendResult(
                onResolveNeverAskAgainRequest,
                PermissionResult.Results(
                    grantResults.mapIndexed { index, todoResult ->
                        PermissionGrant(
                            todoResult,
                            ActivityCompat.shouldShowRequestPermissionRationale(
                                this@NavigationActivity,
                                permissions[index]
                            )
                        )
                    }
                )
            )
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is null when this request code did not come from the resolvables client; the
        // updater mapping below runs in either case.
        val resolveRequestCode = uiAwareResolvablesClient.getComponentId(requestCode)
        if (resolveRequestCode != null) {
            uiAwareResolvablesClient.sendResult(resolveRequestCode, resultCode)
        }

        // Only request code 10851 combined with RESULT_OK, RESULT_CANCELED or 1 gives a result;
        // every other combination makes the method return early.
        val updaterResult = when (requestCode) {
            // Request code of the in-app update flow.
            10851 -> {
                when (resultCode) {
                    RESULT_OK -> ImmediateInAppUpdater.ActivityResult.RESULT_OK
                    RESULT_CANCELED -> ImmediateInAppUpdater.ActivityResult.RESULT_CANCELED
                    1 ->
                        ImmediateInAppUpdater.ActivityResult.RESULT_UPDATE_CANCELLED
                    else -> {
                        null
                    }
                }
            }
            else -> {
                null
            }
        } ?: return
        // RESULT_OK triggers nothing here; either cancel variant shows the cancelled dialog now or
        // queues it until the activity resumes.
        if (updaterResult in listOf(
                ImmediateInAppUpdater.ActivityResult.RESULT_CANCELED,
                ImmediateInAppUpdater.ActivityResult.RESULT_UPDATE_CANCELLED
            )
        ) {
            val task = ShowAppUpdateCancelledTask(this)
            if (resumed) {
                task.run()
            } else {
                resumeFragmentActions.add(task)
            }
        }
    }
}
