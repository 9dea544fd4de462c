/*
 * Holds the app-wide services. It implements CommonDependencies and AppServices, and Kotlin
 * delegation forwards every PlatformServices member to the given platformServices. One
 * FeatureHolder, one UiAwarePermissions and one ResolvableResultHandler are created when the
 * object is built, and the same instances are returned on every later call.
 */
package app.di9

import app.navigation.resolve.ResolvableResultHandler
import app.platform.PlatformServices
import app.ai.FeatureHolder
import ru.dalvoza.data.di.common.CommonDependencies
import ru.dalvoza.domain.permissions.PermissionsDataSource
import ru.dalvoza.retail.presentation.EmployeeApp
import ru.dalvoza.uiaware.permissions.UiAwarePermissions

class AppServiceLocator(private val platformServices: PlatformServices, context: EmployeeApp) :
    CommonDependencies, AppServices, PlatformServices by platformServices {

    override val featureHolder = FeatureHolder()
    private val permissionsManager = UiAwarePermissions(context)
    override val navigationHolder = ResolvableResultHandler()

    override fun permissionsManager(): UiAwarePermissions = permissionsManager

    /**
     * Returns the same instance as navigationHolder, so both names share one handler.
     */
    override fun resultHandler(): ResolvableResultHandler {
        return navigationHolder
    }

    /**
     * This is the permissions manager object again, seen as a PermissionsDataSource, so the two
     * share state.
     */
    override fun permissionsDataSource(): PermissionsDataSource {
        return permissionsManager
    }

}
