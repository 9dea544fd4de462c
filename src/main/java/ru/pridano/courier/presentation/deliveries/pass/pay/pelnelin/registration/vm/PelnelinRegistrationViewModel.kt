/*
 * Takes the registration store from the instance keeper and maps each store state to a ScreenState
 * carrying the fixed title and the back handler. The view's calls (subscribe, result, back,
 * resume) become store actions. The store's labels are exposed as an RxJava stream for the screen
 * to act on.
 */
package ru.pridano.courier.presentation.deliveries.pass.pay.pelnelin.registration.vm

import app.payment.AccessCodeResult
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import extensions.asValue
import message.DeliveryMessage
import ru.dalvoza.utils.mvikotlin.rxjava.rxLabels
import ru.pridano.courier.presentation.deliveries.pass.pay.pelnelin.registration.PelnelinRegistrationScreenState
import ru.pridano.courier.presentation.deliveries.pass.pay.pelnelin.registration.store.PelnelinRegistrationStore
import ru.pridano.courier.presentation.deliveries.pass.pay.pelnelin.registration.store.PelnelinRegistrationStore.Action
import ru.pridano.courier.presentation.deliveries.pass.pay.pelnelin.registration.store.PelnelinRegistrationStore.State
import screen.ScreenState

/** Maps the registration store's states to the screen and hands the user's steps to the store. */
class PelnelinRegistrationViewModel(
    private val title: String,
    instanceKeeper: InstanceKeeper,
    createStore: () -> PelnelinRegistrationStore,
) : PelnelinRegistrationViewModelApi {

    /**
     * getStore calls createStore only when the keeper holds no store yet, so the store and its
     * running request survive configuration changes.
     */
    private val store = instanceKeeper.getStore(createStore)

    private val screenStates: Value<ScreenState<PelnelinRegistrationScreenState>> = store.asValue().map { state ->
        ScreenState(DeliveryMessage.PlainText(title), toScreen(state), ::onBackPressed)
    }

    /**
     * PelnelinRegistration and Activated show progress. Both error states show an error screen.
     * Idle, Loading, Verifying and anything else show the loader. For example, UnexpectedError("No
     * credentials") gives the description "No credentials".
     */
    private fun toScreen(state: State): PelnelinRegistrationScreenState = when (state) {
        is State.PelnelinRegistration, State.Activated -> PelnelinRegistrationScreenState.PaymentInProgress()
        is State.Error -> error(state.error.toString())
        is State.UnexpectedError -> error(state.error.message ?: state.error.toString())
        else -> PelnelinRegistrationScreenState.LoadingState2
    }

    /**
     * A tap on the error screen's retry sends Retry, which restarts registration from
     * UnexpectedError.
     */
    private fun error(description: String) = PelnelinRegistrationScreenState.Error(false, title, description).apply {
        onRetryClick = { store.accept(Action.Retry) }
    }

    override fun getStateObservable() = store.rxLabels

    override fun getScreenStates() = screenStates

    /**
     * After the first call the store is past Idle, so later Start actions are ignored.
     */
    override fun onSubscribed() = store.accept(Action.Start)

    override fun onResultReceived(result: AccessCodeResult) = store.accept(Action.Completed(result))

    /**
     * finish sends Cancel, which the store turns into an Exit label.
     */
    override fun onBackPressed() = store.finish()

    /**
     * The store's executor has no branch for Resume, so this reaches its else case and changes
     * nothing.
     */
    override fun onResume() = store.accept(Action.Resume)
}
