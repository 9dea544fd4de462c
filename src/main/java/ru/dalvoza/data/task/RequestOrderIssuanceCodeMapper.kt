/*
 * Builds an auth session from a retry-after response, taking only its nextTry value.
 */
package ru.dalvoza.data.task

import ru.dalvoza.data.auth.RetryAfter
import ru.dalvoza.domain.auth.AuthSession

internal object RequestOrderIssuanceCodeMapper : (RetryAfter) -> AuthSession {

    override fun invoke(retryAfter: RetryAfter): AuthSession =
        AuthSession(retryAfter.nextTry)

}
