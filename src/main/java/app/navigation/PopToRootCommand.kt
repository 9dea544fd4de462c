/*
 * A shared command with no screen; the router turns it into popping until the push container is
 * empty.
 */
package app.navigation

object PopToRootCommand : ScreenHolder(null)
