/*
 * Exposes a profile repository as a public field on a FlexUtils subclass.
 */
package app.profile

import flex.FlexUtils
import ru.dalvoza.domain.profile.ProfileRepository2

class ProfileDetails(
    val userDataSource: ProfileRepository2
) : FlexUtils(0)
