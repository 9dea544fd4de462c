/*
 * Creates the person and phone editing screens, passing each screen's settings through its
 * arguments Bundle, and forwards phone results from the phone editor to a caller. The two person
 * editors differ only in the PersonType stored under edit_person_type: USER or GUEST.
 */
package ru.dalvoza

import android.os.Bundle
import androidx.fragment.app.Fragment
import ru.dalvoza.person.presentation.PersonType
import ru.dalvoza.person.ui.EditPersonFragment
import ru.dalvoza.phone.ui.EditPhoneFragment

object PersonScreenFactory : ProfileEditNavigator {

    override fun createEditPersonFragment(): EditPersonFragment {
        val fragment = EditPersonFragment()
        val arguments = fragment.arguments ?: Bundle()
        // Stored as a Serializable, so the editor must read it back under the same key and with
        // the same type.
        arguments.putSerializable("edit_person_type", PersonType.USER)
        fragment.arguments = arguments
        return fragment
    }

    override fun createEditPhoneFragment(phone: String): EditPhoneFragment {
        val fragment = EditPhoneFragment()
        val arguments = fragment.arguments ?: Bundle()
        arguments.putString("number_phone", phone)
        fragment.arguments = arguments
        return fragment
    }

    override fun createEditPersonFragmentDefault(): EditPersonFragment {
        val fragment = EditPersonFragment()
        val arguments = fragment.arguments ?: Bundle()
        arguments.putSerializable("edit_person_type", PersonType.GUEST)
        fragment.arguments = arguments
        return fragment
    }

    /**
     * Registers listener with the phone editor's shared result wrapper, tied to owner; the
     * wrapper, not this factory, decides when the listener is called.
     */
    override fun pickPerson(owner: Fragment, listener: (ResultPhone) -> Unit) {
        EditPhoneFragment.phoneResultWrapper.listen(owner, listener)
    }
}
