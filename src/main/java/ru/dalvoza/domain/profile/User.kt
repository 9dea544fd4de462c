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
    enum class Gender {
        MALE,
        FEMALE,
    }
}
