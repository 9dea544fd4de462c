/*
 * Error handler for the email action. Whatever the failure, it still publishes OnEmailClick with a
 * subject from EmailSubjects.of. The intent must be GetSubject, or the cast throws
 * ClassCastException.
 */
package ru.dalvoza.domain

import message.EmailSubjects
import ru.dalvoza.domain.NavigationGroupStore.NavigationGroupIntent
import ru.dalvoza.domain.NavigationGroupStore.NavigationGroupLabel

internal class EmailFallback(
    private val executor: NavigationGroupStoreFactory.ExecutorImpl,
    private val intent: NavigationGroupIntent,
) : (Throwable) -> kotlin.Unit {
    override fun invoke(error: Throwable) {
        executor.publish(NavigationGroupLabel.OnEmailClick(
            uriEmail = (intent as NavigationGroupIntent.GetSubject).uriEmail,
            subject = EmailSubjects.of("")
        ))

    }
}
