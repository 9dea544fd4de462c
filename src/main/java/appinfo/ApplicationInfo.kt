package appinfo

import ru.dalvoza.core.buildvars.ApplicationType
import ru.dalvoza.core.buildvars.PublishMarketType
import ru.dalvoza.core.buildvars.VersionPublishTrack

/** What a build knows about itself: which app it is, its version, stores, servers and keys. */
interface ApplicationInfo {
    val applicationType: ApplicationType
    val version: String
    val buildNumber: Int
    val versionPublishTrack: VersionPublishTrack
    val publishMarketType: PublishMarketType
    val labels: Any
    val servers: List<ServerInfo>
    val prodServer: ServerInfo
    val extraHosts: List<String>
    val deepLinkConfig: DeepLinkConfig
    val apiToken: String
    val apiSecret: String
    val analyticsKey: String
    val sentryDsn: String
    val mapsKey: String
    val pushKey: String

    /** The app's id in each store; which one applies depends on [publishMarketType] and the device's services. */
    val playMarketIdentifier: String
    val privateMarketGoogleIdentifier: String
    val privateMarketHuaweiIdentifier: String
    val appGalleryGoogleIdentifier: String
    val appGalleryHuaweiIdentifier: String

    /** Keys of the main screen's tabs, in order. */
    val tabNames: List<String>

    /** Which of the company's services this app is; web pages it opens sign in to that one. */
    val serviceType: app.core.ServiceType
        get() = app.core.ServiceType.PRIMARY

    /** The retail app keeps its cart in the point of sale's CRM; the other apps use the catalogue. */
    fun getSoftware(): Software =
        if (applicationType == ApplicationType.RETAIL) Software.RetailCrm else Software.Catalog
}
