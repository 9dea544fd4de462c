/*
 * Adapts a Kotlin lambda to RxJava's Action by invoking it from run.
 */
package rx

import io.reactivex.functions.Action

class ActionRunnable(val action: () -> Unit) : Action {
    override fun run() {
        action()
    }
}
