package notificator

import io.reactivex.subjects.PublishSubject

/**
 * Tells the main screen that a task list changed, so it reloads the task count badge: the lists
 * push Unit into [subject], the main screen listens to [tabEvents] (the same stream).
 */
class RefreshTaskCountNotificator {

    val subject: PublishSubject<Unit> = PublishSubject.create()

    val tabEvents: PublishSubject<Unit>
        get() = subject
}
