/*
 * Property delegate that fetches PhotoPreviewFactory from ServiceLocator.instance on every read,
 * ignoring the owning object and property, so nothing is cached here.
 */
package ru.dalvoza.presentation.deliveries.pass.cancelproduct

import di.ServiceLocator
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import ru.dalvoza.PhotoPreviewFactory

object PhotoPreviewFactoryDelegate :
    ReadOnlyProperty<Any?, PhotoPreviewFactory> {

    override fun getValue(
        thisRef: Any?,
        property: KProperty<*>
    ) = ServiceLocator.instance.get(
        PhotoPreviewFactory::class.java
    )
}
