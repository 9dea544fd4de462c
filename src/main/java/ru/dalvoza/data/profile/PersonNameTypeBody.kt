package ru.dalvoza.data.profile

/** The name parts as the name-suggestion service calls them (PersonNameType by name). */
enum class PersonNameTypeBody(private val part: String) {
    FirstName("NAME"),
    LastName("SURNAME"),
    MiddleName("PATRONYMIC");

    override fun toString(): String = part
}
