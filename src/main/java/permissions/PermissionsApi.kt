package permissions

import app.di.ComponentHolder
import ru.dalvoza.domain.permissions.PermissionsDataSource

/**
 * The permission requests a feature component takes from the app graph. [INSTANCE] reads the graph
 * the application built (app.di.ComponentHolder), so it must be used after the app has started.
 */
interface PermissionsApi {

    fun permissionsDataSource(): PermissionsDataSource

    companion object {
        val INSTANCE: PermissionsApi = object : PermissionsApi {
            override fun permissionsDataSource(): PermissionsDataSource =
                checkNotNull(ComponentHolder.instance) { "The app graph is not built yet" }.getPermissions()
        }
    }
}
