package appcore

import appinfo.ApplicationInfo
import ru.dalvoza.core.buildvars.VersionPublishTrack

/**
 * Checks on the build's settings.
 */
object AppInfoChecks {

    /** Debug logs go to logcat in every build except the one published to production. */
    fun isLoggingEnabled(appInfo: ApplicationInfo): Boolean =
        appInfo.versionPublishTrack != VersionPublishTrack.PRODUCTION
}
