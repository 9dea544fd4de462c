package ru.dalvoza.domain.profile

import app.profile.NamedItem
import app.profile.RegistrationState
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * The signed-in customer's profile. Every field has a default, so a draft user can be built from
 * the few fields at hand.
 */
data class User(
    val id: String = "",
    val gender: Gender = Gender.FEMALE,
    val firstName: String = "",
    val middleName: String = "",
    val lastName: String = "",
    val phone: String? = null,
    val email: String = "",
    val registrationState: RegistrationState? = null,
    val pendingEmail: String? = null,
    val birthday: LocalDate? = null,
    val balance: Double = 0.0,
    val lastBalanceUpdate: LocalDateTime? = null,
    val level: NamedItem? = null,
) {
    /** The names an order's recipient is made from (app.profile.toOrder): first, last, and both as one line. */
    val name: String get() = firstName
    val surname: String get() = lastName
    val sphereName: String? get() = listOf(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")

    /** The e-mail an order's recipient is given. */
    fun email(): String = email

    enum class Gender {
        MALE,
        FEMALE,
    }
}
