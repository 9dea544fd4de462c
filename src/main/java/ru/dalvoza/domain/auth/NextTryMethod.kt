package ru.dalvoza.domain.auth

/**
 * How the authorisation code is delivered: by SMS or by a call; Default lets the server choose.
 */
sealed class NextTryMethod {
    object Sms : NextTryMethod()
    object Call : NextTryMethod()
    object Default : NextTryMethod()
}
