/*
 * Builds an AuthSession from the nextTry value of the RetryAfter returned when a confirmation code
 * is resent.
 */
package ru.dalvoza.data.task.courierdelivery

import ru.dalvoza.data.auth.RetryAfter
import ru.dalvoza.domain.auth.AuthSession

internal object ResendConfirmationCodeMapper : Function1<RetryAfter, AuthSession> {

    override fun invoke(retryAfter: RetryAfter): AuthSession = AuthSession(retryAfter.nextTry)
}
