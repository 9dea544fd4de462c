package ru.dalvoza.domain.auth

/**
 * A confirmation code was sent to [phone] by [currentMethod]; it has [codeLength] digits. A new one
 * may be asked for after [nextTry] seconds, by [nextTryMethod] (null when the server names none).
 * [company] is the company the phone belongs to.
 */
data class AuthCodeInfo(
    val phone: String,
    val codeLength: Int,
    val message: String,
    val currentMethod: NextTryMethod,
    val nextTry: Long,
    val nextTryMethod: NextTryMethod?,
    val company: String,
)
