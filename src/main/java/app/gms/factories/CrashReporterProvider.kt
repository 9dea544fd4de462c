/*
 * Constructs a new FirebaseCrashReporter on every get() call; the static instance field shares one
 * provider.
 */
package app.gms.factories

import javax.inject.Provider
import ru.dalvoza.platform.gms.crash.FirebaseCrashReporter

class CrashReporterProvider: Provider<Any> {
    override fun get(): Any = FirebaseCrashReporter()

    companion object {
        @JvmField
        val instance = CrashReporterProvider()
    }
}
