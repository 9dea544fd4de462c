package ru.dalvoza.retail.presentation.tasks.base.pick

import di.Injector
import ru.dalvoza.PhotoPreviewFactory
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Looks up the factory from Injector.locator on every property read, with no caching.
 */
object TaskPreviewDependencyResolver : ReadOnlyProperty<Any?, PhotoPreviewFactory> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): PhotoPreviewFactory =
        Injector.locator.get(PhotoPreviewFactory::class.java)
}
