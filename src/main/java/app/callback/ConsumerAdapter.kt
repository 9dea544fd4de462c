package app.callback

import io.reactivex.functions.Consumer

class ConsumerAdapter<T>(val kind: Int, val action: (T) -> Any?) : Consumer<T> {
    override fun accept(value: T) {
        // Every kind forwards the value unchanged.
        action.invoke(value)
    }
}
