/*
 * A person's gender, either male or female.
 */
package ru.dalvoza.domain.profile.suggestions

enum class PersonGender {
    MALE,
    FEMALE,
}
