/*
 * Stateless delegate that looks up DevicePhotoRouter in ServiceLocator on every property read;
 * nothing is cached, so every access repeats the lookup.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto

import locator.ServiceLocator
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import ru.dalvoza.PhotoPicker as DevicePhotoRouter

internal object DevicePhotoRouterProvider : ReadOnlyProperty<Any?, DevicePhotoRouter> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): DevicePhotoRouter =
            ServiceLocator.instance.get(DevicePhotoRouter::class.java)
}
