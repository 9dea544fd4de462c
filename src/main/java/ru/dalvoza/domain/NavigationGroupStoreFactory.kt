package ru.dalvoza.domain

import app.callback.ConsumerAdapter
import app.callback.ErrorAction
import appinfo.ApplicationInfo2
import app.profile.ProfileSnapshot
import app.share.ReferralLink
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.StoreFactory
import io.reactivex.rxkotlin.plusAssign
import ru.dalvoza.domain.NavigationGroupStore.NavigationGroupIntent
import ru.dalvoza.domain.NavigationGroupStore.NavigationGroupLabel
import ru.dalvoza.WebPageSource
import ru.dalvoza.data.cart.ForwardingConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.dalvoza.domain.profile.employee.NavGroupItemList
import ru.dalvoza.domain.referral.ReferralLinkResourceType
import ru.dalvoza.presentation.referral.GetWebHost
import ru.dalvoza.presentation.referral.ReferralLinkFactory
import ru.dalvoza.ui.UiPlaceholder
import ru.dalvoza.utils.mvikotlin.rxjava.RxjavaExecutor

/**
 * Builds the navigation group store. Every label published by the executor below comes from a
 * single intent.
 */
class NavigationGroupStoreFactory(
    internal val storeFactory: StoreFactory,
    private val referralLinkFactory: ReferralLinkFactory,
    private val getWebHost: GetWebHost,
    private val applicationInfo: ApplicationInfo2,
    private val getSaveUser: ProfileSnapshot,
    private val navigationResourceManager: UiPlaceholder,
    internal val navGroupItemList: NavGroupItemList
) {

    /** What decides the web pages' sign-in (see [getLoginType]). */
    internal val authRepository: ApplicationInfo2 get() = applicationInfo

    /** A new store over [navGroupItemList]. */
    fun create(): NavigationGroupStore = NavigationGroupStoreWrapper(this)

    companion object {
        /** The reducer the store is built with ([StateReducer]). */
        val ReducerImpl: StateReducer get() = StateReducer
    }

    interface StoreCreator {

        fun create(
            navGroupItemList: NavGroupItemList,
        ): NavigationGroupStoreFactory
    }

    /**
     * Ignores the current state and returns the incoming message, so each message replaces the
     * whole state.
     */
    object StateReducer : Reducer<NavigationGroupState, NavigationGroupState> {
        override fun NavigationGroupState.reduce(state: NavigationGroupState): NavigationGroupState =
            state
    }

    inner class ExecutorImpl :
        RxjavaExecutor<NavigationGroupIntent, Unit, NavigationGroupState, NavigationGroupStatePartial, NavigationGroupLabel>() {

        override fun executeIntent(intent: NavigationGroupIntent, getState: () -> NavigationGroupState) {
            super.executeIntent(intent, getState)
            when(intent) {
                is NavigationGroupIntent.Refresh -> publish(NavigationGroupLabel.BackPressed)
                is NavigationGroupIntent.GoTo -> {
                    // The server's host is fetched first; ExecuteIntentToWebView then publishes the
                    // entry with the server URL and the web view's auth type. The subscription
                    // goes into disposables so it is released with the executor's others.
                    getWebHost
                        .fetchWebHost()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            ForwardingConsumer(1) { webHost ->
                                ExecuteIntentToWebView(intent, this, this@NavigationGroupStoreFactory)(webHost as String)
                            },
                            ErrorAction.Empty
                        )
                        .let(disposables::plusAssign)
                }
                is NavigationGroupIntent.Dismiss -> {
                    // Published at once without a fetch: the link has a null URL and an empty map,
                    // and only its EMPLOYEE_REFERRAL_LINK type is set.
                    ReferralLink(null, ReferralLinkResourceType.EMPLOYEE_REFERRAL_LINK, null, emptyMap())
                        .let { referralLink ->
                            WebPageSource
                                .BackendSource(referralLink)
                        }
                        .let {
                            publish(NavigationGroupLabel.ReferralLink(referralLinkSource = it))
                        }
                }
                is NavigationGroupIntent.GetSubject -> {
                    // The saved user's name and phone go into the mail subject (ShowNameMessage);
                    // with no saved user, or on an error, the subject is empty (EmailFallback).
                    getSaveUser.userSource
                        .getCachedUser()
                        .toSingle()
                        .map(UserToViewFunction)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ShowNameMessage(intent, this), EmailFallback(this, intent))
                        .let(disposables::plusAssign)
                }
            }
        }
    }
}

/** The server's web host (the host of its web pages). */
private fun GetWebHost.fetchWebHost(): io.reactivex.Single<String> = invoke()
