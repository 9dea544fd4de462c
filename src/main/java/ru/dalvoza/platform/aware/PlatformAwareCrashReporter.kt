/*
 * Forwards crash-reporting calls to a reporter taken from the platform services provider.
 */
package ru.dalvoza.platform.aware

import crash.CrashReporter
import app.platform.ReactivePlatformServices

class PlatformAwareCrashReporter(
    private val platformServicesProvider: ReactivePlatformServices
) : CrashReporter {

    /**
     * Looked up once at construction; every later call reuses this same reporter instance.
     */
    private val delegate = platformServicesProvider.getCrashReporter()

    override fun setCustomKey(key: String, value: String) {
        delegate.setCustomKey(key, value)
    }

    override fun recordException(error: Exception) {
        delegate.recordException(error)
    }

    override fun clearUserId() {
        delegate.clearUserId()
    }
}
