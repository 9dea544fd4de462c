package ru.dalvoza.auth.presentation

/**
 * Where the confirmation code comes from: an SMS, or the last digits of the number that calls
 * the user.
 */
enum class CodeType {
    SMS,
    PHONE_NUMBER_DIGITS,
}
