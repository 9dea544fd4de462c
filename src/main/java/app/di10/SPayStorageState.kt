/*
 * Enabled flag for session storage, settable only through these methods.
 */
package app.di10

internal class SPayStorageState(
    private val sPayStorage: SessionStore
) : StoragePort {

    override var enabled = true
        private set

    override fun disable() {
        enabled = false
    }

    override fun enable() {
        enabled = true
    }

    /**
     * Clears stored data first, then re-enables.
     */
    override fun reset() {
        sPayStorage.clear()
        enable()
    }
}
