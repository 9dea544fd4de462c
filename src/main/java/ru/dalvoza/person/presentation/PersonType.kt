package ru.dalvoza.person.presentation

/** Whose data the person edit screen (EditPersonFragment, argument "edit_person_type") edits. */
enum class PersonType {
    Surrogate,
    Ovum;

    companion object {
        /** The customer's and the guest's data, as PersonScreenFactory names the two. */
        val USER = Surrogate
        val GUEST = Ovum
    }
}
