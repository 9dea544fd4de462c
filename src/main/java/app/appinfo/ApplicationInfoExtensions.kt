package app.appinfo

import appinfo.ApplicationInfo
import ru.dalvoza.core.buildvars.VersionPublishTrack

/**
 * True for builds that are not published on the production track (test and debug builds).
 */
fun ApplicationInfo.isDebuggable(): Boolean = versionPublishTrack != VersionPublishTrack.PRODUCTION
