package ru.dalvoza.domain.profile.suggestions

/**
 * Part of a person's name that name suggestions are asked for.
 */
enum class PersonNameType {
    FirstName,
    LastName,
    MiddleName,
}
