package crash

/**
 * Sends handled errors and identifying keys to the crash service of the device's platform.
 * The platform's reporter is installed once at start; the static calls go to it.
 */
interface CrashReporter {

    fun setCustomKey(key: String, value: String)

    fun recordException(error: Exception)

    fun clearUserId()

    companion object {

        @Volatile
        private var installed: CrashReporter? = null

        /** Makes [reporter] the one the static calls reach. */
        fun install(reporter: CrashReporter) {
            installed = reporter
        }

        /** Forgets the signed-out user in the installed reporter; nothing happens before one is installed. */
        fun clearUserId() {
            installed?.clearUserId()
        }
    }
}
