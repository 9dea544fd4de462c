package storage

import io.reactivex.Completable

/**
 * A part of the app that has work to do once the user's session is up (e.g. NotificationInitializer
 * sets up the notification channels); the work runs when the returned Completable is subscribed.
 */
interface UserStorage {
    fun start(): Completable
}
