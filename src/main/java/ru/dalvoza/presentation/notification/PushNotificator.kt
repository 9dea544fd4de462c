/*
 * Routes events pushed into notifications to subscribers by class; a subscriber gets only later
 * events that are instances of its requested type.
 */
package ru.dalvoza.presentation.notification

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import push.PushEvent

class PushNotificator {

    val notifications: PublishSubject<PushEvent> = PublishSubject.create()

    fun <T : Any> subscribeToNotifications(notificationType: Class<T>): Observable<T> {
        return notifications
            .filter { notificationType.isInstance(it) }
            .cast(notificationType)
    }
}
