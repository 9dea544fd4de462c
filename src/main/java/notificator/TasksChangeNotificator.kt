package notificator

import io.reactivex.subjects.PublishSubject

/**
 * Tells the collecting task list that a task changed (collected, returned, picked elsewhere), so
 * it reloads: the pick screens push Unit into [subject], the list listens to it.
 */
class TasksChangeNotificator {

    val subject: PublishSubject<Unit> = PublishSubject.create()
}
