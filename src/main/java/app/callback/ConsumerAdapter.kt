package app.callback

import io.reactivex.functions.Consumer

class ConsumerAdapter(val kind: Int, val action: (Any?) -> Any?) : Consumer<Any?> {
    override fun accept(value: Any?) {
        // Every kind forwards the value unchanged.
        action.invoke(value)
    }
}
