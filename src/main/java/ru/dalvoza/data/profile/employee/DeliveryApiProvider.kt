package ru.dalvoza.data.profile.employee

import app.di10.SystemProperties

/**
 * The device-fingerprint bindings over the SDK's module: kind 3, the one the SDK's root component
 * asks for, gives the system properties that the fingerprint reads.
 */
class DeliveryApiProvider(val module: Any, val kind: Int) : dagger.internal.Factory<Any> {
    override fun get(): Any = SystemProperties()
}
