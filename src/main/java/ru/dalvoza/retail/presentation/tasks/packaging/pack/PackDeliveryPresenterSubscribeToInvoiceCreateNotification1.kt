/*
 * Filter predicate for the invoice wait: a notification passes only when the push filter's accept
 * returns false for it.
 */
package ru.dalvoza.retail.presentation.tasks.packaging.pack

import ru.dalvoza.di.PushFilterRegistry.PushFilter
import kotlin.jvm.internal.Lambda
import ru.dalvoza.presentation.notification.LinkNotification

internal class PackDeliveryPresenterSubscribeToInvoiceCreateNotification1(
    private val pushFilter: PushFilter
) : Lambda<Boolean>(1), Function1<LinkNotification, Boolean> {
    override fun invoke(notification: LinkNotification) = !pushFilter.accept(notification)
}
