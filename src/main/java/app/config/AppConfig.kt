/*
 * Supplies build-wide application info: retail type, fixed version and build number, publish track
 * and market from BuildVars, and app-name labels.
 */
package app.config

import appinfo.ApplicationInfo
import appinfo.ServerInfo
import ru.dalvoza.core.ServerType
import ru.dalvoza.core.buildvars.ApplicationType
import ru.dalvoza.retail.R
import ru.dalvoza.retail.presentation.EmployeeApp

abstract class AppConfig : ApplicationInfo {
    override val applicationType = ApplicationType.RETAIL
    override val version = "1.0.6"
    override val buildNumber = 29429
    override val versionPublishTrack = BuildVars.publishTrack
    override val publishMarketType = BuildVars.publishMarket
    override val labels = AppLabels()
    /**
     * Looked up on every read; throws NoSuchElementException if EnvironmentConfig lists no PROD
     * server.
     */
    override val prodServer: ServerInfo
        get() = EnvironmentConfig.servers.first { it.type == ServerType.PROD }

    class AppLabels {
        /**
         * Resolved on each access, so EmployeeApp.INSTANCE must already be set.
         */
        val names
            get() = listOf(
                EmployeeApp.INSTANCE.getString(R.string.app_name),
                EmployeeApp.INSTANCE.getString(R.string.app_name_alternative1),
            )
    }
}
