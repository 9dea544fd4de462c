/*
 * Forwards to the state holder's loadingText, returning whatever that suspend call yields.
 */
package app.payment2

internal class LoadingTextCoroutine(val state: CoroutineStateHolder) {
    suspend operator fun invoke() = state.loadingText()
}
