package ru.dalvoza.person.presentation

/** Whose data the person edit screen (EditPersonFragment, argument "edit_person_type") edits. */
enum class PersonType {
    Surrogate,
    Ovum,
}
