package app.config

import appinfo.DeepLinkConfig
import appinfo.ServerInfo
import ru.dalvoza.core.ServerType
import ru.dalvoza.core.buildvars.ShopsType

object EnvironmentConfig : AppConfig() {
    override val apiToken = "REPLACE"
    override val apiSecret = "REPLACE"
    override val analyticsKey = ""
	override val sentryDsn =  ""
    override val mapsKey = "REPLACE"
    override val pushKey = "REPLACE"
    val supportKey = ""

    /**
     * A back end on this machine (tests, local runs): with -Dapp.galnorex.apiUrl=http://127.0.0.1:PORT/
     * every server's API goes there.
     */
    private val localApiUrl: String? = System.getProperty("app.galnorex.apiUrl")

    override val servers = listOf(

        ServerInfo(
            ServerType.DEV,
            localApiUrl ?: "https://api.dev.shopbackend.example",
            "https://staff.dev.shopbackend.example",
            "www.dev.storefront.example"
        ),

        ServerInfo(
            ServerType.PROD,
            localApiUrl ?: "https://api.shopbackend.example",
            "https://pos.shopbackend.example",
            "www.storefront.example"
        ),

    )

    override val extraHosts = listOf<String>()

    /**
     * Links the app opens itself: the storefront hosts and the hosts of the app's own
     * dalvoza-retail:// routes (see the route strings in res/values).
     */
    override val deepLinkConfig = DeepLinkConfig(
        hosts = servers.map { it.webHost } + extraHosts +
            listOf("home", "cart", "article", "banners", "catalog", "promotions", "tasks", "delivery", "url"),
        pushClickAction = "ru.dalvoza.retail.action.OPEN_PUSH",
    )

    /** The app is published under its package name in every store. */
    override val playMarketIdentifier = "ru.dalvoza.retail"
    override val privateMarketGoogleIdentifier = "ru.dalvoza.retail"
    override val privateMarketHuaweiIdentifier = "ru.dalvoza.retail"
    override val appGalleryGoogleIdentifier = "ru.dalvoza.retail"
    override val appGalleryHuaweiIdentifier = "ru.dalvoza.retail"

    /** Keys of the main screen's tabs, in order (EmployeeTab.key). */
    override val tabNames = listOf("home", "tasks", "checks", "motivation", "profile")
    val shopsType = ShopsType.SHOP
}
