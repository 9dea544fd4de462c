package extensions

import com.arkivanov.decompose.Cancellation
import com.arkivanov.decompose.value.Value
import com.arkivanov.mvikotlin.core.rx.observer
import com.arkivanov.mvikotlin.core.store.Store

/**
 * The store's state as a Decompose Value: value is the current state, and each subscriber gets the
 * current state at once and then every new one until it cancels.
 */
fun <T : Any> Store<*, T, *>.asValue(): Value<T> =
    object : Value<T>() {
        override val value: T
            get() = this@asValue.state

        override fun subscribe(observer: (T) -> Unit): Cancellation {
            val disposable = this@asValue.states(observer(onNext = observer))
            return Cancellation { disposable.dispose() }
        }
    }
