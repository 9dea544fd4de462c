package ru.dalvoza.person.presentation

/**
 * The person edit screen's form rules: a save is refused while the first or last name is blank or
 * the age is not a positive whole number.
 */
class PersonPresenter {

    fun check(firstName: String, lastName: String, age: String): FieldErrors =
        FieldErrors(
            name = firstName.isBlank(),
            lastName = lastName.isBlank(),
            age = age.trim().toIntOrNull()?.let { it <= 0 } ?: true,
        )

    data class FieldErrors(val name: Boolean, val lastName: Boolean, val age: Boolean) {
        val any: Boolean get() = name || lastName || age
    }
}
