/*
 * Yields domain Credentials only when both username and password are non-null, otherwise null.
 */
package ru.dalvoza.data.profile.employee

import ru.dalvoza.domain.order.Credentials

fun AgentCredentials.toCredentials(): Credentials? {
    val login = username ?: return null
    val pass = password ?: return null
    return Credentials(login, pass)
}
