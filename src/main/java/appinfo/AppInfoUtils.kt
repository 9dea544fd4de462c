package appinfo

import ru.dalvoza.core.buildvars.ApplicationType
import ru.dalvoza.core.buildvars.VersionPublishTrack

/** Questions about the build, answered from its [ApplicationInfo]. */
object AppInfoUtils {

    /** The ML Kit scanner is the only scanner engine this build holds, so every build needs it. */
    fun requiresGoogleMlScanner(applicationInfo: ApplicationInfo): Boolean =
        ru.dalvoza.domain.barcode.BarcodeScannerType.values().all { it == ru.dalvoza.domain.barcode.BarcodeScannerType.GOOGLE_ML }

    /** Every build not published to the production track counts as a debug build. */
    fun isDebugBuild(applicationInfo: ApplicationInfo): Boolean =
        applicationInfo.versionPublishTrack != VersionPublishTrack.PRODUCTION

    /** Debug builds retry deferred work after seconds instead of minutes. */
    fun shouldRetryFast(applicationInfo: ApplicationInfo): Boolean = isDebugBuild(applicationInfo)

    /** The employees' and the retail apps are used by staff; only the customers' app is not. */
    fun isEmployee(applicationInfo: ApplicationInfo): Boolean =
        applicationInfo.applicationType != ApplicationType.CUSTOMER

    /** Whether the cart lives on the server (the retail CRM), so it is reloaded from there after an order. */
    fun isEnabled(applicationInfo: ApplicationInfo): Boolean =
        applicationInfo.getSoftware() == Software.RetailCrm
}
