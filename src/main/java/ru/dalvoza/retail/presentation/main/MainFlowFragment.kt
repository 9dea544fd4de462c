package ru.dalvoza.retail.presentation.main

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.di.AppComponent
import app.delivery2.PromotionLinkHost
import core.AppComponent as CoreComponent
import app.di7.ComponentHolder
import app.di7.DaggerMainFlowComponent
import io.reactivex.disposables.Disposable
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.design.navigation.tab.TabFlowFragment
import ru.dalvoza.retail.presentation.main.session.CustomerSessionInteractor

class MainFlowFragment : TabFlowFragment(), PromotionLinkHost {

    override lateinit var promotionLinkRouter: PromotionLinkRouter
    lateinit var customerSessionInteractor: CustomerSessionInteractor
    lateinit var rxSchedulers: SchedulerProvider

    private var sessionSubscription: Disposable? = null
    var onResumeAction: (() -> Unit)? = null

    override val bottomMargin: Int get() = DEFAULT_VALUE

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The component is built only once and then reused.
        val appComponent = ComponentHolder.getOrCreate {
            DaggerMainFlowComponent.builder()
                .coreComponent(CoreComponent.INSTANCE)
                .appComponent(AppComponent.INSTANCE)
                .build()
        }
        // These are set in onAttach because onCreate and createRootFragment both read them.
        customerSessionInteractor = appComponent.createCustomerSessionInteractor()
        rxSchedulers = appComponent.schedulers
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        promotionLinkRouter = PromotionLinkRouter(requireActivity(), root)
        // Only session tabs watch for customer auth expiry. Each false emission calls
        // startCustomerSession on the main scheduler.
        if (toEmployeeTab() in EmployeeTab.sessionTabs) {
            sessionSubscription = customerSessionInteractor.customerAuthExpiredUseCase.repository
                .observeCustomerAuthExpired()
                .observeOn(rxSchedulers.mainScheduler)
                .subscribe(
                    { isAuthorized ->
                        if (isAuthorized.not()) {
                            startCustomerSession()
                        }
                    },
                    { error -> error.printStackTrace() },
                )
        }
    }

    /** Opens the customer session screen of this tab (at once, or when the tab is shown again). */
    private fun startCustomerSession() {
        SubscribeToCustomerSessionLambda1(this).invoke(Unit)
    }

    override fun onDestroy() {
        // Disposing here stops auth callbacks after the fragment is destroyed.
        sessionSubscription?.dispose()
        sessionSubscription = null
        super.onDestroy()
    }

    override fun createRootFragment(tabName: String): Fragment {
        val tab = EmployeeTab.valueOf(tabName)
        // A missing "role_stub" argument counts as false. When it is true, the tab shows a
        // title-only placeholder.
        val isRoleSelectionStub = arguments?.getBoolean("role_stub") ?: false
        val isCustomerAuthorized = customerSessionInteractor.authInteractor.authRepository.isCustomerAuthorized()
        // blockingGet blocks the calling thread until the registration state is emitted.
        val isRegistrationActive = customerSessionInteractor.registrationUseCase.repository
            .isRegistrationActive()
            .blockingGet()
        // Example: an authorized customer, or a registration in progress, gives the tab its normal
        // fragment.
        val isSessionAvailable = !isCustomerAuthorized && !isRegistrationActive
        return tab.toFlowScreen(isRoleSelectionStub, isSessionAvailable).fragment
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // The action runs once on the next show, then is cleared.
            onResumeAction?.invoke()
            onResumeAction = null
        }
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}

/** The main flow graph's Rx schedulers (its core graph's). */
private val app.di7.AppComponent.schedulers: SchedulerProvider
    get() = core.schedulers()

/** This tab's router, as [TabFlowFragment.root] gives it. */
private val TabFlowFragment.root: app.navigation.RootCommand
    get() = root()

private val ru.dalvoza.domain.auth.AuthSourceUseCase.repository
    get() = authDataSource

/**
 * The customer's auth state as it changes; false once the customer's session is over. The current state is left
 * out: createRootFragment has already chosen the tab's first screen by it.
 */
private fun ru.dalvoza.domain.auth.AuthDataSource.observeCustomerAuthExpired() = observeAuthState().skip(1)

private val ru.dalvoza.domain.auth.AuthStateObservable.authRepository
    get() = this

private fun ru.dalvoza.domain.auth.AuthStateObservable.isCustomerAuthorized(): Boolean = observeAuthorized().blockingGet()

private val ru.dalvoza.domain.registration.DeviceRegistrationHolder.repository
    get() = deviceRegistrationDataSource

/** Whether the device registration was sent while the current user was signed in (bound to them). */
private fun ru.dalvoza.domain.registration.DeviceRegistrationDataSource.isRegistrationActive(): io.reactivex.Single<Boolean> =
    isRegistrationBound()
