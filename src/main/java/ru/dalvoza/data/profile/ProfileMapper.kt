/*
 * Converts a ProfileResponse into the domain User. Missing strings become empty ones, and values
 * that are absent or cannot be parsed fall back to defaults; for example, balance text that is not
 * a number becomes 0.0.
 */
package ru.dalvoza.data.profile

import app.profile.NamedItem
import app.profile.RegistrationState
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.format.DateTimeParseException
import ru.dalvoza.domain.profile.User

fun ProfileResponse.toUser(): User {
    return User(
        id = id.orEmpty(),
        gender = when {
            // Gender matches without regard to case, so "male" gives MALE; any other value falls
            // back to FEMALE.
            gender.equals(other = "MALE", ignoreCase = true) -> User.Gender.MALE
            gender.equals(other = "FEMALE", ignoreCase = true) -> User.Gender.FEMALE
            else -> User.Gender.FEMALE
        },
        firstName = firstName ?: "",
        middleName = middleName ?: "",
        lastName = lastName ?: "",
        phone = phone,
        email = email ?: "",
        registrationState = state?.let { str ->
            when {
                // Only the exact, case-sensitive "ON_APPROVAL" maps to Idle; any other state is a
                // pending registration.
                str == "ON_APPROVAL" -> RegistrationState.Idle
                else -> RegistrationState.Pending(state = str)
            }
        },
        pendingEmail = pendingEmail,
        birthday = birthday?.let {
            // A birthday that is not ISO yyyy-MM-dd text becomes null instead of failing the whole
            // mapping.
            try {
                LocalDate.parse(it)
            } catch (e: DateTimeParseException) {
                null
            }
        },
        balance = balance?.toDoubleOrNull() ?: 0.0,
        lastBalanceUpdate = balanceUpdateDate?.let {
            // toLocalDateTime drops the parsed offset and keeps the wall-clock time as sent,
            // without converting it to the device zone.
            OffsetDateTime.parse(it).toLocalDateTime()
        },
        level = if (level == null) null else NamedItem(
            id = level.id ?: "",
            name = level.name ?: "",
            description = level.description ?: ""
        )
    )
}
