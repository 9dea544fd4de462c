package app.callback

import actions.Action
import consumers.Consumer

class ConsumerAdapter(val kind: Int, val action: Action) : Consumer<Any?> {
    override fun accept(value: Any?) {
        // Every kind forwards the value unchanged.
        action.invoke(value)
    }
}
