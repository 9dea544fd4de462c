package ru.dalvoza.data.di.common

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The common graph's hub for "403 Forbidden" answers of the back end: the OkHttp client built by
 * [ServicesModule] passes the server's message of every 403 to [dispatch], and each listener gets
 * it (the employee auth repository listens, as [ForbiddenSubscriber], to notice a lost role).
 * One instance per common graph (customer, employee).
 */
class ComponentData {

    /** Copy-on-write, so a listener may be added or removed while a message is dispatched. */
    val listeners = CopyOnWriteArrayList<(String) -> Unit>()

    fun dispatch(message: String) {
        listeners.forEach { it(message) }
    }
}
