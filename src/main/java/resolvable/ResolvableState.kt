package resolvable

import ru.dalvoza.platform.resolvables.errors.ResolvableApiError

/**
 * What the resolution service asks the screen to resolve.
 */
sealed class ResolvableState {
    /** A platform API error with a resolution intent (e.g. the "turn on location" dialog). */
    class ResolvableApi(val resolvableApiError: ResolvableApiError) : ResolvableState()
}
