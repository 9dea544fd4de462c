/*
 * Sealed state type whose ResolvableApi case carries a ResolvableApiError.
 */
package resolvable

import ru.dalvoza.platform.resolvables.errors.ResolvableApiError

sealed interface ResolvableState {

    data class ResolvableApi(val resolvableApiError: ResolvableApiError) : ResolvableState
}
