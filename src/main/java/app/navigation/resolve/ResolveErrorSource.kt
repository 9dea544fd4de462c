package app.navigation.resolve

import io.reactivex.Completable
import java.util.concurrent.Callable
import resolvable.ResolvableState
import ru.dalvoza.platform.location.errors.ResolvableError
import ru.dalvoza.platform.resolvables.errors.ResolvableApiError

/**
 * Asks the screen to resolve [resolvableError] (its resolution intent); completes when the user
 * resolved it. An error without a resolution fails as it is.
 */
internal class ResolveErrorSource(
    private val resolvableError: ResolvableError,
    private val handler: ResolvableResultHandler
) : Callable<Completable> {

    override fun call(): Completable = when (resolvableError) {
        is ResolvableApiError -> handler.executeRequest(ResolvableState.ResolvableApi(resolvableError)).ignoreElement()
        else -> Completable.error(resolvableError)
    }
}
