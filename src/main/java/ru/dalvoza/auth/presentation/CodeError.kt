package ru.dalvoza.auth.presentation

/**
 * Why the entered confirmation code was not accepted: no attempts left, the code expired, the
 * code is wrong, or another error with the server's message.
 */
sealed interface CodeError {
    data object Attempts : CodeError
    data object Expired : CodeError
    data object InvalidCode : CodeError
    data class Unknown(val message: String) : CodeError
}
