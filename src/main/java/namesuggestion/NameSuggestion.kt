package namesuggestion

import ru.dalvoza.domain.profile.suggestions.PersonGender

/**
 * A person's name suggested for what the user typed, with the gender it implies (null when
 * unknown).
 */
data class NameSuggestion(
    val gender: PersonGender?,
    val firstName: String,
    val middleName: String,
    val lastName: String,
) {
    /** Last, first and middle name, blanks left out. */
    val fullName: String
        get() = listOf(lastName, firstName, middleName).filter { it.isNotBlank() }.joinToString(" ")
}
