package app.config

import ru.dalvoza.core.buildvars.PublishMarketType
import ru.dalvoza.core.buildvars.VersionPublishTrack

object BuildVars {
    val publishMarket = PublishMarketType.values().first { it.strName == "google_play" }
    val publishTrack = VersionPublishTrack.PRODUCTION
}
