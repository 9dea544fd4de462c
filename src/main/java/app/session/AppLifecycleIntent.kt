/*
 * The two lifecycle signals the session timeout logic reacts to: the app moving to the foreground
 * or to the background.
 */
package app.session

sealed interface AppLifecycleIntent {
    data object Foregrounded : AppLifecycleIntent
    data object Backgrounded : AppLifecycleIntent
}
