package ru.dalvoza.retail.presentation.tasks.base.pick

import locator.ServiceLocator
import ru.dalvoza.PhotoPreviewFactory
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Looks up the factory from the ServiceLocator on every property read, with no caching.
 */
object TaskPreviewDependencyResolver : ReadOnlyProperty<Any?, PhotoPreviewFactory> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): PhotoPreviewFactory =
        ServiceLocator.instance.get(PhotoPreviewFactory::class.java)
}
