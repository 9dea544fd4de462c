package app.callback

import io.reactivex.functions.Consumer

/** Error consumers to hand to an rx subscribe() next to the success consumer. */
object ErrorAction {
    /** Ignores the error: the subscription just ends, with no log and no label. */
    @JvmField
    val Empty: Consumer<Throwable> = Consumer { }
}
