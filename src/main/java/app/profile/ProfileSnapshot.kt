package app.profile

import ru.dalvoza.domain.profile.ProfileRepository2
import usecase.UseCase

/**
 * Exposes the repository publicly and passes 0 to the UseCase base.
 */
class ProfileSnapshot(
    val userDataSource: ProfileRepository2
) : UseCase(0)
