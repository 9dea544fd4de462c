/*
 * A Throwable that keeps the failed deliveries and their registry in private fields, so no code
 * outside the class can read them.
 */
package ru.dalvoza.domain.task.courierdelivery.errors

import ru.dalvoza.domain.task.courierdelivery.Registry

class RegistryCreationFailure(private val failedDeliveries: List<Any>, private val registry: Registry):
    Throwable("")
