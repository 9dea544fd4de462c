/*
 * The contract for app-wide services: a navigation result handler, a permissions manager and a
 * feature holder, implemented by AppServiceLocator.
 */
package app.di9

import app.navigation.resolve.ResolvableResultHandler
import app.ai.FeatureHolder
import ru.dalvoza.uiaware.permissions.UiAwarePermissions

interface AppServices {

    val navigationHolder: ResolvableResultHandler

    fun permissionsManager(): UiAwarePermissions

    val featureHolder: FeatureHolder

}
