/*
 * A shared command with no screen that the router expands into a single SyncAction.
 */
package app.navigation

object SyncCommand : ScreenHolder(null)
