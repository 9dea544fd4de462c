/*
 * Contract for profile editing screens. pickPerson listens for a result on a fragment, and the
 * other methods build person or phone edit fragments, the phone one from a given phone string.
 */
package ru.dalvoza

import androidx.fragment.app.Fragment
import ru.dalvoza.person.ui.EditPersonFragment
import ru.dalvoza.phone.ui.EditPhoneFragment

interface ProfileEditNavigator {
    fun pickPerson(fragment: Fragment, onResult: (ResultPhone) -> Unit)

    fun createEditPersonFragment(): EditPersonFragment

    fun createEditPersonFragmentDefault(): EditPersonFragment

    fun createEditPhoneFragment(phone: String): EditPhoneFragment
}
