/*
 * Builds the MVIKotlin store behind the referral sharing sheet: it loads one share link together
 * with the list of share apps, then turns clicks into labels for the screen. The bootstrapper
 * sends Init once. While the state is Loading, the executor takes the link from the source, either
 * a fixed URL or one produced by the generating use case. It zips that link with the share apps
 * and dispatches ReadyMsg or ErrorMsg on the main scheduler. The reducer maps these messages to
 * Content or Error states. Click intents publish labels only in Content, except Close, which
 * always does. Retry resets the state to Loading and runs Init again.
 */
package ru.dalvoza.presentation.referral

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.zipWith
import ru.dalvoza.WebPageSource as ReferralLinkSource
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.NoParams
import ru.dalvoza.presentation.referral.ReferralSharingStore.ReferralSharingIntent
import ru.dalvoza.presentation.referral.ReferralSharingStore.ReferralSharingLabel
import ru.dalvoza.presentation.referral.ReferralSharingStore.ReferralSharingViewState
import ru.dalvoza.utils.mvikotlin.rxjava.RxjavaExecutor
import share.GenerateReferralLink
import share.GetShareApps
import app.share.ShareAppsList as ShareApps

/**
 * The link source is fixed per factory instance, so every store made by create() loads the same
 * link.
 */
class ReferralSharingStoreFactory(
    private val storeFactory: StoreFactory,
    private val generateReferralLink: GenerateReferralLink,
    private val getShareApps: GetShareApps,
    private val schedulers: SchedulerProvider,
    private val linkSource: ReferralLinkSource
) {

    /**
     * Lets callers choose the link source at runtime and get a factory bound to it.
     */
    interface StoreFactoryProvider {
        fun create(source: ReferralLinkSource): ReferralSharingStoreFactory
    }

    /**
     * The anonymous object hands every Store member to the MVIKotlin store and adds only the
     * ReferralSharingStore type.
     */
    fun create(): ReferralSharingStore =
        object : ReferralSharingStore,
            Store<ReferralSharingIntent, ReferralSharingViewState, ReferralSharingLabel> by storeFactory.create(
                name = "ReferralSharingStore",
                initialState = ReferralSharingViewState.LoadingViewState,
                bootstrapper = SimpleBootstrapper(Action.Init),
                executorFactory = ::ExecutorImpl,
                reducer = ReducerImpl
            ) {}

    private inner class ExecutorImpl : RxjavaExecutor<ReferralSharingIntent, Action, ReferralSharingViewState, Msg, ReferralSharingLabel>() {

        override fun executeAction(action: Action, getState: () -> ReferralSharingViewState) {
            super.executeAction(action, getState)

            val state = getState()
            when (action) {
                is Action.Init -> {
                    // Only Loading starts a load, so an Init that arrives in Error or Content does
                    // nothing.
                    when (state) {
                        is ReferralSharingViewState.LoadingViewState -> {
                            // A prefetched source needs no request. Single.just emits its URL at
                            // once, while a backend source calls the generating use case with its
                            // description.
                            val shareLinkSingle = when (linkSource) {
                                is ReferralLinkSource.PrefetchedSource -> Single.just(linkSource.url)
                                is ReferralLinkSource.BackendSource -> {
                                    generateReferralLink(GenerateReferralLink.Params(linkSource.description))
                                }
                            }

                            // zipWith waits for both results. If either the link or the app list
                            // fails, the pair is never built and only the error is dispatched.
                            shareLinkSingle
                                .zipWith(getShareApps(NoParams))
                                .observeOn(schedulers.mainScheduler)
                                .subscribeBy(
                                    {
                                        // The first lambda is onError. It keeps the failure in an
                                        // ErrorMsg, and the subscription is added to the
                                        // executor's disposables.
                                        dispatch(Msg.ErrorMsg(it))
                                    },
                                    {
                                        // first is the link and second the share apps list, in the
                                        // order they were zipped.
                                        dispatch(Msg.ReadyMsg(it.first, it.second))
                                    },

                                    ).addTo(disposables)

                        }
                        is ReferralSharingViewState.ErrorState -> Unit
                        is ReferralSharingViewState.ContentState -> Unit
                    }
                }

            }

        }


        override fun executeIntent(
            intent: ReferralSharingIntent,
            getState: () -> ReferralSharingViewState
        ) {
            super.executeIntent(intent, getState)

            val state = getState()
            when (intent) {
                ReferralSharingIntent.RetryIntent -> {
                    // Loading is dispatched first because executeAction reads the state again and
                    // loads only when it sees Loading. From Error, this turns a retry into a fresh
                    // load.
                    dispatch(Msg.StateMsg(ReferralSharingViewState.LoadingViewState))
                    executeAction(Action.Init, getState)
                }
                ReferralSharingIntent.ShareClickIntent -> {
                    when (state) {
                        is ReferralSharingViewState.ContentState -> {
                            // The URL is opened before ShareClosed dismisses the sheet.
                            publish(ReferralSharingLabel.OpenUrlLabel(state.url))
                            publish(ReferralSharingLabel.ShareClosedLabel)
                        }
                        else -> Unit
                    }
                }
                ReferralSharingIntent.SmsClickIntent -> {
                    when (state) {
                        is ReferralSharingViewState.ContentState -> {
                            // The sheet is closed, then the screen navigates to SMS sharing. The
                            // screen ignores the label's URL and passes the source instead.
                            publish(ReferralSharingLabel.ShareClosedLabel)
                            publish(ReferralSharingLabel.DismissLabel(state.url))
                        }
                        else -> Unit
                    }
                }
                ReferralSharingIntent.QrCodeClickIntent -> {
                    when (state) {
                        is ReferralSharingViewState.ContentState -> {
                            // Closes this sheet, then the screen shows the QR sheet.
                            publish(ReferralSharingLabel.ShareClosedLabel)
                            publish(ReferralSharingLabel.CloseLabel)
                        }
                        else -> Unit
                    }
                }
                is ReferralSharingIntent.AppShareIntent -> {
                    when (state) {
                        is ReferralSharingViewState.ContentState -> {
                            // No ShareClosed is sent here, so the sheet stays open while the
                            // chosen app is launched.
                            publish(ReferralSharingLabel.OpenUrlInAppLabel(state.url, intent.app))
                        }
                        else -> Unit
                    }
                }
                // The close button dismisses the sheet.
                ReferralSharingIntent.CloseClickIntent -> publish(ReferralSharingLabel.ShareClosedLabel)

            }

        }
    }

    /**
     * ErrorMsg keeps the state it replaces. For example, Loading plus ErrorMsg(e) gives
     * ErrorState(Loading, e).
     */
    private object ReducerImpl : Reducer<ReferralSharingViewState, Msg> {
        override fun ReferralSharingViewState.reduce(msg: Msg): ReferralSharingViewState =
            when (msg) {
                is Msg.ReadyMsg -> ReferralSharingViewState.ContentState(msg.url, msg.apps)
                is Msg.StateMsg -> msg.state
                is Msg.ErrorMsg -> ReferralSharingViewState.ErrorState(this, msg.error)
            }

    }

    /**
     * Init is the only action, sent once by the bootstrapper and again by Retry.
     */
    private sealed interface Action {
        object Init : Action
    }

    private sealed interface Msg {
        /**
         * Used only by Retry to force the state back to Loading.
         */
        class StateMsg(val state: ReferralSharingViewState) : Msg
        class ReadyMsg(val url: String, val apps: ShareApps) : Msg
        class ErrorMsg(val error: Throwable) : Msg
    }
}
