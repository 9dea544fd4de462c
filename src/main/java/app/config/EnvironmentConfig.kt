package app.config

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

    override val servers = listOf(

        ServerInfo(
            ServerType.DEV,
            "https://api.dev.shopbackend.example",
            "https://staff.dev.shopbackend.example",
            "www.dev.storefront.example"
        ),

        ServerInfo(
            ServerType.PROD,
            "https://api.shopbackend.example",
            "https://pos.shopbackend.example",
            "www.storefront.example"
        ),

    )

    override val extraHosts = listOf<String>()
    val shopsType = ShopsType.SHOP
}
