/*
 * Converts the code-info response into the domain model and turns a domain method back into its
 * API string. "call" and "sms" are the only names recognised in either direction.
 */
package ru.dalvoza.data.auth

import ru.dalvoza.domain.auth.AuthCodeInfo as DomainAuthCodeInfo
import ru.dalvoza.domain.auth.NextTryMethod

/**
 * An unknown currentMethod falls back to Sms, while an unknown, missing or empty first next-try
 * method stays null.
 */
fun AuthCodeInfo.toDomain() =
    DomainAuthCodeInfo(
        phone = phone,
        codeLength = codeLength,
        message = message.orEmpty(),
        currentMethod =
            when (currentMethod) {
                "call" -> NextTryMethod.Call
                "sms" -> NextTryMethod.Sms
                else -> null
            } ?: NextTryMethod.Sms,
        nextTry = nextTry ?: 0,
        nextTryMethod =
            when (nextTryMethods?.firstOrNull()) {
                "call" -> NextTryMethod.Call
                "sms" -> NextTryMethod.Sms
                else -> null
            },
        company = companyId,
    )

/**
 * Reverses the mapping above; null and any other subtype give null.
 */
fun NextTryMethod?.toMethodName(): String? =
    when (this) {
        is NextTryMethod.Call -> "call"
        is NextTryMethod.Sms -> "sms"
        else -> null
    }
