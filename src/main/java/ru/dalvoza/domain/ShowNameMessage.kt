/*
 * Success handler for a loaded user view. It builds the email subject from a string resource and
 * publishes OnEmailClick with the address from the GetSubject intent, which the cast requires.
 */
package ru.dalvoza.domain

import message.DeliveryMessage
import ru.dalvoza.domain.NavigationGroupStore.NavigationGroupIntent
import ru.dalvoza.domain.NavigationGroupStore.NavigationGroupLabel
import app.delivery2.UserView
import ru.dalvoza.retail.R

internal class ShowNameMessage(
    private val intent: NavigationGroupIntent,
    private val executor: NavigationGroupStoreFactory.ExecutorImpl,
) : (UserView) -> kotlin.Unit {
    override fun invoke(userView: UserView) {
        // Subject text resource filled with the user's name and phone
        val subject = DeliveryMessage.ResourceMessage(
            R.string.employee_email_subject,
            arrayOf(userView.lastName, userView.firstName, userView.phone ?: "")
        )
        executor.publish(
            NavigationGroupLabel.OnEmailClick(
                uriEmail = (intent as NavigationGroupIntent.GetSubject).uriEmail,
                subject = subject
            )
        )

    }
}
