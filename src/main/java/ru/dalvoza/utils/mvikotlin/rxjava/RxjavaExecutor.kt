package ru.dalvoza.utils.mvikotlin.rxjava

import com.arkivanov.mvikotlin.core.store.Executor
import io.reactivex.disposables.CompositeDisposable

/**
 * An MVIKotlin Executor for RxJava 2 code. Subclasses override [executeIntent] and
 * [executeAction], which receive a function reading the store's current state; they [dispatch]
 * messages to the reducer, [publish] labels and [forward] actions, and put their subscriptions in
 * [disposables], which are disposed together with the store. Messages and labels must be sent on
 * the main thread, like with every MVIKotlin executor.
 */
open class RxjavaExecutor<Intent : Any, Action : Any, State : Any, Message : Any, Label : Any> :
    Executor<Intent, Action, State, Message, Label> {

    private var callbacks: Executor.Callbacks<State, Message, Action, Label>? = null

    protected val disposables = CompositeDisposable()

    private val getState: () -> State = { requireCallbacks().state }

    final override fun init(callbacks: Executor.Callbacks<State, Message, Action, Label>) {
        this.callbacks = callbacks
    }

    final override fun executeIntent(intent: Intent) {
        executeIntent(intent, getState)
    }

    final override fun executeAction(action: Action) {
        executeAction(action, getState)
    }

    /** Handles an intent from the view. Intents a subclass does not handle are ignored. */
    open fun executeIntent(intent: Intent, getState: () -> State) {}

    /** Handles an action from the bootstrapper or from [forward]. Unhandled actions are ignored. */
    open fun executeAction(action: Action, getState: () -> State) {}

    override fun dispose() {
        disposables.dispose()
    }

    fun dispatch(message: Message) {
        requireCallbacks().onMessage(message)
    }

    fun publish(element: Label) {
        requireCallbacks().onLabel(element)
    }

    protected fun forward(action: Action) {
        requireCallbacks().onAction(action)
    }

    private fun requireCallbacks(): Executor.Callbacks<State, Message, Action, Label> =
        checkNotNull(callbacks) { "Executor is not initialized" }
}
