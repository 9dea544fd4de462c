package ru.dalvoza.domain

import app.callback.ConsumerAdapter
import app.callback.ErrorAction
import appinfo.ApplicationInfo2
import app.profile.ProfileSnapshot
import app.share.ReferralLink
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.StoreFactory
import io.reactivex.rxkotlin.plusAssign
import ru.dalvoza.WebPageSource
import ru.dalvoza.data.cart.ForwardingConsumer
import ru.dalvoza.data.profile.employee.ResultMapper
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
                is NavigationGroupIntent.GoToEntry -> {
                    // The fetched host becomes the URL of a COMMON referral link. The subscription
                    // goes into disposables so it is released with the executor's others.
                    getWebHost
                        .fetchWebHost()
                        .subscribe(
                            ForwardingConsumer<String>(1) { webHost ->
                                publish(
                                    NavigationGroupLabel.ReferralLinkClicked(
                                        WebPageSource.BackendSource(
                                            ReferralLink(url = webHost, resourceType = ReferralLinkResourceType.COMMON)
                                        )
                                    )
                                )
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
                                .BackendSource(referralLink = referralLink)
                        }
                        .let {
                            publish(element = NavigationGroupLabel.ReferralLinkClicked(referralLink = it))
                        }
                }
                is NavigationGroupIntent.GetSubject -> {
                    // Only a Success result publishes a label; any other Result2 is dropped
                    // without a label.
                    getSaveUser.userSource
                        .getUser()
                        .map(ResultMapper({ user -> Result2.Success(user) }, 3))
                        .subscribe(
                            IndexedConsumer<Result2<*>>(0) { result ->
                                if (result is Result2.Success) {
                                    // The subject is the user's toString() form, paired with the
                                    // first value of the item.
                                    publish(
                                        NavigationGroupLabel.SubjectClicked(
                                            intent.item.first,
                                            subject = result.data.toString()
                                        )
                                    )
                                }
                            },
                            ConsumerAdapter<Throwable>(1) {
                                // A stream error produces BackPressed only when the intent asks
                                // for it; otherwise the error publishes nothing.
                                if (intent.hasErrorHandler) {
                                    publish(NavigationGroupLabel.BackPressed)
                                }
                            }
                        )
                        .let(disposables::plusAssign)
                }
            }
        }
    }
}
