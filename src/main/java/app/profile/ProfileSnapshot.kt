package app.profile

import ru.dalvoza.domain.profile.ProfileRepository2
import usecase.UseCase

/**
 * Exposes the repository publicly and passes 0 to the UseCase base.
 */
class ProfileSnapshot(
    val userSource: ProfileRepository2
) : UseCase<Any?, Any>(0) {

    /**
     * The saved user, as the repository caches it (empty when nobody is signed in).
     */
    override fun execute(params: Any?): Any = userSource.getCachedUser()
}
