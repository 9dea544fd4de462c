package app.config

import ru.dalvoza.core.buildvars.PublishMarketType
import ru.dalvoza.core.buildvars.ShopsType
import ru.dalvoza.core.buildvars.VersionPublishTrack

object BuildVars {
    val publishMarket = PublishMarketType.values().first { it.strName == "google_play" }
    val publishTrack = VersionPublishTrack.PRODUCTION

    /**
     * Kind of shop this build serves; the application sets it from its config at start.
     */
    var shopsType: ShopsType = ShopsType.SHOP
}
