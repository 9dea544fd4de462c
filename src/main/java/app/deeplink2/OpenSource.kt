/*
 * Closed set of ways a screen can be opened; a push may carry an id.
 */
package app.deeplink2

sealed class OpenSource {

    object Unspecified : OpenSource()

    object Deeplink : OpenSource()

    data class Push(
        private val pushId: String?
    ) : OpenSource() {

        override fun toString(): String = "Push(id=$pushId)"
    }
}
