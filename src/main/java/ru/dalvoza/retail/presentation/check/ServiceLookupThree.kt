/*
 * Read-only property delegate for the profile edit navigator; each read queries the service
 * locator again, and may yield null.
 */
package ru.dalvoza.retail.presentation.check

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import locator.ServiceLocator
import ru.dalvoza.ProfileEditNavigator

private object ServiceLookupThree : ReadOnlyProperty<Any?, ProfileEditNavigator?> {
    override fun getValue(owner: Any?, property: KProperty<*>): ProfileEditNavigator? {
        return ServiceLocator.instance.resolve(ProfileEditNavigator::class.java)
    }
}
