package appcore

/**
 * The Application as the host of the app's screens: it can start the app anew from its first
 * screen (after a logout, a lost session or a switch of server).
 */
interface AppHost {
    fun restartApp()
}
