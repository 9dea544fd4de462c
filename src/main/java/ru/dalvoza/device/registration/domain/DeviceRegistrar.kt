/*
 * Common contract for registering, unregistering and syncing a device; the customer and employee
 * registrars implement it.
 */
package ru.dalvoza.device.registration.domain

import io.reactivex.Completable

interface DeviceRegistrar {
    fun registerDevice(token: String): Completable
    fun unregisterDevice(token: String): Completable
    fun syncDevice(): Completable
}
